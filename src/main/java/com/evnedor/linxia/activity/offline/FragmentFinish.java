/*
 * Lists downloads marked finished in the database, plays one on tap and deletes one after a
 * confirming long press. A tap builds a video intent carrying the file path. A long press opens
 * the dialog and sets isLongClick so that the tap fired with it does not launch the player;
 * confirm, cancel and dismiss all clear the flag. refresh appends a record fetched by its id.
 */
package com.evnedor.linxia.activity.offline;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.util.VideoUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentFinish extends BaseFragment {
	private View mMainView;
	private ListView mListView;
	private List<DownLoadFileModel> list;
	private DownLoadFinishAdapter adapter;
	private RuntimeExceptionDao<DownLoadFileModel, String> dao;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_download_finish, container,false);
		inite();
		return mMainView;
	}
	
	/**
	 * Set by a long press and cleared when its dialog closes; while set, taps do not open the
	 * player.
	 */
	private boolean isLongClick = false;
	private void inite() {
		mListView = (ListView) mMainView.findViewById(R.id.down_finish_list);
		list = new ArrayList<DownLoadFileModel>();
		dao= getHelper().get_file_list();
		// Replaces the empty list with the query result, which the adapter and dialogs then share.
		list=dao.queryForEq("isFinish", "true");
		adapter = new DownLoadFinishAdapter(getActivity().getLayoutInflater());
		adapter.setData(list);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!isLongClick) {
					Intent intent = new Intent();
					// VideoUtils fills in the intent's target before the path is added as
					// video_url.
					VideoUtils.chooeseVideo(getActivity(),intent);
					intent.putExtra("video_url", list.get(position).getPath());
					startActivity(intent);
					isLongClick = false;
				}
			}
		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				showDialog(position);
				isLongClick = true;
				// Returning false leaves the press unconsumed, which is why the tap handler checks
				// isLongClick.
				return false;
			}
		});
	}

	private void showDialog(final int position) {
		AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
		builder.setTitle("是否删除"+list.get(position).getName()+"?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The record and row are removed only when the file delete succeeds; a missing
				// file counts as failure, so the record stays.
				if(deleteFile(list.get(position).getPath())){
					Toast.makeText(getActivity(), "文件删除成功!", Toast.LENGTH_SHORT).show();
					dao.delete(list.get(position));
					list.remove(position);
					adapter.notifyDataSetChanged();
					isLongClick = false;
				}else{
					Toast.makeText(getActivity(), "文件删除失败!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				isLongClick = false;
			}
		});
		// The dismiss listener is set on the shown dialog and also runs after either button closes
		// it.
		builder.show().setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				isLongClick = false;
			}
		});
	}

	/**
	 * Returns false when the file is absent, otherwise the result of File.delete.
	 */
	private boolean deleteFile(String path){
		final File file=new File(path);
		if(file.exists()){
			return file.delete();
		}
		return false;
	}

	/**
	 * 刷新
	 */
	public void refresh(String id){
		// Fetches the record by its database id and appends it, so the new row shows last.
		DownLoadFileModel model=dao.queryForId(id);
		list.add(model);
		adapter.setData(list);
		adapter.notifyDataSetChanged();
	}
}
