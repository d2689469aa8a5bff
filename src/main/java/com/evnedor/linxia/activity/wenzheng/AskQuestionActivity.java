/*
 * A logged-in user fills in a question, picks its target area, field and type through
 * ProvinceOrLeaderActivity, and may attach gallery images. Picker results arrive in
 * onActivityResult keyed by result code and go into the shared AddWenzhengModel. submit()
 * validates the form and fills the model. With images it first uploads them on a background thread
 * and waits for message 1000; then insert() sends the model with this handler's Messenger. The
 * handler closes the dialog and finishes on 1, or stays on -1.
 */
package com.evnedor.linxia.activity.wenzheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.WenZhengAPI;
import com.evnedor.linxia.db.biaoliao.BaoliaoFileModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.wenzheng.AddWenzhengModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.util.StringOper;
import com.evnedor.linxia.view.ZDYProgressDialog;
import com.evnedor.linxia.xcship.baoliao.ImageBucketActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我要提问：标题、内容、电话，问政对象（地区，ProvinceOrLeaderActivity 回 3）、领域（回 1）、类型（回 2），
 * 可匿名，可附图片（相册选取，经 WenzhengUploadFileConn 上传）。提交时先传附件，收到 1000 后以
 * InsertPolitics 提交（AddWenzhengModel 的各项），成功回 1、失败回 -1。需要登录。
 */
public class AskQuestionActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request codes used only to start the pickers. onActivityResult decides by result code (1
	 * field, 2 type, 3 area), not by these values.
	 */
	private static final int REQUEST_AREA = 1;
	private static final int REQUEST_DOMAIN = 2;
	private static final int REQUEST_TYPE = 3;
	private static final int REQUEST_PICTURE = 100;

	private EditText ask_title, ask_content, ask_phone;
	private TextView ask_area, ask_domain, ask_type, ask_files;
	private CheckBox ask_noname;
	private ZDYProgressDialog loading;
	/**
	 * Accumulates across several gallery picks, and its size decides whether submit() uploads
	 * first.
	 */
	private ArrayList<BaoliaoFileModel> fileList = new ArrayList<BaoliaoFileModel>();
	private AddWenzhengModel model = new AddWenzhengModel();
	/**
	 * Kept apart from the model because submit() joins them into PoliticsType.
	 */
	private String domainName = "", typeName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_question);
		initeTitle();
		setTitle("我要提问");
		UserInfoModel user = Assistant.getUserInfoByOrm(this);
		// Without a user the screen sends the user to login and closes before any view is bound.
		if (user == null) {
			Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		ask_title = (EditText) findViewById(R.id.ask_title);
		ask_content = (EditText) findViewById(R.id.ask_content);
		ask_phone = (EditText) findViewById(R.id.ask_phone);
		ask_area = (TextView) findViewById(R.id.ask_area);
		ask_domain = (TextView) findViewById(R.id.ask_domain);
		ask_type = (TextView) findViewById(R.id.ask_type);
		ask_files = (TextView) findViewById(R.id.ask_files);
		ask_noname = (CheckBox) findViewById(R.id.ask_noname);
		ask_phone.setText(user.getUserPhone());
		Button submit = (Button) findViewById(R.id.title_bar_right_text);
		submit.setVisibility(View.VISIBLE);
		submit.setText("提交");
		submit.setOnClickListener(this);
		ask_area.setOnClickListener(this);
		ask_domain.setOnClickListener(this);
		ask_type.setOnClickListener(this);
		ask_files.setOnClickListener(this);
		loading = new ZDYProgressDialog(this);
		loading.createDialog("正在提交...");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ask_area:
			// All three pickers are the same activity. The "PoliticsTypeOne" extra ("1" field, "2"
			// type, none for area) selects the list.
			startActivityForResult(new Intent(this, ProvinceOrLeaderActivity.class), REQUEST_AREA);
			break;
		case R.id.ask_domain:
			startActivityForResult(new Intent(this, ProvinceOrLeaderActivity.class).putExtra("PoliticsTypeOne", "1"),
					REQUEST_DOMAIN);
			break;
		case R.id.ask_type:
			startActivityForResult(new Intent(this, ProvinceOrLeaderActivity.class).putExtra("PoliticsTypeOne", "2"),
					REQUEST_TYPE);
			break;
		case R.id.ask_files:
			startActivityForResult(new Intent(this, ImageBucketActivity.class).putExtra("DataType", 1),
					REQUEST_PICTURE);
			break;
		case R.id.title_bar_right_text:
			submit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker with no data changes nothing.
		if (data == null) {
			return;
		}
		switch (resultCode) {
		case 1:// 领域
			model.setPoliticsTypeOne(data.getStringExtra("PoliticsType"));
			domainName = data.getStringExtra("PoliticsTypeName");
			ask_domain.setText(domainName);
			break;
		case 2:// 类型
			model.setPoliticsTypeTwo(data.getStringExtra("PoliticsType"));
			typeName = data.getStringExtra("PoliticsTypeName");
			ask_type.setText(typeName);
			break;
		case 3:// 问政对象
			model.setPoliticsAreaCode(data.getStringExtra("cityParentId"));
			ask_area.setText(data.getStringExtra("cityName"));
			break;
		default:
			// RESULT_OK is -1, so a picture result never matches cases 1–3 and is handled only
			// here.
			if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK) {
				addPictures(data.getStringArrayListExtra("selected_list"));
			}
			break;
		}
	}

	private void addPictures(List<String> paths) {
		if (paths == null) {
			return;
		}
		for (String path : paths) {
			File file = new File(path);
			String name = file.getName();
			BaoliaoFileModel fileModel = new BaoliaoFileModel();
			fileModel.setFileID(String.valueOf(System.currentTimeMillis()));
			// a unique name on the server, keeping the picture's extension
			fileModel.setFileName(DateTool.getDate() + name.substring(Math.max(0, name.lastIndexOf('.'))));
			fileModel.setFileUrl(path);
			fileModel.setFileImagUrl(path);
			fileModel.setFileType("image");
			fileModel.setFileSize(file.length());
			fileList.add(fileModel);
		}
		// The count covers all picks so far, not just the latest one.
		ask_files.setText("已选择 " + fileList.size() + " 张图片");
	}

	private void submit() {
		// Login is checked again because the user may have changed since onCreate.
		UserInfoModel user = Assistant.getUserInfoByOrm(this);
		if (user == null) {
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		String title = ask_title.getText().toString().trim();
		String content = ask_content.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			Toast.makeText(this, "请输入问政标题", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, "请输入问政内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the area is required; field and type may stay empty.
		if (TextUtils.isEmpty(model.getPoliticsAreaCode())) {
			Toast.makeText(this, "请选择问政对象", Toast.LENGTH_SHORT).show();
			return;
		}
		model.setStID("0");
		model.setPoliticsTitle(title);
		model.setPoliticsContent(content);
		model.setUserGUID(user.getUserGUID());
		model.setUserPhone(ask_phone.getText().toString().trim());
		model.setUserRealName(user.getUserRealName());
		model.setIsNoName(ask_noname.isChecked() ? "True" : "False");
		// Example: field "A" and type "B" give "A/B". With only one of them there is no slash, and
		// with neither the value is "".
		model.setPoliticsType(domainName + (domainName.length() > 0 && typeName.length() > 0 ? "/" : "") + typeName);
		model.setPicUrl(StringOper.addSplit(fileList));
		model.setVideoUrl("");
		// "1" marks a submission with attachments and "0" one without.
		model.setUploadType(fileList.size() > 0 ? "1" : "0");
		model.setFileDate(DateTool.getNowDate());
		model.setSign("1");
		// Shown before either path and dismissed only by the handler's 1 or -1.
		loading.showDialog();
		if (fileList.size() > 0) {
			// 先传附件，传完（1000）再提交
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						new WenzhengUploadFileConn(fileList, handler);
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(-1);
					}
				}
			}).start();
		} else {
			insert();
		}
	}

	private void insert() {
		// Passes every model field plus this handler's Messenger; the result comes back as message
		// 1 or -1.
		addWenZheng(this, WenZhengAPI.WENZHENG_ADD_API_URL, model.getStID(), model.getPoliticsTitle(),
				model.getPoliticsContent(), model.getUserGUID(), model.getUserPhone(), model.getPoliticsType(),
				model.getPoliticsTypeOne(), model.getPoliticsTypeTwo(), model.getIsNoName(),
				model.getPoliticsAreaCode(), model.getUserRealName(), model.getPicUrl(), model.getVideoUrl(),
				model.getUploadType(), model.getFileDate(), model.getSign(), new Messenger(handler));
	}

	/**
	 * Created on the main thread, so replies from the upload thread and the submit call update the
	 * UI safely.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Reaching insert() here keeps the order: attachments first, then the question that
			// refers to them.
			case 1000:// 附件已传完
				insert();
				break;
			case 1:
				loading.dismissDialog();
				Toast.makeText(AskQuestionActivity.this, "提交成功，请等待审核", Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();
				break;
			case -1:
				loading.dismissDialog();
				// The form and selected files stay as they are, so the user can submit again.
				Toast.makeText(AskQuestionActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
}
