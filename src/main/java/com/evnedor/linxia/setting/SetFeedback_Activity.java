/*
 * Shows a feedback screen that loads the signed-in user's earlier feedback and replies from an
 * HTTP service, lists them, and posts new text typed in the box. Network work runs on worker
 * threads, which never touch views; they send message codes to the handler, which switches the
 * loading panel, reload icon and list on the main thread. The shared list field is filled only on
 * the main thread and is read by the adapter. Any touch outside a focused EditText hides the soft
 * keyboard.
 */
package com.evnedor.linxia.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.DeviceCommonInfoByActivity;
import com.evnedor.linxia.util.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class SetFeedback_Activity extends BaseActivity implements View.OnClickListener {

	private ImageView left;// 左按钮
	private ImageView right;// 右按钮
	private TextView tijiao;// 提交
	private SharedPreferences sp = null;
	private EditText et_text;
	private String uname = "";
	private String content = "";
	private String userid;
	String Device;
	String System;
	private LinearLayout show;// 我的留言
	private AlertDialog.Builder dialog;
	private List<Map<String, Object>> list; 
	private ImageView iv_reload_feedback;
	private LinearLayout ll_loading_feedback_info;
	private ListView lv_feedback;
	private RelativeLayout rl_feedback_content;
	private FeedbackAdapter fAdapter;
	private TextView tv_publish;
	
	private String uphone = "";
    private UserInfoModel user;
	/** 此 Handler 用来辅助完成 意见反馈 列表的加载页面 等的转换 **/
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Codes 1 and 2 come from pub, 3 to 5 from getFeedbackData, and 30 from pub when no
			// user is stored; all run on the main thread that created this handler.
			switch (msg.what) {
			case 1: // 提交成功
				ll_loading_feedback_info.setVisibility(View.GONE);
				iv_reload_feedback.setVisibility(View.GONE);
				et_text.setText("");
				// Reloading shows the loading panel again; the refreshed rows arrive later through
				// code 3.
				loadFeedbackData();
				fAdapter.notifyDataSetChanged(); 
				Toast.makeText(getApplicationContext(), "您的反馈信息提交成功!",
						Toast.LENGTH_LONG).show();

				break;
			case 2: // 提交失败
				et_text.setText("");
				ll_loading_feedback_info.setVisibility(View.GONE);
				iv_reload_feedback.setVisibility(View.GONE);
				Toast.makeText(SetFeedback_Activity.this, "提交失败，请重试！",
						Toast.LENGTH_LONG).show();
				break;
			case 3:// 用户反馈信息加载成功

				iv_reload_feedback.setVisibility(View.GONE);
				ll_loading_feedback_info.setVisibility(View.GONE);
				lv_feedback.setVisibility(View.VISIBLE);
				lv_feedback.setAdapter(fAdapter);
				fAdapter.notifyDataSetChanged(); 
				break;
			case 4:// 用户反馈信息加载失败
				iv_reload_feedback.setVisibility(View.VISIBLE);
				ll_loading_feedback_info.setVisibility(View.GONE);
				lv_feedback.setVisibility(View.GONE);
				Toast.makeText(SetFeedback_Activity.this, "反馈信息加载失败！",
						Toast.LENGTH_LONG).show();
				break;
			// The server answered with no records (first ID of -1), so the list is hidden without
			// a toast.
			case 5:
				iv_reload_feedback.setVisibility(View.GONE);
				ll_loading_feedback_info.setVisibility(View.GONE);
				lv_feedback.setVisibility(View.GONE);
				break;
			case 30:
				Toast.makeText(SetFeedback_Activity.this, "请先登录！",
						1000).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.set_feedback);
		fAdapter = new FeedbackAdapter(SetFeedback_Activity.this);
		// Must exist before loadFeedbackData below, because its worker posts results into this
		// list.
		list = new ArrayList<Map<String, Object>>();
		sp = this.getSharedPreferences("UserInfo", 0);
		uname = sp.getString("username", "未注册用户");
		// Encoded once here so the value can be appended to a query string as is.
		uname = URLEncoder.encode(uname);
		// loadFeedbackData replaces this with the stored user's GUID when a user is found.
		userid = sp.getString("userid", "未注册用户id");
		userid = URLEncoder.encode(userid);
		uphone = sp.getString("phone", "无电话");
		uphone = URLEncoder.encode(uphone);
		
		// Read once here for loading; pub reads the user again on its own thread.
		user = Assistant.getUserInfoByOrm(this);

		// 返回
		left = (ImageView) findViewById(R.id.title_bar_back);
		left.setImageDrawable(getResources().getDrawable(
				R.drawable.dt_standard_index_nav_back));
		left.setOnClickListener(this);
		// 右上角的默认图片
		right = (ImageView) findViewById(R.id.title_bar_right_img);
		right.setVisibility(View.GONE);
		TextView title = ((TextView) this.findViewById(R.id.title_bar_center));
		title.setText("意见反馈");

		// 设置提交
		tijiao = (TextView) findViewById(R.id.title_bar_right_text);
		tijiao.setVisibility(View.VISIBLE);
		tijiao.setText("提交");
		findViewById(R.id.title_bar_right_text).setOnClickListener(
				SetFeedback_Activity.this);

		// 反馈的信息内容
		et_text = (EditText) findViewById(R.id.setFeedback_etText);
		// 我的留言
		show = (LinearLayout) findViewById(R.id.setFeedback_show);
		
		/** 初始化意见反馈的主界面布局 **/
		rl_feedback_content = (RelativeLayout) findViewById(R.id.rl_feedback_content);
		/** 初始化意见反馈列表加载页面的布局模块 **/
		ll_loading_feedback_info = (LinearLayout) findViewById(R.id.ll_loading_feedback_info);
		/** 初始化意见反馈中的信息刷新控件 **/
		iv_reload_feedback = (ImageView) findViewById(R.id.iv_reload_feedback);
		/** 初始化意见反馈中的信息列表控件 **/
		lv_feedback = (ListView) findViewById(R.id.lv_feedback);
		loadFeedbackData();
		iv_reload_feedback.setOnClickListener(this);
		dialog = new AlertDialog.Builder(this);

		// 获得设备名称
		DeviceCommonInfoByActivity info = new DeviceCommonInfoByActivity();
		// Spaces are stripped from the device name; pub sends Device and System together as the
		// phone type.
		Device = info.getDevice().replaceAll(" ", "");
		System = info.getDeviceVERSION();
	} 
	
	/**
	 * 获取反馈信息
	 *
	 */
	private void loadFeedbackData(){
		// Every path must hide this panel again: the else branch does it directly, the thread path
		// through codes 3, 4 or 5.
		ll_loading_feedback_info.setVisibility(View.VISIBLE);
		if(user!=null){
			String guid = user.getUserGUID();
			// A stored user overrides the prefs id; a null GUID makes userid null, so no request
			// is made. Without a user, the encoded prefs value, including its placeholder default,
			// is used.
			userid = guid == null ? null : URLEncoder.encode(guid);
		}
		if (userid != null && !userid.equals("")) {

			// Android throws NetworkOnMainThreadException for network I/O on the main thread, so
			// the request runs here.
			new Thread() {
				public void run() {
					
					String url="http://service.example/interface/RegisterFeedBackAPI.ashx?action=GetUserFeedBackByUserGUID&StID=0&UserGUID="+userid;
					getFeedbackData(url);
					
				}

				;

			}.start();

		} else {

			iv_reload_feedback.setVisibility(View.GONE);
			ll_loading_feedback_info.setVisibility(View.GONE);

		}
		
		
		
	}
	
	/**
	 * Runs on a worker thread: reads the whole body in 1 KB chunks, parses the "UserFeedBack"
	 * array and builds one map per entry with Base64-decoded text. Any failure (I/O, a missing
	 * key, bad JSON) sends code 4.
	 */
	private void getFeedbackData(String uri){

		try {
			URL url = new URL(uri);
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			InputStream in = urlConn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			out.close();
			// Decodes the bytes with the platform default charset.
			String s = new String(out.toByteArray());
			JSONObject js = new JSONObject(s); 
			JSONArray jArr = js.getJSONArray("UserFeedBack"); 
			final List<Map<String, Object>> newList = new ArrayList<Map<String, Object>>();
			Boolean bool = true;
			for(int i=0; i<jArr.length() ; i++){
				
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject jobj = jArr.getJSONObject(i);
				String id = jobj.getString("ID");
				// 首条 ID 为 -1 表示没有反馈记录
				if(i == 0 && "-1".equals(id)){
					bool = false;
				}
				
				
				// Once the first ID is -1 the flag stays false, so every entry is skipped. For IDs
				// ["-1", "7"] the list is empty and code 5 is sent; for ["7", "-1"] both entries
				// are kept and code 3 is sent.
				if(bool){
					
					String opinionContent = jobj.getString("FeedBackContent");
					String managerAnswer = jobj.getString("Answer");
					map.put("ID", id);
					// The question text is trimmed before decoding; the answer is not.
					map.put("OpinionContent", DecodeStringUtil.DecodeBase64ToUTF8(opinionContent.trim()));
					map.put("ManagerAnswer", DecodeStringUtil.DecodeBase64ToUTF8(managerAnswer));
					
					newList.add(map);
					
				
				}
				
				
			}
			// Posted before the message below, so the main thread swaps the data first and code
			// 3's notifyDataSetChanged sees the new rows.
			handler.post(new Runnable() {
				public void run() {
					list.clear();
					list.addAll(newList);
				}
			});
			Message msg = handler.obtainMessage();
			msg.what = 3;
			if(!bool){
				msg.what = 5;
			}
			handler.sendMessage(msg);

			
		} catch (Exception e1) {

			e1.printStackTrace();
			Message msg = handler.obtainMessage();
			msg.what = 4;
			handler.sendMessage(msg);

		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_bar_back) {
			finish();
		} else if (v.getId() == R.id.title_bar_right_text) {
			content = et_text.getText().toString().trim();
			// Empty or whitespace-only input only shows the prompt dialog; nothing is sent.
			if (content.length() == 0) {
				dialog.setMessage("提示  请输入您的宝贵意见！");
				dialog.show();
			} else {
				// Stored already encoded; pub's thread reads this field directly as the
				// FeedBackContent parameter.
				content = URLEncoder.encode(content);
				ll_loading_feedback_info.setVisibility(View.VISIBLE);
				iv_reload_feedback.setVisibility(View.GONE);
				pub();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
							InputMethodManager.HIDE_NOT_ALWAYS);

				}
			}
		}
		else if(v.getId() == R.id.iv_reload_feedback){
			// loadFeedbackData shows the loading panel, and a later failure shows this icon again.
			iv_reload_feedback.setVisibility(View.GONE);
			loadFeedbackData();
		}
	}

	/**
	 * 提交反馈
	 */
	private void pub() {
		// Runs on a worker thread and reads the user again. With a user it sends encoded GUID,
		// name, content and phone type; any response containing "Success" counts as success (code
		// 1), otherwise code 2. Without a user it sends code 30 and opens the login screen.
		new Thread(new Runnable() {
			public void run() {
				String info = getInfo();
				info = URLEncoder.encode(info);
				UserInfoModel user = Assistant.getUserInfoByOrm(SetFeedback_Activity.this);
				
				if(user!=null){
					// String.valueOf turns a null GUID or name into the text "null" rather than
					// failing.
					String UserGUID = URLEncoder.encode(String.valueOf(user.getUserGUID()));
					String UserName = URLEncoder.encode(String.valueOf(user.getUserName()));
					String FeedBackContent = content;
					String CellPhoneType = URLEncoder.encode("Android:"+Device+","+System);
					String url = "http://service.example/Interface/RegisterFeedBackAPI.ashx?action=InsertUserFeedBack&UserGUID="
							+ UserGUID + "&UserName=" + UserName + "&FeedBackContent="
							+ FeedBackContent + "&CellPhoneType="+CellPhoneType+"&StID=0";
					String json = HttpUtils.executeHttpPost(url);
					// A null response counts as failure.
					if (json != null && json.indexOf("Success") != -1) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				}else{

					handler.sendEmptyMessage(30);
					Intent intent = new Intent(SetFeedback_Activity.this, LoginActivity.class);
					startActivity(intent);
				}
				
				
			}

			;
		}).start();
	}
	
	
	/**
	 * Reads the activity's list field directly, so it shows whatever the main thread last put
	 * there; item ids are simply positions.
	 */
	private class FeedbackAdapter extends BaseAdapter{

		private Context context;
		public FeedbackAdapter(Context context) {
			this.context = context;
		}
		
		public int getCount() {
			return list.size();
		}

		
		public Object getItem(int position) {
			return list.get(position);
		}

		
		public long getItemId(int position) {
			return position;
		}

		
		public View getView(int position, View convertView, ViewGroup parent) {
			
			Map<String, Object> map = list.get(position);
			ViewHolder holder = null;
			
			// New rows inflate the item layout and cache their child views in a tag; recycled rows
			// reuse that cache instead of calling findViewById again.
			if(convertView == null){
				
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.setfeedback_item, null);
				holder.questionView = (TextView)convertView.findViewById(R.id.tv_feedback_question);
				holder.answeeView = (LinearLayout)convertView.findViewById(R.id.ll_feedback_answer);
				holder.textAnswerView = (TextView)convertView.findViewById(R.id.tv_feedback_answer);
				holder.idView =  (TextView)convertView.findViewById(R.id.tv_feedback_id);
				convertView.setTag(holder);
				
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			
			holder.idView.setText(map.get("ID").toString());
			// Rows are numbered from 1: position 0 with content "abc" shows "1.abc".
			holder.questionView.setText(String.valueOf(position+1)+"."+map.get("OpinionContent").toString());
			String answer = map.get("ManagerAnswer").toString();
			// An empty answer shows the placeholder "暂无" instead.
			if(answer != null && !"".equals(answer)){
				holder.textAnswerView.setText(answer);
			}else{
				holder.textAnswerView.setText("暂无");
			}
			return convertView;
		}
		
	}
	
	/**
	 * Holds one row's child views so getView can refill a recycled row.
	 */
	private class ViewHolder{
		
		public TextView idView;
		public TextView questionView;
		public LinearLayout answeeView;
		public TextView textAnswerView;
		
	}

		/**
		 * Returns only the device model string.
		 */
		private String getInfo() {
			String result = "";
			result += Build.MODEL;

			return result;
		}
	

	

	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		super.onResume();
	}

	/**
	 * 当触摸屏幕时触发该方法，判断当前有焦点的View， 如果是EditText则获取该View的坐标范围，判断手指当前位置是不是在View的范围内
	 * 如果在，则说明手指在EditText上，否则手指在EditText之外，如果有焦点的View不是EditText则一定是手指在EditText之外
	 * 当手指在EditText之外时，则让EditText失去焦点，同时隐藏输入法
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a finger-down is checked. The keyboard is hidden when the focused view is an
		// EditText and the touch is outside it, and the event is still dispatched normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		// Events no view consumed fall through to the activity's own handler.
		return onTouchEvent(ev);
	}

	/**
	 * Returns true only for a focused EditText touched outside its window bounds. For a box at
	 * (20,100) sized 300x80, a touch at (50,150) returns false and one at (50,190) returns true. A
	 * point on the edge counts as outside because the comparisons are strict. A null or
	 * non-EditText view returns false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {

				return false;
			} else {
				return true;
			}
		}
		return false;
	}

}
