/*
 * Shows the images of one album folder in a grid and lets the user toggle them. The list received
 * from ImageBucketActivity is reversed and given to ImageGridAdapter. Each tap flips the item's
 * selected flag and adds or removes its path in ImageBucketActivity.selected_list, with new
 * selections capped at 6. The select-all and select-none buttons apply the same rule to the whole
 * folder. The confirm text and the back arrow both only finish, because the choices already live
 * in the shared static list.
 */
package com.evnedor.linxia.xcship.baoliao;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * 这个是显示一个文件夹里面的所有图片时的界面
 */
public class ImageGridActivity extends BaseActivity implements Runnable, View.OnClickListener {
	/**
	 * Must match the key ImageBucketActivity uses when it puts the folder's images.
	 */
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	private TextView title_title;   //相册的标题
	private ImageView titleback;	//返回按钮
	private ImageView title_more;	//确定按钮
	private Button title_button;   //隐藏的按钮
	private TextView title_queren;	//确定子控件

	private ImageView quanxuan,quanbuxuan;
	private ImageView selected;
	
	RelativeLayout rl_main;
	
	
	List<ImageItem> dataList;
	ImageGridAdapter adapter;
	// 获取图片
	AlbumHelper helper;
	private int DataType = -1;
	private ImageLoader imgLoader;
	private DisplayImageOptions options;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.upload_comm_title);
		
		imgLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.dt_standard_index_news_bg)
					.showImageForEmptyUri(R.drawable.dt_standard_index_news_bg)
					.showImageOnFail(R.drawable.dt_standard_index_news_bg)
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();

		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		// The cast assumes the extra is the List<ImageItem> that ImageBucketActivity put.
		// Reversing it changes the display order in place.
		dataList = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
		Collections.reverse(dataList);
		// DataType stays -1 unless a type was passed, and it is handed on to the adapter.
		if (getIntent().getIntExtra("DataType", -1)!=-1) {
        	DataType = getIntent().getIntExtra("DataType", -1);
    	}
		initView();
	}


	private void initView() {
		rl_main = (RelativeLayout) findViewById(R.id.rl_main);
		titleback = (ImageView) findViewById(R.id.title_back);
		title_more = (ImageView) findViewById(R.id.title_more);
		title_more.setVisibility(View.GONE);
		title_more.setImageResource(R.drawable.queren);
		title_more.invalidate();
		title_title = (TextView) findViewById(R.id.title_title);
		title_title.setText("选择相片");
		title_button = (Button) findViewById(R.id.title_button);
		title_button.setVisibility(View.GONE);
		title_queren = (TextView) findViewById(R.id.title_queren);
		title_queren.setVisibility(View.VISIBLE);
		
		quanxuan = (ImageView) findViewById(R.id.quanxuan);
		quanbuxuan = (ImageView) findViewById(R.id.quanbuxuan);
		quanxuan.setOnClickListener(this);
		quanbuxuan.setOnClickListener(this);
		
		title_queren.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
		    		// Nothing is returned here. The picked paths are already in
		    		// ImageBucketActivity.selected_list, which that activity returns on its own
		    		// confirm.
		    		finish();
			}
		});
		titleback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		gridView = (GridView) findViewById(R.id.gridview);

		adapter = new ImageGridAdapter(DataType,ImageGridActivity.this,dataList,imgLoader,options);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//判断选中的图片数量，已选中的图片仍可取消
				if (ImageBucketActivity.selected_list.size() >=6 && !dataList.get(position).isSelected()) {        
		    		Toast.makeText(ImageGridActivity.this,"当次爆料选择文件不能超过6个", Toast.LENGTH_SHORT).show();
		    	} else {
					// The overlay in the tapped cell is toggled directly, so a single tap needs no
					// full grid refresh.
					selected=(ImageView) view.findViewById(R.id.isselected);
			    	if (dataList.get(position).isSelected()) {
						dataList.get(position).setSelected(false);
						// The contains checks keep duplicates out of the path list and stop remove
						// from acting on absent paths. The overlay changes only when the list
						// actually changes.
						if(ImageBucketActivity.selected_list.contains(dataList.get(position).imagePath)){
	        				ImageBucketActivity.selected_list.remove(dataList.get(position).imagePath);
	    	        		selected.setVisibility(View.GONE);
	    	        	}
						
		        	} else {
		        		dataList.get(position).setSelected(true);
		        		if(!ImageBucketActivity.selected_list.contains(dataList.get(position).imagePath)){
		        			ImageBucketActivity.selected_list.add(dataList.get(position).imagePath);
		        			selected.setVisibility(View.VISIBLE);
		        		}
		        	}
				}
			}
		});
	}
	GridView gridView;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the shared loader's pending work. imgLoader is then nulled and must not be used
		// afterward.
		imgLoader.stop();
		imgLoader = null;
		if (dataList != null) {
			dataList = null;
			System.gc();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	@Override
	public void run() {
	}
	
	
	@Override
	public void onClick(View v) {
		LayoutInflater inflater = LayoutInflater.from(ImageGridActivity.this);
		View view = inflater.inflate(R.layout.item_image_grid, null);
		ImageView selectedview=(ImageView) view.findViewById(R.id.isselected);
		switch (v.getId()) {
		// Select-all adds unselected paths up to the 6-item limit used for single taps.
		case R.id.quanxuan:
			for (int i = 0; i < dataList.size(); i++) {
				// Items are selected in list order until the shared list holds 6. For example,
				// with 4 paths already chosen, only the next 2 unselected items are added and
				// later ones keep their state.
				if (!dataList.get(i).isSelected() && ImageBucketActivity.selected_list.size() < 6) {
					dataList.get(i).setSelected(true);
					if(!ImageBucketActivity.selected_list.contains(dataList.get(i).imagePath)){
						ImageBucketActivity.selected_list.add(dataList.get(i).imagePath);
						selectedview.setVisibility(View.VISIBLE);
					}
				}
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.quanbuxuan:
			for (int i = 0; i < dataList.size(); i++) {
				// Every selected item in this folder is cleared and its path removed. Paths chosen
				// in other folders stay in the shared list.
				if (dataList.get(i).isSelected()) {
					dataList.get(i).setSelected(false);
					if(ImageBucketActivity.selected_list.contains(dataList.get(i).imagePath)){
						ImageBucketActivity.selected_list.remove(dataList.get(i).imagePath);
						selectedview.setVisibility(View.GONE);
	        	}
				}
			}
			break;
		}
		adapter.notifyDataSetChanged();
	}

}
