/*
 * Binds TelPhoneIndexModel entries to telphone_item_list rows for TelPhoneIndexActivity. A new row
 * gets a ViewHolder stored in its tag, so a recycled row reuses its child views. Each bind loads
 * the logo, sets the name and number, and attaches fresh click listeners that capture that row's
 * model. The detail area opens TelPhoneDetailActivity with the entry's ID and number. The call
 * icon shows a confirmation dialog and then dials the number with ACTION_CALL. Activities are
 * started through the context given to the constructor, which is the owning activity.
 */
package com.evnedor.linxia.activity.telphone;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.util.MyImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TelPhoneIndexAdapter extends BaseAdapter {

	private Context context;
	private List<TelPhoneIndexModel> TelPhoneIndexModels;
	private DisplayImageOptions options;
	private String phoneNumber;

	public TelPhoneIndexAdapter(Context context,
			List<TelPhoneIndexModel> TelPhoneIndexModels) {
		this.context = context;
		this.TelPhoneIndexModels = TelPhoneIndexModels;
		// One options object is built here and shared by every row's image load.
		options = MyImageLoader.option();
	}

	public void setData(List<TelPhoneIndexModel> TelPhoneIndexModels) {

		// Replaces the reference only; the caller refreshes with notifyDataSetChanged.
		this.TelPhoneIndexModels = TelPhoneIndexModels;
	}

	@Override
	public int getCount() {
		return TelPhoneIndexModels.size();
	}

	@Override
	public Object getItem(int position) {
		return TelPhoneIndexModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.telphone_item_list, null);
			holder.iv_tel_icon = (ImageView) convertView
					.findViewById(R.id.iv_tel_icon);
			holder.tv_tel_name = (TextView) convertView
					.findViewById(R.id.tv_tel_name);
			holder.tv_tel_number = (TextView) convertView
					.findViewById(R.id.tv_tel_number);
			holder.rl_tel_detail = (RelativeLayout) convertView
					.findViewById(R.id.rl_tel_detail);
			holder.rl_tel_call = (ImageView) convertView
					.findViewById(R.id.rl_tel_call);
			// Storing the holder in the tag is what lets the else branch skip the findViewById
			// lookups on recycled rows.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Declared final so the listeners below capture this row's model. Because the listeners
		// are replaced on every bind, a recycled row's clicks follow the item it now shows, not
		// the one it showed before.
		final TelPhoneIndexModel TelPhoneIndexModel = TelPhoneIndexModels.get(position);
		ImageLoader.getInstance().displayImage(TelPhoneIndexModel.getTelephoneNumberLogo(),
				holder.iv_tel_icon, options);
		holder.tv_tel_name.setText(TelPhoneIndexModel.getTelephoneNumberName());
		holder.tv_tel_number.setText(TelPhoneIndexModel.getTelephoneNumber());
		phoneNumber = TelPhoneIndexModel.getTelephoneNumber();
		holder.rl_tel_detail.setOnClickListener(new View.OnClickListener() {
			
			//详情界面
			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				// Starting an activity from an activity context needs no new-task flag; that holds
				// because the owning activity is the context.
				intent.setClass(context, TelPhoneDetailActivity.class);
				intent.putExtra("ID", TelPhoneIndexModel.getID());
				// Passes the number along so the detail screen can dial before, or without, its
				// own request returning.
				intent.putExtra("phoneNumber", TelPhoneIndexModel.getTelephoneNumber());
				context.startActivity(intent);
			}
		});
		//拨打电话
		holder.rl_tel_call.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder CallDialog = new AlertDialog.Builder(context);
				CallDialog.setCancelable(false);
				CallDialog.setTitle("提示");
				// The number comes from the captured model, not from the phoneNumber field, which
				// each bind overwrites.
				CallDialog.setMessage("是否拨打电话"+TelPhoneIndexModel.getTelephoneNumber()+"?");
				CallDialog.setIcon(android.R.drawable.ic_dialog_alert);
				CallDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_CALL dials at once after confirmation and needs the CALL_PHONE
						// permission.
						Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:" + TelPhoneIndexModel.getTelephoneNumber()));
						context.startActivity(intent);
						dialog.dismiss();
					}
				});
				CallDialog.setNegativeButton("取消",null);
				CallDialog.create().show();
			}
		});
		return convertView;
	}

	/**
	 * Inner, not static, so each holder also keeps a reference to the adapter.
	 */
	class ViewHolder {
		ImageView iv_tel_icon;
		TextView tv_tel_name;
		TextView tv_tel_number;
		RelativeLayout rl_tel_detail;
		ImageView rl_tel_call;
	}

}
