/*
 * Shows the attachments picked for a tip as a grid. Audio files get a fixed voice icon, and every
 * other type loads its local thumbnail path through Universal Image Loader. The list is shared
 * with the caller: tapping a cell's delete mark removes that entry from the same list and redraws
 * the grid. The marks only show after setIsDel(1), and setIsDel does not refresh the grid itself.
 */
package com.evnedor.linxia.adapter.baoliao;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.biaoliao.BaoliaoFileModel;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.util.ViewHolderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 发布爆料时所选附件的宫格：图片和视频显示本地缩略图（FileImagUrl），音频显示语音图标。
 * setIsDel(1) 后每格出现删除标记，点它把该附件从列表中去掉；setIsDel(0) 收起删除标记。
 */
public class ImageAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<BaoliaoFileModel> fileList;
	/** 1: the delete marks are shown */
	private int isDel = 0;

	public ImageAdapter(Activity activity, ArrayList<BaoliaoFileModel> fileList) {
		this.activity = activity;
		this.fileList = fileList;
	}

	/**
	 * Only 1 shows the marks, and any other value hides them. The change appears at the next
	 * redraw, e.g. after notifyDataSetChanged.
	 */
	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}

	@Override
	public int getCount() {
		return fileList == null ? 0 : fileList.size();
	}

	@Override
	public Object getItem(int position) {
		return fileList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_baoliao_media, parent, false);
		}
		ImageView iv_showimage = ViewHolderUtils.get(convertView, R.id.iv_showimage);
		ImageView iv_delete = ViewHolderUtils.get(convertView, R.id.iv_delete);
		BaoliaoFileModel file = fileList.get(position);
		if ("audio".equalsIgnoreCase(file.getFileType())) {
			// Cancels any load still bound to this recycled view, so a late thumbnail from the
			// row's earlier file cannot replace the voice icon.
			ImageLoader.getInstance().cancelDisplayTask(iv_showimage);
			iv_showimage.setImageResource(R.drawable.baoliao_yuyin);
		} else {
			ImageLoader.getInstance().displayImage("file://" + file.getFileImagUrl(), iv_showimage,
					MyImageLoader.option());
		}
		iv_delete.setVisibility(isDel == 1 ? View.VISIBLE : View.GONE);
		iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is captured when the row is bound. notifyDataSetChanged rebinds every
				// row, so later taps use the new positions.
				fileList.remove(position);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
