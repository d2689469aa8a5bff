/*
 * Downloads one file over HTTP into a local file, resuming from the offset stored in the model's
 * interrupt field. downLoad starts two threads. An updater reports the running byte count sum to
 * the listener every second until isFinsihed is set. A worker reads the response, writes each
 * chunk of up to 1 KB at the matching file position and adds it to sum. onPause, onStop and delete
 * set the flags both loops check and interrupt both threads; onStop also saves the offset through
 * the DAO.
 */
package com.evnedor.linxia.activity.offline;

import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

public class DownLoadThread {
	private String url;
	/**
	 * Absolute byte position, resumed offset included; read by the updater and saved as the offset
	 * on pause or stop.
	 */
	public int sum = 0;
	private int length;
	private Thread thread;
	private DownLoadListener listener;
	private File file;
	public boolean isFinsihed = false;
	private boolean isPause = false;
	private Thread downThread;
	private RuntimeExceptionDao<DownLoadFileModel, String> dao;
	private DownLoadFileModel fileModel;
	public interface DownLoadListener {
		void onProgress(int progress);
		void FileSize(int maxSize);
		void onFinish(boolean isFinish);
		void destroy(int interrupt);
		void pause(int interrupt);
	}
	
	public DownLoadThread(File file, DownLoadFileModel fileModel, RuntimeExceptionDao<DownLoadFileModel, String> dao) {
		this.file = file;
		url=fileModel.getUrl();
		this.dao=dao;
		this.fileModel = fileModel;
	}
	/**
	 * 启动下载任务
	 */
	public void downLoad() {
		updateUI();
		downThread=new Thread(new Runnable() {
			public void run() {
				try {
					// Starts from the stored offset so progress and saved offsets stay absolute; a
					// non-numeric offset leaves sum at its current value.
					sum=Integer.parseInt(fileModel.getInterrupt());
				} catch (NumberFormatException e1) {
					e1.printStackTrace();
				}
				HttpURLConnection conn=Utils.getConnection(url, fileModel.getInterrupt());
				// Only a fresh download reports its length, which the adapter stores as the
				// model's size; a resumed one keeps the stored size.
				if(sum == 0){
					if(listener!=null){
						length=conn.getContentLength();
						listener.FileSize(length);
					}
				}
				try {
					// Only a 206 partial response is written; any other code skips the body and
					// reports neither finish nor failure.
					if (conn.getResponseCode() == 206) {
						InputStream is = conn.getInputStream();
						byte[] b = new byte[1024];
						int len;
						// Seeking to the offset places resumed bytes after those already saved:
						// offset 4096 means writing begins at byte 4096.
						RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");
						try {
							randomAccessFile.seek(Long.parseLong(fileModel.getInterrupt()));
						} catch (Exception e) {
							e.printStackTrace();
						}
						while ((len = is.read(b)) != -1) {
							// Checked between chunks, so a pause leaves the loop within one more
							// read.
							if (isPause) {
								break;
							}
							randomAccessFile.write(b, 0, len);
							sum += len;
							Log.d("xf", new StringBuilder().append(sum).append("=========>").toString());
						}
						// A break caused by onPause or onStop finds isFinsihed already true or the
						// listener cleared, so only a full read of the stream reports success,
						// once.
						if (listener != null) {
							if(!isFinsihed){
								isFinsihed=true;
								isPause = true;
								listener.onFinish(true);
								listener = null;
							}
						}
						randomAccessFile.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any error reports failure once, unless the task was already marked finished.
					if(!isFinsihed){
						isFinsihed=true;
						if (listener != null) {
							listener.onFinish(false);
						}
					}
				}
			}
		});
		downThread.start();
	}

	/**
	 * Needs downLoad to have run, since it interrupts and joins both thread fields; join blocks
	 * the calling thread until both loops end.
	 */
	public void onPause(){
		if(listener!=null){
			listener.destroy(sum);
		}
		fileModel.setInterrupt(new StringBuilder().append(sum).toString());
		isPause = true;
		isFinsihed=true;
		downThread.interrupt();
		thread.interrupt();
		try {
			downThread.join();
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Restarts with new threads; the worker reloads sum from the offset onPause stored in the
	 * model.
	 */
	public void onStart(){
		isPause = false;
		isFinsihed=false;
		downLoad();
	}
	
	public void registListener(DownLoadListener listener) {
		this.listener = listener;
	}

	/**
	 * Saves only while both threads and a listener are live, and not when sum equals the size.
	 * Example: sum 1024 and size "2048" stores "1024", replacing the record by delete and create.
	 */
	public void onStop() {
		isFinsihed=true;
		isPause = true;
		if(downThread!=null&&thread!=null&&downThread.isAlive()&&thread.isAlive()&&listener!=null){
			listener=null;
			downThread.interrupt();
			thread.interrupt();
			if(!new StringBuilder().append(sum).toString().equals(fileModel.getSize())){
				fileModel.setInterrupt(new StringBuilder().append(sum).toString());			
				if (dao.isTableExists()) {
					dao.delete(dao.queryForId(fileModel.getName()));
				}
				dao.create(fileModel);
			}
		}
	}

	/**
	 * Stops the task without saving an offset; the cleared listener means no further callbacks.
	 */
	public void delete() {
		if (downThread != null||thread != null){
			if (downThread.isAlive()&&thread.isAlive()){
				listener=null;	
				downThread.interrupt();
				thread.interrupt();
				isFinsihed=true;
				isPause = true;
			}
		}
	}

	/**
	 * Sleeps before each report, so the first progress arrives after one second; the loop ends
	 * once isFinsihed is true.
	 */
	private void updateUI() {
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				for (; !isFinsihed;) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (listener != null) {
						listener.onProgress(sum);
					}
				}
			}
		});
		thread.start();
	}

}
