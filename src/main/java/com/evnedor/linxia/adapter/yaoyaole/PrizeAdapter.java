/*
 * Shows prizes in a grid: each cell, built from item_prize, holds the picture, the name and the
 * coin cost. Cells keep their views in a ViewHolder tag. Data comes through setData, and the
 * picture's height is fixed from the width given to the constructor.
 */
package com.evnedor.linxia.adapter.yaoyaole;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.tvyaoyaole.ScoreExchange;
import com.evnedor.linxia.util.MyImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 摇一摇奖品网格：奖品图片、名称和兑换所需金币（与 user/MyGift 同用 item_prize 一格）。图片高度按屏幕宽度算
 */
public class PrizeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Used in pixels to size every picture when its cell is first inflated.
	 */
	private int width;
	private List<ScoreExchange> listdata;
	private DisplayImageOptions options;

	public PrizeAdapter(LayoutInflater inflater, int width) {
		this.inflater = inflater;
		this.width = width;
		options = MyImageLoader.option();
	}

	/**
	 * Only swaps the reference. The caller must call notifyDataSetChanged for the grid to redraw.
	 */
	public void setData(List<ScoreExchange> listdata) {
		this.listdata = listdata;
	}

	@Override
	public int getCount() {
		// A list that was never set counts as empty, so the grid can be attached before the prizes
		// load.
		return listdata == null ? 0 : listdata.size();
	}

	@Override
	public ScoreExchange getItem(int position) {
		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_prize, parent, false);
			holder = new ViewHolder();
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_prize);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_score = (TextView) convertView.findViewById(R.id.tv_gold);
			// The height is half the given width, e.g. a width of 1080 gives 540 px pictures. It
			// is set only when a cell is inflated, because recycled cells keep their layout.
			holder.iv_pic.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, width / 2));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ScoreExchange prize = listdata.get(position);
		holder.tv_name.setText(prize.getExchangeName());
		// The cost is shown with 金币 appended, so a score of 200 reads "200金币".
		holder.tv_score.setText(prize.getExchangeScore() + "金币");
		ImageLoader.getInstance().displayImage(prize.getExchangePic(), holder.iv_pic, options);
		return convertView;
	}

	static class ViewHolder {
		ImageView iv_pic;
		TextView tv_name;
		TextView tv_score;
	}
}
