/*
 * Shows life-index values from a WeatherBean in a fragment. onCreateView inflates the layout and
 * looks up thirteen TextViews, then setData stores the bean and writes its values into those views
 * at once. Because the write reads the view fields, setData has to come after onCreateView, or the
 * first setText hits a null field. A null bean leaves the views as they were.
 */
package com.evnedor.linxia.activity.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.util.DateTool;

/**
 * @ClassName:LifeIndexFragment
 * @PackageName:com.evnedor.linxia.activity.weather
 * @function: 生活指数
 */
public class LifeIndexFragment extends BaseFragment {

	private TextView tv_time;
	private TextView tv_index_clothes;
	private TextView tv_clothes_des;
	private TextView tv_index_car;
	private TextView tv_car_des;
	private TextView tv_index_morning;
	private TextView tv_morning_des;
	private TextView tv_index_uv;
	private TextView tv_uv_des;
	private TextView tv_index_cozy;
	private TextView tv_cozy_des;
	private TextView tv_index_cold;
	private TextView tv_cold_des;
	private WeatherBean weatherBean;
	private View mMainView;

	/**
	 * The bean is kept and shown in one step, so a later bean replaces all texts written by an
	 * earlier one.
	 */
	public void setData(WeatherBean data) {
		this.weatherBean = data;
		inite();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false for attachToRoot returns the inflated view unattached, and the framework
		// then adds it to the container.
		mMainView = inflater.inflate(R.layout.life_index_fragment, container,
				false);
		// The lookups read mMainView, so they run only after it is assigned on the line above.
		initeLayout();
		return mMainView;
	}

	private void initeLayout() {
		tv_time = (TextView) mMainView.findViewById(R.id.tv_time);
		tv_index_clothes = (TextView) mMainView
				.findViewById(R.id.tv_index_clothes);
		tv_clothes_des = (TextView) mMainView.findViewById(R.id.tv_clothes_des);
		tv_index_car = (TextView) mMainView.findViewById(R.id.tv_index_car);
		tv_car_des = (TextView) mMainView.findViewById(R.id.tv_car_des);
		tv_index_morning = (TextView) mMainView
				.findViewById(R.id.tv_index_morning);
		tv_morning_des = (TextView) mMainView.findViewById(R.id.tv_morning_des);
		tv_index_uv = (TextView) mMainView.findViewById(R.id.tv_index_uv);
		tv_uv_des = (TextView) mMainView.findViewById(R.id.tv_uv_des);
		tv_index_cozy = (TextView) mMainView.findViewById(R.id.tv_index_cozy);
		tv_cozy_des = (TextView) mMainView.findViewById(R.id.tv_cozy_des);
		tv_index_cold = (TextView) mMainView.findViewById(R.id.tv_index_cold);
		tv_cold_des = (TextView) mMainView.findViewById(R.id.tv_cold_des);
	}

	private void inite() {
		// With a null bean nothing is written and every view keeps its previous text.
		if (null != weatherBean) {
			// The list must be non-empty and its first element a TianQiBean, or get(0) or the cast
			// throws; a result looks like date, two spaces, weekday, two spaces, range, one space,
			// weather.
			tv_time.setText(DateTool.getWeathearDate() + "  "
					+ DateTool.getWeekDay() + "  "
					+ ((TianQiBean) weatherBean.getList().get(0)).getWeilaiwenduqujian()
					+ " "
					+ ((TianQiBean) weatherBean.getList().get(0)).getWenlaitianqi());
			tv_index_clothes.setText(weatherBean.getChuanyizhishu());
			// Each detail view gets a fixed label before the bean's text, while the index view
			// gets the value alone.
			tv_clothes_des.setText("穿衣指数:" + weatherBean.getChuanyixiangxi());
			tv_index_car.setText(weatherBean.getXichezhishu());
			tv_car_des.setText("洗车指数:" + weatherBean.getXichexiangxi());
			tv_index_morning.setText(weatherBean.getChenlianzhishu());
			tv_morning_des.setText("晨练指数:" + weatherBean.getChenlianxiangxi());
			tv_index_uv.setText(weatherBean.getZiwaixianzhishu());
			tv_uv_des.setText("紫外线指数:" + weatherBean.getZiwaixianxiangxi());
			tv_index_cold.setText(weatherBean.getGanmaozhishu());
			tv_cold_des.setText("感冒指数:" + weatherBean.getGanmaoxiangxi());
			tv_index_cozy.setText(weatherBean.getSushiduzhishu());
			tv_cozy_des.setText("舒适度指数:" + weatherBean.getSushiduxiangxi());
		}
	}

}
