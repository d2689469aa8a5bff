/*
 * Supplies the rows of a forecast list. Each row shows a TianQiBean's weekday and date on two
 * lines, its qiwen text and its wendu range, plus an icon chosen from that qiwen text. getView
 * binds the text first, then reads the qiwen text back and passes it through jieWeather to
 * getWetherBackPic, which sets the icon. The row being bound reaches those methods through the
 * shared holder field rather than a parameter, so the icon step must run inside getView after
 * holder is assigned. setmList must supply a list before the list view first asks for the count.
 */
package com.evnedor.linxia.activity.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class WeatherAdapter extends BaseAdapter {

	private ImageLoadingListener mImageLoadingListenerImpl;
	/**
	 * Null until setmList runs; getCount and getItem read it directly, so a list view asking for
	 * rows before then gets a NullPointerException.
	 */
	private List<TianQiBean> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	private DisplayImageOptions option;

	public void setmList(List<TianQiBean> mList) {
		this.mList = mList;
	}

	public WeatherAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		// Caches images in memory and on disk, downscales in whole-number sample steps, and
		// decodes to RGB_565, which takes two bytes per pixel instead of four for ARGB_8888.
		option=new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int arg0) {
		return mList.get(arg0);
	}

	/**
	 * The id is just the position, so ids stay tied to entries only while the list is unchanged.
	 */
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Points at the row currently being bound; getWetherBackPic sets the icon through it, so it is
	 * only meaningful during a getView call.
	 */
	private MyViewHolder holder = null;

	public View getView(int arg0, View arg1, ViewGroup arg2) {

		// A new row is inflated and its four child views looked up once; a recycled row reuses the
		// holder stored in its tag.
		if (arg1 == null) {
			holder = new MyViewHolder();
			arg1 = mInflater.inflate(R.layout.weather_item, null);
			holder.wendu = (TextView) arg1.findViewById(R.id.weather_wendu);
			holder.icon = (ImageView) arg1
					.findViewById(R.id.weather_tianqitubiao);
			holder.time = (TextView) arg1.findViewById(R.id.weather_time);
			holder.qiwen = (TextView) arg1.findViewById(R.id.weather_qiwen);
			
			
			arg1.setTag(holder);
		} else {
			holder = (MyViewHolder) arg1.getTag();
		}

		TianQiBean tianQiBean = mList.get(arg0);

		holder.time.setText(tianQiBean.getWeilaizhouji() + "\n"
				+ tianQiBean.getWeilairiqi());
		holder.qiwen.setText(tianQiBean.getWenlaitianqi());
		holder.wendu.setText(tianQiBean.getWeilaiwenduqujian());
		// The icon is derived from the text just placed on qiwen, which is the getWenlaitianqi()
		// string.
		jieWeather(holder.qiwen.getText().toString());
		return arg1;
	}

	/**
	 * True whenever dest is not found at exactly index 2, including when it is absent and indexOf
	 * returns -1; for src "ab转c" and dest "转" the index is 2, so the result is false.
	 */
	public static boolean indexOfString(String src, String dest) {
		boolean result = false;
		if (src.indexOf(dest) != 2) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	private void jieWeather(String spc) {
		String weatherFlag = "转";
		// Only a separator after the first character splits: "多云转晴" becomes ["多云", "晴"] and the
		// first part picks the icon, while a separator at index 0 sends the whole string
		// unchanged.
		if (spc.indexOf(weatherFlag) > 0) {
			String backUrlGroup[] = spc.split(weatherFlag);
			getWetherBackPic(backUrlGroup[0]);
			backUrlGroup = null;
		} else {
			getWetherBackPic(spc);
		}
	}

	/*
	 * 大雨 冻雨 多云 雷阵雨 雷阵雨有冰雹 雨夹雪 中雨 暴雨 大暴雨 特大暴雨 雷电 晴 雾 雾霾 沙尘暴 浮尘 扬沙 强沙尘暴
	 * 阵雨 阵雪 小雪 中雪 大雪 暴雪 阴
	 */

	private void getWetherBackPic(String s) {
		// Exact string match to a drawable; "雷电" reuses the 雷阵雨 drawable, and text that matches no
		// case leaves the icon unchanged.
		if ("大雨".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_dayu);
		} else if ("阵雨".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_zhenyu);
		} else if ("雷阵雨".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_leizhenyu);
		} else if ("雷阵雨有冰雹".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_leizhenyujiabingbao);
		} else if ("雨夹雪".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_yujiaxue);
		} else if ("中雨".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_zhongyu);
		} else if ("暴雨".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_baoyu);
		} else if ("大暴雨".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_dabaoyu);
		} else if ("特大暴雨".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_tedabaoyu);
		} else if ("冻雨".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_dongyu);
		} else if ("多云".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_duoyun);
		} else if ("雷电".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_leizhenyu);
		} else if ("晴".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_qing);
		} else if ("雾".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_wu);
		} else if ("雾霾".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_wumai);
		} else if ("沙尘暴".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_shachenbao);
		} else if ("浮尘".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_fuchen);
		} else if ("扬沙".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_yangsha);
		} else if ("强沙尘暴".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_qiangshachenbao);
		} else if ("小雨".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_xiaoyu);
		} else if ("阵雪".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_zhenxue);
		} else if ("小雪".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_xiaoxue);
		} else if ("中雪".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_zhongxue);
		} else if ("大雪".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_daxue);
		} else if ("暴雪".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_baoxue);
		} else if ("阴".equals(s)) {
			holder.icon.setImageResource(R.drawable.l_yin);
		}
	}

	/**
	 * Keeps a row's child views so recycled rows skip findViewById.
	 */
	class MyViewHolder {
		TextView wendu, time, qiwen;
		ImageView icon;

	}

}
