/*
 * Binds download records to list rows and drives the download of the first row only. getView fills
 * each row's name, size and progress from its model. For position 0 it also starts the matching
 * DownLoadThread from the shared name-keyed map, registers this adapter as that task's listener,
 * and makes a tap on the logo pause or resume it. The task's callbacks arrive on worker threads
 * and are passed on as Messages. Progress and total size go to the row handler that updateUI
 * builds around the first row's views; finish and pause go to the handler given in setData, which
 * must be set before the list is shown.
 */
package com.evnedor.linxia.activity.offline;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.util.DoubleUtils;
import com.evnedor.linxia.util.MyImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;
import java.util.Map;

public class DownLoadAdapter extends BaseAdapter implements DownLoadThread.DownLoadListener{
	private LayoutInflater inflater;
	private List<DownLoadFileModel> list;
	private Map<String, DownLoadThread> map;
	private Handler handler;
	/**
	 * Last progress value shown, so each tick's speed is the change since the previous tick: arg1
	 * going from 3 to 5 shows 2 with the M/S suffix.
	 */
	private double temp;
	private DisplayImageOptions option;
	private ImageLoadingListener mImageLoadingListenerImpl;
	private Handler mHandler;
	private DownLoadThread loadingThread;
	/**
	 * One flag for the whole adapter, toggled only by taps on the first row.
	 */
	private boolean isPause = false;// 默认开始下载
	public DownLoadAdapter(LayoutInflater inflater,Map<String,DownLoadThread> map) {
		this.inflater=inflater;
		this.map=map;
		option = MyImageLoader.option();
	}
	/**
	 * Replaces the rows, the finish/pause handler and the task map; callers follow it with
	 * notifyDataSetChanged.
	 */
	public void setData(List<DownLoadFileModel> list,Handler mHandler,Map<String, DownLoadThread> map){
		this.mHandler=mHandler;
		this.list=list;
		this.map=map;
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
		final ViewHolder holder;
		final ViewHolder holderRef;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.item_downloading, parent,false);
			holder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
			holder.tv_size=(TextView)convertView.findViewById(R.id.tv_size);
			holder.tv_speed=(TextView)convertView.findViewById(R.id.tv_speed);
			holder.iv_logo=(ImageView)convertView.findViewById(R.id.iv_logo);
			holder.iv_pause=(ImageView) convertView.findViewById(R.id.iv_paus);
			holder.pb=(ProgressBar)convertView.findViewById(R.id.pb_progress);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		final DownLoadFileModel model=list.get(position);
		holder.tv_name.setText(model.getName());
		try {
			// Example: size "2048" shows get2Double(2048.0) plus M, sets the bar max to 2048 and
			// the progress to the saved offset. A non-numeric size or offset is caught, and the
			// row keeps whatever its reused view showed before.
			holder.tv_size.setText(new StringBuilder().append(DoubleUtils.get2Double(Double.parseDouble(model.getSize()))).append("M").toString());
			holder.pb.setMax(Integer.parseInt(model.getSize()));
			holder.pb.setProgress(Integer.parseInt(model.getInterrupt()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// Only the first row is the running task; updateUI rebinds the progress handler to this
		// holder each time row 0 is bound, so updates go to the view currently showing it.
		if(position == 0){
			updateUI(holder, position, this);
			// getView can run again for this row; a task already started is not started again.
			startLoad(model.getName());
			holder.iv_pause.setImageResource(R.drawable.dt_standard_downloadl_bofang);
			holderRef = holder;
			holder.iv_logo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// First tap calls onPause, which saves the offset and waits for the task's
					// threads, then shows the paused icon; the next tap calls onStart, which
					// starts new threads from that offset.
					if (isPause) {
						map.get(model.getName()).onStart();
						holderRef.iv_pause.setImageResource(R.drawable.dt_standard_downloadl_bofang);
						isPause = false;
					}else{
						map.get(model.getName()).onPause();
						holderRef.iv_pause.setImageResource(R.drawable.dt_standard_downloadl_zanting);
						isPause = true;
					}
				}
			});
		}else{
			holder.iv_pause.setImageResource(R.drawable.dt_standard_downloadl_zanting);
			
		}
		ImageLoader.getInstance().displayImage(model.getImgUrl(), holder.iv_logo, option, mImageLoadingListenerImpl);
		return convertView;
	}
	
	private void startLoad(String name){
		// Skipped when the map is empty, such as before getCache has filled it, or when this task
		// was already started.
		if(map.size()!=0 && map.get(name)!=loadingThread){
			// Remembered by reference so a repeated bind of row 0 with the same task does not
			// start it twice.
			loadingThread=map.get(name);
			map.get(name).registListener(this);
			map.get(name).downLoad();
		}
	}

	static class ViewHolder {
		TextView tv_name;
		TextView tv_size;
		TextView tv_speed;
		ImageView iv_logo;
		ImageView iv_pause;
		ProgressBar pb;
	}

	/**
	 * 刷新第一项的大小、速度和进度
	 */
	private synchronized void updateUI(final ViewHolder holder, final int position, final DownLoadAdapter adapter) {
		 // Built on the calling thread, the UI thread for getView, so handleMessage can touch the
		 // views; each call replaces the previous handler.
		 handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// Shows done/total, with the total parsed again from the model's size string,
					// then speed, then bar progress.
					holder.tv_size.setText(new StringBuilder().append(DoubleUtils.get2Double(msg.arg1)).append("M/")
							.append(DoubleUtils.get2Double(Double.parseDouble(list.get(position).getSize())))
							.append("M").toString());
					holder.tv_speed.setText(
							new StringBuilder().append(DoubleUtils.get2Double(msg.arg1 - temp)).append("M/S").toString());
					holder.pb.setProgress(msg.arg1);
					temp = msg.arg1;
					break;
				case 999:
					// The total from FileSize becomes the bar max and is stored in the model, so
					// later binds and the done/total text use it.
					holder.pb.setMax(msg.arg1);
					list.get(position).setSize(new StringBuilder().append(msg.arg1).toString());
					msg.arg1 = 0;
					break;
				default:
					break;
				}

			}
		};
	}

	@Override
	public void onProgress(int progress) {
		// Called once a second from the task's updater thread; the message carries the running
		// byte count to the UI thread as what 1.
		Message msg = handler.obtainMessage();
		msg.arg1 = progress;
		msg.what = 1;
		handler.sendMessage(msg);
	}

	@Override
	public void FileSize(int maxSize) {
		Message msg = handler.obtainMessage();
		msg.arg1 = maxSize;
		msg.what = 999;
		handler.sendMessage(msg);
	}
	@Override
	public void onFinish(boolean isFinish) {
		// Only success is forwarded, as message 1 on the fragment's handler; a failed download
		// sends nothing here.
		if(isFinish){
			mHandler.sendEmptyMessage(1);
		}
	}
	@Override
	public void destroy(int interrupt) {
		
	}
	
	@Override
	public void pause(int interrupt) {
		Message msg=mHandler.obtainMessage();
		msg.arg1=interrupt;
		msg.what=123;
		mHandler.sendMessage(msg);
	}
	
}
