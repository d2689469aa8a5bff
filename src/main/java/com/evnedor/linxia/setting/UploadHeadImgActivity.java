/*
 * Lets the user put a cropped picture from the camera or gallery into a boy or girl avatar slot
 * and upload it, either alone or as the last step of a registration whose fields come in the
 * launching Intent. The "UserPassWord" extra picks the mode. In registration mode the screen
 * registers, can upload the picture, then logs in. Otherwise it uploads directly, refreshes the
 * user info and updates the sex. Background threads post their results to handler. Registration
 * and login results go to handler2. The fields choose, isUploadHead, user, hpfu and file are
 * shared across these steps.
 */
package com.evnedor.linxia.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserCenterModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.HttpUtils;
import com.evnedor.linxia.util.StringOper;
import com.evnedor.linxia.view.CircularImage;
import com.evnedor.linxia.view.HeadPortraitFileUtil;
import com.evnedor.linxia.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传头像页面
 */
public class UploadHeadImgActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Skip button; hidden unless the Intent carries registration data.
	 */
	private Button upload_headimg_candle;
	private Button upload_headimg_boy;// 选择男生头像
	private Button upload_headimg_girl;// 选择女生头像
	private CircularImage sex_image_boy;
	private CircularImage sex_image_girl;
	
	private Button upload_headimg_comple;
	private ImageButton upload_headimg_return;
	/**
	 * Launching Intent; whether it has the "UserPassWord" extra decides registration mode in every
	 * method below.
	 */
	private Intent intent;
	/**
	 * Read from the extras during registration and reused for the login that follows it.
	 */
	private String UserPassWord;
	/**
	 * Progress dialog created right before each long action and dismissed by the handlers when a
	 * result arrives.
	 */
	private ZDYProgressDialog dialog;// 对话框
	/**
	 * Current user, loaded from the local database. It is replaced by the registration result and
	 * written back after an upload refresh.
	 */
	private UserInfoModel user;
	private TextView submit_upload;

	private Bitmap photo;
	/**
	 * Created again on every activity result; it saves the cropped picture and uploads it.
	 */
	private HeadPortraitFileUtil hpfu;
	/**
	 * Path where the cropped picture is saved and which is later uploaded; null until a crop
	 * result has arrived.
	 */
	private File file;

	/**
	 * Crop aspect ratio and output size in pixels: 250 by 250 gives a 1:1 square.
	 */
	public static final int WIDTH = 250;
	public static final int HEIGHT = 250;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_headimg);
		upload_headimg_candle = (Button) findViewById(R.id.upload_headimg_candle);
		upload_headimg_boy = (Button) findViewById(R.id.upload_headimg_boy);
		upload_headimg_girl = (Button) findViewById(R.id.upload_headimg_girl);
		user = Assistant.getUserInfoByOrm(this);
		sex_image_boy = (CircularImage) findViewById(R.id.sex_image_boy);
		sex_image_girl = (CircularImage) findViewById(R.id.sex_image_girl);
		
		// A stored icon is shown only in the slot matching the stored sex ("1" is boy, "0" is
		// girl). An empty icon leaves the layout's default image.
		if(user.getUserSex().equals("1")&&!"".equals(user.getUserIcon())){
			
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
					.imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
					.showImageOnLoading(R.drawable.dt_standard_registeruserpage_boyimg).showImageForEmptyUri(R.drawable.dt_standard_registeruserpage_boyimg)
					.showImageOnFail(R.drawable.dt_standard_registeruserpage_boyimg).build();
			ImageLoader.getInstance().displayImage(user.getUserIcon(), sex_image_boy,options);
		}else if(user.getUserSex().equals("0")&&!"".equals(user.getUserIcon())){
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
					.imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
					.showImageOnLoading(R.drawable.dt_standard_registeruserpage_girlimg).showImageForEmptyUri(R.drawable.dt_standard_registeruserpage_girlimg)
					.showImageOnFail(R.drawable.dt_standard_registeruserpage_girlimg).build();
			ImageLoader.getInstance().displayImage(user.getUserIcon(), sex_image_girl,options);
		}
		upload_headimg_comple = (Button) findViewById(R.id.upload_headimg_comple);
		upload_headimg_return = (ImageButton) findViewById(R.id.upload_headimg_return);
		submit_upload = (TextView) findViewById(R.id.submit_upload);
		upload_headimg_candle.setOnClickListener(this);
		upload_headimg_boy.setOnClickListener(this);
		upload_headimg_girl.setOnClickListener(this);
		upload_headimg_comple.setOnClickListener(this);
		upload_headimg_return.setOnClickListener(this);
		sex_image_girl.setOnClickListener(this);
		sex_image_boy.setOnClickListener(this);
		submit_upload.setOnClickListener(this);
		intent = getIntent();
		// Outside registration mode the complete and skip buttons are removed, and submit_upload
		// appears after a crop.
		if (!intent.hasExtra("UserPassWord")) {
			upload_headimg_comple.setVisibility(View.GONE);
			upload_headimg_candle.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.upload_headimg_return:
			// Outside registration, Return just closes the screen. In registration it registers
			// without uploading, since regist clears isUploadHead.
			if (!intent.hasExtra("UserPassWord")) {
				finish();
			} else {
				dialog = new ZDYProgressDialog(this);
				dialog.createDialog("正在注册...");
				dialog.showDialog();
				regist();
			}
			break;
		case R.id.upload_headimg_candle:
			regist();
			break;
		case R.id.upload_headimg_comple:
			dialog = new ZDYProgressDialog(this);
			dialog.createDialog("正在上传头像...");
			dialog.showDialog();
			registAndUploadHead();
			break;
		case R.id.sex_image_boy:
			// Each avatar tap records the slot (1 boy, 0 girl). That value is later sent as the
			// sex on registration and after an upload.
			choose = 1;
			showPictureDailog();
			break;
		case R.id.upload_headimg_boy:
			choose = 1;
			showPictureDailog();
			break;
		case R.id.sex_image_girl:
			choose = 0;
			showPictureDailog();
			break;
		case R.id.upload_headimg_girl:
			choose = 0;
			showPictureDailog();
			break;
		case R.id.submit_upload:
			dialog = new ZDYProgressDialog(this);
			dialog.createDialog("正在上传头像...");
			dialog.showDialog();
			// Upload runs off the UI thread. It posts what 1 with a Boolean result to handler, or
			// -1 if an exception is thrown. It relies on hpfu and file set by a crop result.
			new Thread() {

				public void run() {
					// Re-reads the stored user so the upload URL carries its current GUID.
					user = Assistant.getUserInfoByOrm(UploadHeadImgActivity.this);
					String url = "http://api.news-portal.example/Interface/RegisterUserUpdateAPI.ashx?action=UpdateUserIcon&UserGUID="
							+ user.getUserGUID() + "&sign=1";
					try {
						// 上传文件
						boolean b = hpfu.uploadFile(url, file);
						Message mesg = handler.obtainMessage();
						mesg.obj = b;
						mesg.what = 1;
						handler.sendMessage(mesg);
					} catch (Exception e) {
						handler.sendMessage(handler.obtainMessage(-1));
						e.printStackTrace();
					}
				}
			}.start();
			break;
		}
	}

	/**
	 * Clearing isUploadHead makes handler2 log in straight after registration instead of uploading
	 * the picture.
	 */
	private void regist() {
		isUploadHead = false;
		registAndUploadHead();
	}

	/**
	 * Does nothing outside registration mode. It passes choose as the sex string, so skipping
	 * before any slot is tapped sends "2".
	 */
	private void registAndUploadHead() {
		if (intent.hasExtra("UserPassWord")) {
			// 注册
			String url = intent.getStringExtra("url");
			UserPassWord = intent.getStringExtra("UserPassWord");
			String UserZipPost = intent.getStringExtra("UserZipPost");
			String UserName = intent.getStringExtra("UserName");
			String UserRealName = intent.getStringExtra("UserRealName");
			String UserNickName = intent.getStringExtra("UserNickName");
			String StID = intent.getStringExtra("StID");
			String UserEmail = intent.getStringExtra("UserEmail");
			String UserAddress = intent.getStringExtra("UserAddress");
			String UserPhone = intent.getStringExtra("UserPhone");
			String UserSource = intent.getStringExtra("UserSource");
			user_register(this, url, UserPassWord, UserZipPost, UserName, UserRealName, UserNickName, StID, UserEmail,
					UserAddress, UserPhone, UserSource, choose + "", new Messenger(handler2));
		}
	}

	/**
	 * Posts the sex change on a worker thread. Any response that returns without an exception
	 * leads to what 6868 on handler.
	 */
	public void modifySex(final String sex) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String url1 = "http://api.news-portal.example/interface/RegisterUserUpdateAPI.ashx?action=RegisterUserUpdateSex";
				String url2 = "&StID=" + 0 + "&UserGUID=" + user.getUserGUID() + "&UserSex=" + sex;
				String url = url1 + url2;
				try {
					String post = HttpUtils.executeHttpPost(url);
					if (HttpUtils.isJson(post)) {
						post.indexOf("Success");
					}
					handler.sendEmptyMessage(6868);
				} catch (Exception e) {
				}

			}
		}).start();
	}

	/**
	 * Receives the registration reply (what 1 or 0) and the login reply (what 10000) from the
	 * helper calls that are given this handler's Messenger.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The "list" entry is wrapped: its first element is itself the ArrayList of users.
				ArrayList<UserInfoModel> temp_list1 = (ArrayList) msg.getData().getParcelableArrayList("list").get(0);
				String Userguid = (String) msg.obj;
				if (temp_list1.size() > 0) {
					user = temp_list1.get(0);
				}
				// After registration it uploads the picture if isUploadHead is still set;
				// otherwise it logs in with the new account.
				if (isUploadHead) {
					new Thread() {
						public void run() {
							String url = "http://api.news-portal.example/Interface/RegisterUserUpdateAPI.ashx?action=UpdateUserIcon&UserGUID="
									+ user.getUserGUID() + "&sign=1";
							try {
								// 上传文件
								boolean b = hpfu.uploadFile(url, file);
								Message mesg = handler.obtainMessage();
								mesg.obj = b;
								mesg.what = 1;
								handler.sendMessage(mesg);
							} catch (Exception e) {
								handler.sendMessage(handler.obtainMessage(-1));
								e.printStackTrace();
							}
						}
					}.start();
				} else {
					String url = "http://api.news-portal.example/Interface/RegisterUserLoginAPI.ashx?action=RegisterUserLoginFunction";
					String StID = "0";
					String UserName = user.getUserName();
					// The login reply comes back here as what 10000.
					user_login(UploadHeadImgActivity.this, url, StID, UserName, UserPassWord, new Messenger(handler2));
				}

				break;
			// what 0 carries the server's error text in obj, which is shown to the user.
			case 0:
				// 注册用户异常
				if (dialog != null) {
					dialog.dismissDialog();
				}
				Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			// 登录
			case 10000:
				if (isUploadHead) {
					dialog.dismissDialog();
					Intent intent = new Intent(UploadHeadImgActivity.this, ActivityUserCenter.class);
					startActivity(intent);
					Toast.makeText(getApplicationContext(), "上传头像成功！", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Intent intent = new Intent(UploadHeadImgActivity.this, ActivityUserCenter.class);
					startActivity(intent);
					Toast.makeText(getApplicationContext(), "登录成功！", Toast.LENGTH_SHORT).show();
					finish();
				}

				break;
			default:
				break;
			}
		}
	};

	/**
	 * Receives upload results (1, -1), the sex-update completion (6868) and the refreshed user
	 * info (10000).
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// In registration mode, an upload result moves on to login. Otherwise a successful
				// upload requests fresh user info, and the reply returns here as 10000.
				if (intent.hasExtra("UserPassWord")) {
					String url = "http://api.news-portal.example/Interface/RegisterUserLoginAPI.ashx?action=RegisterUserLoginFunction";
					String StID = "0";
					String UserName = user.getUserName();
					user_login(UploadHeadImgActivity.this, url, StID, UserName, UserPassWord, new Messenger(handler2));
				} else {
					boolean b = (Boolean) msg.obj;
					if (b) {
						// 上传成功后刷新用户信息
						String userguid = user.getUserGUID();
						String url = "http://api.news-portal.example/Interface/RegisterAPI.ashx?action=GetUserInfo";
						/**
						 * 1. 通过userguid从服务端拿到用户的其他信息 2. 把拿到的用户信息更新到本地数据库
						 */
						user_center(UploadHeadImgActivity.this, userguid, url, new Messenger(handler));
					}
				}
				// The dialog is dismissed and the screen finished whatever the Boolean result was.
				dialog.dismissDialog();
				Toast.makeText(getApplicationContext(), "上传头像成功！", Toast.LENGTH_SHORT).show();
				finish();
				break;
			case -1:
				dialog.dismissDialog();
				Toast.makeText(getApplicationContext(), "上传头像失败！"+choose, Toast.LENGTH_SHORT).show();
				break;
			case 6868:
				dialog.dismissDialog();
				Toast.makeText(getApplicationContext(), "上传头像成功！"+choose, Toast.LENGTH_SHORT).show();
				finish();
				break;
			// 这里更新用户信息
			case 10000:
				dialog.dismissDialog();
				ArrayList<UserCenterModel> temp_list = (ArrayList) msg.getData().getParcelableArrayList("list").get(0);
				if (temp_list != null && temp_list.size() > 0) {
					user.setUserIcon(temp_list.get(0).getUserIcon());
					user.setUserSex(choose+"");
					RuntimeExceptionDao<UserInfoModel, String> user_mode = getHelper().get_user_mode();
					if (user_mode.isTableExists()) {
						user_mode.update(user);
					}
				}
				modifySex(choose+"");
				break;
			}
		}
	};
	/**
	 * Chosen slot: 0 girl, 1 boy, 2 before any slot is tapped.
	 */
	private int choose = 2;
	/**
	 * Cleared only by regist; it decides what handler2 does after registration.
	 */
	private boolean isUploadHead = true;

	private int sex = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		File picture = null;
		try {
			hpfu = new HeadPortraitFileUtil(this);
			// resultCode 0 is RESULT_CANCELED, so a cancelled camera, gallery or crop does
			// nothing.
			if (resultCode == 0) {
				return;
			}
			// Camera results are handled before the null-data check because the camera was told
			// where to write (EXTRA_OUTPUT), so its returned Intent can be null.
			if (requestCode == 1) {
				// The same path the camera intent was given in showPictureDailog.
				picture = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
				// 拿到照片后需要进行裁剪
				startPhotoZoom(Uri.fromFile(picture));
			}

			if (data == null) {
				return;
			}
			if (requestCode == 2) {
				startPhotoZoom(data.getData());
			}
			// The crop returns the bitmap itself in the "data" extra because startPhotoZoom sets
			// return-data.
			if (requestCode == 3) {
				// 只有获取裁剪后的照片后才进行保存

				Bundle extras = data.getExtras();

				if (extras != null) {
					photo = extras.getParcelable("data");
					file = hpfu.getHeadPortraitPath();
					String filen = file.getAbsolutePath();
					String filename = StringOper.getIconName(filen);
					hpfu.savePicture(photo, filename);
					if (picture != null && picture.exists()) {
						picture.delete();
					}
					// The saved file is decoded into whichever slot was tapped; for choose 2
					// neither slot changes.
					if (choose == 0) {
						sex_image_girl.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
					} else if (choose == 1) {
						sex_image_boy.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
					}
					// After a crop, the action that sends the picture becomes visible: submit
					// outside registration, complete (with skip hidden) during registration.
					if (!intent.hasExtra("UserPassWord")) {
						submit_upload.setVisibility(View.VISIBLE);
					} else {
						upload_headimg_comple.setVisibility(View.VISIBLE);
						upload_headimg_candle.setVisibility(View.GONE);
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 弹出上传照片对话框
	 */
	private void showPictureDailog() {
		// Choice 0 opens the camera (request 1) and choice 1 the gallery (request 2). The third
		// item has no case, so it only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this); // 获取Builder对象
		builder.setItems(new String[] { "拍摄照片", "选择照片", "取消" }, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					// 选择拍摄照片上传
					Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
					// 指定调用相机拍照后照片的储存路径
					intent1.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
					startActivityForResult(intent1, 1);// 启动相机程序
					break;
				case 1:
					// 选择从系统中获取图片
					  Intent intent2 = new Intent(Intent.ACTION_PICK,null);  
		              intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");	                
					startActivityForResult(intent2, 2);
					break;
				}
			}
		});
		builder.create().show(); // 创建Dialog对象，并显示
	}

	/**
	 * 
	 * 裁剪时绑定的参数，并跳转裁剪及注册头像
	 */
	public void startPhotoZoom(Uri uri) {
		// Request 3 sends the crop result to onActivityResult. A 250:250 aspect means a square
		// crop, and return-data returns the bitmap in the result extras.
		Intent intent = new Intent("com.android.camera.action.CROP"); // 调用Android系统自带的一个图片剪裁页面,
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");// 设置裁剪
		intent.putExtra("aspectX", WIDTH);// 裁剪框比例
		intent.putExtra("aspectY", HEIGHT);
		intent.putExtra("outputX", WIDTH);// 输出图片大小
		intent.putExtra("outputY", HEIGHT);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}
}
