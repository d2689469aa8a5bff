/*
 * Shows one weather forecast in a fragment: today's date, temperature, sky text with an icon,
 * air-quality value and grade, plus three following days, each with weekday, icon, sky text and
 * temperature range. onCreateView inflates the layout once and looks up every view, then setData
 * hands in a WeatherBean and bundleData writes it into those views. setData therefore needs
 * onCreateView to have run first, or the view fields are still null. Icons come from jieWeather,
 * which keeps only the first half of a "转" phrase, and getWetherBackPic, which maps that text to a
 * drawable and attaches it on the chosen side.
 */
package com.evnedor.linxia.activity.weather;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.util.DateTool;

import java.util.List;

/**
 * 天气Fragment
 */
public class WeatherFragment extends BaseFragment {

    /**
     * Kept across onCreateView calls so the layout is inflated only on the first call and the same
     * view tree is returned afterwards.
     */
    private View mMainView;
    private WeatherBean weatherBean;
    /**
     * Set by bundleData from the bean; index 0 is today and indexes 1 to 3 fill the three forecast
     * slots.
     */
    private List<TianQiBean> tianQiBeans;
    private TextView tv_time, tv_temperature, tv_picWheather,
            tv_temperature_des, tv_progress, tv_air_des, tv_prediction_pic1,
            tv_prediction_des1, tv_prediction_pic2, tv_prediction_des2,
            tv_prediction_pic3, tv_prediction_des3;
    /**
     * Used only as a display of the air-quality number, never as an input.
     */
    private SeekBar weather_seekbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A later call skips inflation and reuses the existing tree, so the views keep whatever
        // text they already show.
        if (mMainView == null) {
            mMainView = inflater.inflate(R.layout.fragment_activity, container,
                    false);
        }
        // Runs on every call, so the view fields always point into the tree being returned.
        inite();
        return mMainView;
    }

    /**
     * Stores the bean and refreshes the screen at once; a null bean is stored but changes nothing
     * on screen.
     */
    public void setData(WeatherBean weatherBean) {
        this.weatherBean = weatherBean;
        bundleData();
    }

    /**
     * Only looks up views; it sets no text.
     */
    private void inite() {
        tv_time = (TextView) mMainView.findViewById(R.id.tv_time);
        tv_temperature = (TextView) mMainView.findViewById(R.id.tv_temperature);
        tv_picWheather = (TextView) mMainView.findViewById(R.id.tv_picWheather);
        tv_temperature_des = (TextView) mMainView
                .findViewById(R.id.tv_temperature_des);
        tv_progress = (TextView) mMainView.findViewById(R.id.tv_progress);
        tv_air_des = (TextView) mMainView.findViewById(R.id.tv_air_des);

        tv_prediction_pic1 = (TextView) mMainView.findViewById(R.id.tv_prediction_pic1);
        tv_prediction_des1 = (TextView) mMainView.findViewById(R.id.tv_prediction_des1);
        tv_prediction_pic2 = (TextView) mMainView.findViewById(R.id.tv_prediction_pic2);
        tv_prediction_des2 = (TextView) mMainView.findViewById(R.id.tv_prediction_des2);
        tv_prediction_pic3 = (TextView) mMainView.findViewById(R.id.tv_prediction_pic3);
        tv_prediction_des3 = (TextView) mMainView.findViewById(R.id.tv_prediction_des3);

        weather_seekbar = (SeekBar) mMainView.findViewById(R.id.weather_seekbar);
    }

    /**
     * Reads list entries 0 through 3, so the bean's list must hold at least four items to fill
     * every slot.
     */
    private void bundleData() {
        if (weatherBean != null) {
            tianQiBeans = weatherBean.getList();
            // An empty list leaves every view as it was, including the seek bar's enabled state.
            if (tianQiBeans.size() == 0) {
                return;
            }
            // Disabled so the user cannot drag the bar and show a value that differs from the
            // data.
            weather_seekbar.setEnabled(false);
            tv_time.setText(DateTool.getWeathearDate() + "  "
                    + DateTool.getWeekDay());
            tv_temperature.setText(weatherBean.getWendu() + "°C");
            tv_picWheather.setText("  " + tianQiBeans.get(0).getWenlaitianqi());
            // Mode 1 puts today's icon left of the sky text.
            jieWeather(tianQiBeans.get(0).getWenlaitianqi(), tv_picWheather, 1);
            tv_temperature_des.setText(tianQiBeans.get(0)
                    .getWeilaiwenduqujian()
                    + " "
                    + tianQiBeans.get(0).getWenlaifengxiang());
            String pm_2_5 = weatherBean.getKongqizhiliang();
            // Empty air-quality text falls back to "70", which then also drives the seek bar
            // below.
            pm_2_5 = "".equals(pm_2_5) ? "70" : pm_2_5;
            tv_progress.setText(pm_2_5);
            String dengji = weatherBean.getDengji();
            // An empty grade falls back to a fixed default so the label is never blank.
            dengji = "".equals(dengji) ? "良" : dengji;
            tv_air_des.setText(" " + dengji);

            // Each forecast slot shows the weekday in its icon view, with the icon on the right
            // (mode 2), and sky text and range two lines apart below.
            tv_prediction_pic1.setText(tianQiBeans.get(1).getWeilaizhouji());
            jieWeather(tianQiBeans.get(1).getWenlaitianqi(), tv_prediction_pic1, 2);
            tv_prediction_des1.setText(tianQiBeans.get(1).getWenlaitianqi()
                    + "\n" + "\n" + tianQiBeans.get(1).getWeilaiwenduqujian());

            tv_prediction_pic2.setText(tianQiBeans.get(2).getWeilaizhouji());
            jieWeather(tianQiBeans.get(2).getWenlaitianqi(), tv_prediction_pic2, 2);
            tv_prediction_des2.setText(tianQiBeans.get(2).getWenlaitianqi()
                    + "\n" + "\n" + tianQiBeans.get(2).getWeilaiwenduqujian());

            tv_prediction_pic3.setText(tianQiBeans.get(3).getWeilaizhouji());
            jieWeather(tianQiBeans.get(3).getWenlaitianqi(), tv_prediction_pic3, 2);
            tv_prediction_des3.setText(tianQiBeans.get(3).getWenlaitianqi()
                    + "\n" + "\n" + tianQiBeans.get(3).getWeilaiwenduqujian());
            // A value such as "85" sets progress to 85; non-numeric text is caught and the bar
            // keeps its previous progress while the text view still shows the raw value.
            try {
                weather_seekbar.setProgress(Integer.parseInt(pm_2_5));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    // For "A转B" weather text only the first part picks the icon
    private void jieWeather(String wenlaitianqi, TextView textView,int loication) {
        // The test is greater than zero, so "小雨转晴" becomes "小雨", while a phrase that begins with
        // "转" is passed on whole and matches no icon.
        if (wenlaitianqi.indexOf("转") > 0) {
            String[] parts = wenlaitianqi.split("转");
            getWetherBackPic(parts[0], textView,loication);
        } else {
            getWetherBackPic(wenlaitianqi, textView,loication);
        }
    }

    // loication: 1 puts the icon left of the text, 2 puts it right
    private void getWetherBackPic(String string,
                                  TextView textView,int loication) {
        // Stays null when the text matches none of the names below; the view's compound drawables
        // are then left untouched. Needs the fragment attached, since getActivity supplies the
        // resources.
        Drawable leftDrawable = null;
        Resources res = getActivity().getResources();
        // Every check is a separate if on an exact string; the names are all different, so at most
        // one branch assigns.
        if ("大雨".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_dayu);
        }
        if ("阵雨".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_zhenyu);
        }

        if ("雷阵雨".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_leizhenyu);
        }
        if ("雷阵雨有冰雹".equals(string)) {

            leftDrawable = res.getDrawable(R.drawable.l_leizhenyujiabingbao);
        }
        if ("雨夹雪".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_yujiaxue);
        }
        if ("中雨".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_zhongyu);
        }
        if ("暴雨".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_baoyu);
        }
        if ("大暴雨".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_dabaoyu);
        }
        if ("特大暴雨".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_tedabaoyu);
        }
        if ("冻雨".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_dongyu);
        }
        if ("多云".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_duoyun);

        }
        if ("雷电".equals(string)) {
            // Shares its drawable with the thunder-shower case above.
            leftDrawable = res.getDrawable(R.drawable.l_leizhenyu);
        }
        if ("晴".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_qing);
        }
        if ("雾".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_wu);
        }
        if ("雾霾".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_wumai);
        }
        if ("沙尘暴".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_shachenbao);

        }
        if ("浮尘".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_fuchen);
        }
        if ("扬沙".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_yangsha);
        }
        if ("强沙尘暴".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_qiangshachenbao);
        }
        if ("小雨".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_xiaoyu);
        }
        if ("阵雪".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_zhenxue);
        }
        if ("小雪".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_xiaoxue);
        }
        if ("中雪".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_zhongxue);
        }
        if ("大雪".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_daxue);

        }
        if ("暴雪".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_baoxue);
        }
        if ("阴".equals(string)) {
            leftDrawable = res.getDrawable(R.drawable.l_yin);
        }
        if (leftDrawable != null) {
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its natural size first; without this the icon could draw with empty bounds.
            leftDrawable.setBounds(0, 0,
                    leftDrawable.getMinimumWidth(),
                    leftDrawable.getMinimumHeight());
            // Any mode other than 1 or 2 loads the drawable but attaches nothing.
            if (loication == 1) {
                textView.setCompoundDrawables(leftDrawable, null, null, null);
            }else if (loication == 2) {
                textView.setCompoundDrawables(null, null,leftDrawable, null);
            }
        }
    }
}
