/*
 * Shows a web page in a fragment and keeps the logged-in user's GUID in its address. initview
 * reads the page URL, title, logo and type from the hosting activity's intent, appends GUID
 * parameters for vote and 活动 titles, wires the buttons and loads the page. onResume then rewrites
 * any ?EvneDorUserGuid= value and loads again. PageUrl is shared state: the WebViewClient updates
 * it on each followed link, and refresh and share read it. File-chooser results return through
 * onActivityResult to whichever upload callback is pending.
 */
package com.evnedor.linxia.index;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.active.CustomWebChromeClient;
import com.evnedor.linxia.activity.userscore.ShowJiFen;
import com.evnedor.linxia.activity.userscore.UserScoreConstant;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.HybridUtils;
import com.evnedor.share.BaseShare;

public class NewsWebFragment  extends BaseFragment implements View.OnClickListener {

	private View mMainView;
	public static final int FILECHOOSER_RESULTCODE = 1;
	public static final int REQUEST_SELECT_FILE = 100;

	private WebView webView = null;
	private CustomWebChromeClient chromeClient;
//	 webView的链接地址
	private String PageUrl = "http://portal.example/quzhoufuwu/first.html";
//	 webView的Title
	private String strTitle = "";
//	 Logo图片url地址
	private String strLogo = "";
//	 标记
	private String strType = " ";

	private boolean isShare = false;
	private ImageView iv_colse;
	TextView txtTitle;
	/**
	 * Null when no user is logged in; each GUID insertion and the already-logged-in toast check it
	 * first.
	 */
	private UserInfoModel user;
	String summary = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.activity_common_webview, container,
				false);
		initview();
		return mMainView;
	}

	@Override
	public void onResume() {
		super.onResume();
		isShare = false;
		if(user == null){
			user = Assistant.getUserInfoByOrm(getActivity());
		}
		// Url里带Guid参数时,用当前用户的Guid替换或补上
		if ("活动".equals(strType) && user != null
				&& PageUrl.contains("?EvneDorUserGuid=")) {
			// Appends only when the URL does not already end with the GUID, so repeated resumes do
			// not stack it.
			if (!PageUrl.endsWith(String.valueOf(user.getUserGUID())))
				PageUrl += user.getUserGUID();
		} else if (user != null && PageUrl.contains("?EvneDorUserGuid=")) {
			// Everything after the first '=' is replaced by the GUID: p?EvneDorUserGuid=old&x=1
			// becomes p?EvneDorUserGuid=<guid>, dropping &x=1, while an empty value just gets the
			// GUID appended.
			String index = PageUrl.substring(PageUrl.indexOf("=") + 1);
			if (TextUtils.isEmpty(index)) {
				PageUrl += user.getUserGUID();
			} else {
				PageUrl = PageUrl.substring(0, PageUrl.indexOf("=") + 1)
						+ user.getUserGUID();
			}
		}
		webView.loadUrl(PageUrl);
	}

	private void initview() {
		// 获取传递过来的参数
		Intent intent = getActivity().getIntent();

		try {
			// Each extra replaces its default only when non-empty; if reading the intent throws,
			// strType falls back to a single space and the other fields keep what was read so far.
			if (!TextUtils.isEmpty(intent.getStringExtra("PageUrl")))
				PageUrl = intent.getStringExtra("PageUrl");

			if (!TextUtils.isEmpty(intent.getStringExtra("Title"))) {
				strTitle = intent.getStringExtra("Title");
			} else {// Title为空时用空格字符代替
				strTitle = " ";
			}

			if (!TextUtils.isEmpty(intent.getStringExtra("PageUrl"))) {
				strLogo = intent.getStringExtra("LogoUrl");
			} else {
				strLogo = getString(R.drawable.ic_launcher);
			}

			if (!TextUtils.isEmpty(intent.getStringExtra("Type"))) {
				strType = intent.getStringExtra("Type");
			} else {
				strType = "";
			}
		} catch (Exception e) {
			strType = " ";
		}

		// 设置title的文字
		txtTitle = (TextView) mMainView.findViewById(R.id.txtTitle);
		txtTitle.setText(strTitle);

		// 已登录时在PageUrl后加上UserGUID字段
		user = Assistant.getUserInfoByOrm(getActivity());
		// A title equal to 投票 starts a query with ?UserGUID=; a title containing 活动 adds
		// &UserGUID= and &ActiveID= (the intent's id extra), so that URL is expected to carry a
		// query already.
		if ("投票".equals(strTitle) && user != null) {
			PageUrl += "?UserGUID=" + user.getUserGUID();
		} else if (!TextUtils.isEmpty(strTitle)
				&& strTitle.contains("活动") && user != null) {
			PageUrl += "&UserGUID=" + user.getUserGUID() + "&ActiveID="
					+ intent.getStringExtra("id");
			// summary keeps the full title before strTitle is cut just after the first 活动, which
			// is two characters long, hence the +2: 春节活动报名 becomes 春节活动.
			summary = strTitle;
			try {
				strTitle = strTitle.substring(0,
						strTitle.indexOf("活动") + 2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (Assistant.getUserInfoByOrm(getActivity()) != null) {
				if(UserScoreConstant.ScoreMap
						.containsKey("100601")){
					new ShowJiFen(getActivity(),"100601",
							"1","1",
							Assistant.getUserInfoByOrm(getActivity()));
				}
			}
		}
		mMainView.findViewById(R.id.iv_left).setOnClickListener(this);
		mMainView.findViewById(R.id.iv_right).setOnClickListener(this);
		mMainView.findViewById(R.id.iv_refresh).setOnClickListener(this);
		
		
		mMainView.findViewById(R.id.imgBack).setVisibility(View.GONE);
		mMainView.findViewById(R.id.ll_web).setVisibility(View.GONE);
		
		
		iv_colse = (ImageView) mMainView.findViewById(R.id.iv_colse);
		iv_colse.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				webView.loadUrl("");
				getActivity().finish();
			}
		});
		webView = (WebView) mMainView.findViewById(R.id.wvCommon);
		
		((TextView)mMainView.findViewById(R.id.txtTitle)).setText("服务");
		WebSettings set = webView.getSettings();
		// 允许执行js脚本
		set.setJavaScriptEnabled(true);
		// 适应手机屏幕
		set.setUseWideViewPort(true);
		set.setLoadWithOverviewMode(true);
		chromeClient = new CustomWebChromeClient(getActivity(),
				FILECHOOSER_RESULTCODE, REQUEST_SELECT_FILE);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(new WebViewClient() {
			// evnedor$ 开头的链接交给原生处理,其余在当前WebView中打开
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// URLs containing evnedor$ never load in the view: the login link only shows a
				// toast when a user is set, and any other such URL goes to HybridUtils. Other URLs
				// load here and become PageUrl, so refresh and share use the latest page;
				// returning true marks every navigation as handled by this client.
				if (url.contains("evnedor$")) {
					if (url.contains("evnedor$denglu") && user != null) {
						Toast.makeText(getActivity(), "您已经登录！", Toast.LENGTH_SHORT).show();
					} else {
						HybridUtils.HtmlEvent(url, getActivity());
					}
				} else {
					view.loadUrl(url);
					PageUrl = url;
				}
				return true;
			}
		});
		webView.loadUrl(PageUrl);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@SuppressLint("NewApi")
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	// From API 21 the result is parsed into a Uri array for uploadMessage; below that a single
    	// Uri goes to mUploadMessage, or null when the result was not OK or had no intent. Each
    	// callback is cleared after it is answered.
    	if (Build.VERSION.SDK_INT >= 21) {
    		if (requestCode == REQUEST_SELECT_FILE) {
    			if (uploadMessage == null)
    				return;
    			uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
    			uploadMessage = null;
    		}
    	} else {
    		if (requestCode == FILECHOOSER_RESULTCODE) {
            	if (null == mUploadMessage)
            		return;
            	Uri result = intent == null || resultCode != getActivity().RESULT_OK ? null
            			: intent.getData();
    			mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else
        		Toast.makeText(getActivity(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
    	}
    }
	public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			webView.goBack();
			break;
		case R.id.iv_right:
			webView.goForward();
			break;
		// With an empty strType the share uses the title the chrome client reports; otherwise it
		// uses strTitle with summary, where an intent summary extra overrides the stored one. Any
		// exception while building or sending the share is ignored.
		case R.id.imgActiveShare:
			isShare = true;
			BaseShare baseShare;
			try{
				if (TextUtils.isEmpty(strType)) {
					baseShare = new BaseShare(getActivity(),
							chromeClient.getTitle(), "", PageUrl, "", "99", "");
				} else {
					
					if(getActivity().getIntent().hasExtra("summary"))
						summary = getActivity().getIntent().getStringExtra("summary");
					if(TextUtils.isEmpty(summary)) summary = "";
					baseShare = new BaseShare(getActivity(), strTitle,
							summary, PageUrl, "", "99", "");
				}
				baseShare.oneShare();
			}catch(Exception e){
				
			}

			break;
		case R.id.iv_refresh: // 刷新
			webView.loadUrl(PageUrl);
			break;
		default:
			break;
		}
	}

}
