/*
 * Shows the user's profile header (name, login type, score and avatar) and a menu of entries that
 * open other screens. On each resume it fills the header from the locally stored user row through
 * an ORMLite DAO. If the device is online, it then requests the profile from the server through
 * the inherited get_all_settinginfo, passing a Messenger that wraps mHandler. A reply with code
 * 556 carries a serialized SettingBeean that overwrites the header. Every click goes through one
 * onClick: the settings button always works, and every other entry first requires a logged-in
 * user. Logging off clears the user, DigPai and collects tables and the stored login preferences.
 */
package com.evnedor.linxia.setting;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.active.MyActivity;
import com.evnedor.linxia.activity.baoliao.MyBaoLiaoFragment;
import com.evnedor.linxia.activity.saoyisao.GoodsCaptureActivity;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.base.UserInfo;
import com.evnedor.linxia.db.news.UserCenterModel;
import com.evnedor.linxia.db.news.UserCollects;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.DigPai;
import com.evnedor.linxia.index.StoreActivity;
import com.evnedor.linxia.user.MyGift;
import com.evnedor.linxia.user.UserReadTimeActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.CommentUtils;
import com.evnedor.linxia.view.CircularImage;
import com.evnedor.linxia.view.ZDYProgressDialog;
import com.evnedor.linxia.xinge.push.PushListActivity;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener handles every menu view, the avatar and the logout text, and onClick tells them
 * apart by view id.
 */
public class ActivityUserCenter extends BaseFragment implements View.OnClickListener {

    private TextView exit_login;
    private Dialog mDialog;
    /**
     * Holds the latest server profile; mHandler sets it on message 556 and logoff sets it back to
     * null.
     */
    private SettingBeean info_bean;

    private boolean isFirst ;


    /**
     * Progress dialog for logout: onClick creates and shows it for exit_login, and logoff
     * dismisses it and sets the field back to null.
     */
    private ZDYProgressDialog dialog;
    private SharedPreferences sp;
    private TextView userinfo_gold;
    /**
     * DAO over the stored UserInfoModel rows; onResume treats a non-empty table as "logged in" and
     * getData reads the GUID from its first row.
     */
    private RuntimeExceptionDao<UserInfoModel, String> user_mode;
    private UserCenterModel user_info;
    private List<SettingBeean> list;
    private View view;
    ImageButton command_return;
    private TextView mTvUserName;
    private TextView mTvLoginType;
    private CircularImage mUserIcon;
    /**
     * Profile currently shown; getUserInfo sets it from Assistant.getUserInfoByOrm, and the
     * mydingdan click sets it from the first table row.
     */
    private UserInfoModel info;

    private ImageButton btn_setting;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params declared on the root element of the XML are not
        // applied.
        view = inflater.inflate(R.layout.activity_user_center_new, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        isFirst = true;
        ((TextView) view.findViewById(R.id.command_title)).setText("个人中心");
        btn_setting = (ImageButton) view.findViewById(R.id.command_more);
        btn_setting.setVisibility(View.VISIBLE);
        btn_setting.setOnClickListener(this);
        view.findViewById(R.id.usercenter_dingyueguanli).setOnClickListener(this);
        view.findViewById(R.id.usercenter_yuedurili).setOnClickListener(this);
        view.findViewById(R.id.usercenter_mycollect).setOnClickListener(this);
        view.findViewById(R.id.usercenter_mybaoliao).setOnClickListener(this);
        view.findViewById(R.id.usercenter_userstore).setOnClickListener(this);
        view.findViewById(R.id.usercenter_updateinfo).setOnClickListener(this);
        view.findViewById(R.id.usercenter_mygift).setOnClickListener(this);
        view.findViewById(R.id.usercenter_updatepwd).setOnClickListener(this);
        view.findViewById(R.id.usercenter_userscore).setOnClickListener(this);
        view.findViewById(R.id.usercenter_usergift).setOnClickListener(this);
        view.findViewById(R.id.usercenter_userrili).setOnClickListener(this);
        view.findViewById(R.id.usercenter_mydingdan).setOnClickListener(this);
        view.findViewById(R.id.usercenter_myhuzhu).setOnClickListener(this);
        view.findViewById(R.id.usercenter_myyqm).setOnClickListener(this);
        view.findViewById(R.id.usercenter_myactive).setOnClickListener(this);
        exit_login = (TextView) view.findViewById(R.id.exit_login);
        exit_login.setOnClickListener(this);
        command_return = (ImageButton) view.findViewById(R.id.command_return);
        // The back button shows only when the fragment was given arguments; tapping it finishes
        // the whole host activity, not just this fragment.
        if (getArguments() != null) {
            command_return.setVisibility(View.VISIBLE);
        } else {
            command_return.setVisibility(View.GONE);
        }
        command_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mTvUserName = (TextView) view.findViewById(R.id.usercenter_username);
        mTvLoginType = (TextView) view.findViewById(R.id.usercenter_logintype);
        mUserIcon = (CircularImage) view.findViewById(R.id.usercenter_usericon);
        mUserIcon.setOnClickListener(this);
        userinfo_gold = (TextView) view.findViewById(R.id.userinfo_gold);

        // Must be set here because onResume, which runs after onCreateView, calls queryForAll on
        // this DAO straight away.
        user_mode = getHelper().get_user_mode();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume so that profile changes made on other screens appear on
        // return. A server refresh needs both a stored user row and a network connection. Without
        // a connection the header shows the stored user row.
        if (user_mode.queryForAll().size() != 0) {
            // The local data fills the header first so it is not empty while the request is
            // pending; a later 556 reply replaces the name, score and avatar.
            getUserInfo();
            if(Assistant.IsContectInterNet2(getActivity())){
                getData();
            }
        } else {
            if(user_mode.queryForAll().size() == 0){
                // Placeholders for a logged-out user; passing a null URI makes the loader show the
                // showImageForEmptyUri drawable as the avatar.
                mTvUserName.setText("尚未登录");
                mTvLoginType.setText("请登录");
                userinfo_gold.setText("0");
                // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888 and drops alpha;
                // ImageScaleType.NONE keeps the decoded size; loaded images are cached in memory
                // and on disc.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.NONE)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .showImageOnLoading(R.drawable.dt_standard_index_nav_right_photo)
                        .showImageForEmptyUri(R.drawable.dt_standard_index_nav_right_photo)
                        .showImageOnFail(R.drawable.dt_standard_index_nav_right_photo)
                        .build();
                ImageLoader.getInstance().displayImage(null, mUserIcon, options);
            }
        }
        // The logout button follows Assistant.getUserInfoByOrm, which is a separate check from the
        // DAO row count tested above.
        if(Assistant.getUserInfoByOrm(getActivity())!=null){
            exit_login.setVisibility(View.VISIBLE);
        }else{
            exit_login.setVisibility(View.GONE);
        }
    }


    /**
     * 从服务器获取当前登录用户的信息
     */
    public void getData() {
        // The first stored row must exist, or get(0) throws IndexOutOfBoundsException; onResume
        // only calls this after checking that the table is not empty.
        String Url = "http://api.example/Interface/RegisterAPI.ashx?action=GetUserInfo&UserGUID="
                + user_mode.queryForAll().get(0).getUserGUID();
        // The Messenger delivers the reply as a Message to mHandler, which runs on the Looper of
        // the thread that built this fragment.
        get_all_settinginfo(getActivity(), Url, new Messenger(mHandler));
    }

    /**
     * Code 556 carries the profile, and code 444 shows a toast saying mobile data is off. Any
     * exception in the 556 branch is caught and printed, so the header keeps whatever was set
     * before the failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 556:
                    try {
                        // The server profile arrives in the message's data Bundle under the key
                        // "obj".
                        info_bean = (SettingBeean) msg.getData().getSerializable("obj");
                        userinfo_gold.setText(info_bean.UserScore);
                        if (info_bean != null) {
                            // Passes both the nickname and the account name and lets CommentUtils
                            // choose what the TextView shows.
                            CommentUtils.setCommentUserName(mTvUserName, info_bean.UserNickName, info_bean.UserName);
                        }
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .cacheInMemory(true).cacheOnDisc(true)
                                .imageScaleType(ImageScaleType.NONE)
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .showImageOnLoading(R.drawable.dt_standard_index_nav_right_photo)
                                .showImageForEmptyUri(R.drawable.dt_standard_index_nav_right_photo)
                                .showImageOnFail(R.drawable.dt_standard_index_nav_right_photo).build();
                        // A null or empty UserIcon URL shows the same default drawable used while
                        // loading or on failure.
                        ImageLoader.getInstance().displayImage(info_bean.UserIcon, mUserIcon,
                                options);
                        // The flag is cleared once the header has been filled from a server reply.
                        isFirst = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 444:
                    Toast.makeText(getActivity(), "未开启数据流量", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 从数据库中获取数据
     */
    private void getUserInfo() {
        // The DAO is looked up again rather than relying on the field set in initView.
        user_mode = getHelper().get_user_mode();
        List<UserInfoModel> user_list = new ArrayList<UserInfoModel>();
        // queryForAll runs only when the table exists; otherwise the list stays empty.
        if (user_mode.isTableExists()) {
            user_list = user_mode.queryForAll();
        }
        // The header below is filled from this result, not from user_list.
        info = Assistant.getUserInfoByOrm(getActivity());

        if (info==null) {
            info = null;
            mTvUserName.setText("尚未登录");
            mTvLoginType.setText("请登录");
            userinfo_gold.setText("0");
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnLoading(R.drawable.dt_standard_index_nav_right_photo)
                    .showImageForEmptyUri(R.drawable.dt_standard_index_nav_right_photo)
                    .showImageOnFail(R.drawable.dt_standard_index_nav_right_photo).build();
            ImageLoader.getInstance().displayImage(null, mUserIcon, options);

        } else {
            // The score is shown exactly as stored, with no formatting.
            userinfo_gold.setText(info.getUserScore());
            CommentUtils.setCommentUserName(mTvUserName, info.getUserNickName(), info.getUserName());
            // Login mode codes: "1" QQ, "2" Sina Weibo, "3" WeChat, "4" registered account. Any
            // other value, for example "5", leaves mTvLoginType with whatever text it already had.
            String mode = info.getLoginMode();
            if ("1".equals(mode)) {
                mTvLoginType.setText("通过QQ登录");
            } else if ("2".equals(mode)) {
                mTvLoginType.setText("通过新浪微博登录");
            } else if ("3".equals(mode)) {
                mTvLoginType.setText("通过微信登录");
            } else if ("4".equals(mode)) {
                mTvLoginType.setText("通过注册登录");
            }
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnLoading(R.drawable.dt_standard_index_nav_right_photo)
                    .showImageForEmptyUri(R.drawable.dt_standard_index_nav_right_photo)
                    .showImageOnFail(R.drawable.dt_standard_index_nav_right_photo).build();
            // Passing the stored icon URL means an empty or failed load falls back to the default
            // drawable.
            ImageLoader.getInstance().displayImage(info.getUserIcon(), mUserIcon, options);
            // Cleared here too, so either the local path or the server path marks the header as
            // filled.
            isFirst = false;
        }

    }

    private Handler handler = new Handler() {

    };

    /**
     * Clears local login state, then the DigPai and collects tables, closes the progress dialog
     * and opens LoginActivity. Everything runs synchronously on the calling thread.
     */
    private void logoff() {
        if (user_mode.isTableExists()) {
            info_bean = null;
            info = null;
            // With no user rows left, the next onResume takes the logged-out branch and shows the
            // placeholders.
            user_mode.delete(user_mode.queryForAll());
            sp = getActivity().getSharedPreferences("UserInfo", 0);
            // Each key gets its own commit, and the four keys are overwritten with empty values
            // instead of being removed.
            sp.edit().putString("username", "").commit();
            sp.edit().putString("userguid", "").commit();
            sp.edit().putString("userphone", "").commit();
            sp.edit().putString("token", "").commit();
        }
        RuntimeExceptionDao<UserCollects, String> collects = getHelper().get_collects();
        RuntimeExceptionDao<DigPai,String> digPaiDAO = getHelper().get_digPai();
        // The DigPai table is cleared without checks, but the collects table only when its DAO is
        // non-null and the table exists.
        digPaiDAO.delete(digPaiDAO.queryForAll());
        if (collects != null) {
            if (collects.isTableExists() && collects.queryForAll() != null)
                collects.delete(collects.queryForAll());
        }
        // Dismisses the dialog that onClick showed just before calling logoff.
        if (dialog != null) {
            dialog.dismissDialog();
            dialog = null;
        }
        Toast.makeText(getActivity(), "注销完成！", Toast.LENGTH_SHORT).show();
        // The host activity is not finished, so this screen stays below LoginActivity.
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
    @Override
    public void onClick(View view) {
        // The settings button is handled before the login check, so it works while logged out.
        if (view.getId() == R.id.command_more) {
            startActivity(new Intent(getActivity(), SettingActivityNew.class));
        } else {
            // Every other id needs a logged-in user; otherwise the user gets a toast and is sent
            // to LoginActivity instead of the chosen screen.
            if (Assistant.getUserInfoByOrm(getActivity()) != null) {
                switch (view.getId()) {
                    // The username, dingyueguanli and myhuzhu cases do nothing on click.
                    case R.id.usercenter_username:
                        break;
                    case R.id.usercenter_usericon:
                        Intent headImg = new Intent(getActivity(),UploadHeadImgActivity.class);
                        startActivity(headImg);
                        break;
                    case R.id.usercenter_dingyueguanli:
                        break;
                    case R.id.usercenter_yuedurili:
                        startActivity(new Intent(getActivity(), UserReadTimeActivity.class));
                        break;
                    case R.id.usercenter_mycollect:
                        startActivity(new Intent(getActivity(), CollectsActivity.class));
                        break;
                    case R.id.usercenter_myhuzhu:
                        break;
                    case R.id.usercenter_mygift:
                        startActivity(new Intent(getActivity(), MyGift.class));
                        break;
                    case R.id.usercenter_userscore:
                        startActivity(new Intent(getActivity(), RegisterUserScoreTask.class));
                        break;
                    case R.id.usercenter_userrili:
                        startActivity(new Intent(getActivity(), GoodsCaptureActivity.class));
                        break;
                    case R.id.usercenter_updateinfo:
                        startActivity(new Intent(getActivity(), Edit_UserInfoActivity.class));
                        break;
                    case R.id.usercenter_myyqm:
                        Intent intent=new Intent(getActivity(),ActivityMyInvitationCode.class);
                        // The invitation code comes from the static
                        // UserInfo.USER_LOGINED_Invitecode and is sent under the extra key "code".
                        intent.putExtra("code", UserInfo.USER_LOGINED_Invitecode);
                        startActivity(intent);
                        break;
                    case R.id.usercenter_myactive:
                        Intent myActiveInfo=new Intent(getActivity(), MyActivity.class);
                        startActivity(myActiveInfo);
                        break;
                    case R.id.usercenter_usergift:
                        startActivity(new Intent(getActivity(), PushListActivity.class));
                        break;
                    case R.id.usercenter_updatepwd:
                        Intent xiugai = new Intent(getActivity(), ActivityForgetPwd.class);
                        // The forgot-password screen is reused for changing the password; the
                        // "xiugai" extra carries the text "修改密码" (change password).
                        xiugai.putExtra("xiugai", "修改密码");
                        startActivity(xiugai);
                        break;
                    case R.id.usercenter_userstore:
                        startActivity(new Intent(getActivity(), StoreActivity.class));

                        break;
                    case R.id.usercenter_mybaoliao:
                        startActivity(new Intent(getActivity(), MyBaoLiaoFragment.class));
                        break;

                    case R.id.usercenter_mydingdan:
                        // This case only reloads the first stored user row into info and opens no
                        // screen.
                        user_mode = getHelper().get_user_mode();
                        List<UserInfoModel> u = new ArrayList<UserInfoModel>();
                        if (user_mode.isTableExists()) {
                            u = user_mode.queryForAll();
                        }
                        if(u.size()>0){
                            info = u.get(0);

                        }
                        break;
                    case R.id.exit_login:
                        // The dialog is shown before logoff starts, and logoff dismisses it when
                        // the cleanup is done.
                        dialog = new ZDYProgressDialog(getActivity());
                        dialog.createDialog("正在注销...");
                        dialog.showDialog();
                        logoff();
                        break;
                }
            } else {
                Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }

    }


    /**
     * Builds a full-screen dialog and routes clicks on its camera, pic, cancel and background
     * views to this fragment's onClick; mDialog keeps a reference to the dialog after show.
     */
    void showImagePicker() {
        mDialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
        mDialog.setContentView(R.layout.dialog_img_choose);
        mDialog.findViewById(R.id.camera).setOnClickListener(this);
        mDialog.findViewById(R.id.pic).setOnClickListener(this);
        mDialog.findViewById(R.id.cancel).setOnClickListener(this);
        mDialog.findViewById(R.id.dialog_layout).setOnClickListener(this);
        mDialog.show();
    }
}
