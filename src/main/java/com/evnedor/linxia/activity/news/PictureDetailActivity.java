/*
 * Shows a picture from a NewsListModel passed in the launching intent, with a page counter, and
 * lets a signed-in user post a comment through a popup. onCreate reads the model and wires the
 * views, then either starts a background fetch or posts code 111 when offline. Worker threads
 * report back by sending message codes to the shared handler, which shows toasts for 111 and 222.
 * Submitting a comment runs MyPingLunTask, whose background step stores the response's "ID" in the
 * shared temp field. If that result is not "-1", a second thread requests points for the user.
 */
package com.evnedor.linxia.activity.news;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class PictureDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private Intent intent;
	private NewsListModel news_list;
	private TextView gen, num, content, content1;
	private ImageView pictrue;
	private String temp;
	/**
	 * Holds the URL-encoded comment text; starting empty means the content check rejects a submit
	 * until encoding has produced something.
	 */
	private String Econ = ""; // 评论内容
	private ProgressDialog pd = null;
	private String userid, uname;
	private String strtext;
	private PopupWindow share, pwpl; // 分享、评论
	private MyPopPlViewHolder mppvh;
	private static boolean boolShare = false;
	private HashMap<String, String> news = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_detail);
		pictrue = (ImageView) findViewById(R.id.img_pic);
		gen = (TextView) findViewById(R.id.titlebar_gentie);
		RelativeLayout back = (RelativeLayout) findViewById(R.id.rl_titlebar_back);
		RelativeLayout share = (RelativeLayout) findViewById(R.id.newsDe_layout_fenxiang);
		RelativeLayout shoucang = (RelativeLayout) findViewById(R.id.newsDe_layout_shoucang);
		RelativeLayout pinglun = (RelativeLayout) findViewById(R.id.newsDe_layout_pinglun);
		num = (TextView) findViewById(R.id.text_num);
		content = (TextView) findViewById(R.id.text_content);
		content1 = (TextView) findViewById(R.id.text_content1);
		// 获取传递过来的数据
		intent = getIntent();
		news_list = (NewsListModel) intent
				.getSerializableExtra("newspicture");
		// The launching intent must carry a NewsListModel under "newspicture"; the counter starts
		// at the first photo, so 5 photos show "1/5".
		num.setText("1/" + news_list.getPhotos().length);
		View popplview = this.getLayoutInflater().inflate(
				R.layout.pinglun_popupwindow, null);
		initpwpl(popplview, 1);
		pd = new ProgressDialog(this);
		// Online starts the fetch; offline posts 111 so the handler toasts a network warning.
		if (Assistant.IsContectInterNet(this, false)) {
			getDate();
		} else {
			handler.sendEmptyMessage(111);
		}
		back.setOnClickListener(this);
		share.setOnClickListener(this);
		shoucang.setOnClickListener(this);
		pinglun.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back area closes this screen.
		switch (v.getId()) {
		case R.id.rl_titlebar_back:
			finish();
			break;
		}
	}

	/**
	 * 初始化评论框
	 */
	private void initpwpl(View v, int i) {
		// A fresh holder is filled from the inflated popup view; cancel and the outer huifu_ll
		// both dismiss pwpl, while submit runs the comment flow.
		mppvh = new MyPopPlViewHolder();
		mppvh.huifu_ll = (LinearLayout) v.findViewById(R.id.huifu_ll);
		mppvh.plpop_btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
		mppvh.plpop_btn_submit = (Button) v.findViewById(R.id.btn_ok);
		mppvh.ews_luntan_pinglun_shenfen = (TextView) v
				.findViewById(R.id.news_luntan_pinglun_shenfen);
		mppvh.plpop_edit_content = (EditText) v
				.findViewById(R.id.et_edit_content);
		mppvh.plpop_btn_cancel.setOnClickListener(new MyPLListener());
		mppvh.plpop_btn_submit.setOnClickListener(new MyPLListener());
		mppvh.huifu_ll.setOnClickListener(new MyPLListener());
		mppvh.ews_luntan_pinglun_shenfen.setText("评论");
	}

	/**
	 * 分享
	 */
	private void share() {
			}

	/**
	 * 获取数据
	 */
	private void getDate() {
		String url = null;
		// Network I/O runs on a worker thread because Android rejects it on the main thread; the
		// outcome goes to the handler as 333 for a body and 222 for null.
		new Thread(new Runnable() {
			public void run() {
				String strJson = HttpUtils.GetJsonStrByURL(url);
				if (strJson != null) {
					handler.sendEmptyMessage(333);
				} else {
					handler.sendEmptyMessage(222);
				}
			}
		}).start();
	}

	/**
	 * 评论窗口监听器
	 */
	private class MyPLListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.huifu_ll:
				pwpl.dismiss();
				break;
			// 评论窗口发表按钮的单击事件
			case R.id.btn_ok:
				// Trimming turns a whitespace-only entry into "", which encodes to "" and fails
				// the content check: "   " gives Econ "" and the "enter content" toast.
				strtext = mppvh.plpop_edit_content.getText().toString().trim();
				// If encoding throws, Econ keeps the value from the previous submit.
				try {
					Econ = URLEncoder.encode(strtext, "UTF-8");// 评论内容
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Checks run in order: network first, then a non-empty uname, then non-empty
				// content; only when all pass is the request sent.
				boolean flag = Assistant.IsContectInterNet(
						PictureDetailActivity.this, false);
				if (flag) {
					if (uname != null && uname.length() > 0) {
						if (Econ.length() > 0 && !(Econ.equals(""))) {
							// 评论接口
							String URL = "";
							// An AsyncTask instance can execute only once, so each submit builds a
							// new one.
							MyPingLunTask mplt = new MyPingLunTask();
							mplt.execute(URL);
						} else {
							Toast.makeText(getApplicationContext(), "请先输入内容",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getApplicationContext(), "请您先登录后再评论！",
								Toast.LENGTH_SHORT).show();
						// 如果未登录直接跳转到登录界面
						Intent intent = new Intent(getApplicationContext(),
								LoginActivity.class);
						startActivity(intent);
					}
				} else {
					Toast.makeText(getApplicationContext(), "请检查网络！",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.btn_cancel:
				pwpl.dismiss();
				break;
			}
		}
	}

	/**
	 * 评论请求
	 */

	class MyPingLunTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the request, so the dialog is visible while
			// doInBackground works.
			pd.setMessage("正在提交评论···");
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Returns the parsed "ID", or whatever temp held before if the request or parse threw.
			return getResultData(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// "-1" is taken as a server-side failure; any other non-null value counts as success.
			if (result != null) {
				temp = result;
				if (temp.equals("-1")) {
					Toast.makeText(getApplicationContext(), "评论失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "评论成功，请稍后",
							Toast.LENGTH_SHORT).show();
					// The points request runs on its own thread: "true" sends code 1, another
					// non-empty reply dismisses the dialog, and null or "" sends 222.
					new Thread(new Runnable() {
						public void run() {
							// 增加积分
							String strURL = "http://api.example/Interface_CB/IUserIntegral.ashx?cz=addNew&user="
									+ uname + "&FORAPP=1&type=2&integral=11";
							String Str_JSONArray = HttpUtils
									.GetJsonStrByURL(strURL);
							if (Str_JSONArray != null
									&& !"".equals(Str_JSONArray)) {
								if ("true".equals(Str_JSONArray)) {
									Message ms = new Message();
									handler.sendEmptyMessage(1);
								} else {
									if (pd != null && pd.isShowing()) {
										pd.dismiss();
									}
								}
							} else {
								handler.sendEmptyMessage(222);
							}
						}
					}).start();
					// 将文本框中的内容清空
					mppvh.plpop_edit_content.setText("");
				}
			}
		}
	}

	/*
	 * 请求接口并解析返回的ID
	 */
	private String getResultData(String strurl) {
		// 1.使用URL类
		try {
			// Reads the whole response into memory, decodes it with the platform default charset,
			// parses it as a JSON object and takes its "ID" field.
			URL url = new URL(strurl);
			// 2.打开一个通信链接
			URLConnection urlConnection = url.openConnection();
			// 3.通过对象获取流文件。获取网络上的文件，输入流。 字节流。
			InputStream is = urlConnection.getInputStream();
			// 4.处理流文件，返回到客户端
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[512];
			int len = 0;
			// read returns -1 at end of stream; each pass copies only len bytes, so a 1200-byte
			// body arrives as 512, 512, then 176.
			while ((len = is.read(b)) != -1) {
				bos.write(b, 0, len);
			}
			is.close();
			bos.close();
			// 网络上的东西获取出来，不是一个字符串，是jason字符串，然后在客户端再来解析
			String strmm = new String(bos.toByteArray());
			// 5.解析数据

			// 1.创建JSONobject对象
			JSONObject jo = new JSONObject(strmm);
			
			// temp is shared with onPostExecute; on any exception it keeps its earlier value,
			// which may come from an earlier submit or still be null.
			temp = jo.getString("ID");
			System.out.println("查看数据getData()"
					+ jo.get("ID").toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	// 评论框
	class MyPopPlViewHolder {
		/**
		 * Views of the comment popup, filled by initpwpl and read when submit is tapped.
		 */
		public Button plpop_btn_cancel = null;
		public Button plpop_btn_submit = null;
		public EditText plpop_edit_content = null;
		public TextView ews_luntan_pinglun_shenfen = null;
		public LinearLayout huifu_ll = null;
	}

	/**
	 * 分享监听
	 */
	class ShareListen implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Each listed share target only dismisses the share popup.
			switch (v.getId()) {
			case R.id.img_sms:
				share.dismiss();
				break;
			case R.id.img_weibo:
				share.dismiss();
				break;
			case R.id.img_sina:
				share.dismiss();
				break;
			case R.id.img_weixin:
				share.dismiss();
				break;
			case R.id.img_friend:
				share.dismiss();
				break;
			case R.id.img_qq:
			case R.id.tx_off:
				share.dismiss();
				break;
			}

		}
	}

	/**
	 * Created during field initialisation on the main thread, so its messages are handled on the
	 * UI thread; codes without a case are ignored.
	 */
	private Handler handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 222:
				Toast.makeText(getApplication(), "暂无更多数据", Toast.LENGTH_SHORT)
						.show();
				break;
			case 111:
				Toast.makeText(getApplication(), "网络链接异常！请检查网络",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
