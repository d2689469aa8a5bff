/*
 * Feeds a list view with one row per MyWenzhengModel, showing its title, a line built from the
 * asker, area, creation time and type, and a four-step progress display. getView inflates a row
 * only when no recycled view is given, caches its child views in a MyHodler stored as the view's
 * tag, and reuses that holder for recycled rows. The holder's setState then recolors the step
 * labels and icons from the item's progress string. setList only swaps the list reference, so rows
 * redraw only after notifyDataSetChanged is called.
 */
package com.evnedor.linxia.adapter.wenzheng;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.reporter.ReporterDetailAdapter;
import com.evnedor.linxia.db.wenzheng.MyWenzhengModel;

import java.util.List;

public class WenZhengProgressAdapter extends BaseAdapter {
	private List<MyWenzhengModel> list;
	private Context context;
	private ReporterDetailAdapter.ImageLoadingListenerImpl mImageLoadingListenerImpl;

	public WenZhengProgressAdapter(Context context, List<MyWenzhengModel> list) {
		this.context = context;
		this.list = list;
	}
	
	public void setList(List<MyWenzhengModel> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows before data is supplied.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null list or a position past the end yields null instead of throwing.
		return list != null && position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Positions double as IDs, so an ID stays tied to an item only while the list order is
		// unchanged.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHodler wzViewHolder;
		// Child views are looked up only for a freshly inflated row. A recycled row gets its
		// holder back from the tag, which avoids repeating the findViewById calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_question_progress_item, null);
			wzViewHolder = new MyHodler();
			wzViewHolder.txtContentAskTime = (TextView) convertView.findViewById(R.id.txtContentAskTime);
			wzViewHolder.txtContent = (TextView) convertView.findViewById(R.id.txtContent);
			wzViewHolder.txtState1 = (TextView) convertView.findViewById(R.id.txtState1);
			wzViewHolder.txtState2 = (TextView) convertView.findViewById(R.id.txtState2);
			wzViewHolder.txtState3 = (TextView) convertView.findViewById(R.id.txtState3);
			wzViewHolder.txtState4 = (TextView) convertView.findViewById(R.id.txtState4);
			wzViewHolder.ivState1 = (ImageView) convertView.findViewById(R.id.iv_state1);
			wzViewHolder.ivState2 = (ImageView) convertView.findViewById(R.id.iv_state2);
			wzViewHolder.ivState3 = (ImageView) convertView.findViewById(R.id.iv_state3);
			convertView.setTag(wzViewHolder);
		} else {
			wzViewHolder = (MyHodler) convertView.getTag();
		}
		MyWenzhengModel mNewsItem = list.get(position);
		wzViewHolder.txtContent.setText(mNewsItem.getPoliticsTitle());
		
		// The creation time is cut at its last colon, so a time ending in hours, minutes and
		// seconds shows without the seconds. A createTime with no colon makes lastIndexOf return
		// -1 and substring throw.
		wzViewHolder.txtContentAskTime.setText(
				new StringBuilder()
				.append(mNewsItem.getUserRealName())
				.append(" 对  ")
				.append(mNewsItem.getPoliticsAreaName())
				.append(" 提问  ")
				.append("  ")
				.append(mNewsItem.getCreateTime().substring(0, mNewsItem.getCreateTime().lastIndexOf(":")))
				.append("\t").append(mNewsItem.getPoliticsTypeCombine())
				.toString());
		String state = list.get(position).getProgress();
		// Any value other than "1" to "4", including null, leaves colors and icons untouched, so a
		// recycled row keeps whatever the previous item set.
		wzViewHolder.setState(state);
		return convertView;
	}

	/**
	 * Declared as an inner class because its drawable fields read the adapter's context. Each
	 * holder loads its own two drawables when it is constructed.
	 */
	private class MyHodler {
		private ImageView ivState1,ivState2,ivState3;
		private TextView txtState1,txtState2,txtState3,txtState4;
		private TextView txtContent,txtContentAskTime;
		/**
		 * The last progress value passed to setState, read back through getState.
		 */
		private String state;
		private Drawable topDrawable2 = context.getResources().getDrawable(R.drawable.dt_standard_schedule_icon2);
		private Drawable topDrawable3 = context.getResources().getDrawable(R.drawable.dt_standard_schedule_icon3);

		public MyHodler() {
		}

		public ImageView getIvState1() {
			return ivState1;
		}

		
		public ImageView getIvState2() {
			return ivState2;
		}


		public ImageView getIvState3() {
			return ivState3;
		}


		public TextView getTxtState1() {
			return txtState1;
		}


		public void setTxtState1(TextView txtState1) {
			this.txtState1 = txtState1;
		}


		public TextView getTxtState2() {
			return txtState2;
		}


		public void setTxtState2(TextView txtState2) {
			this.txtState2 = txtState2;
		}


		public TextView getTxtState3() {
			return txtState3;
		}


		public void setTxtState3(TextView txtState3) {
			this.txtState3 = txtState3;
		}


		public TextView getTxtState4() {
			return txtState4;
		}


		public void setTxtState4(TextView txtState4) {
			this.txtState4 = txtState4;
		}


		public String getState() {
			return state;
		}

		@SuppressLint("ResourceAsColor")
		public void setState(String state) {
			this.state = state;
			if("1".equals(state)){
				getIvState1().setImageDrawable(topDrawable3);
				getIvState2().setImageDrawable(topDrawable3);
				getIvState3().setImageDrawable(topDrawable3);
				getTxtState1().setTextColor(context.getResources().getColor(R.color.common_color));
				getTxtState2().setTextColor(Color.parseColor("#989898"));
				getTxtState3().setTextColor(Color.parseColor("#989898"));
				getTxtState4().setTextColor(Color.parseColor("#989898"));
			} else if("2".equals(state)){
				getIvState1().setImageDrawable(topDrawable2);
				getIvState2().setImageDrawable(topDrawable3);
				getIvState3().setImageDrawable(topDrawable3);
				getTxtState1().setTextColor(context.getResources().getColor(R.color.common_color));
				getTxtState2().setTextColor(context.getResources().getColor(R.color.common_color));
				getTxtState3().setTextColor(Color.parseColor("#989898"));
				getTxtState4().setTextColor(Color.parseColor("#989898"));
			}else if("3".equals(state)){
				getIvState1().setImageDrawable(topDrawable2);
				getIvState2().setImageDrawable(topDrawable2);
				getIvState3().setImageDrawable(topDrawable3);
				getTxtState1().setTextColor(context.getResources().getColor(R.color.common_color));
				getTxtState2().setTextColor(context.getResources().getColor(R.color.common_color));
				getTxtState3().setTextColor(context.getResources().getColor(R.color.common_color));
				getTxtState4().setTextColor(Color.parseColor("#989898"));
			}	else if("4".equals(state)){
				getIvState1().setImageDrawable(topDrawable2);
				getIvState2().setImageDrawable(topDrawable2);
				getIvState3().setImageDrawable(topDrawable2);
				getTxtState1().setTextColor(context.getResources().getColor(R.color.common_color));
				getTxtState2().setTextColor(context.getResources().getColor(R.color.common_color));
				getTxtState3().setTextColor(context.getResources().getColor(R.color.common_color));
				getTxtState4().setTextColor(context.getResources().getColor(R.color.common_color));
			}
		}
	}

}
