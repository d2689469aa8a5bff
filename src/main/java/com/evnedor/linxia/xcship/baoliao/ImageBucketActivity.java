/*
 * Lists the device's image folders and collects the paths the user picks. onCreate shows a
 * progress dialog and starts a background thread whose run loads the folders through AlbumHelper,
 * then posts message 111 so the list adapter is built on the main thread. Tapping a folder opens
 * ImageGridActivity with that folder's images. The grid adds and removes paths in the static
 * selected_list, which this activity clears on each creation, and the confirm text returns that
 * list to the caller with RESULT_OK.
 */
package com.evnedor.linxia.xcship.baoliao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.baoliao.BaoLiaoReleaseActivity;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.view.baoliao.CustomProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is about choosing Image folder and return a list
 * which contains choose images' information    
 *
 */
public class ImageBucketActivity  extends BaseActivity implements Runnable {

	
	/**
	 * Static so that ImageGridActivity edits the same list. It is replaced with an empty ArrayList
	 * in every onCreate, which is why the ArrayList cast on confirm holds.
	 */
	public static List<String> selected_list;  //存储最终被选择的图片
	ImageBucketAdapter1 adapter;		// 主要包含了相册里的数据，即多少个文件夹
	private TextView title_title;   //相册的标题
	private ImageView titleback;	//返回按钮
	private ImageView title_more;	//确定按钮
	private Button title_button;   //隐藏的按钮
	private TextView title_queren;	//确定子控件
	ListView gridView;				// 含有所有图片信息的一个类，主要是显示相册里面的内容
	private Button btn_confirm;		//最终的确定按钮
	// 获取显示内容
	AlbumHelper helper;
	/**
	 * -1 means no type was passed. The value is forwarded to AlbumHelper, the adapter and
	 * ImageGridActivity.
	 */
	private int DataType = -1;		//标注是那个类型的数据图片内容
	List<ImageBucket> dataList;     
	private ImageLoader imgLoader;
	private DisplayImageOptions options;

	CustomProgressDialog m_ProgressDialog;
	/**
	 * This Handler is created on the main thread during construction, so it is bound to the main
	 * looper. That lets handleMessage touch views even though message 111 is sent from the worker
	 * thread.
	 */
	private Handler handler = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 111:
				// If loading produced no list, no adapter is set and only the dialog is dismissed.
				if(dataList!=null){
					adapter = new ImageBucketAdapter1(DataType,ImageBucketActivity.this, dataList,imgLoader,options);
					gridView.setAdapter(adapter);
					gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						// 显示其下面的图片
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							Intent intent = new Intent(ImageBucketActivity.this, ImageGridActivity.class);
							// The folder's image list travels by serialization under the same
							// "imagelist" key that ImageGridActivity reads as EXTRA_IMAGE_LIST.
							intent.putExtra("imagelist", (Serializable)dataList.get(position).imageList);
							intent.putExtra("DataType", DataType);
							startActivity(intent);

						}

					});
				}
				if (m_ProgressDialog.isShowing()) {
					m_ProgressDialog.dismiss();
				}
				
			default:
				break;
			}
		}
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		
		imgLoader = ImageLoader.getInstance();
		// The loader singleton is initialised here, before any adapter uses it. The options show
		// one placeholder while loading, for empty URIs and on failure, and they cache in memory
		// and on disk with RGB_565 bitmaps.
		imgLoader.init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.dt_standard_index_news_bg)
		.showImageForEmptyUri(R.drawable.dt_standard_index_news_bg)
		.showImageOnFail(R.drawable.dt_standard_index_news_bg)
		.cacheInMemory(true).cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
        selected_list = new ArrayList<String>();
        helper = AlbumHelper.getHelper();
        // helper must be initialised before run calls getImagesBucketList on the worker thread.
        helper.init(getApplicationContext());

        if (getIntent().getIntExtra("DataType", -1)!=-1) {
        	DataType = getIntent().getIntExtra("DataType", -1);
    	}
       
        m_ProgressDialog = CustomProgressDialog.createDialog(this);
        m_ProgressDialog.setMessage("请稍候......");
    	// The dialog is shown before the thread starts and is dismissed when message 111 is
    	// handled.
    	m_ProgressDialog.show();
        initView();
        
        new Thread(this).start();
	}

	private void initData(int DataType) {
		dataList = helper.getImagesBucketList(DataType,false);
	}

	/**
	 * 加载控件
	 */
	private void initView() {
		titleback = (ImageView) findViewById(R.id.title_back);
		title_more = (ImageView) findViewById(R.id.title_more);
		title_title = (TextView) findViewById(R.id.title_title);
		title_button = (Button) findViewById(R.id.title_button);

		title_queren = (TextView) findViewById(R.id.title_queren);
		title_queren.setVisibility(View.VISIBLE);
		title_title.setText("相册");
		title_more.setVisibility(View.GONE);
		title_more.invalidate();
		title_button.setVisibility(View.GONE);
		title_queren.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// More than 8 paths are rejected with a toast. Up to 8 are returned, and an empty
				// list is returned too.
				if (selected_list.size()>8) {
					Toast.makeText(ImageBucketActivity.this, "图片数量不能超过8个", Toast.LENGTH_LONG).show();
		    	} else {
		    		Intent intent = new Intent(ImageBucketActivity.this,BaoLiaoReleaseActivity.class);
					intent.putStringArrayListExtra("selected_list", (ArrayList<String>)selected_list);
					// RESULT_OK (-1) is the result code passed back to the caller with the selected paths.
					setResult(RESULT_OK, intent);
		    		finish();
				}
				
			}
		});
		
		gridView = (ListView) findViewById(R.id.gridview);
		titleback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes a queued 111 so it is not handled after the activity is destroyed.
		handler.removeMessages(111);
		if (m_ProgressDialog != null && m_ProgressDialog.isShowing()) {
			m_ProgressDialog.dismiss();
		}
		// imgLoader is nulled after stop, so nothing in this activity may use it afterward.
		imgLoader.stop();
		imgLoader = null;
		if (dataList != null) {
			dataList = null;
			System.gc();
		}
		
	}

	@Override
	public void run() {
		// Runs on the worker thread: the folder list is loaded here, and all view work is left to
		// the handler.
		initData(DataType);
		handler.sendEmptyMessage(111);
	}
}
