/*
 * Shows the signed-in user's score tasks in a list. onCreate sets up the title bar, loads the user
 * and, only if one exists, starts the task-list request with a Messenger wrapping handler. The
 * handler receives the reply as message 5555 and copies the tasks into score_data. Only after that
 * does it attach a MyAdapter, which reads score_data for every row. SettingActivityNew.IS_NIGHT
 * picks the title and text colours.
 */
package com.evnedor.linxia.setting;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.userscore.UserScoreList;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class RegisterUserScoreTask extends BaseActivity {
	private MyListView user_score_list;
	private List<UserScoreList> score_data;
	private ImageView left,right;
	private MyAdapter adapter;
	private UserInfoModel user;
	/**
	 * color is the task-text colour in night mode, and color2 is the one in day mode.
	 */
	private int color = Color.parseColor("#999999");
	private int color2 = Color.parseColor("#333333");
	/**
	 * colorlight and colornight are the title-bar backgrounds for day and night.
	 */
	private int colorlight=Color.parseColor("#ffffff");
	private int colornight=Color.parseColor("#212121");
	private Button setting_return;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage runs there and can touch views.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5555:
				Bundle bundle=msg.getData();
				// 第一个元素本身就是任务列表
				ArrayList<UserScoreList> temp_list = (ArrayList) bundle.getParcelableArrayList("list").get(0);
				// A null inner list leaves score_data as it was.
				if(temp_list!=null){
					score_data = new ArrayList<UserScoreList>();
					score_data.addAll(temp_list);
				}
				// The adapter is attached only when at least one task arrived, so an empty reply
				// leaves the list without an adapter.
				if(score_data!=null && score_data.size()>0){
					adapter=new MyAdapter();
					user_score_list.setAdapter(adapter);
				}
				break;

			default:
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_score);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initView();
		// The user must be loaded before the request, because the request sends the user's GUID.
		user=Assistant.getUserInfoByOrm(RegisterUserScoreTask.this);
		get_user_score_data();
		// IS_NIGHT is read once here, so a change while this screen is open does not recolour the
		// title.
		if (SettingActivityNew.IS_NIGHT) {
			findViewById(R.id.user_score_title).setBackgroundColor(colornight);
		} else {
			findViewById(R.id.user_score_title).setBackgroundColor(colorlight);
		}
	}

	private void initView() {
		((TextView) findViewById(R.id.title_bar_center)).setText("积分任务列表");
		user_score_list=(MyListView)findViewById(R.id.user_score_list);
		left=(ImageView)findViewById(R.id.title_bar_back);
		left.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
		left.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		right=(ImageView)findViewById(R.id.title_bar_right_img);
		right.setVisibility(View.GONE);
	}

	private void get_user_score_data() {
		// With no stored user, no request is made and the list stays empty.
		if(user!=null){
			get_userscore_list(this, "http://api.portal.example/Interface/RegisterUserScoreAPI.ashx?action=GetScoreTaskList", "0", user.getUserGUID(), new Messenger(handler));
		}
	}
	/**
	 * Caches a row's two TextViews in the row's tag, so recycled rows skip findViewById.
	 */
	private class Hodler{
		private TextView user_score_task1,user_score_task2;
	}
	private class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Returns 0 while score_data is still null, before any reply.
			return score_data == null ? 0 : score_data.size();
		}

		@Override
		public Object getItem(int position) {
			return score_data == null ? null : score_data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Hodler hodler=null;
			if(convertView==null){
				hodler=new Hodler();
				convertView = LayoutInflater.from(RegisterUserScoreTask.this).inflate(R.layout.user_score_list_item, null);
				hodler.user_score_task1=(TextView)convertView.findViewById(R.id.user_score_task1);
				hodler.user_score_task2=(TextView)convertView.findViewById(R.id.user_score_task2);
				convertView.setTag(hodler);
			}else{
				hodler=(Hodler)convertView.getTag();
			}
			// Colours are set on every bind because a recycled row keeps whatever colours it had
			// before.
			if (SettingActivityNew.IS_NIGHT) {
				hodler.user_score_task1.setTextColor(color);
			} else {
				hodler.user_score_task1.setTextColor(color2);
			}
			// The new-registration task gets no daily-limit suffix. Any other task, for example
			// with score 5 and count 3, reads as name + "+5分/次，每天允许3次".
			if ("新注册用户".equals(score_data.get(position).getTaskName())) {
				hodler.user_score_task1.setText(score_data.get(position).getTaskName() + "+" + score_data.get(position).getTaskScore() + "分/次");
			} else {
				hodler.user_score_task1.setText(score_data.get(position).getTaskName() + "+" + score_data.get(position).getTaskScore() + "分/次，每天允许" + score_data.get(position).getTaskWorkCount() + "次");
			}
			// The done count arrives as a string and must parse as an integer, or parseInt throws.
			// A count above 0 turns the text green, and 0 or less turns it grey, but the wording
			// is the same either way.
			int a=Integer.parseInt(score_data.get(position).getUserTaskDoneNum());
			if(a>0){
				hodler.user_score_task2.setTextColor(Color.parseColor("#31c37c"));
				hodler.user_score_task2.setText("当天已完成"+score_data.get(position).getUserTaskDoneNum()+"次");
			}else{
				hodler.user_score_task2.setTextColor(Color.parseColor("#808080"));
				hodler.user_score_task2.setText("当天已完成"+score_data.get(position).getUserTaskDoneNum()+"次");
			}
			return convertView;
		}
		
	}

}
