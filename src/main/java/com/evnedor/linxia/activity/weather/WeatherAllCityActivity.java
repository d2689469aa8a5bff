/*
 * Lets the user pick a city, then returns its id to the caller as the "code" extra with RESULT_OK
 * and finishes. The screen is fed from three static lists held by ActivityWeather: anhuiBeans and
 * shengFenBeans fill two grids inside one layout, and cityBeans backs a search list. Typing in the
 * search box rebuilds the search list from cityBeans and shows it in place of the grid layout;
 * clearing the box swaps them back. Those lists must be filled before this activity starts, since
 * the adapters and click handlers index them directly.
 */
package com.evnedor.linxia.activity.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeatherAllCityActivity extends BaseActivity {

	private TextView title;
	private ImageView img, left, right;
	private GridView anhuiView, shenghuiView;
	private AnhuiAdapter adapter;
	private ShengHuiAdapter huiAdapter;
	private ListView listView;
	private ListCityAdapter listCityAdapter;
	private MyAdapter myAdapter;
	private CityBean bean;
	private ShengFengBean bean3;
	private AnhuiBean bean2;
	private LinearLayout layout;

	private EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_test_city);
		// Keeps the keyboard closed on entry, so the grids are visible first even though the
		// screen holds a text field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		init();
	}

	private void init() {
		title = (TextView) findViewById(R.id.title_bar_center);
		title.setText("切换城市");
		left = (ImageView) findViewById(R.id.title_bar_back);
		left.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
		left.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		img = (ImageView) findViewById(R.id.img_cancel);
		editText = (EditText) findViewById(R.id.edit_search);
		right = (ImageView) findViewById(R.id.title_bar_right_img);
		right.setVisibility(View.GONE);
		anhuiView = (GridView) findViewById(R.id.anhui_GridView);
		shenghuiView = (GridView) findViewById(R.id.shenghui_GridView);
		listView = (ListView) findViewById(R.id.list_city_sreach);
		layout = (LinearLayout) findViewById(R.id.search_listView);
		// At first every adapter shares the static lists themselves rather than copies.
		adapter = new AnhuiAdapter(getApplicationContext(),
				ActivityWeather.anhuiBeans);
		huiAdapter = new ShengHuiAdapter(ActivityWeather.shengFenBeans,
				getApplicationContext());
		myAdapter = new MyAdapter(ActivityWeather.cityBeans, getApplicationContext());
		listCityAdapter=new ListCityAdapter(ActivityWeather.cityBeans, getApplicationContext());
		listView.setAdapter(listCityAdapter);
		listView.setTextFilterEnabled(true);
		anhuiView.setAdapter(adapter);
		shenghuiView.setAdapter(huiAdapter);

		// Emptying the field fires onTextChanged with empty text, which restores the full list and
		// brings the grids back.
		img.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editText.setText("");
				
			}
		});

		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each change rescans all of cityBeans, not the last results, so deleting
				// characters widens the match again; typing one character keeps every city whose
				// name contains it anywhere, since find() searches the whole name.
				if (!TextUtils.isEmpty(s.toString())) {
					// Typed text is matched literally against city names
					Pattern p = Pattern.compile(Pattern.quote(s.toString())) ;
					ArrayList<CityBean> newCityBeans = new ArrayList<CityBean>();
					for (CityBean city : ActivityWeather.cityBeans) {
						String name=city.getName();
						Matcher m = p.matcher(name);
						if(m.find()){
							newCityBeans.add(city);
						}
					}
					listCityAdapter.update(newCityBeans);
					layout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				} else {
					// Empty text resets the search list to all cities; update clones it, so from
					// here on the adapter holds its own list, not the static one.
					listCityAdapter.update(ActivityWeather.cityBeans);
					listView.setVisibility(View.GONE);
					layout.setVisibility(View.VISIBLE);
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads through the adapter, so the position refers to the filtered list on
				// screen, not to cityBeans.
				CityBean city=(CityBean) parent.getItemAtPosition(position);
				Intent intent=new Intent();
				intent.putExtra("code", city.getId());
				setResult(RESULT_OK,intent);
				finish();
			}
		});
		anhuiView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The grid position indexes the static list directly, which is right only while
				// the grid's adapter shows that same list in the same order.
				CityBean anhuiBean=ActivityWeather.anhuiBeans.get(position);
				Intent intent=new Intent();
				intent.putExtra("code", anhuiBean.getId());
				setResult(RESULT_OK,intent);
				finish();
			}
		});
		shenghuiView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same position-to-list rule as the first grid, applied to shengFenBeans.
				CityBean shengFengBean=ActivityWeather.shengFenBeans.get(position);
				Intent intent=new Intent();
				intent.putExtra("code", shengFengBean.getId());
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}

	/**
	 * Row holder for MyAdapter; ListCityAdapter uses its own ViewHolder1.
	 */
	public static class ViewHolder {
		public TextView t_name;
	}
	class ListCityAdapter  extends BaseAdapter{
		private List<CityBean> items;
		/**
		 * ArrayList.clone makes a shallow copy: the adapter gets its own list of the same CityBean
		 * objects, so later changes to the argument's list do not change what is shown. The
		 * argument must be an ArrayList for clone to be available.
		 */
		public void update(ArrayList<CityBean> newCityBeans) {
			items = (List<CityBean>)newCityBeans.clone();
			notifyDataSetChanged();
		}

		private  Context context;
		private LayoutInflater inflater;

		/**
		 * Starts out sharing the caller's list, not a copy.
		 */
		public ListCityAdapter(List<CityBean> l, Context c) {
			items = l;
			context = c;
			inflater=LayoutInflater.from(context);
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder1 holder = null;
			if (convertView == null) {
				holder = new ViewHolder1();
				convertView = inflater.inflate(R.layout.city_list,null);
				holder.t_name = (TextView) convertView
						.findViewById(R.id.city_list_names);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder1) convertView.getTag();
			}
			CityBean city = items.get(position);
			holder.t_name.setText(city.getName());
			return convertView;
		}
		class ViewHolder1{
			TextView t_name;
		}
	}

	/**
	 * Its filter replaces mList with each result, so getCount, getItem and getView always follow
	 * the most recent filter.
	 */
	class MyAdapter extends BaseAdapter implements Filterable {
		private List<CityBean> mList;
		private Context context;
		private LayoutInflater inflater;

		/**
		 * Snapshot of the full list, taken on the first filter run; every later run starts from
		 * it, so a shorter prefix brings back rows that a longer one removed.
		 */
		private ArrayList<CityBean> mUnfilteredData;
		private ArrayFilter mFilter;

		public MyAdapter(List<CityBean> l, Context c) {
			mList = l;
			context = c;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.city_item, null);
				holder.t_name = (TextView) convertView
						.findViewById(R.id.city_names);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			CityBean city = mList.get(position);
			holder.t_name.setText(city.getName());
			return convertView;
		}

		@Override
		public Filter getFilter() {
			if (mFilter == null) {
				mFilter = new ArrayFilter();
			}
			return mFilter;
		}

		private class ArrayFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence prefix) {
				FilterResults results = new FilterResults();
				if (mUnfilteredData == null) {
					mUnfilteredData = new ArrayList<CityBean>(mList);
				}

				// A null or empty prefix publishes the snapshot list itself, not a copy.
				if (prefix == null || prefix.length() == 0) {
					ArrayList<CityBean> list = mUnfilteredData;
					results.values = list;
					results.count = list.size();
				} else {
					// The lower-cased prefix is tested with startsWith against each name as
					// getName returns it, so only names beginning with the prefix are kept.
					String prefixString = prefix.toString().toLowerCase();

					ArrayList<CityBean> unfilteredValues = mUnfilteredData;
					int count = unfilteredValues.size();

					ArrayList<CityBean> newValues = new ArrayList<CityBean>(count);

					for (int i = 0; i < count; i++) {
						CityBean pc = unfilteredValues.get(i);
						// Null entries and entries with a null name are skipped rather than
						// matched.
						if (pc != null) {
							String title = pc.getName();
							if (title != null
									&& title.startsWith(prefixString)) {
								newValues.add(pc);
							}
						}
					}
					results.values = newValues;
					results.count = newValues.size();
				}

				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				mList = (List<CityBean>) results.values;
				// With zero matches the adapter reports its data as invalidated rather than
				// changed.
				if (results.count > 0) {
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}

		}
	}
}
