/*
 * Binds a list of comment threads to list rows: each inner list holds a top comment at index 0
 * followed by its replies. getView fills the top comment's row, then rebuilds the reply floors as
 * nested boxes through noHideFloor or hideFloor, chosen by the top comment's show flag. Both
 * builders recurse from the newest reply down, each level wrapping the older levels above its own
 * row, and addDate fills every row. A like click checks and writes a local DigPai record, then
 * calls the server on a worker thread and reports through the Messenger. A reply click and the
 * expand row post messages to the host BaoliaoDetailActivity's handler, so the context must be
 * that activity.
 */
package com.evnedor.linxia.adapter.baoliao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.baoliao.BaoliaoDetailActivity;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.biaoliao.BaoLiaoCommModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.DigPai;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DisplayMetricsTool;
import com.evnedor.linxia.util.HttpUtils;
import com.evnedor.linxia.view.CircularImage;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaoliaoCommAdapter extends BaseAdapter {

	/**
	 * Each inner list is one thread: index 0 is the top comment, whose show flag selects expanded
	 * or collapsed floors, and later indices are replies in floor order; getView reads index 0
	 * without a size check.
	 */
	private List<List<BaoLiaoCommModel>> list;
	private Context context;
	/**
	 * Overwritten by each hideFloor call that builds an expand row, so these fields only refer to
	 * the last such row built.
	 */
	private TextView tv_develop_hide;
	private LinearLayout ll_pinglun;
	private static final int COMMENT_INDEX = 5;// 默认显示的几个回复之前折叠
	/**
	 * Floor count above which noHideFloor folds the older replies into one flat box.
	 */
	private static final int COMMENT_MAX = 7;
	private String IsCommentNoName = "false";// 是否允许匿名评论
	/**
	 * Receives the result message of each like request sent from DingOnClickListener's worker
	 * thread.
	 */
	private Messenger msg;
	/**
	 * Read once from the static setting at construction, so a theme change needs a new adapter.
	 */
	private boolean isNight;
	private DisplayImageOptions options;
	/**
	 * Starts as 3 dp and is replaced by its pixel value in the constructor; used as the padding
	 * around each nested floor box.
	 */
	private int PADDING = 3;

	public BaoliaoCommAdapter(Context contexttemp,
			List<List<BaoLiaoCommModel>> listtemp, Messenger msg,
			String IsCommentNoName) {
		this.IsCommentNoName = IsCommentNoName;
		this.context = contexttemp;
		this.list = listtemp;
		if (SettingActivityNew.IS_NIGHT) {
			isNight = true;
		} else {
			isNight = false;
		}
		DisplayMetricsTool metricsTool = new DisplayMetricsTool();
		PADDING = metricsTool.dip2px(contexttemp, PADDING);
		this.msg = msg;

		// Avatar options: the default head image shows while loading, for an empty URL and on
		// failure; RGB_565 uses two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.user_headimg)
				.showImageForEmptyUri(R.drawable.user_headimg)
				.showImageOnFail(R.drawable.user_headimg)
				.displayer(new RoundedBitmapDisplayer(1)).build();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole thread list, not only its top comment.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CommentViewHolder comHolder;

		if (convertView == null) {
			comHolder = new CommentViewHolder();

			LayoutInflater layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(R.layout.news_pinglun_item,
					null);

			comHolder.ll_floor = (LinearLayout) convertView
					.findViewById(R.id.item_linearLayout);
			comHolder.idView = (TextView) convertView
					.findViewById(R.id.tv_Item_ID);
			comHolder.commentContentView = (TextView) convertView
					.findViewById(R.id.item_textView);
			comHolder.headPortraitView = (CircularImage) convertView
					.findViewById(R.id.iv_user_headPortrait);
			comHolder.userNameView = (TextView) convertView
					.findViewById(R.id.tv_user_name);
			comHolder.userDateView = (TextView) convertView
					.findViewById(R.id.tv_user_date);
			comHolder.iv_dingView = (ImageView) convertView
					.findViewById(R.id.iv_ding);
			comHolder.iv_pingView = (ImageView) convertView
					.findViewById(R.id.iv_ping);
			comHolder.tv_dingView = (TextView) convertView
					.findViewById(R.id.tv_ding);

			comHolder.iv_plus1View = (ImageView) convertView
					.findViewById(R.id.iv_plus1);
			convertView.setTag(comHolder);
		} else {
			comHolder = (CommentViewHolder) convertView.getTag();
			/*
			 * 清空楼层的tag，使下面重新构建楼层
			 */
			comHolder.ll_floor.setTag(null);
		}

		// 取值赋值
		final List<BaoLiaoCommModel> reply = list.get(position);
		final BaoLiaoCommModel comment = reply.get(0);
		final int templocation = position;
		// Concatenating with "" turns a null content into the text "null".
		comHolder.commentContentView.setText(comment.getCommentContent() + "");
		Log.e("error", "msg" + comment.getCommentContent());
		// 禁止评论内容获取焦点
		comHolder.commentContentView.setFocusable(false);
		comHolder.commentContentView.setFocusableInTouchMode(false);
		comHolder.idView.setText(comment.getID() + "");
		comHolder.userDateView.setText(comment.getCommentTime());
		comHolder.userNameView.setText(comment.getUserNickName());
		if (!TextUtils.isEmpty(comment.getUserNickName())) {
			comHolder.userNameView.setText(comment.getUserNickName());
		} else {
			// With no nickname the account name is shown, cut to four characters plus a mask when
			// longer: "abcdefg" becomes "abcd****".
			String username = comment.getUserName();
			if (username.length() > 4) {
				comHolder.userNameView.setText(""
						+ username.subSequence(0, 4) + "****");
			} else {
				comHolder.userNameView.setText(username);
			}
		}
		comHolder.tv_dingView
				.setText(comment.getGetGoodPoint() == null ? "0" : comment
						.getGetGoodPoint());
		String imgurl = comment.getUserIcon();
		ImageLoader.getInstance().displayImage(imgurl, comHolder.headPortraitView,
				options);

		// Listeners are created fresh on each bind, so a recycled row never acts on the comment it
		// showed before.
		comHolder.iv_dingView.setOnClickListener(new DingOnClickListener(
				comHolder.iv_plus1View, comHolder.tv_dingView, comment));
		comHolder.iv_pingView.setOnClickListener(new PingOnClickListener(
				context, comment, templocation));
		/*
		 * 楼层的tag为空时重新构建楼层
		 */
		if (comHolder.ll_floor.getTag() == null) {
			comHolder.ll_floor.removeAllViews();
			comHolder.ll_floor.setTag("mark");
			/*
			 * 我们要处理的楼层除去楼主的就是reply.size()-1
			 */
			int floor = reply.size() - 1;

			if (floor > 0) {// 有评论的才需要显示回复
				/*
				 * 楼主的show和所有回复的是否需要隐藏是有关系的
				 */
				boolean isShow = reply.get(0).isShow();
				int control = reply.size() - 1;
				if (isShow) {// 当前为展开状态
					comHolder.ll_floor.addView(noHideFloor(context, control,
							reply, true, floor, 1));
				} else {// 当前为收起状态
					comHolder.ll_floor.addView(hideFloor(control, reply, floor,
							floor, position));
				}
			}
		}

		return convertView;
	}

	/**
	 * 回复不少于10层时只显示部分楼层，并提供展开按钮；否则按不隐藏的方式显示
	 */
	private LinearLayout hideFloor(int control, final List<BaoLiaoCommModel> reply,
			int len, int floor, final int position) {
		LinearLayout wrapUpLayout;

		// Example with len 10 (11 items): the first call adds reply 10 as floor 10; the next call
		// has control 9 == len-1, so its row becomes the expand button and control and floor drop
		// to 3, and recursion goes on to replies 2 and 1. The result shows floors 1 and 2, the
		// expand row, then floor 10, hiding replies 3 to 9.
		if (len >= 10) {
			LinearLayout itemLayout = (LinearLayout) LayoutInflater
					.from(context)
					.inflate(R.layout.news_pinglun_add, null);
			if (control == len - 1) {
				ll_pinglun = (LinearLayout) itemLayout
						.findViewById(R.id.ll_pinglun);
				ll_pinglun.setVisibility(View.GONE);
				tv_develop_hide = (TextView) itemLayout
						.findViewById(R.id.tv_develop_hide);
				tv_develop_hide.setVisibility(View.VISIBLE);
				tv_develop_hide.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Marks the thread expanded so getView takes the noHideFloor branch on the
						// next bind; message 200 carries the row position to the activity.
						reply.get(0).setShow(true);

						BaoliaoDetailActivity activity = (BaoliaoDetailActivity) context;
						Message msg = activity.mHandler.obtainMessage();
						msg.obj = position;
						msg.what = 200;
						activity.mHandler.sendMessage(msg);

					}
				});
				control = COMMENT_INDEX - 2;
				floor = COMMENT_INDEX - 2;
			} else {

				addDate(itemLayout, reply.get(control), floor);
			}

			wrapUpLayout = new LinearLayout(context);
			wrapUpLayout.setOrientation(LinearLayout.VERTICAL);
			if (isNight) {
				wrapUpLayout.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.huifu_item_background_night));
			} else {
				wrapUpLayout.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.huifu_item_background));
			}
			wrapUpLayout.setPadding(PADDING, PADDING, PADDING, PADDING);

			// Recursion stops at reply 1; the nested older floors are added before this row so
			// they appear above it.
			if (control != 1) {
				wrapUpLayout
						.addView(hideFloor(control - 1, reply, len, floor - 1, position));
			}
			wrapUpLayout.addView(itemLayout);
		} else {
			// Fewer than ten replies use the expanded layout, which still folds above COMMENT_MAX.
			wrapUpLayout = noHideFloor(context, reply.size() - 1, reply, true,
					len, 1);
		}
		return wrapUpLayout;
	}

	/**
	 * Builds the box for reply control and, recursively, for control-1 down to loca1, adding the
	 * older box before this row so the oldest reply sits innermost at the top. end is the floor
	 * count checked against COMMENT_MAX, and loca1 is the lowest reply built as its own level.
	 */
	private LinearLayout noHideFloor(Context mActivity, int control,
			List<BaoLiaoCommModel> reply, boolean isShow, int end, int loca1) {
		// 折叠回收
		if (end > COMMENT_MAX && isShow == true) {// 回复超过COMMENT_MAX层时折叠中间楼层
			// Folding flattens replies 1 to loca1-1 into the add area of reply loca1. With end 9,
			// loca1 is 4: replies 9 down to 4 nest, and replies 1, 2, 3 sit in a flat list inside
			// reply 4's row. Recursive calls pass reply.size() as end with isShow unchanged, so
			// with end 7 at the top (8 items) the next level still folds, at loca1 3.
			isShow = false;
			loca1 = end - COMMENT_INDEX;
		}
		LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(mActivity)
				.inflate(R.layout.news_pinglun_add, null);

		addDate(itemLayout, reply.get(control), control);

		if (isShow == false && control == loca1) {// 显示回复

			LinearLayout ll_aad = (LinearLayout) itemLayout
					.findViewById(R.id.add_linearLayout);
			// j starts at 1 to skip the top comment at index 0; each flat reply gets its own
			// background.
			for (int j = 1; j < loca1; j++) {
				LinearLayout normalComment = (LinearLayout) LayoutInflater
						.from(mActivity).inflate(R.layout.news_pinglun_add,
								null);
				addDate(normalComment, reply.get(j), j);
				if (isNight) {
					normalComment.setBackgroundDrawable(mActivity
							.getResources()
							.getDrawable(
									R.drawable.huifu_item_background_night));
				} else {
					normalComment.setBackgroundDrawable(mActivity
							.getResources().getDrawable(
									R.drawable.huifu_item_background));
				}
				ll_aad.addView(normalComment);
			}
		}

		LinearLayout wrapUpLayout = new LinearLayout(mActivity);
		wrapUpLayout.setOrientation(LinearLayout.VERTICAL);
		if (isNight) {
			wrapUpLayout.setBackgroundDrawable(mActivity.getResources()
					.getDrawable(R.drawable.huifu_item_background_night));
		} else {
			wrapUpLayout.setBackgroundDrawable(mActivity.getResources()
					.getDrawable(R.drawable.huifu_item_background));
		}

		// The box holding the flat list gets no padding; every nested level gets PADDING on each
		// side.
		if (isShow == false && control == loca1) {
			wrapUpLayout.setPadding(0, 0, 0, 0);
		} else {
			wrapUpLayout.setPadding(PADDING, PADDING, PADDING, PADDING);
		}

		if (control != loca1) {
			wrapUpLayout.addView(noHideFloor(mActivity, control - 1, reply,
					isShow, reply.size(), loca1));
		}

		wrapUpLayout.addView(itemLayout);
		return wrapUpLayout;
	}

	/**
	 * Fills one reply row from npl; floor is the number shown, which callers pass as the reply's
	 * index or, in hideFloor, as the running floor counter.
	 */
	private void addDate(LinearLayout layout, BaoLiaoCommModel npl, int floor) {
		ReplyViewHolder repHolder = new ReplyViewHolder();
		repHolder.idView = (TextView) layout.findViewById(R.id.tv_Item_ID);
		repHolder.userNameView = (TextView) layout
				.findViewById(R.id.tv_add_user_name);
		repHolder.userFloorView = (TextView) layout
				.findViewById(R.id.tv_add_user_floor);
		repHolder.replyContentView = (TextView) layout
				.findViewById(R.id.tv_add_reply_content);
		repHolder.idView.setText(npl.getID() + "");
		repHolder.userNameView.setText(npl.getUserNickName());
		repHolder.userFloorView.setText(floor + "");
		repHolder.replyContentView.setText(npl.getCommentContent());
	}

	/**
	 * A Toast must be shown from the main thread, so calls from the like request's worker thread
	 * are posted to the main looper.
	 */
	private void toastOnMainThread(final String text) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Handles one like button, holding the row's views and the comment captured at bind time.
	 */
	private class DingOnClickListener implements View.OnClickListener {
		private ImageView iv_plus1;
		private BaoLiaoCommModel comment;
		private TextView tv_ding;
		/**
		 * Recomputed on each click: 1 when a DigPai record for this comment belongs to the current
		 * user.
		 */
		private int flag = 0;

		public DingOnClickListener(ImageView iv_plus1, TextView tv_ding,
				BaoLiaoCommModel comment) {
			this.iv_plus1 = iv_plus1;
			this.comment = comment;
			this.tv_ding = tv_ding;
			digPaiDAO = OpenHelperManager.getHelper(context,
					DataHelper.class).get_digPai();
		}

		RuntimeExceptionDao<DigPai, String> digPaiDAO;

		@Override
		public void onClick(View v) {
			UserInfoModel userInfo = Assistant.getUserInfoByOrm(context);
			// Fixed default GUID used when no user info is stored, so every signed-out like is
			// checked against the same owner.
			String userid = "00000000-0000-0000-0000-000000000000";
			if (userInfo != null) {
				userid = userInfo.getUserGUID();
			}
			List<DigPai> digPaiList = new ArrayList<DigPai>();
			// The query runs only when the table exists and holds a record with this comment's ID
			// as key.
			if (digPaiDAO.isTableExists()) {
				if (digPaiDAO.idExists(comment.getID())) {
					digPaiList = digPaiDAO.queryForEq("ID", comment.getID());
				}
			}
			// An empty result or records owned only by other users leave flag at 0, which allows
			// the like.
			if (digPaiList.size() > 0) {
				for (DigPai ding : digPaiList) {
					if (ding.getUserGuid().equals(userid)) {
						flag = 1;
						break;
					} else {
						flag = 0;
					}
				}
			} else
				flag = 0;
			if (flag == 0) {
				iv_plus1.setVisibility(View.VISIBLE);
				iv_plus1.setImageResource(R.drawable.plus1);
				AnimationDrawable animationDrawable = (AnimationDrawable) iv_plus1
						.getDrawable();
				// Stopping first makes the +1 animation restart from its first frame on repeated
				// clicks.
				animationDrawable.stop();
				animationDrawable.start();
				((ImageView) v)
						.setImageResource(R.drawable.dt_standard_news_newscommentlist_goodbtnimg2);
				DigPai dig = new DigPai();
				dig.setID(comment.getID());
				dig.setType("爆料");
				dig.setDigOrPai("1");
				dig.setUserGuid(userid);
				// 将点赞记录保存在DigPai里
				if (digPaiDAO.isTableExists()) {
					if (!digPaiDAO.idExists(comment.getID())) {
						digPaiDAO.create(dig);
					} else {
						digPaiDAO.update(dig);
					}
				}
				// The request runs off the main thread, and its result returns through the
				// Messenger.
				new Thread(new Runnable() {
					@Override
					public void run() {
						String url2 = "http://revelation.example/interface/RevelationCommentAPI.ashx"
								+ "?action=DingRevelationComment&ID="
								+ comment.getID() + "&Sign=1";
						String jsonstr = HttpUtils.GetJsonStrByURL(url2);
						Log.i("tag", url2);
						try {
							if (jsonstr != null) {
								String result = "";
								String id = "";
								JSONObject jsobj = new JSONObject(jsonstr);
								jsonstr = jsobj.getString("comments");
								JSONArray ja = new JSONArray(jsonstr);
								// Only the first element of the comments array is read; an empty
								// array leaves result empty, which is handled as a failure.
								if (ja.length() > 0) {
									JSONObject js = (JSONObject) ja.get(0);
									result = (String) js.get("Result");
									id = js.getString("ID");
								}
								List<String> data = new ArrayList<String>();
								data.add(id);
								Message message = Message.obtain();
								if (result.equals("Success")) {
									// Increments the cached count: null becomes 1 and "4" becomes
									// 5; a non-numeric count throws into the catch below.
									comment.setGetGoodPoint(""
											+ (comment.getGetGoodPoint() == null ? 1
													: Integer.parseInt(comment
															.getGetGoodPoint()) + 1));
									message.obj = tv_ding;
									message.what = 0;
								} else {
									toastOnMainThread("赞失败！");
								}
								// The message is sent on both branches; after a failure it keeps
								// Message.obtain's what of 0 and a null obj.
								msg.send(message);
							}
						} catch (Exception e) {
							toastOnMainThread("赞失败！");
							e.printStackTrace();
						}
					}
				}).start();
			} else {
				((ImageView) v)
						.setImageResource(R.drawable.dt_standard_news_newscommentlist_goodbtnimg2);
				// Already liked by this user: the button shows its pressed image and nothing is
				// sent.
				Toast.makeText(context, "评论已经赞过了！", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Sends message 100 to the host activity's handler with the comment ID under "pid"; mContext
	 * must be a BaoliaoDetailActivity or the cast throws.
	 */
	private class PingOnClickListener implements View.OnClickListener {
		private Context mContext;
		private int templocation;
		private BaoLiaoCommModel comment;

		public PingOnClickListener(Context mContext,
				BaoLiaoCommModel comment, int location) {
			this.mContext = mContext;
			this.comment = comment;
			templocation = location;
		}

		@Override
		public void onClick(View v) {
			BaoliaoDetailActivity activity = (BaoliaoDetailActivity) mContext;
			Message msg = new Message();
			msg.what = 100;
			Bundle bundle = new Bundle();
			bundle.putString("pid", comment.getID());
			msg.setData(bundle);
			activity.mHandler.sendMessage(msg);
		}
	}

	/**
	 * Views of one top-comment row, stored as the row's tag so recycled rows skip findViewById.
	 */
	private class CommentViewHolder {

		public TextView idView;
		public TextView commentContentView;
		public CircularImage headPortraitView;
		public TextView userNameView;
		public TextView userDateView;
		public ImageView iv_dingView;
		public ImageView iv_pingView;
		public ImageView iv_plus1View;
		public LinearLayout ll_floor;
		public TextView tv_dingView;
	}

	/**
	 * Views of one reply row; addDate builds a new holder on each call and does not keep it.
	 */
	private class ReplyViewHolder {

		public TextView idView;
		public TextView userNameView;
		public TextView userFloorView;
		public TextView replyContentView;
	}

}
