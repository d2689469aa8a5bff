/*
 * Screen for composing and sending a report made of text, a phone number, a category, the current
 * address and up to six image, video or audio attachments. Gallery picks, camera shots, recorded
 * videos, chosen video files, hold-to-record MP3 clips and transcoded videos all become
 * BaoliaoFileModel records appended to fileList, which the grid adapter shows. On publish, onClick
 * validates the form and sorts fileList by type. With attachments, it uploads them on a worker
 * thread that is handed mHandler, and the handler's case 1000 then picks a type code and calls
 * insert_Baoliao; without attachments it calls insert_Baoliao directly. A location client started
 * in onCreate fills the position text once, and a popup list sets the category index pos used when
 * sending.
 */
package com.evnedor.linxia.activity.baoliao;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.buihha.audiorecorder.Mp3Recorder;
import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.userscore.ShowJiFen;
import com.evnedor.linxia.activity.userscore.UserScoreConstant;
import com.evnedor.linxia.adapter.baoliao.ImageAdapter;
import com.evnedor.linxia.androidtranscoder.compat.MediaTranscoder;
import com.evnedor.linxia.androidtranscoder.format.MediaFormatStrategyPresets;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.biaoliao.BaoliaoFileModel;
import com.evnedor.linxia.db.biaoliao.RevelationClass;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.CommonTools;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.util.DisplayMetricsTool;
import com.evnedor.linxia.util.StringOper;
import com.evnedor.linxia.view.CompressImage;
import com.evnedor.linxia.view.baoliao.MyGridView;
import com.evnedor.linxia.xcship.baoliao.ImageBucketActivity;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.qd.recorder.FFmpegRecorderActivity;
import com.xunfei.voice.VoiceToWord;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One onClick switch serves the back arrow, publish text, picture, video, voice-input, category
 * title and call-row views. The audio button and the attachment grid use their own anonymous
 * listeners instead.
 */
public class BaoLiaoReleaseActivity extends BaseActivity implements
        OnClickListener {

    // 标题部分的控件
    private TextView title_bar_center;
    private ImageView left;
    private ImageView right;
    /**
     * Shown only while recording: it plays the recorder animation as its image, while
     * onSoundAmplitudeListen swaps its background among the progressImg levels.
     */
    private ImageView iv_yinliang;// 音量进度条

    /**
     * Static, so any class can reach the content box without an activity reference; initView
     * rebinds it each time the screen is created.
     */
    public static EditText baoliao_release_content;
    private EditText baoliao_release_phone; // 发布部分的控件
    private TextView baoliao_release_position;
    private ImageButton baoliao_release_picture;
    private ImageButton baoliao_release_audio;
    private ImageButton baoliao_release_video;
    private ImageButton baoliao_release_voice;
    private MyGridView baoliao_release_media;
    private Button baoliao_release_confirm;
    /**
     * The one ordered list of every attachment. The grid adapter is built on this same list
     * object, so entries appended here appear after notifyDataSetChanged. Submission sums their
     * sizes, sorts them by type and hands the whole list to the upload helper.
     */
    private ArrayList<BaoliaoFileModel> fileList; // 附件列表
    /**
     * Rebuilt from fileList on every submit, like videoList and audioList. Case 1000 turns these
     * three lists into the url strings and the type code.
     */
    private ArrayList<BaoliaoFileModel> imgList; // 图片列表
    private ArrayList<BaoliaoFileModel> videoList;// 视频列表
    private ArrayList<BaoliaoFileModel> audioList;// 音频列表
    /**
     * Plays audio attachments when they are tapped. It stays null until the first tap and is set
     * back to null when a track completes.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Grid index of the audio item the player last started or paused; a tap on any other index
     * stops and replaces the player.
     */
    private int mposition;
    /**
     * Holds the phone text after trimming and UTF-8 URL encoding. Digits pass through encoding
     * unchanged, so the pattern check sees exactly the typed number.
     */
    private String UserPhone; // 用户电话
    /**
     * Passed to ImageBucketActivity as the DataType extra; showPictureDailog sets it to 1 just
     * before opening that screen.
     */
    private int DataType = -1;
    public static List<String> selected_list; // 选中图片集合

    /**
     * Category rows loaded from the local database in initView. The popup's GroupAdapter shares
     * this list, and pos indexes it when the report is sent.
     */
    public List<RevelationClass> revelationClass;

    private LocationClient mLocationClient;
    private MyLocationListener myListener;
    /**
     * Address cached on the application object, shown as fallback text when the location callback
     * delivers no result.
     */
    private String addresss = "";
    private int BaoliaoType = 1; // 爆料类型 1文字 2图片 3视频 4混合 5音频
    // 上传视频的服务器地址
    private String video_url = "";
    // 上传图片的服务器地址
    private String img_url = "";

    private String AudioName = "";
    /**
     * Static; holds the output path of the most recent finished transcode from the request 1
     * branch of onActivityResult.
     */
    public static String ResultFilePath = "";
    private String NoChangeName = "";
    private String UserGUID = "";
    private String UserName = "";
    private String RevelationContent;
    /**
     * Text colour for the publish button, parsed once from a hex string.
     */
    private int color = Color.parseColor("#f54343");
    private String IsComment = "True";
    private String isNoComment = "True";

    /**
     * Request code used both for the Samsung chooser and for ACTION_GET_CONTENT on newer systems.
     * Its result is resolved through FileUtils and filtered by file extension.
     */
    private static final int REQUEST_CODE = 0x2710; // 请求码
    private String video_path;// 视频路径
    private String img_name; // 拍摄的照片名字
    /**
     * Shared scratch field: it carries the camera target path from showPictureDailog to the
     * request 1000 result, and each album item or generated thumbnail path overwrites it.
     */
    private String img_path;// 图片路径
    private String audio_name = "";
    private String audio_path;// 音频保存的路径
    /**
     * Created at the end of initView over fileList. A long press on the grid sets delete mode 1,
     * and every new attachment resets the mode to 0.
     */
    private ImageAdapter imageAdapter = null; // 图片自定义适配器
    /**
     * Holds exactly one entry, the camera output path. It is cleared before each capture and read
     * back as element 0 when request 1000 returns.
     */
    private ArrayList<String> listCphto; // 照片全路径集合
    /**
     * Compresses thumbnails and writes them out; the path that setnewPath returns becomes each
     * video's thumbnail url.
     */
    private CompressImage CI; // 压缩图片类
    /**
     * Built lazily on the first showWindow call and reused for every later opening.
     */
    private PopupWindow popupWindow;
    private ListView lv_group;
    private View view;
    private ProgressDialog progressDialog;
    /**
     * Index into revelationClass of the chosen category. Its start value of 0 matches the title
     * initView sets, until the user picks another row in the popup.
     */
    private int pos = 0;
    private static final int REQUEST_CODE_PICK = 0x01;

    /**
     * Seven volume-level images. The amplitude value is capped at 6, so every value of 6 or more
     * selects the last image.
     */
    private Drawable[] progressImg = new Drawable[7];

    /**
     * True only while the player holds a track that is prepared but paused. The next tap then
     * resumes with start() and skips setDataSource, which MediaPlayer accepts only while idle.
     */
    private boolean isPause = false;

    static {
        // A static block runs once when the class initializes, before any instance exists, so the
        // native LAME library is already loaded when the Mp3Recorder field below is created.
        System.loadLibrary("mp3lame");
    }

    /**
     * One recorder per screen. A long press starts it, the finger lifting stops it, and its file
     * name and path are read right after stopping.
     */
    private Mp3Recorder mp3Recorder = new Mp3Recorder();

    /**
     * Created during activity construction on the main thread, so its cases may touch dialogs and
     * views. It is given to UploadFileConn and, wrapped in a Messenger, to insert_Baoliao. Only
     * the what values -1, 1 and 1000 are acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1: // 提交失败
                    progressDialog.dismiss();
                    Toast.makeText(BaoLiaoReleaseActivity.this, "爆料提交失败",
                            Toast.LENGTH_LONG).show();
                    break;
                case 1: // 提交成功
                    progressDialog.dismiss();
                    // The score popup and the review notice appear only when a local user record
                    // exists and the score map holds the rule key passed to ShowJiFen. In any
                    // other case only the second toast shows.
                    if (Assistant.getUserInfoByOrm(BaoLiaoReleaseActivity.this) != null
                            && UserScoreConstant.ScoreMap.containsKey("100306")) {
                        // 显示积分
                        new ShowJiFen(BaoLiaoReleaseActivity.this, "100306", "1", "1",
                                Assistant.getUserInfoByOrm(BaoLiaoReleaseActivity.this));
                        Toast.makeText(BaoLiaoReleaseActivity.this,
                                "请稍后，管理员正在审核中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BaoLiaoReleaseActivity.this,
                                "匿名爆料提交成", Toast.LENGTH_SHORT).show();
                    }
                    // Result code 1 tells the calling screen that a report went out before this
                    // one closes.
                    setResult(1);
                    finish();
                    break;
                case 1000: // 文件上传完成，再发布爆料
                    Toast.makeText(BaoLiaoReleaseActivity.this, "爆料文件上传成功",
                            Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                    // Each non-empty type list becomes its request field through
                    // StringOper.addSplit. With an empty list the field keeps its current value,
                    // which starts as an empty string.
                    if (imgList != null && imgList.size() > 0) {
                        img_url = StringOper.addSplit(imgList);
                    }
                    if (videoList != null && videoList.size() > 0) {
                        video_url = StringOper.addSplit(videoList);
                    }
                    if (audioList != null && audioList.size() > 0) {
                        audio_name = StringOper.addSplit(audioList);
                    }
                    // Images are checked first, then video, then audio. Worked example: two images
                    // plus one clip give a non-empty img_url and audio_name, so the type becomes 2
                    // and then 4. Videos alone give 3, audio alone gives 5, and no uploaded fields
                    // give 1.
                    if (!img_url.equalsIgnoreCase("")) {
                        BaoliaoType = 2;
                        if (!TextUtils.isEmpty(video_url)
                                || !TextUtils.isEmpty(audio_name)) {
                            BaoliaoType = 4;
                        }
                    } else if (!video_url.equalsIgnoreCase("")) {
                        BaoliaoType = 3;
                        if (!TextUtils.isEmpty(img_url)
                                || !TextUtils.isEmpty(audio_name)) {
                            BaoliaoType = 4;
                        }
                    } else if (!audio_name.equalsIgnoreCase("")) {
                        BaoliaoType = 5;
                        if (!TextUtils.isEmpty(video_url)
                                || !TextUtils.isEmpty(img_url)) {
                            BaoliaoType = 4;
                        }
                    } else {
                        BaoliaoType = 1;
                    }
                    // The category id is taken from revelationClass at pos; onClick already
                    // returned earlier if that list was empty. The Messenger wraps this same
                    // handler, so a reply lands in its -1 or 1 case.
                    insert_Baoliao(
                            BaoLiaoReleaseActivity.this,
                            "http://api.baoliao.example/interface/RevelationManagementAPI.ashx?action=InsertRevelation",
                            "0",
                            RevelationContent,
                            UserPhone,
                            String.valueOf(BaoliaoType),
                            img_url,
                            video_url,
                            String.valueOf(((MyApplication) getApplication()).lontitude),
                            String.valueOf(((MyApplication) getApplication()).latitude),
                            "1", UserGUID, DateTool.getNowDate(),
                            revelationClass.get(pos).getID(), audio_name, "音频爆料",
                            new Messenger(mHandler));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_baoliao_release);
        // The lists and the compressor must exist before initView, because initView builds the
        // grid adapter over fileList.
        listCphto = new ArrayList<String>();
        fileList = new ArrayList<BaoliaoFileModel>();
        CI = new CompressImage();
        initView();

        // Runs after initView because the location listener writes into baoliao_release_position.
        Location();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Binds every view, loads resources and categories, and wires all listeners. The adapter
        // is attached only at the end, after the audio listeners that refer to it have been set
        // up.
        title_bar_center = (TextView) findViewById(R.id.title_bar_center);
        // 声音绘图

        iv_yinliang = (ImageView) findViewById(R.id.iv_yinliang);
        // 初始化进度条图片
        progressImg[0] = getResources().getDrawable(R.drawable.yinliang1);
        progressImg[1] = getResources().getDrawable(R.drawable.yinliang2);
        progressImg[2] = getResources().getDrawable(R.drawable.yinliang3);
        progressImg[3] = getResources().getDrawable(R.drawable.yinliang4);
        progressImg[4] = getResources().getDrawable(R.drawable.yinliang5);
        progressImg[5] = getResources().getDrawable(R.drawable.yinliang6);
        progressImg[6] = getResources().getDrawable(R.drawable.yinliang7);

        // The spinner arrow to the right of the title marks it as the category picker.
        // setCompoundDrawables needs explicit bounds, which are taken from the drawable's minimum
        // size.
        Drawable nav_up = getResources().getDrawable(
                R.drawable.bar_spinner_default);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                nav_up.getMinimumHeight());
        title_bar_center.setCompoundDrawables(null, null, nav_up, null);

        left = (ImageView) findViewById(R.id.title_bar_back);
        left.setImageDrawable(getResources().getDrawable(
                R.drawable.dt_standard_index_nav_back));
        // The right image is hidden, and the right-hand text button becomes the publish action.
        right = (ImageView) findViewById(R.id.title_bar_right_img);
        right.setVisibility(View.GONE);
        baoliao_release_confirm = (Button) findViewById(R.id.title_bar_right_text);
        baoliao_release_confirm.setVisibility(View.VISIBLE);

        // 爆料内容
        baoliao_release_content = (EditText) findViewById(R.id.baoliao_release_content);
        // 电话号码
        baoliao_release_phone = (EditText) findViewById(R.id.baoliao_release_phone);
        // 位置信息
        baoliao_release_position = (TextView) findViewById(R.id.baoliao_release_position);
        // 按钮
        baoliao_release_picture = (ImageButton) findViewById(R.id.baoliao_release_picture);
        baoliao_release_video = (ImageButton) findViewById(R.id.baoliao_release_video);
        baoliao_release_audio = (ImageButton) findViewById(R.id.baoliao_release_audio);
        baoliao_release_voice = (ImageButton) findViewById(R.id.baoliao_release_voice);
        // 附件列表
        baoliao_release_media = (MyGridView) findViewById(R.id.baoliao_release_media);
        // 总机电话
        findViewById(R.id.rlBaoliaoreleaseCall).setOnClickListener(this);
        baoliao_release_confirm.setText("发布");
        baoliao_release_confirm.setTextColor(color);
        addresss = ((MyApplication) getApplication()).address;
        // 从数据库中取得电话号码
        UserInfoModel userInfo = Assistant.getUserInfoByOrm(this);
        // Fills the phone box from the stored user when there is one; otherwise the box starts
        // empty.
        if (userInfo != null) {
            baoliao_release_phone.setText(userInfo.getUserPhone());
        }
        baoliao_release_content.setFocusable(true);
        baoliao_release_content.setFocusableInTouchMode(true);
        revelationClass = new ArrayList<RevelationClass>();
        // The query result replaces the empty list made on the line above. If the table has no
        // rows, the title keeps its layout text and onClick later refuses to submit.
        revelationClass = getHelper().get_revelationClass().queryForAll();
        if (revelationClass.size() > 0) {
            title_bar_center.setText(revelationClass.get(0).getClassName());
        }

        left.setOnClickListener(this);
        baoliao_release_confirm.setOnClickListener(this);
        baoliao_release_picture.setOnClickListener(this);
        baoliao_release_voice.setOnClickListener(this);
        // Set before any recording can start, so the level image tracks the volume from the first
        // sample.
        mp3Recorder.setSoundAmplitudeListen(onSoundAmplitudeListen);
        // 录音
        baoliao_release_audio.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A plain tap only shows a hint; recording needs the long press registered below.
                Toast.makeText(BaoLiaoReleaseActivity.this, "请长按进行录音", Toast.LENGTH_SHORT)
                        .show();
            }
        });
        // 长按录音
        baoliao_release_audio.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                iv_yinliang.setVisibility(View.VISIBLE);// 显示声音动态图
                // 震动一下
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // The pattern {0, 100} means no delay followed by a 100 ms buzz, and a repeat
                // index of -1 plays it only once.
                vibrator.vibrate(new long[]{0L, 100L}, -1);
                Toast.makeText(BaoLiaoReleaseActivity.this, "正在录音 ...", Toast.LENGTH_SHORT)
                        .show();
                // The recorder animation runs as the image, while amplitude callbacks keep
                // changing the background drawn behind it.
                iv_yinliang.setImageDrawable(getResources().getDrawable(
                        R.anim.audio_recorder));
                AnimationDrawable animation = (AnimationDrawable) iv_yinliang
                        .getDrawable();
                animation.start();
                try {
                    // An IOException here is only logged; the finger-up handler still calls
                    // stopRecording.
                    mp3Recorder.startRecording();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Returning true consumes the long press, so releasing the finger does not also
                // fire the tap hint.
                return true;
            }
        });
        // 手指离开停止录音并保存录音文件的路径
        baoliao_release_audio.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Fires on every finger lift over this button, whether it ended a tap or a long
                // press.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    iv_yinliang.setVisibility(View.GONE);// 去掉声音动态图
                    // 录音部分
                    try {

                        mp3Recorder.stopRecording();

                        audio_name = mp3Recorder.getFileName();

                        audio_path = mp3Recorder.getFilePath();

                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            // The shown name is DateTool.getDate() followed by the second
                            // dot-separated piece of the recorded file name. For example, a
                            // recorded file rec.mp3 becomes the date plus .mp3.
                            String[] audioNames = audio_path.split("/");
                            audio_name = audioNames[audioNames.length - 1];
                            String[] str = audio_name.split("[.]");
                            String mp3 = str[1]; // 取得文件的后缀名
                            audio_name = DateTool.getDate() + "." + mp3;

                            // If the path contains /sdcard but nothing exists there, the first
                            // /sdcard is rewritten to /storage/sdcard0, the mount point some
                            // devices expose instead.
                            if (audio_path.indexOf("/sdcard") != -1) {
                                File file = new File(audio_path);
                                if (!file.exists()) {
                                    audio_path = audio_path.replaceFirst("/sdcard",
                                            "/storage/sdcard0");
                                }
                            }
                            long filesize = 0;
                            // The file length, in bytes, joins the total that sizes the upload
                            // progress scale.
                            File file = new File(audio_path);
                            if (file != null) {
                                filesize = file.length();
                            }
                            BaoliaoFileModel fileModel = new BaoliaoFileModel();
                            // The current millisecond time serves as the attachment id.
                            fileModel
                                    .setFileID(String.valueOf(System
                                            .currentTimeMillis()));
                            fileModel.setFileName(audio_name);
                            fileModel.setFileUrl(audio_path);
                            fileModel.setFileType("audio");
                            fileModel.setFileSize(filesize);
                            fileList.add(fileModel);
                            // Delete mode is switched off, so the new item shows in its normal
                            // state.
                            imageAdapter.setIsDel(0);
                            imageAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Returning false lets the button keep its own handling of the event, which the
                // long-press detection above depends on.
                return false;
            }
        });
        baoliao_release_video.setOnClickListener(this);
        title_bar_center.setOnClickListener(this);

        imageAdapter = new ImageAdapter(BaoLiaoReleaseActivity.this, fileList);
        imageAdapter.setIsDel(0);
        baoliao_release_media.setAdapter(imageAdapter);
        baoliao_release_media
                .setOnItemLongClickListener(new OnItemLongClickListener() {

                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                                                   View view, int position, long id) {
                        // A long press on any cell puts the whole grid into delete mode.
                        imageAdapter.setIsDel(1);
                        imageAdapter.notifyDataSetChanged();

                        return false;
                    }
                });
        baoliao_release_media
                .setOnItemClickListener(new OnItemClickListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Only audio items react to taps; taps on image and video cells do nothing
                        // here.
                        if (fileList.get(position).getFileType()
                                .equalsIgnoreCase("audio")) {

                            // The tapped cell switches to the playing animation. Pausing or
                            // completion puts the static voice icon back.
                            final ImageView image = (ImageView) view
                                    .findViewById(R.id.iv_showimage);
                            image.setImageDrawable(getResources().getDrawable(
                                    R.anim.progress_voice));
                            final AnimationDrawable animationDrawable = (AnimationDrawable) image
                                    .getDrawable();

                            try {
                                // 检测切换播放
                                if (mediaPlayer != null && mposition != position) {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                    mediaPlayer = new MediaPlayer();
                                    isPause = false;
                                }
                                if (mediaPlayer == null) {
                                    mediaPlayer = new MediaPlayer();
                                }
                                // A new player needs setDataSource and a synchronous prepare
                                // before start. A paused one skips both steps and resumes from
                                // where it stopped.
                                if (!mediaPlayer.isPlaying()) {
                                    if (!isPause) {
                                        mediaPlayer.setDataSource(fileList
                                                .get(position).getFileUrl());
                                        mediaPlayer.prepare();
                                    }

                                    animationDrawable.start();
                                    mediaPlayer.start();

                                } else {
                                    // A second tap on the playing item pauses it and sets the flag
                                    // that makes the next tap resume rather than reload.
                                    image.setImageDrawable(getResources()
                                            .getDrawable(
                                                    R.drawable.baoliao_yuyin));

                                    mediaPlayer.pause();
                                    isPause = true;

                                }

                            } catch (Exception e) {
                            }
                            // The listener is attached on every tap. On completion it releases the
                            // player and sets it to null, so the following tap builds a new one.
                            mediaPlayer
                                    .setOnCompletionListener(new OnCompletionListener() {

                                        @Override
                                        public void onCompletion(
                                                MediaPlayer mp) {
                                            isPause = false;
                                            mediaPlayer.release();
                                            mediaPlayer = null;

                                            image.setImageDrawable(getResources()
                                                    .getDrawable(
                                                            R.drawable.baoliao_yuyin)
                                            );

                                        }
                                    });
                            // Remembered so the next tap can tell whether the user switched to
                            // another audio item.
                            mposition = position;

                        }

                    }
                });
    }

    /**
     * The publish case holds the whole submission path: validation, sorting attachments by type,
     * limits, the progress dialog and then either the upload thread or a direct insert.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.baoliao_release_picture: // 图片
                showPictureDailog();
                break;
            case R.id.baoliao_release_video: // 视频

                showVideoDailog();
                break;
            case R.id.baoliao_release_voice:
                VoiceToWord voiceDialog = new VoiceToWord(
                        BaoLiaoReleaseActivity.this, "YOUR_IFLYTEK_APPID",
                        0);
                // Starts the speech-to-text helper for this screen; how recognised text is used is
                // up to VoiceToWord.
                voiceDialog.GetWordFromVoice();
                break;
            case R.id.title_bar_center:
                showWindow(v);
                break;
            case R.id.title_bar_right_text: // 提交

                // isM starts false on every submit and becomes true only when the byte total
                // exceeds Integer.MAX_VALUE.
                isM = false;
                // Counts raw characters, spaces included, before any trimming; the trimmed text is
                // checked only for emptiness further down.
                if (baoliao_release_content.length() < 5) {
                    Toast.makeText(BaoLiaoReleaseActivity.this,
                            "请输入不少于5个字的爆料内容", Toast.LENGTH_LONG).show();
                    return;
                }
                // The six-attachment limit covers all types together, so it is checked before the
                // per-type limits below.
                if (fileList.size() > 6) {
                    Toast.makeText(BaoLiaoReleaseActivity.this,
                            "单篇爆料内容最多允许上传6个附件，请删减附件，谢谢", Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                // 取得用户信息
                UserInfoModel userInfo = Assistant
                        .getUserInfoByOrm(BaoLiaoReleaseActivity.this);
                // Without a stored user the form is not sent, and the login screen opens instead.
                if (userInfo != null) {
                    try {
                        UserGUID = userInfo.getUserGUID();
                        UserName = userInfo.getUserName();
                        RevelationContent = baoliao_release_content
                                .getText().toString().trim();
                        // Encoding happens before the pattern check. Digits stay the same, while
                        // characters such as spaces become encoded forms that cannot match.
                        UserPhone = URLEncoder.encode(baoliao_release_phone
                                .getText().toString().trim(), "utf-8");
                        Assistant.getUserInfoByOrm(this);

                        // The whole string must be a 1, then one or more digits from 3 to 8, then
                        // exactly nine digits. An eleven-digit number that starts with 1 and then
                        // a digit from 3 to 8 passes.
                        String check2 = "^[1][3-8]+\\d{9}$";
                        Pattern regex2 = Pattern.compile(check2);
                        Matcher matcher2 = regex2.matcher(UserPhone);
                        boolean isMatched2 = matcher2.matches();
                        // The checks run in order: empty phone, then phone pattern, then empty
                        // trimmed content; each failure shows its own toast and stops.
                        if (UserPhone.equalsIgnoreCase("") || UserPhone == "") {
                            Toast.makeText(BaoLiaoReleaseActivity.this, "请输入手机号",
                                    Toast.LENGTH_LONG).show();
                            return;
                        } else if (!isMatched2) {
                            Toast.makeText(BaoLiaoReleaseActivity.this, "手机号码不正确",
                                    Toast.LENGTH_LONG).show();
                            return;
                        } else if (RevelationContent.equalsIgnoreCase("")
                                || RevelationContent == "") {
                            Toast.makeText(BaoLiaoReleaseActivity.this, "爆料内容为空",
                                    Toast.LENGTH_LONG).show();
                            return;
                        }
                        imgList = new ArrayList<BaoliaoFileModel>();
                        videoList = new ArrayList<BaoliaoFileModel>();
                        audioList = new ArrayList<BaoliaoFileModel>();
                        long filesize = 0;
                        // Any type other than image or video is counted as audio, and filesize
                        // adds up the lengths of all attachments.
                        for (int i = 0; i < fileList.size(); i++) {
                            filesize = filesize + fileList.get(i).getFileSize();

                            if (fileList.get(i).getFileType()
                                    .equalsIgnoreCase("image")) {
                                imgList.add(fileList.get(i));
                            } else if (fileList
                                    .get(i)
                                    .getFileType()
                                    .equalsIgnoreCase(
                                            "video")) {
                                videoList.add(fileList.get(i));
                            } else {
                                audioList.add(fileList.get(i));
                            }
                        }
                        // Audio is checked before video, so when both exceed three items only the
                        // audio message appears.
                        if (audioList.size() > 3) {
                            Toast.makeText(BaoLiaoReleaseActivity.this,
                                    "爆料上传语音最多不能超过3个",
                                    Toast.LENGTH_LONG).show();
                            return;
                        } else if (videoList.size() > 3) {
                            Toast.makeText(BaoLiaoReleaseActivity.this,
                                    "爆料上传视频最多不能超过3个",
                                    Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Above Integer.MAX_VALUE the total is kept in kilobytes, and isM tells
                        // the progress callback to divide its byte count by 1024 as well.
                        if (filesize > Integer.MAX_VALUE) {
                            filesize = filesize / 1024;
                            isM = true;
                        }
                        if (revelationClass.isEmpty()) {
                            Toast.makeText(BaoLiaoReleaseActivity.this,
                                    "暂无爆料分类，请稍后再试", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // dx is one hundredth of the total, so progress / dx maps onto the
                        // dialog's 0 to 100 range. For 5,000,000 bytes, dx is 50,000, and
                        // 2,500,000 bytes sent shows 50.
                        dx = (long) (filesize / 100);
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMax(100);
                        progressDialog
                                .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                        progressDialog.setMessage("上传文件中...");
                        progressDialog.show();

                        if (fileList.size() > 0) { // 先传文件
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    // The helper receives the whole fileList and mHandler. The
                                    // listener below updates the dialog from this worker thread.
                                    UploadFileConn con = new UploadFileConn(
                                            fileList, mHandler);
                                    con.setListener(new UploadFileConn.ProgressListener() {

                                        @Override
                                        public void onProgress(long progress) {

                                            if (isM) {

                                                progressDialog
                                                        .setProgress((int) (progress / 1024 / dx));
                                            } else {
                                                progressDialog
                                                        .setProgress((int) (progress / dx));
                                            }
                                        }

                                        @Override
                                        public void onUploadFinish(
                                                boolean isFinish) {
                                            // When the helper reports that it has finished, the
                                            // dialog closes and the kilobyte flag resets for the
                                            // next submit.
                                            if (isFinish) {
                                                progressDialog.cancel();
                                                isM = false;
                                            }

                                        }
                                    });
                                }
                            }).start();
                        } else { // 直接发布

                            // With no attachments the report goes out at once as type 1, with
                            // empty image, video and audio fields.
                            insert_Baoliao(
                                    this,
                                    "http://api.baoliao.example/interface/RevelationManagementAPI.ashx?action=InsertRevelation",
                                    "0",
                                    RevelationContent,
                                    UserPhone,
                                    "1",
                                    "",
                                    "",
                                    String.valueOf(((MyApplication) getApplication()).lontitude),
                                    String.valueOf(((MyApplication) getApplication()).latitude),
                                    "1", UserGUID, DateTool.getNowDate(),
                                    revelationClass.get(pos).getID(), "", "",
                                    new Messenger(mHandler));
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                } else {
                    Intent intent = new Intent(BaoLiaoReleaseActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rlBaoliaoreleaseCall:

                // A VIEW intent on a tel: URI opens the dialer with the number filled in rather
                // than placing the call.
                Intent intentPhone = new Intent(
                        "android.intent.action.VIEW", Uri.parse("tel:01000000000"));
                startActivity(intentPhone);
                break;
            default:
                break;
        }
    }

    /**
     * Called by the recorder with its current level. Only value is used, to pick which progressImg
     * entry to show behind the indicator.
     */
    private Mp3Recorder.SoundAmplitudeListen onSoundAmplitudeListen = new Mp3Recorder.SoundAmplitudeListen() {
        @Override
        public void amplitude(int amplitude, int db, int value) {

            // Values above 6 are capped at the last index; for example, a value of 9 gives i = 6.
            int i = value;
            if (i >= 6) {
                i = 6;
            }


            iv_yinliang.setBackgroundDrawable(progressImg[i]);
        }
    };
    /**
     * Per-percent divisor for the upload dialog. onClick sets it, and the upload thread's progress
     * callback reads it.
     */
    float dx;
    /**
     * True when the size total was scaled to kilobytes, telling the progress callback to scale its
     * byte count the same way.
     */
    boolean isM;

    /**
     * Sets up and starts a single location request. MyLocationListener stops the client after its
     * first callback.
     */
    private void Location() {
        mLocationClient = new LocationClient(getApplicationContext());// 声明LocationClient类
        myListener = new MyLocationListener();
        // The listener is registered before start, so the first result reaches it.
        mLocationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式

        option.setCoorType("gcj02");// 返回的定位结果是国测局经纬度

        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息

        option.setTimeOut(15); // 超时时间

        mLocationClient.setLocOption(option);

        // This is the only start apart from the retry click in MyLocationListener.
        mLocationClient.start();// 开始定位

    }

    /**
     * 选择或拍摄照片
     */

    private void showPictureDailog() {
        // Offers three choices: album, camera or cancel. Cancel falls to the default branch and
        // does nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] items = new String[]{"选择照片", "拍摄照片", "取消"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int indexs) {
                switch (indexs) {
                    case 0: // 相册选取
                        Intent intent = new Intent(BaoLiaoReleaseActivity.this,
                                ImageBucketActivity.class);
                        // The type is stored in the field and also sent as an extra; the result
                        // comes back as request 100 with a selected_list of paths.
                        DataType = 1; // 设置类型
                        intent.putExtra("DataType", DataType);
                        startActivityForResult(intent, 100);
                        break;
                    case 1: // 照相
                        // 调用相机拍照
                        try {
                            // The camera writes the full-size photo to the EXTRA_OUTPUT file. The
                            // request 1000 branch therefore reads that path and never uses the
                            // result intent's data.
                            Intent openCameraIntent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            // The file name is IMG_ plus the local time pattern; hh in this
                            // pattern is a 12-hour hour.
                            String name = "IMG_"
                                    + DateFormat.format("yyyyMMdd_hhmmss",
                                    Calendar.getInstance(Locale.CHINA))
                                    + ".jpg";
                            File f = new File(
                                    "/mnt/sdcard/DCIM/Camera");
                            if (!f.exists())
                                f.mkdirs();
                            // The full path is kept both in img_path and as the only entry of
                            // listCphto, for the result branch to read.
                            img_path = f.getPath() + "/" + name; // 照片全路径
                            listCphto.clear();
                            listCphto.add(img_path);
                            File file = new File(img_path);// 指定文件名及路径
                            Uri uri = Uri.fromFile(file);
                            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    uri);
                            startActivityForResult(openCameraIntent,
                                    1000);

                        } catch (Exception e) {
                            // A failure before launch refreshes the grid and asks the user to
                            // shoot again.
                            e.printStackTrace();
                            imageAdapter.notifyDataSetChanged();
                            Toast.makeText(BaoLiaoReleaseActivity.this,
                                    "获取图片失败，请重新拍摄", Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Results are told apart by request code. REQUEST_CODE and 200 are picked videos, 1000 is a
     * camera photo, 100 is album images, 2000 is a recorded video and 1 is a video to transcode.
     * Each successful branch appends one or more records to fileList and refreshes the grid.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results end here, so every branch below runs only after RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 选择的视频文件
        if (requestCode == REQUEST_CODE && data != null) {
            // The chooser URI is converted into a file path and a File for its size; any exception
            // in this branch is swallowed.
            Uri uri = data.getData();
            String strFileURL;
            try {
                strFileURL = FileUtils.getPath(this, uri);
                File file = FileUtils.getFile(getApplicationContext(), uri);
                long filesize = 0;
                if (file != null) {
                    filesize = file.length();
                }
                video_path = strFileURL;

                // The extension is the text after the last dot, lower-cased. Only the six listed
                // video formats are accepted; any other picks only produce the toast.
                String strType = strFileURL.substring(
                        strFileURL.lastIndexOf(".") + 1).toLowerCase();
                if (strType.equals("mp4") || strType.equals("mov")
                        || strType.equals("rm") || strType.equals("rmvb")
                        || strType.equals("wmx") || strType.equals("avi")) {

                    // The stored name is today's date plus the second dot-separated piece of the
                    // file name; for clip.mp4 that is the date plus .mp4.
                    String[] videoNames = video_path.split("/");
                    img_name = videoNames[videoNames.length - 1];
                    String[] str = img_name.split("[.]");
                    img_name = DateTool.getDate() + "." + str[1];// 视频名字

                    strFileURL = videoNames[videoNames.length - 1];
                    // 从视频获得图片的路径
                    BitmapFactory.Options bitmapOption = null;
                    bitmapOption = new BitmapFactory.Options();
                    bitmapOption.inJustDecodeBounds = true;
                    // The thumbnail is cropped to 190 by 157, scaled to 174 by 144, compressed,
                    // and saved, and its saved path is the grid image.
                    Bitmap bt = getVideoThumbnail(video_path, 190, 157,
                            Images.Thumbnails.MICRO_KIND);
                    bitmapOption.inJustDecodeBounds = false;
                    bitmapOption.inPreferredConfig = Bitmap.Config.RGB_565; // 默认像素压缩比例，压缩为原图的1/2
                    bt = Bitmap.createScaledBitmap(getVideoThumbnail(video_path, 190, 157,
                            Images.Thumbnails.MICRO_KIND), 174, 144, true);
                    bt = CI.compressImage(bt);
                    // 设置新的压缩图片的名字
                    String img_path = CI.setnewPath(bt);

                    // 新的名字显示在界面上
                    BaoliaoFileModel fileModel = new BaoliaoFileModel();
                    // The record keeps the original video path as its url and the saved thumbnail
                    // as its image url.
                    fileModel
                            .setFileID(String.valueOf(System.currentTimeMillis()));
                    fileModel.setFileName(img_name);
                    fileModel.setFileUrl(video_path);
                    fileModel.setFileImagUrl(img_path);
                    fileModel.setFileType("video");
                    fileModel.setFileSize(filesize);
                    fileList.add(fileModel);

                    // 显示在视图上
                    imageAdapter.setIsDel(0);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(BaoLiaoReleaseActivity.this,
                            "请选择文件格式为: mp4,mov,avi,rm,rmvb,wmx的格式视频，谢谢。",
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
            }

        }

        // 照片
        if (requestCode == 1000) {
            // Only runs when external storage is mounted; otherwise a camera result adds nothing.
            try {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {

                    BitmapFactory.Options options;
                    options = new BitmapFactory.Options();
                    // The first decode with inJustDecodeBounds only fills options.outWidth and
                    // outHeight and allocates no pixels.
                    options.inJustDecodeBounds = true;
                    Bitmap bm = BitmapFactory
                            .decodeFile(listCphto.get(0), options);
                    int imageHeight = options.outHeight; // 原图高
                    int imageWidth = options.outWidth; // 原图宽
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565; // 默认像素压缩比例，压缩为原图的1/2
                    // The second decode loads the pixels in RGB_565, two bytes per pixel.
                    bm = BitmapFactory.decodeFile(listCphto.get(0), options);

                    Log.i("压缩后的图片", "....。路径。。。。：" + img_path);
                    // The photo name becomes today's date plus its extension; for IMG_x.jpg that
                    // gives the date plus .jpg.
                    String[] videoNames = img_path.split("/");
                    img_name = videoNames[videoNames.length - 1];
                    String[] str = img_name.split("[.]");
                    img_name = DateTool.getDate() + "." + str[1];
                    // 保存原图片路径
                    if (img_path.indexOf("mnt/sdcard") != -1) {
                        // The same /mnt/sdcard to /storage/sdcard0 fallback as for audio, applied
                        // only when the file is not found at its first path.
                        File file = new File(img_path);
                        if (!file.exists()) {
                            img_path = img_path.replaceFirst("/mnt/sdcard",
                                    "/storage/sdcard0");
                        }
                    }
                    // Size is read after the path fallback, so it comes from the rewritten path
                    // when the rewrite happened.
                    long filesize = 0;
                    File file = new File(img_path);
                    if (file != null) {
                        filesize = file.length();
                    }

                    BaoliaoFileModel fileModel = new BaoliaoFileModel();
                    fileModel
                            .setFileID(String.valueOf(System.currentTimeMillis()));
                    Log.i("压缩后的图片", "....。img_name。。。。：" + img_name);
                    fileModel.setFileName(img_name);
                    fileModel.setFileUrl(img_path);
                    fileModel.setFileImagUrl(img_path);
                    fileModel.setFileType("image");
                    fileModel.setFileSize(filesize);
                    // For a photo, both url and image url point to the original file, and the grid
                    // shows that file itself.
                    fileList.add(fileModel);

                    // 显示在视图上
                    imageAdapter.setIsDel(0);
                    imageAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception leaves fileList unchanged apart from records already appended,
                // refreshes the grid and asks for a retake.
                imageAdapter.setIsDel(0);
                imageAdapter.notifyDataSetChanged();
                Toast.makeText(this, "获取图片失败，请重新拍摄", Toast.LENGTH_LONG).show();
            }

        } else if (requestCode == 100) { // 相册
            // Each path from the picker becomes one image record; the grid is refreshed once,
            // after the loop.
            List<String> list = new ArrayList<String>();
            list = data.getStringArrayListExtra("selected_list");

            for (int i = 0; i < list.size(); i++) {
                img_path = list.get(i);
                long filesize = 0;
                File file = new File(img_path);

                if (file != null) {
                    filesize = file.length();
                }
                // The name is taken from the second dot-separated piece of the file name, so a.jpg
                // becomes the date plus .jpg.
                String str1[] = img_path.split("/");
                img_name = str1[str1.length - 1];
                String str[] = img_name.split("[.]");
                img_name = DateTool.getDate() + "." + str[1];
                // The size is read before this path rewrite, from the path as the picker returned
                // it.
                if (img_path.indexOf("mnt/sdcard") != -1) {
                    File file2 = new File(img_path);
                    if (!file2.exists()) {
                        img_path = img_path.replaceFirst("/mnt/sdcard", "/storage/sdcard0");
                    }
                }

                BaoliaoFileModel fileModel = new BaoliaoFileModel();
                fileModel
                        .setFileID(String.valueOf(System.currentTimeMillis()));
                fileModel.setFileName(img_name);
                fileModel.setFileUrl(img_path);
                fileModel.setFileImagUrl(img_path);
                fileModel.setFileType("image");
                fileModel.setFileSize(filesize);
                fileList.add(fileModel);
            }
            imageAdapter.setIsDel(0);
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == 200) {// 获取视频地址
            // For request 200 the content URI is resolved to a file path by reading the MediaStore
            // DATA column from the first cursor row.
            ContentResolver resolver = getContentResolver();

            Uri originalUri = data.getData(); // 获得视频的Uri
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(originalUri, proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            video_path = cursor.getString(column_index);

            long filesize = 0;
            File file = new File(video_path);

            if (file != null) {
                filesize = file.length();
            }
            // The video's file name from the path, not the thumbnail's, is used to build the
            // stored name.
            String[] videoPath = video_path.split("/");
            String filename = videoPath[videoPath.length - 1];

            BitmapFactory.Options options;
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A null thumbnail means no frame could be decoded; the branch stops with a toast and
            // adds no record.
            Bitmap bitmap = getVideoThumbnail(video_path, 190, 157,
                    Images.Thumbnails.MICRO_KIND);
            if (bitmap == null) {
                Toast.makeText(this, "获取视频缩略图失败", Toast.LENGTH_LONG).show();
                return;
            }
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565; // 默认像素压缩比例，压缩为原图的1/2
            // The same crop, scale to 174 by 144, compress and save steps as the chooser branch.
            bitmap = Bitmap.createScaledBitmap(getVideoThumbnail(video_path, 190, 157,
                    Images.Thumbnails.MICRO_KIND), 174, 144, true);
            bitmap = CI.compressImage(bitmap);
            // 设置新的压缩图片的名字
            img_path = CI.setnewPath(bitmap);

            img_path.split("/");
            img_name = videoPath[videoPath.length - 1];
            String[] str = img_name.split("[.]");
            img_name = DateTool.getDate() + "." + str[1];

            if (img_path.indexOf("mnt/sdcard") != -1) {
                File file2 = new File(img_path);
                if (!file2.exists()) {
                    img_path = img_path.replaceFirst("/mnt/sdcard", "/storage/sdcard0");
                }
            }
            // The record keeps the video path as its url and the saved thumbnail as its image.
            BaoliaoFileModel fileModel = new BaoliaoFileModel();
            fileModel
                    .setFileID(String.valueOf(System.currentTimeMillis()));
            Log.i("tag", img_name);
            fileModel.setFileName(img_name);
            fileModel.setFileUrl(video_path);
            fileModel.setFileImagUrl(img_path);
            fileModel.setFileType("video");
            fileModel.setFileSize(filesize);
            fileList.add(fileModel);
            imageAdapter.setIsDel(0);
            imageAdapter.notifyDataSetChanged();

        } else if (requestCode == 2000) {
            Log.i("tag", "拍摄视频视频");

            // The recorder screen returns its output file path in the path extra.
            video_path = data.getStringExtra("path");


            long filesize = 0;
            File file = new File(video_path);

            if (file != null) {
                filesize = file.length();
            }
            Log.i("video_path", video_path);

            // A null thumbnail ends this branch with a toast, and no record is added.
            Bitmap bitmap = getVideoThumbnail(video_path, 190, 157,
                    Images.Thumbnails.MICRO_KIND);
            if (bitmap == null) {
                Toast.makeText(this, "获取视频缩略图失败", Toast.LENGTH_LONG).show();
                return;
            }
            String[] videoPath = video_path.split("/");
            // Unlike the picked-video branches, this one compresses the 190 by 157 thumbnail
            // directly, without rescaling it to 174 by 144.
            bitmap = CI.compressImage(bitmap);
            // 设置新的压缩图片的名字
            img_path = CI.setnewPath(bitmap);

            img_path.split("/");
            img_name = videoPath[videoPath.length - 1];
            String[] str = img_name.split("[.]");
            img_name = DateTool.getDate() + "." + str[1];

            if (img_path.indexOf("mnt/sdcard") != -1) {
                File file2 = new File(img_path);
                if (!file2.exists()) {
                    img_path = img_path.replaceFirst("/mnt/sdcard", "/storage/sdcard0");
                }
            }
            BaoliaoFileModel fileModel = new BaoliaoFileModel();
            fileModel
                    .setFileID(String.valueOf(System.currentTimeMillis()));
            Log.i("tag", video_path + "!");
            fileModel.setFileName(img_name);
            fileModel.setFileUrl(video_path);
            fileModel.setFileImagUrl(img_path);
            fileModel.setFileType("video");
            fileModel.setFileSize(filesize);
            fileList.add(fileModel);
            imageAdapter.setIsDel(0);
            imageAdapter.notifyDataSetChanged();

        } else if (requestCode == 1) {
            // Transcodes the returned video into a temporary MP4 with the 720p preset, showing
            // progress on progress_bar. On completion it opens the result, builds a thumbnail and
            // appends a video record.
            Log.i("tag", "拍摄视频视频1231313");
            final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            if (resultCode == RESULT_OK) {
                // Create a temporary file to use as the output of transcoding.
                final File outputFile;
                try {
                    // The temporary output goes in the app's external files directory; if it
                    // cannot be created the branch stops.
                    outputFile = File.createTempFile("video_temp_name", ".mp4",
                            getExternalFilesDir(null));
                } catch (IOException e) {
                    Toast.makeText(this, "不能创建临时文件.", Toast.LENGTH_LONG).show();

                    return;
                }

                // Open the input video.
                final ContentResolver resolver = getContentResolver();
                final ParcelFileDescriptor pfd;
                try {
                    // The input is opened read-only through the content resolver. Each listener
                    // outcome closes this descriptor, including the null-thumbnail return.
                    pfd = resolver.openFileDescriptor(data.getData(), "r");
                } catch (FileNotFoundException e) {
                    Log.w("文件不能打开 '" + data.getDataString() + "'", e);
                    Toast.makeText(this, "视频文件未找到.", Toast.LENGTH_LONG).show();

                    return;
                }
                final FileDescriptor fdInfo = pfd.getFileDescriptor();

                // A max of 1000 gives the bar tenths of a percent: progress 0.42 shows as 420.
                progressBar.setMax(1000);

                final long transcodeStart = SystemClock.uptimeMillis();
                final MediaTranscoder.Listener listener = new MediaTranscoder.Listener() {
                    @Override
                    public void onTranscodeProgress(double progress) {
                        // A negative progress value switches the bar to indeterminate until a real
                        // fraction arrives.
                        if (progress < 0) {
                            progressBar.setIndeterminate(true);
                        } else {
                            progressBar.setIndeterminate(false);
                            progressBar.setProgress((int) Math.round(progress
                                    * 1000));
                        }
                    }

                    @Override
                    public void onTranscodeCompleted() {
                        // The static ResultFilePath is set before anything else, so the thumbnail
                        // and the record below both use the finished file.
                        ResultFilePath = outputFile.toString();
                        progressBar.setIndeterminate(false);
                        progressBar.setProgress(1000);

                        // The finished MP4 is opened in a video viewer before it is added to the
                        // list.
                        startActivity(new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(Uri.fromFile(outputFile),
                                        "video/mp4"));

                        Log.i("ResultFilePath", ResultFilePath);
                        Bitmap bitmap = getVideoThumbnail(ResultFilePath,
                                190, 157, Images.Thumbnails.MICRO_KIND);
                        // Without a thumbnail no record is added, but the input descriptor is
                        // still closed.
                        if (bitmap == null) {
                            Toast.makeText(BaoLiaoReleaseActivity.this,
                                    "获取视频缩略图失败", Toast.LENGTH_LONG).show();
                            try {
                                pfd.close();
                            } catch (IOException e) {
                                Log.w("Error ", e);
                            }
                            return;
                        }
                        String[] videoPath = ResultFilePath.split("/");
                        bitmap = CI.compressImage(bitmap);
                        // 设置新的压缩图片的名字
                        img_path = CI.setnewPath(bitmap);

                        img_path.split("/");
                        img_name = videoPath[videoPath.length - 1];
                        String[] str = img_name.split("[.]");
                        img_name = DateTool.getDate() + "." + str[1];

                        if (img_path.indexOf("mnt/sdcard") != -1) {
                            File file2 = new File(img_path);
                            if (!file2.exists()) {
                                img_path = img_path.replaceFirst("/mnt/sdcard",
                                        "/storage/sdcard0");
                            }
                        }

                        long filesize = 0;
                        File file = new File(ResultFilePath);

                        if (file != null) {
                            filesize = file.length();
                        }

                        BaoliaoFileModel fileModel = new BaoliaoFileModel();
                        fileModel.setFileID(String.valueOf(System
                                .currentTimeMillis()));
                        // The current milliseconds are put in front of the dated name, while the
                        // record id comes from a separate time reading.
                        String name = String.valueOf(System
                                        .currentTimeMillis()) + img_name;

                        fileModel.setFileName(name);
                        fileModel.setFileUrl(ResultFilePath);
                        fileModel.setFileImagUrl(img_path);
                        fileModel.setFileType("video");
                        fileModel.setFileSize(filesize);

                        fileList.add(fileModel);
                        imageAdapter.setIsDel(0);
                        imageAdapter.notifyDataSetChanged();
                        try {
                            pfd.close();
                        } catch (IOException e) {
                            Log.w("Error ", e);
                        }

                    }

                    @Override
                    public void onTranscodeFailed(Exception exception) {
                        // A failure resets the bar, shows the exception message and closes the
                        // input.
                        progressBar.setIndeterminate(false);
                        progressBar.setProgress(0);
                        Toast.makeText(BaoLiaoReleaseActivity.this,
                                exception.getMessage(), Toast.LENGTH_LONG)
                                .show();
                        try {
                            pfd.close();
                        } catch (IOException e) {
                            Log.w("文件关闭错误 ： ", e);
                        }
                    }
                };

                Log.d("tag", "转码成 " + outputFile);
                // Transcoding starts here, and all further work happens in the listener above.
                MediaTranscoder
                        .getInstance()
                        .transcodeVideo(fdInfo, outputFile.getAbsolutePath(),
                                MediaFormatStrategyPresets
                                        .createAndroid720pStrategy(), listener);

            }

        }
    }

    /**
     * Grabs a frame with ThumbnailUtils and returns null when no frame can be read. Otherwise it
     * centre-crops and scales the frame to width by height, recycling the intermediate bitmap.
     */
    private Bitmap getVideoThumbnail(String video, int width, int height,
                                     int kind) {
        Bitmap bitmap;

        // 获取视频的缩略图

        bitmap = ThumbnailUtils.createVideoThumbnail(video, kind);
        if (bitmap == null) {
            return null;
        }
        System.out.println("w" + bitmap.getWidth());
        System.out.println("h" + bitmap.getHeight());
        // OPTIONS_RECYCLE_INPUT frees the first bitmap once the cropped copy is made.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }
    /**
     * On a finger-down outside the focused text box, the soft keyboard is hidden before the event
     * is dispatched as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //点击EditText以外的区域关闭小键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // The focused view is checked, not the touched one, so a touch inside another EditText
            // still hides the keyboard.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // Finger-down events then go through the normal Activity dispatch.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // For every other action, the window's views get the event first, and onTouchEvent runs
        // only if none of them consumed it.
        return onTouchEvent(ev);
    }
    /*触摸点落在当前EditText之外时返回true*/
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only for a focused EditText when the touch lies outside its rectangle in
        // window coordinates. Because the comparison is strict, a touch exactly on an edge counts
        // as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // A box at left 20, top 300 and 600 by 100 spans x 20 to 620 and y 300 to 400, so a
            // touch at (100, 350) keeps the keyboard open.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the audio player if one is still held when the screen goes away.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Album picking is routed by device brand and system version. The camera choice opens the
     * recorder screen as request 2000, and cancel does nothing.
     */
    private void showVideoDailog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final String[] items = new String[]{"选择视频", "拍摄视频", "取消"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index) {
                switch (index) {
                    case 0:
                        // The version string is split into a major number and a single minor
                        // digit.
                        String banben = CommonTools.getPhoneBanben();


                        String clubBanben = null;
                        String finalBanben = null;
                        int clubbanben = 0;
                        int finalbanben = 0;
                        // With 4.2.2, the major part is 4 and the minor digit is 2. With 4.10, the
                        // minor digit taken is only 1. A bare 10 matches the digits pattern and
                        // becomes major 10.
                        if (banben.indexOf(".") != -1) {
                            clubBanben = banben.substring(0,
                                    banben.indexOf("."));
                            finalBanben = banben.substring(
                                    banben.indexOf(".") + 1,
                                    banben.indexOf(".") + 2);
                        } else if (banben.matches("\\d+")) {
                            clubBanben = banben;
                        }
                        // If either part is missing it stays 0, so an empty version string counts
                        // as 0.0.
                        if (finalBanben == null || "".equals(finalBanben)) {
                            if (clubBanben == null || "".equals(clubBanben)) {
                            } else {
                                clubbanben = Integer.parseInt(clubBanben);
                            }
                        } else { // 主,次版本都存在
                            clubbanben = Integer.parseInt(clubBanben);
                            finalbanben = Integer.parseInt(finalBanben);

                        }
                        // Samsung devices get the file chooser under REQUEST_CODE; a missing
                        // chooser app is ignored.
                        if (Build.BRAND.equals("samsung")) {
                            Intent iVideo = Intent.createChooser(
                                    FileUtils.createGetContentIntent(),
                                    "选择视频文件");
                            try {

                                startActivityForResult(iVideo, REQUEST_CODE);
                            } catch (ActivityNotFoundException ex) {

                            }
                        } else if (clubbanben < 5 && (clubbanben < 4 || finalbanben < 3)) {
                            // 低于4.3的系统版本
                            Intent intent = new Intent(
                                    Intent.ACTION_GET_CONTENT);
                            // Below 4.3, for example 4.2 giving 4 and 2, the URI comes back as
                            // request 200 and is resolved through MediaStore. 4.3 and later, or 5
                            // and above, use REQUEST_CODE below.
                            intent.setType("video/*");
                            startActivityForResult(intent, 200);
                        } else {
                            Intent intent = new Intent(
                                    Intent.ACTION_GET_CONTENT);
                            intent.setType("video/*");
                            startActivityForResult(intent, REQUEST_CODE);

                        }
                        break;
                    case 1:
                        // 调用相机拍视频
                        Intent intent = new Intent(BaoLiaoReleaseActivity.this, FFmpegRecorderActivity.class);
                        // The recorder screen returns its output path as request 2000.
                        startActivityForResult(intent, 2000);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();

    }

    /**
     * Returns the live list object and not a copy, so changes made through it affect the grid
     * directly.
     */
    public ArrayList<BaoliaoFileModel> getFileList() {
        return fileList;
    }

    /**
     * position is not read; the call only refreshes the grid so it reflects any change made to
     * fileList.
     */
    public void setFileList(int position) {
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the category list under the title. Choosing a row stores its index in pos, renames the
     * title and closes the popup.
     */
    private void showWindow(View parent) {
        // The view, list and adapter are built only once. Later category changes show only if they
        // are made to the shared revelationClass list.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.popu_group_list, null);
            lv_group = (ListView) view.findViewById(R.id.lvGroup);
            GroupAdapter groupAdapter = new GroupAdapter(this, revelationClass);
            lv_group.setAdapter(groupAdapter);
            // 创建一个PopuWidow对象
            popupWindow = new PopupWindow(view, DisplayMetricsTool.dip2px(this, 200.0F),
                    DisplayMetricsTool.dip2px(this, 250.0F));
        }
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.setBackgroundDrawable(new ColorDrawable(000000));

        // The x offset for showAsDropDown is minus the value of half the screen width minus half
        // the popup width minus half the title width. For a 1080 px screen, a 500 px popup and a
        // 300 px title, that is -(540 - 250 - 150) = -140 px.
        popupWindow.showAsDropDown(title_bar_center, -(DisplayMetricsTool
                .getWidth(this) / 2 - popupWindow.getWidth() / 2 - parent
                .getWidth() / 2), 10);
        // The item listener is set again on every opening; each new one replaces the one before.
        lv_group.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                // This index is what onClick and case 1000 use to pick the category id.
                pos = position;
                title_bar_center.setText(revelationClass.get(position)
                        .getClassName());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Lists the category names from the same list object as revelationClass; item ids are simply
     * the row positions.
     */
    class GroupAdapter extends BaseAdapter {
        private Context context;
        private List<RevelationClass> list;

        public GroupAdapter(Context context, List<RevelationClass> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard view recycling: inflate and tag a holder once, then reuse it from the tag
            // on later calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.group_item, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
                holder.groupItem = (TextView) convertView
                        .findViewById(R.id.groupItem);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.groupItem.setText(list.get(position).getClassName());

            return convertView;
        }

    }

    /**
     * Caches the single text view of a group_item row.
     */
    class ViewHolder {
        TextView groupItem;
    }

    /**
     * 位置定位
     */


    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // With no result, the cached application address is shown if there is one. Otherwise
            // the text reads 定位失败 and becomes a tap target that restarts the client. A result
            // shows its address string.
            if (location == null) {
                if (addresss.isEmpty()) {
                    baoliao_release_position.setText("定位失败");
                    // 点击重新定位
                    baoliao_release_position.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLocationClient.start();
                        }
                    });
                } else {
                    baoliao_release_position.setText(addresss);
                }
            } else {
                baoliao_release_position.setText(location.getAddrStr());
            }
            // Stopped after every callback, so each start yields a single update.
            mLocationClient.stop();
        }
    }

}
