/*
 * Fills journalist rows in the adapter_news_detail_journalist layout from JournalistInfoModel
 * records, showing each record's icon through the shared ImageLoader plus its name, office and
 * remark. Rows are reused through a Holder kept in the view tag. The more-icon background follows
 * the static SettingActivityNew.IS_NIGHT flag.
 */
package com.evnedor.linxia.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.reporter.JournalistInfoModel;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.evnedor.linxia.view.CircularImage;
import com.evnedor.widget.BaseTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class JournaListAdapter extends BaseAdapter {
	private Context context;
	private List<JournalistInfoModel> list;

	public JournaListAdapter(Context context, List<JournalistInfoModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder vh;
		// Only a newly inflated row does the findViewById lookups; a recycled row gets its Holder
		// back from the tag set here.
		if (convertView == null) {
			vh = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_news_detail_journalist, null);
			vh.tvReporter = (CircularImage) convertView
					.findViewById(R.id.tvReporter);
			vh.tvReporterName = (BaseTextView) convertView
					.findViewById(R.id.tvReporterName);
			vh.tvReporterTitle = (BaseTextView) convertView
					.findViewById(R.id.tvReporterTitle);
			vh.tvDesc = (BaseTextView) convertView
					.findViewById(R.id.tvDesc);
			vh.txMoreJZ = (ImageView) convertView
					.findViewById(R.id.txMoreJZ);
			convertView.setTag(vh);
		} else {
			vh = (Holder) convertView.getTag();
		}
		// Every field is rewritten on each call, because a recycled row still shows the previous
		// item's icon and text.
		ImageLoader.getInstance().displayImage(
				list.get(position).getJournalistIcon(), vh.tvReporter);
		vh.tvReporterName.setText(list.get(position).getRealName());
		vh.tvReporterTitle.setText(list.get(position).getNewspaperOffice());
		vh.tvDesc.setText(list.get(position).getReMark());
		
		// The flag is read at bind time, so rows pick up a day or night switch only when they are
		// next bound.
		if (SettingActivityNew.IS_NIGHT) {
			vh.txMoreJZ.setBackgroundResource(R.drawable.middle_jz_night);
		} else {
			vh.txMoreJZ
					.setBackgroundResource(R.drawable.middle_jz);
		}
		return convertView;

	}

	public class Holder {

		private CircularImage tvReporter;
		private BaseTextView tvReporterName, tvDesc, tvReporterTitle;
		private ImageView txMoreJZ;

	}
}
