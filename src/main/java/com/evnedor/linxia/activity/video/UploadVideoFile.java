/*
 * Lets a logged-in user attach a video, fill in a title, description and channel, and queue the
 * draft for upload. The video can come from the launching intent, the recorder activity, or a
 * content picker. Only the picker routes (REQUEST_CODE or REQUEST_CODE_PICK) also start a 720p
 * transcode into a temp file. When that transcode completes, the static ResultFilePath names the
 * compressed file, and the submit click uses it instead of the original. Channels are fetched over
 * the network: the reply reaches channe_handler, which fills PD_LIST and signals handler to bind
 * and show the popup list. Submitting validates the form, stores a Tb_GaoJian row (plus an
 * UploadDetilDb row for videos), sets a flag in the "uploadfile" preferences, then opens
 * UploadMain and finishes.
 */
package com.evnedor.linxia.activity.video;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.androidtranscoder.compat.MediaTranscoder;
import com.evnedor.linxia.androidtranscoder.format.MediaFormatStrategyPresets;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.MediaChanne;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.setting.UserProtocolActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.CommonTools;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.qd.recorder.FFmpegRecorderActivity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 这里是上传视频相关
 */
public class UploadVideoFile extends BaseActivity implements View.OnClickListener {
    public static final int REFRESH = 888;
    public static final int UPLOADING = 999;
    private static final int UPLOADED_END = 777;
    private static int qufen;
    private TextView titlebar_title;
    private EditText sp_name, sp_fenlei, sp_fenlei1, edit_info;
    private ImageButton sp_button, titlebar_back;
    private CheckBox check;
    // 图片的文件路径和名字
    private String img_path = "", img_name = "";
    // 视频的文件路径和名字
    private String video_path = "";
    /**
     * The thumbnail currently shown in image; it is replaced each time a new video is attached.
     */
    private Bitmap obitmap = null;
    private Button sub_mit;
    Button videoButton, videoPai;
    private ImageView image, command_return;
    private String ID = "";
    /**
     * Set to true by initializeData when it has no JSON to parse; it runs on the LoadAsyncTask
     * background thread.
     */
    private boolean RequestFails = false;
    private static final String TAG = "MainActivity";
    public static int LONGER_LENGTH = 800;
    public static int SHORTER_LENGTH = 400;
    public static int DEFAULT_BITRATE = 640000;
    /**
     * Static, so it is shared by every instance of this activity. It is reset to "" in onCreate
     * and on each OK activity result, and set only when a transcode completes. A non-empty value
     * makes the submit click upload that file.
     */
    public static String ResultFilePath = "";
    /**
     * Both DAO fields come from GaoJianDao.getInstance in onCreate; only gjdao is used for the
     * insert on submit.
     */
    GaoJianDao gjdao;
    private GaoJianDao gaojianDao = null;
    private MediaMetadataRetriever retriever;
    private TextView upload;
    private ListView fenlei;
    private ListView fenlei1;
    public static List<DownLoadBean> downLoadList = new ArrayList<DownLoadBean>();
    /**
     * pindao_ID is set when a channel is picked in the popup and is stored in both the draft row
     * and the upload detail row; saveID is written by initializeData.
     */
    private String USER_ID, print_name, title, pindao_ID, chile_pindao_ID,
            saveID;
    private SharedPreferences shareupload;
    public static String UserName = "";
    /**
     * A new dialog is created on every show() call; handler dismisses it when the channel request
     * reports success (111) or failure (222).
     */
    private ProgressDialog pdialog = null;
    /**
     * DAO for the upload detail table, taken from the helper in onCreate; the submit click writes
     * a row here only for video drafts.
     */
    private RuntimeExceptionDao<UploadDetilDb, String> uploaddetail_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. initview must run before the "video_path" extra is handled,
        // because that branch uses image and sp_button. PD_LIST must exist before show() can be
        // triggered.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_uploadfile);
        // Clearing the shared static path means a compressed file left by an earlier instance is
        // not uploaded with this form.
        ResultFilePath = "";
        ((TextView) findViewById(R.id.title_bar_center)).setText("\u89c6\u9891\u4e0a\u4f20");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕常亮
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mNM = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
        gaojianDao = GaoJianDao.getInstance(this);
        gjdao = GaoJianDao.getInstance(this);
        uploaddetail_list = getHelper().get_uploaddetai_list();
        // Binds the views and click listeners; the intent branch below depends on image and
        // sp_button being set here.
        initview();
        PD_LIST = new ArrayList<MediaChanne>();
        // A caller may pass a ready file path. It gets a thumbnail and sets hasVideo, but no
        // transcode is started for it, so ResultFilePath stays "" and this file is uploaded as is.
        String path = getIntent().getStringExtra("video_path");
        if (path != null && !"".equals(path)) {
            video_path = path;
            BitmapFactory.Options bOptions = new BitmapFactory.Options();
            bOptions.inJustDecodeBounds = true;
            // The thumbnail is a MICRO_KIND frame scaled to 120 by 90 pixels; the same size is
            // used on every attach route.
            obitmap = getVideoThumbnail(video_path, 120, 90, Images.Thumbnails.MICRO_KIND);
            image.setImageBitmap(obitmap);
            sp_button.setVisibility(View.VISIBLE);
            hasVideo = 1;
        }
        shareupload = getSharedPreferences("uploadfile",
                Context.MODE_PRIVATE);
        // The static UserName is read from the "USERINFO" preferences under key "USERNAME",
        // defaulting to "".
        UserName = getSharedPreferences("USERINFO", Context.MODE_PRIVATE)
                .getString("USERNAME", "");
        // initializeData runs off the UI thread. The argument 1000 is passed to doInBackground,
        // which ignores its parameters.
        LoadAsyncTask loadAsyncTask = new LoadAsyncTask(this);
        loadAsyncTask.execute(1000);
        findViewById(R.id.tvUserProtorl).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(UploadVideoFile.this,
                                UserProtocolActivity.class));
                    }
                });

    }

    /**
     * Only doInBackground does work: it calls initializeData and returns "". The constructor
     * stores context, and the pre, post and progress callbacks are empty, so the UI is not updated
     * when the task finishes.
     */
    public class LoadAsyncTask extends AsyncTask<Integer, Integer, String> {
        private Context context;
        private ProgressDialog proDialog;

        public LoadAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(Integer... params) {
            initializeData();
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化控件
     */
    @SuppressLint("NewApi")
    public void initview() {
        // Binds the form views and routes image, upload, both channel fields and the back arrow to
        // onClick. sp_fenlei1 has no case in onClick, so taps on it fall to the default branch.
        image = (ImageView) findViewById(R.id.sp_url);
        check = (CheckBox) findViewById(R.id.check_);
        sp_fenlei = (EditText) findViewById(R.id.sp_fenlei);
        sp_fenlei1 = (EditText) findViewById(R.id.sp_fenlei1);
        sp_name = (EditText) findViewById(R.id.sp_name);
        edit_info = (EditText) findViewById(R.id.edit_info);
        sp_button = (ImageButton) findViewById(R.id.sp_button);
        upload = (TextView) findViewById(R.id.tv_update);
        titlebar_back = (ImageButton) findViewById(R.id.titlebar_back);
        // This retriever is later given the resolved file path in onActivityResult when a video is
        // picked through the media store.
        retriever = new MediaMetadataRetriever();
        image.setOnClickListener(this);
        upload.setOnClickListener(this);
        sp_fenlei.setOnClickListener(this);
        sp_fenlei1.setOnClickListener(this);
        command_return = (ImageView) findViewById(R.id.title_bar_back);
        command_return.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id covers four cases: back arrow, thumbnail (opens the video menu),
        // main channel field (opens the channel popup) and the upload text (submit).
        switch (v.getId()) {
            case R.id.title_bar_back:
                // When the launcher set the "video_activity" extra, the exit uses the slide-down
                // animation. overridePendingTransition must come after finish() so it applies to
                // this activity's exit.
                if (getIntent() != null
                        && getIntent().hasExtra("video_activity")) {
                    finish();
                    overridePendingTransition(0, R.anim.push_buttom_out);
                } else {
                    finish();
                }
                break;
            case R.id.sp_url:
                showPictureVideo();
                break;
            case R.id.sp_fenlei: // 大分类；
                show();
                break;
            // Submit checks connectivity first, then login, then the form fields. Nothing is
            // stored unless all of them pass.
            case R.id.tv_update:
                // 获取当前登录用户，并检查网络是否可用
                UserInfoModel user = Assistant.getUserInfoByOrm(this);
                if (Assistant.IsContectInterNet2(this)) {
                    if (user != null) {
                        // 下面验证这里是否符合
                        String leibie = sp_fenlei.getText().toString();
                        String leibie1 = sp_fenlei.getText().toString();
                        String name = sp_name.getText().toString();
                        String sp_jianjie1 = edit_info.getText().toString();
                        // 判断标题是否为空
                        if (name == null || name.equals("")) {
                            Toast.makeText(this, "\u89c6\u9891\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (sp_jianjie1 == null || sp_jianjie1.equals("")) {
                            Toast.makeText(this, "\u89c6\u9891\u7b80\u4ecb\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (video_path == null || video_path.equals("")) {
                            Toast.makeText(this, "\u89c6\u9891\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (leibie1 == null || leibie1.equals("")) {
                            Toast.makeText(this, "\u9891\u9053\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (!check.isChecked()) {
                            Toast.makeText(this, "\u672a\u52fe\u9009\u534f\u8bae", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // 如果已有压缩后的视频，则上传压缩后的文件
                        if (ResultFilePath != null
                                && !"".equals(ResultFilePath)) {
                            video_path = ResultFilePath;
                        }
                        // The save time is formatted as yyyy-MM-dd HH:mm:ss in the device's
                        // default time zone and is stored in the draft row.
                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss");
                        String saveDate;
                        saveDate = sdf.format(new java.util.Date());
                        SimpleDateFormat sdf1 = new SimpleDateFormat(
                                "yyyyMMddHHmmssSSS");
                        sdf1.format(new Date());
                        Tb_GaoJian tb_gaojian = null;
                        // A non-empty img_path gives a type "1" draft carrying the image path.
                        // Otherwise the video path, already checked non-empty above, gives a type
                        // "2" draft.
                        if (!img_path.equals("")) {
                            tb_gaojian = new Tb_GaoJian(user.getUserGUID(),
                                    name, leibie, sp_jianjie1, "1", saveDate,
                                    -1, img_path, "0", 0, pindao_ID, 1,
                                    chile_pindao_ID);
                        } else if (!video_path.equals("")) {
                            tb_gaojian = new Tb_GaoJian(user.getUserGUID(),
                                    name, leibie, sp_jianjie1, "2", saveDate,
                                    -1, video_path, "0", 0, pindao_ID, 1,
                                    chile_pindao_ID);
                            // 同时保存到上传详情表
                            if (uploaddetail_list.isTableExists()) {
                                UploadDetilDb up = new UploadDetilDb();
                                up.setPath(video_path);
                                up.setDetailContent(sp_jianjie1);
                                up.setDetailTile(name);
                                up.setLanmuId(pindao_ID);
                                uploaddetail_list.create(up);
                            }
                        }
                        // commit() writes the "start" flag synchronously, so it is stored before
                        // UploadMain is launched.
                        SharedPreferences.Editor ed = shareupload.edit();
                        ed.putString("start", "start");
                        ed.commit();// 提交修改

                        // The draft is inserted before UploadMain opens with SQ set to "TWO". This
                        // activity then finishes, so the form state is discarded.
                        gjdao.insert(tb_gaojian);

                        Intent intent = new Intent(this, UploadMain.class);
                        intent.putExtra("SQ", "TWO");
                        startActivity(intent);
                        finish();
                    } else {
                        // When no user is logged in, the login screen opens on top of this
                        // activity. This activity stays open, so the typed fields remain when the
                        // user comes back.
                        System.out.println("\u8bf7\u5148\u767b\u5f55\uff01");
                        // 跳转到登录界面
                        Intent loginIntent = new Intent(this, LoginActivity.class);
                        startActivity(loginIntent);
                    }

                } else {
                    Toast.makeText(this, "\u8bf7\u5148\u8fde\u63a5\u7f51\u7edc\uff01", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    private PopupWindow popchoose, popchoose_chile;
    private ArrayList<MediaChanne> PD_LIST;

    /**
     * Every call inflates a new popup sized to the width of sp_fenlei and shows a progress dialog
     * while the channels load. The popup is only displayed later, when handler receives message
     * 111.
     */
    public void show() {
        View chooseview = getLayoutInflater().inflate(R.layout.pop_zhufu_choose,
                null);
        fenlei = (ListView) chooseview.findViewById(R.id.zhufu_chooselist);
        popchoose = new PopupWindow(chooseview, sp_fenlei.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popchoose.setFocusable(true);
        // The popup gets a background drawable so that, being focusable, it can be dismissed by
        // the back key or an outside touch.
        popchoose.setBackgroundDrawable(new BitmapDrawable());
        pdialog = new ProgressDialog(this);
        pdialog.setMessage("\u52a0\u8f7d\u6570\u636e...");
        pdialog.show();
        // 获取频道
        getVideoChanne();
        // 大分类点击
        fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The position indexes PD_LIST directly. This is valid because handler builds the
                // list's adapter from that same list.
                print_name = PD_LIST.get(arg2).getName();
                pindao_ID = PD_LIST.get(arg2).getID();
                sp_fenlei.setText(print_name);
                // Choosing a main channel resets the sub-channel field text, so a sub-channel
                // chosen for another channel does not stay shown.
                sp_fenlei1.setText("\u9009\u62e9\u89c6\u9891\u5b50\u9891\u9053");
                popchoose.dismiss();
            }
        });
    }

    /**
     * Cleared when the channel request succeeds or fails, and each time isDestroyed is queried.
     */
    private boolean thread = true;
    /**
     * Runs on the main thread. Message 111 means PD_LIST is filled: dismiss the progress dialog,
     * bind the adapter and drop the popup under sp_fenlei. Message 222 means the load failed: only
     * the dialog is dismissed, so the popup never appears.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    if (pdialog.isShowing() && pdialog != null) {
                        pdialog.dismiss();
                    }
                    thread = false;
                    fenlei.setAdapter(new VideoTypeAdapter(
                            UploadVideoFile.this, PD_LIST));
                    popchoose.showAsDropDown(sp_fenlei);
                    break;
                case 222:
                    thread = false;
                    if (pdialog.isShowing() && pdialog != null) {
                        pdialog.dismiss();
                    }
                    break;

                default:
                    break;
            }
        }
    };
    String souceid = null;
    String head = "";
    int length = 0;
    int currentlength = 0;
    private DownLoadBean currentBean = null;

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ResultFilePath = "";
            if (resultCode == RESULT_OK) { // 获取视频路径
                if (data != null) {
                    Uri uri = data.getData();
                    // If the resolved path is null, substring throws, and the empty catch lets
                    // control continue to the request-specific branches below.
                    try {
                        String strFileURL = FileUtils.getPath(this, uri);
                        video_path = strFileURL;
                        String prefix = strFileURL.substring(strFileURL
                                .lastIndexOf(".") + 1);
                        String vedio = prefix.toLowerCase();
                        if (vedio.equals("mp4") || vedio.equals("3gp")
                                || vedio.equals("mov") || vedio.equals("rm")
                                || vedio.equals("rmvb") || vedio.equals("wmx")
                                || vedio.equals("avi")) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            obitmap = getVideoThumbnail(strFileURL, 120, 90,
                                    Images.Thumbnails.MICRO_KIND);
                            image.setImageBitmap(obitmap);
                            sp_button.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(
                                    this,
                                    "\u8bf7\u9009\u62e9\u6587\u4ef6\u683c\u5f0f\u4e3a: mp4,mov,avi,rm,rmvb,wmx\u7684\u683c\u5f0f\u89c6\u9891\uff0c\u8c22\u8c22\u3002",
                                    Toast.LENGTH_LONG).show();
                            return;
                        }
                    } catch (Exception e) {
                    }
                }

            }

            Log.i("<<<<<<<<<<<<<<<<<<<<", "\u56de\u8c03\u4e2d\u7684requestCode" + requestCode);

            // Request 200 is not started anywhere in this class. The branches that are used are
            // 2000 for the recorder, and REQUEST_CODE or REQUEST_CODE_PICK, which also pass through
            // the extension block above.
            if (requestCode == 200) {
                Log.i("tag1111", "\u9009\u62e9\u89c6\u9891");
                getContentResolver();

                // 视频的原始资源地址
                Uri originalUri = data.getData();

                String[] proj = {MediaStore.Images.Media.DATA};
                // 查询多媒体数据库
                try {

                    // The media store query returns the DATA column. The first row of that column
                    // holds the file path that becomes video_path.
                    Cursor cursor = managedQuery(originalUri, proj, null, null,
                            null);
                    // 获得文件路径所在列的索引值
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    // 最后根据索引值获取视频路径
                    String path = cursor.getString(column_index);
                    video_path = path;
                    Log.i("video_path", video_path);

                    if (video_path != null) {
                        if (retriever != null) {
                            retriever.setDataSource(video_path);
                        }
                        String name = video_path;
                        String[] strArray = name.split("/");
                        int countLength = strArray.length;
                        String videoName = strArray[countLength - 1];

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        obitmap = getVideoThumbnail(video_path, 120, 90,
                                Images.Thumbnails.MICRO_KIND);
                        image.setImageBitmap(obitmap);
                        sp_button.setVisibility(View.VISIBLE);
                        hasVideo = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2000) {
                Log.i("tag1111", "\u62cd\u6444\u89c6\u9891\u89c6\u9891");
                // 拍摄的视频
                video_path = data.getStringExtra("path");
                Log.i("video_path", video_path);

                obitmap = getVideoThumbnail(video_path, 120, 90,
                        Images.Thumbnails.MICRO_KIND);

                image.setImageBitmap(obitmap);
                sp_button.setVisibility(View.VISIBLE);
                hasVideo = 1;
            } else if (requestCode == REQUEST_CODE_PICK || requestCode == REQUEST_CODE) {
                hasVideo = 1;
                // 以下是压缩之后的代码
                if (requestCode == REQUEST_CODE_PICK && data != null && data.getData() != null) {
                    Log.i("tag1111", "\u9009\u62e9\u89c6\u9891");

                    getContentResolver();

                    // 视频的原始资源地址
                    Uri originalUri = data.getData();

                    String[] proj = {MediaStore.Images.Media.DATA};
                    // 查询多媒体数据库
                    Cursor cursor = managedQuery(originalUri, proj, null, null,
                            null);
                    // 获得文件路径所在列的索引值
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    // 最后根据索引值获取视频路径
                    String path = cursor.getString(column_index);
                    video_path = path;
                    if (video_path != null) {
                        retriever.setDataSource(video_path);

                        String name = video_path;
                        String[] strArray = name.split("/");
                        int countLength = strArray.length;
                        String videoName = strArray[countLength - 1];

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        obitmap = getVideoThumbnail(video_path, 120, 90,
                                Images.Thumbnails.MICRO_KIND);
                        image.setImageBitmap(obitmap);
                        sp_button.setVisibility(View.VISIBLE);
                    }
                }
                final TextView text_yasuo = (TextView) findViewById(R.id.text_yasuo);
                final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
                if (resultCode == RESULT_OK) {
                    final File file;
                    try {
                        // The output goes to a uniquely named .mp4 temp file in the app's external
                        // files directory. If it cannot be created, the method returns without
                        // transcoding, and the original path is what gets uploaded.
                        file = File.createTempFile("video_temp_name", ".mp4",
                                getExternalFilesDir(null));
                    } catch (IOException e) {
                        return;
                    }
                    ContentResolver resolver = getContentResolver();
                    final ParcelFileDescriptor parcelFileDescriptor;
                    try {
                        // The picked URI is opened read-only. The descriptor must stay open for
                        // the whole transcode, and the completed and failed callbacks are what
                        // close it.
                        parcelFileDescriptor = resolver.openFileDescriptor(
                                data.getData(), "r");
                    } catch (FileNotFoundException e) {
                        Log.w("\u6587\u4ef6\u4e0d\u80fd\u6253\u5f00 '" + data.getDataString() + "'", e);
                        Toast.makeText(this, "\u89c6\u9891\u6587\u4ef6\u672a\u627e\u5230.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    final FileDescriptor fileDescriptor = parcelFileDescriptor
                            .getFileDescriptor();
                    // The progress bar works in thousandths. A progress of 0.4567 becomes
                    // Math.round(456.7), which is 457, and completion sets 1000.
                    progressBar.setMax(1000);
                    final long startTime = SystemClock.uptimeMillis();
                    MediaTranscoder.Listener listener = new MediaTranscoder.Listener() {
                        @Override
                        public void onTranscodeProgress(double progress) {
                            // A negative progress means the total is unknown, so the bar switches
                            // to indeterminate instead of showing a value.
                            if (progress < 0) {
                                progressBar.setIndeterminate(true);
                            } else {

                                text_yasuo.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.VISIBLE);
                                progressBar.setIndeterminate(false);
                                progressBar
                                        .setProgress((int) Math.round(progress * 1000));
                            }
                        }

                        @Override
                        public void onTranscodeCompleted() {
                            Log.d(TAG, "\u8f6c\u6362\u82b1\u8d39\uff1a "
                                    + (SystemClock.uptimeMillis() - startTime)
                                    + "ms");
                            // ResultFilePath is set only here. A submit made before this callback
                            // still uploads the original path.
                            ResultFilePath = file.toString();
                            progressBar.setIndeterminate(false);
                            progressBar.setProgress(1000);
                            text_yasuo.setText("\u538b\u7f29\u5b8c\u6210");
                            try {
                                parcelFileDescriptor.close();
                            } catch (IOException e) {
                                Log.w("Error ", e);
                            }
                        }

                        @Override
                        public void onTranscodeFailed(Exception exception) {

                            text_yasuo.setVisibility(View.INVISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                            progressBar.setIndeterminate(false);
                            progressBar.setProgress(0);
                            try {
                                parcelFileDescriptor.close();
                            } catch (IOException e) {
                                Log.w("\u6587\u4ef6\u5173\u95ed\u9519\u8bef \uff1a ", e);
                            }
                        }
                    };
                    Log.d(TAG, "\u8f6c\u7801\u6210 " + file);
                    // Transcoding uses the 720p preset strategy and reports progress and results
                    // through the listener above.
                    MediaTranscoder.getInstance().transcodeVideo(fileDescriptor,
                            file.getAbsolutePath(),
                            MediaFormatStrategyPresets
                                    .createAndroid720pStrategy(), listener);

                }
            }

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (getIntent() != null
                    && getIntent().hasExtra("video_activity")) {
                finish();
                overridePendingTransition(0, R.anim.push_buttom_out);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set to 1 on each route that attaches a video; CheckInput reads it.
     */
    private int hasVideo = 0;

    // 验证判断
    private boolean CheckInput() {
        boolean flag = false;
        String ttitle = sp_name.getText().toString().trim();
        String ddesc = edit_info.getText().toString().trim();
        if (ttitle != null && !ttitle.equals("") && ttitle != "") {
            if (ddesc != null && !ddesc.equals("") && ddesc != "") {
                if (pindao_ID != null && !pindao_ID.equals("")
                        && pindao_ID != "") {
                    if (pindao_ID.equals("0")) {
                        Toast.makeText(this, "\u8bf7\u9009\u62e9\u5206\u7c7b!", Toast.LENGTH_LONG)
                                .show();

                    } else if (hasVideo == 0) {
                        Toast.makeText(this, "\u4e0a\u4f20\u89c6\u9891\u4e0d\u80fd\u4e3a\u7a7a,\u8bf7\u70b9\u51fb\u4e0a\u4f20\u89c6\u9891!",
                                Toast.LENGTH_LONG).show();

                    } else {
                        flag = true;
                    }
                } else {
                    Toast.makeText(this, "\u8bf7\u9009\u62e9\u5206\u7c7b!", Toast.LENGTH_LONG).show();

                }
            } else {
                Toast.makeText(this, "\u89c6\u9891\u7b80\u4ecb\u4e0d\u80fd\u4e3a\u7a7a!", Toast.LENGTH_LONG).show();

            }
        } else {
            Toast.makeText(this, "\u89c6\u9891\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a!", Toast.LENGTH_LONG).show();

        }
        return flag;
    }

    // 选择视频的Request
    private static final int REQUEST_CODE = 10011;
    private static final int REQUEST_CODE_PICK = 1;

    /**
     * Menu positions 0 to 3 are view, record, pick and cancel. Position 3 has no case, so picking
     * it only closes the dialog.
     */
    public void showPictureVideo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UploadVideoFile.this);
        builder.setItems(new String[]{"\u67e5\u770b", "\u62cd\u6444\u89c6\u9891", "\u9009\u62e9\u89c6\u9891", "\u53d6\u6d88"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Viewing needs an attached path; openvideo then also requires a
                            // network connection.
                            case 0: // 查看视频
                                if (video_path == null || video_path.equals("")) {
                                    Toast.makeText(UploadVideoFile.this,
                                            "\u8bf7\u5148\u9009\u62e9\u89c6\u9891", Toast.LENGTH_LONG).show();
                                    return;
                                } else {
                                    openvideo(video_path);
                                }
                                break;
                            case 1: // 拍摄视频
                                Intent intent = new Intent(UploadVideoFile.this,
                                        FFmpegRecorderActivity.class);
                                // The recorder result comes back under request code 2000 with the
                                // file path in the "path" extra.
                                startActivityForResult(intent, 2000);
                                break;
                            case 2:// 选择视频
                                // A dotted version string is split into major and one minor digit.
                                // For example, "4.4.2" gives 4 and 4, and "5.0" gives 5 and 0.
                                // Only one character is taken for the minor part, so "4.10" gives
                                // minor 1. A string without a dot leaves both parts at 0.
                                String banben = CommonTools
                                        .getPhoneBanben();
                                String major = null;
                                String minor = null;
                                int zhuBanben = 0;
                                int ciBanben = 0;
                                if (banben.indexOf(".") != -1) {
                                    major = banben.substring(0,
                                            banben.indexOf("."));
                                    minor = banben.substring(
                                            banben.indexOf(".") + 1,
                                            banben.indexOf(".") + 2);
                                }
                                if (minor == null || "".equals(minor)) {
                                    if (major != null && !"".equals(major)) {
                                        zhuBanben = Integer.parseInt(major);
                                    }
                                } else {
                                    zhuBanben = Integer.parseInt(major);
                                    ciBanben = Integer.parseInt(minor);
                                }
                                // On this one device brand, the generic content chooser is always
                                // used. A missing chooser activity is caught and ignored.
                                if (Build.BRAND.equals("samsung")) {
                                    Intent iVideo = Intent.createChooser(
                                            FileUtils.createGetContentIntent(),
                                            "\u9009\u62e9\u89c6\u9891\u6587\u4ef6");
                                    try {
                                        startActivityForResult(iVideo,
                                                REQUEST_CODE);
                                    } catch (ActivityNotFoundException ex) {
                                        // 没有可用的文件选择器时忽略
                                    }
                                } else {
                                    if (zhuBanben >= 5) {
                                        Intent videoIntent = new Intent(
                                                Intent.ACTION_GET_CONTENT);
                                        videoIntent.setType("video/*");
                                        startActivityForResult(videoIntent,
                                                REQUEST_CODE);
                                    } else {
                                        if (zhuBanben < 4 || ciBanben < 3) {
                                            Intent iVideo = Intent
                                                    .createChooser(
                                                            FileUtils
                                                                    .createGetContentIntent(),
                                                            "\u9009\u62e9\u89c6\u9891\u6587\u4ef6");
                                            try {
                                                startActivityForResult(iVideo,
                                                        REQUEST_CODE);
                                            } catch (ActivityNotFoundException ex) {
                                                // 没有可用的文件选择器时忽略
                                            }
                                        } else {
                                            Intent videoIntent = new Intent(
                                                    Intent.ACTION_GET_CONTENT);
                                            videoIntent.setType("video/*");
                                            startActivityForResult(videoIntent,
                                                    REQUEST_CODE);
                                        }
                                    }
                                }
                                break;
                        }
                    }
                });

        Dialog dialog = builder.create();
        dialog.show();
    }

    // 打开视频播放器
    public void openvideo(String paths) {
        boolean b = Assistant.IsContectInterNet2(this);
        if (b == false) {
            Toast.makeText(this, "Sorry,\u64ad\u653e\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u5907\uff01", Toast.LENGTH_LONG).show();
        } else {
            if (paths == null || paths.length() == 0) {
                Toast.makeText(this, "Sorry,\u6682\u65e0\u89c6\u9891\u89c2\u770b\uff01", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(paths);
            if (content_url.getScheme() == null) {
                content_url = Uri.fromFile(new File(paths));
            }
            // 这里只写video/*，可以打开所有的视频格式
            String type = "video/*";
            intent.setDataAndType(content_url, type);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // 没有可用的播放器时忽略
            }
        }

    }

    // 获取视频缩略图
    private Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                     int kind) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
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
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused view's box in window coordinates, using strict
     * bounds, so a touch exactly on an edge counts as outside. Example: an EditText at (20,300)
     * sized 600 by 80 spans x 20 to 620 and y 300 to 380. A touch at (100,350) returns false, and
     * one at (100,400) returns true. A null or non-EditText view always returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top
                    + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {

                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * The request uses fixed stID and parentID values. The Messenger wraps channe_handler, so the
     * result is delivered as a message on the main thread.
     */
    public void getVideoChanne() {

        String url = "http://media.example/interface/MediaChannels.ashx?action=GetMediaChannelsList";
        String stID = "0";
        String parentID = "00000000-0000-0000-0000-000000000000";

        get_video_channe(this, url, stID, parentID, new Messenger(channe_handler));
    }

    /**
     * Message 0 (failure) is forwarded to handler as 222. Message 10000 (success) refills PD_LIST
     * from the first element of the "list" parcelable list, then sends 111. Clearing first keeps a
     * reopened popup from showing duplicate entries.
     */
    private Handler channe_handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 请求加载频道失败
                    handler.sendEmptyMessage(222);
                    break;
                case 10000:// 加载成功
                    PD_LIST.clear();
                    Bundle bundle = msg.getData();
                    // 列表的第一个元素就是频道列表
                    ArrayList<MediaChanne> arrs = (ArrayList<MediaChanne>) bundle
                            .getParcelableArrayList("list").get(0);
                    PD_LIST.addAll(arrs);
                    // 显示数据
                    handler.sendEmptyMessage(111);
                    break;
                default:
                    break;
            }
        }
    };

    // 初始化信息
    private void initializeData() {
        String Str_JSONArray = null;
        if (null != Str_JSONArray) {
            JSONArray array;
            try {
                array = new JSONArray(Str_JSONArray);
                // 日志
                Log.i("onResume", "array.length():" + array.length());
                // saveID is taken from the first element's ID unless that ID is "-1"; an empty
                // array leaves saveID unchanged.
                if (array.length() > 0) {
                    if (!array.getJSONObject(0).get("ID").toString()
                            .equals("-1")) {
                        saveID = array.getJSONObject(0).get("ID").toString();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            RequestFails = true;
        }

    }

    private NotificationManager mNM = null;
    private Notification notification = null;

    @SuppressLint("NewApi")
    @Override
    public boolean isDestroyed() {
        thread = false;
        return super.isDestroyed();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

}
