/*
 * Shows unfinished downloads through DownLoadAdapter and keeps the row list, the name-to-task map
 * and the database in step. A model passed through setData before the view exists gets its local
 * path and is saved. onResume rebuilds the list and map from every unfinished record, and the
 * adapter then starts the first one. The handler takes the adapter's finish and pause messages,
 * onPause stops the first task so its offset is saved, and a long press deletes a task, its record
 * and its file.
 */
package com.evnedor.linxia.activity.offline;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentDownLoad extends BaseFragment{
	private View mMainView;
	private ListView myListView;
	private DownLoadAdapter adapter;
	private List<DownLoadFileModel> list;
	private Map<String, DownLoadThread> map;//用来存储下载任务
	private RuntimeExceptionDao<DownLoadFileModel, String> dao;//数据库本地存储类
	private DownLoadFileModel fileModel; 
	private DownLoadFinishListener listener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_download, container,false);
		inite();
		return mMainView;
	}
	
	/**
	 * Must be called before onCreateView, since inite reads the model there.
	 */
	public void setData(DownLoadFileModel fileModel) {
		this.fileModel = fileModel;
	}
	
	public void setDownLoadListener(DownLoadFinishListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Only the first task runs, so only it is stopped and its offset stored.
		if(list.size()>0){
			if(!map.isEmpty()){
				map.get(list.get(0).getName()).onStop();
			}
		}
	}
	/**
	 * 获得存储路径
	 */
	private void getPath() {
		if(!TextUtils.isEmpty(fileModel.getUrl())){
			// The extension is taken from the URL's last dot: name "a" with a URL ending "v.mp4"
			// gives the folder path plus "a.mp4".
			int index=fileModel.getUrl().lastIndexOf(".");
			fileModel.setPath("sdcard/dianbochizhou/" + fileModel.getName() + fileModel.getUrl().substring(index));
		}
	}

	private void inite() {
		// The same list and map objects are shared with the adapter, so later edits show after
		// notifyDataSetChanged.
		map=new HashMap<String, DownLoadThread>();
		dao = getHelper().get_file_list();
		myListView=(ListView)mMainView.findViewById(R.id.lv_download);
		adapter=new DownLoadAdapter(getActivity().getLayoutInflater(), map);
		list=new ArrayList<DownLoadFileModel>();
		adapter.setData(list,handler,map);
		myListView.setAdapter(adapter);
		
		File file = new File("sdcard/dianbochizhou");
		if(!file.exists()){
			file.mkdir();
		}
		if(fileModel!=null){
			getPath();
			// A record already stored under the same id is left unchanged.
			dao.createIfNotExists(fileModel);
		}
		myListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				showDialog(position);
				// Returning false does not consume the long press.
				return false;
			}
		});
	}
	
	private void showDialog(final int position) {
		AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
		builder.setTitle("是否删除："+list.get(position).getName()+"下载任务?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(list.size()!=0){
					DownLoadFileModel model = list.get(position);
					// The task is stopped before its file is removed, so the worker is interrupted
					// first.
					map.get(model.getName()).delete();			
					if(map.containsKey(model.getName())&&list.contains(model)){
						list.remove(position);
						map.remove(model.getName());
					}					
					dao.delete(model);
					deleteFile(model.getPath());
					adapter.setData(list, handler, map);
					adapter.notifyDataSetChanged();
					Toast.makeText(getActivity(), "任务删除成功!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	private void deleteFile(String path){
		final File file=new File(path);
		if(file.exists()){
			file.delete();
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (getActivity() != null) Toast.makeText(getActivity(), "下载完成!", Toast.LENGTH_SHORT).show();
				// A finish always refers to the first item, the only task running.
				DownLoadFileModel model = list.get(0);
				model.setIsFinish("true");
				dao.update(model);
				if (list.size() == 0){
					break;
				}
				if(listener!=null){
					listener.onFinished(model.getName());
				}
				if(list.contains(model)&&map.containsKey(model.getName())){
					list.remove(model);
					map.remove(model.getName());
				}
				adapter.setData(list,handler,map);
				adapter.notifyDataSetChanged();
				break;					
			case 123:
				// The pause offset belongs to the first item, the only task running.
				list.get(0).setInterrupt(new StringBuilder().append(msg.arg1).toString());
				// Saved only when the table exists; the offset lets the next getCache resume from
				// it.
				if(dao.isTableExists()){
					dao.update(list.get(0));
				}
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onResume() {
		super.onResume();
		getCache();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 获得数据库数据
	 */
	private void getCache(){
		List<DownLoadFileModel> tempList=null;
		if(dao.isTableExists()){
			tempList=dao.queryForAll();
		}
		// Clears the same list the adapter holds, so a second onResume does not duplicate rows.
		if(list.size()>0){
			list.clear();
		}
		if(tempList!=null&&tempList.size()>0){
			for(DownLoadFileModel downLoadFileModel:tempList){
				// Finished records belong to the finished list. Every unfinished one gets a fresh
				// task keyed by name, so a repeated name keeps only the last task in the map.
				if("true".equals(downLoadFileModel.getIsFinish())){continue;}
				DownLoadThread loadTask = new DownLoadThread(new File(downLoadFileModel.getPath()), downLoadFileModel, dao);
				map.put(downLoadFileModel.getName(), loadTask);
				list.add(downLoadFileModel);
			}
		}
		adapter.setData(list, handler, map);
		adapter.notifyDataSetChanged();
	}
	
	public interface DownLoadFinishListener{
		public void onFinished(String name);
	}
	
}
