/*
 * Shows an event or voting web page in a WebView, chosen by intent extras. initview reads the
 * extras into the URL, title, logo and type fields and adds the logged-in user's GUID to the URL.
 * It then wires the toolbar buttons and the WebView clients and loads the page. onResume sets the
 * EvneDorUserGuid query value again and reloads. Links carrying the "evnedor$" marker go to
 * HybridUtils; other links update PageUrl, so refresh, share and onResume use the last visited
 * address. onActivityResult completes whichever pending upload callback matches the request code
 * and API level, then clears it.
 */
package com.evnedor.linxia.activity.active;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.userscore.ShowJiFen;
import com.evnedor.linxia.activity.userscore.UserScoreConstant;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.HybridUtils;
import com.evnedor.share.BaseShare;

/**
 * <p/>
 * 文件名：ActiveWebView.java
 * 类的作用：活动说明，投票的WebView
 */
public class ActiveWebView extends BaseActivity {

    /**
     * Request code for the single-file chooser path, which onActivityResult checks only below API
     * 21; it is also passed to CustomWebChromeClient.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code for the API 21 and above path, whose callback takes a Uri array.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Pending single-Uri upload callback used below API 21; onActivityResult hands it the picked
     * Uri or null and then sets it to null.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending Uri-array callback used on API 21 and above; it is cleared after each result, so a
     * later result with nothing pending is ignored.
     */
    public ValueCallback<Uri[]> uploadMessage;

    private ImageView iv_colse;
    private WebView webView = null;
    private UserInfoModel user;
    private CustomWebChromeClient chromeClient;
    /**
     * Default page, used when the intent has no non-empty PageUrl extra; initview, onResume and
     * in-page navigation rewrite it.
     */
    private String PageUrl = "http://portal.example/ipaper/Index.htm";
    private String strTitle = "";
    private String strLogo = "";
    /**
     * Starts as a single space; initview sets the Type extra or an empty string, or a space again
     * if reading extras throws. An empty value selects the untitled share branch in onClick.
     */
    private String strType = " ";
    private String Guid = " ";
    TextView txtTitle;
    private SharedPreferences sp;

    /**
     * Set when the share button is tapped and reset on every resume.
     */
    private boolean isShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_common_webview);
        initview();
    }

    @Override
    public void onResume() {
        super.onResume();
        isShare = false;
        if (user == null) {
            user = Assistant.getUserInfoByOrm(getApplicationContext());
        }
        // For type 活动 the GUID is appended only when the URL ends with the bare parameter, so an
        // existing value is kept. For other types the text after the first '=' is replaced with
        // the current GUID, so "a.htm?EvneDorUserGuid=x" with user GUID g becomes
        // "a.htm?EvneDorUserGuid=g".
        if ("活动".equals(this.strType) && user != null && PageUrl.contains("?EvneDorUserGuid=")) {
            if (PageUrl.endsWith("?EvneDorUserGuid=")) {
                PageUrl = PageUrl + user.getUserGUID();
            }
        } else if (user != null && PageUrl.contains("?EvneDorUserGuid=")) {
            String guid = PageUrl.substring(PageUrl.indexOf("=") + 1);
            if (TextUtils.isEmpty(guid)) {
                PageUrl = PageUrl + user.getUserGUID();
            } else {
                PageUrl = PageUrl.substring(0, PageUrl.indexOf("=") + 1) + user.getUserGUID();
            }
        }

        // Reloads on every resume, including the return from the file chooser or a share screen.
        webView.loadUrl(PageUrl);

    }

    private void initview() {
        Intent intent = getIntent();
        // Null when the intent has no Guid extra; onClick passes it on to BaseShare as it is.
        Guid = intent.getStringExtra("Guid");
        try {
            if (!TextUtils.isEmpty(intent.getStringExtra("PageUrl"))) {
                PageUrl = intent.getStringExtra("PageUrl");
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("Title"))) {
                strTitle = intent.getStringExtra("Title");
            } else {
                strTitle = " ";
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("PageUrl"))) {
                // LogoUrl is read only when a PageUrl extra was given; otherwise the launcher icon
                // resource string is used.
                strLogo = intent.getStringExtra("LogoUrl");
            } else {
                strLogo = this.getString(R.drawable.ic_launcher);
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("Type"))) {
                strType = intent.getStringExtra("Type");
            } else {
                strType = "";
            }
        } catch (Exception e) {
            strType = " ";
        }

        sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // Stores ShareType "5" in the UserInfo preferences with a synchronous commit each time the
        // page is created.
        sp.edit().putString("ShareType", "5").commit();

        this.txtTitle = (TextView) findViewById(R.id.txtTitle);
        // The full title is shown before the 活动 branch below shortens strTitle, so that shortening
        // changes only the shared title.
        this.txtTitle.setText(strTitle);
        user = Assistant.getUserInfoByOrm(getApplicationContext());
        if ("投票".equals(strTitle) && user != null) {
            // Example: "Index.htm" with user GUID g becomes "Index.htm?UserGUID=g".
            PageUrl = PageUrl + "?UserGUID=" + user.getUserGUID();

        } else if (!TextUtils.isEmpty(strTitle) && strTitle.contains("活动") && user != null) {
            summary = strTitle;
            try {
                // Keeps the text up to and including 活动, which is two characters long, so "春节活动报名"
                // becomes "春节活动"; the full title was kept in summary first.
                strTitle = strTitle.substring(0, strTitle.indexOf("活动") + 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Assistant.getUserInfoByOrm(this) != null) {
                if (UserScoreConstant.ScoreMap.containsKey("100601")) {
                    new ShowJiFen(this, "100601", "1", "1", Assistant.getUserInfoByOrm(this));
                }
            }
        }

        // These toolbar buttons are routed to onClick below.
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.iv_right).setOnClickListener(this);
        findViewById(R.id.iv_refresh).setOnClickListener(this);
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgActiveShare).setOnClickListener(this);


        this.iv_colse = (ImageView) findViewById(R.id.iv_colse);
        this.iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("");
                ActiveWebView.this.finish();
            }
        });

        webView = (WebView) findViewById(R.id.wvCommon);
        WebSettings set = webView.getSettings();
        // JavaScript drives the page's "evnedor$" events; wide viewport and overview mode fit the
        // page to the screen width.
        set.setJavaScriptEnabled(true);
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        // 处理网页中的文件选择(input标签)
        chromeClient = new CustomWebChromeClient(this, FILECHOOSER_RESULTCODE, REQUEST_SELECT_FILE);
        webView.setWebChromeClient(chromeClient);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("evnedor$")) {// 与网页约定的交互事件
                    // A login event from a user who is already logged in only shows a toast; every
                    // other marked event goes to HybridUtils.
                    if (url.contains("evnedor$denglu") && user != null) {
                        Toast.makeText(getApplicationContext(), "您已经登录！", Toast.LENGTH_SHORT).show();
                    } else {
                        HybridUtils.HtmlEvent(url, ActiveWebView.this);
                    }
                } else {
                    view.loadUrl(url);
                    PageUrl = url;
                }
                // Returning true stops the WebView from navigating on its own. Unmarked links are
                // loaded by hand so that PageUrl follows the current page.
                return true;
            }
        });

        webView.loadUrl(PageUrl);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On API 21 and above, request codes other than REQUEST_SELECT_FILE are ignored without a
        // message; below 21, any code other than FILECHOOSER_RESULTCODE shows a failure toast.
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null) {
                    return;
                }
                // parseResult gives null when the picker was cancelled, which still releases the
                // page's file input.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (mUploadMessage == null) {
                    return;
                }
                Uri result = null;
                // A cancelled pick or a missing intent passes null, so the page is not left
                // waiting.
                if (intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else {
                Toast.makeText(getApplicationContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Holds the full 活动 title from initview; a summary extra replaces it when sharing.
     */
    String summary = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                this.finish();
                break;
            case R.id.iv_left:
                webView.goBack();
                break;
            case R.id.iv_right:
                webView.goForward();
                break;
            case R.id.imgActiveShare:
                isShare = true;
                BaseShare bs;
                try {
                    // With an empty type the share uses the page title reported by the chrome
                    // client, no summary and no Guid. Otherwise it uses the stored title, the
                    // summary and Guid. Any exception is swallowed, so a failed share does
                    // nothing.
                    if (TextUtils.isEmpty(strType)) {
                        bs = new BaseShare(this, chromeClient.getTitle(), "", PageUrl, "", "99", "");
                    } else {
                        if (getIntent().hasExtra("summary")) {
                            summary = getIntent().getStringExtra("summary");
                        }
                        if (TextUtils.isEmpty(summary)) {
                            summary = "";
                        }
                        bs = new BaseShare(this, strTitle, summary, PageUrl, "", "99", Guid);
                    }
                    bs.oneShare();
                } catch (Exception e) {
                }
                break;
            case R.id.iv_refresh:
                // Reloads PageUrl, which follows the last link navigated in the page rather than
                // the first URL.
                webView.loadUrl(PageUrl);
                break;
            default:
                break;
        }
    }
}
