/*
 * Shows a city picker: onCreate reads three GBK-encoded asset files of "name,id" lines into three
 * CityBean lists, then init binds two of them to grids and the full list to an auto-complete
 * search box. Tapping any grid cell or search suggestion only shows a toast with the name, a plus
 * sign and the id. The file reads run synchronously on the main thread before any view is bound.
 * Search suggestions come from MyAdapter, whose filter does prefix matching against a one-time
 * snapshot of the full city list.
 */
package com.evnedor.linxia.activity.weather;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class WeatherCityActivity extends BaseActivity{
	private TextView title;
	private ImageView left,right;
	private ImageView img;
	private GridView anhuiView,shenghuiView;
	private AnhuiAdapter adapter;
	private ShengHuiAdapter huiAdapter;
	
	private MyAdapter myAdapter;
	private AutoCompleteTextView auto;
	/**
	 * Each list is filled once in onCreate and is then handed to its adapter by reference. The
	 * cityBean, anhuiCityBean and shengFengCityBean fields only keep the last line parsed by each
	 * reader.
	 */
	private List<CityBean>cityBeans=new ArrayList<CityBean>();
	private List<CityBean>anhuiBeans=new ArrayList<CityBean>();
	private List<CityBean>shengFengBeans=new ArrayList<CityBean>();
	private CityBean cityBean;
	private CityBean anhuiCityBean;
	private CityBean shengFengCityBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_city);
		// Keeps the soft keyboard closed when the screen opens, even though the search box can
		// take focus at once.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The files are read before init because init builds the adapters from these lists; with
		// this order the lists already hold data when the views first lay out.
		readTxtFile();
		readTxtFile1();
		readTxtFile2();
		init();
		
	}
	
	private void init() {
		title= (TextView) findViewById(R.id.title_bar_center);
		title.setText("彩票");
		left=(ImageView) findViewById(R.id.title_bar_back);
		left.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
		left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		img=(ImageView) findViewById(R.id.del_cityName);
		right=(ImageView) findViewById(R.id.title_bar_right_img);
		right.setVisibility(View.GONE);
		auto=(AutoCompleteTextView) findViewById(R.id.serch_weather_city);
		anhuiView=(GridView) findViewById(R.id.anhui_GridView);
		shenghuiView=(GridView) findViewById(R.id.shenghui_GridView);
		adapter=new AnhuiAdapter(getApplicationContext(), anhuiBeans);
		huiAdapter=new ShengHuiAdapter(shengFengBeans, getApplicationContext());
		myAdapter=new MyAdapter(cityBeans, getApplicationContext());
		anhuiView.setAdapter(adapter);
		shenghuiView.setAdapter(huiAdapter);
		auto.setAdapter(myAdapter);
		auto.setThreshold(1);//输入1个字就开始进行检索，默认输入2个字符，才开始进行检索 
		// With a child delay of 1, each cell starts its 500 ms fade one full duration after the
		// previous cell: the first starts at 0 ms, the second at 500 ms and the third at 1000 ms.
		// Both grids share this one controller.
		AnimationSet set=new AnimationSet(false);
		AlphaAnimation alp=new AlphaAnimation(0, 1);
		alp.setDuration(500);
		set.addAnimation(alp);
		LayoutAnimationController controller=new LayoutAnimationController(set,1);
		anhuiView.setLayoutAnimation(controller);
		shenghuiView.setLayoutAnimation(controller);
		auto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			// The input method service is looked up once, when the listener is created, and reused
			// on every focus change.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					imm.showSoftInputFromInputMethod(auto.getWindowToken(), 0);
				}
				else{
					// When the search box loses focus, the keyboard is closed using the box's
					// window token.
					imm.hideSoftInputFromWindow(auto.getWindowToken(),0);
				}
			}
		});
		auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				auto.setText("");
				
				// The item is read through the adapter view at the tapped position, so it comes
				// from the currently filtered suggestions and not from a fixed index into
				// cityBeans.
				CityBean cityBean=(CityBean) arg0.getItemAtPosition(arg2);
				Toast.makeText(getApplicationContext(), cityBean.getName()+"+"+cityBean.getId(), Toast.LENGTH_SHORT).show();
			}
		});
		anhuiView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The position is used directly as an index into anhuiBeans, the same list this
				// grid's adapter was built from, so the two must stay in the same order.
				CityBean cityBean=anhuiBeans.get(arg2);
				Toast.makeText(getApplicationContext(), cityBean.getName()+"+"+cityBean.getId(), Toast.LENGTH_SHORT).show();
			}
		});
		
		shenghuiView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				CityBean cityBean=shengFengBeans.get(arg2);
				Toast.makeText(getApplicationContext(), cityBean.getName()+"+"+cityBean.getId(), Toast.LENGTH_SHORT).show();
			}
		});
		
		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				auto.setText("");
			}
		});
	}
	
	/**
	 * Caches the row's TextView in the view's tag, so a recycled row skips findViewById.
	 */
	public static class ViewHolder { 
	     public TextView t_name;    
	 }
	
	
	/**
	 * mList is the list currently shown and may be a filtered subset; mUnfilteredData is the full
	 * set, copied the first time the filter runs.
	 */
	class MyAdapter extends BaseAdapter implements Filterable {  
		private ArrayList<CityBean> mUnfilteredData;  
		private ArrayFilter mFilter;  
		private List<CityBean> mList;  
		private Context context;  
		private LayoutInflater inflater;
		public MyAdapter(List<CityBean> mList, Context context){
			this.mList = mList; 
			this.context = context;
			inflater = LayoutInflater.from(context);
		}
		
	    @Override  
	    public int getCount() {  
	    	// mList is replaced by each filter result, and a null list is reported as zero rows.
	    	return mList == null ? 0  : mList.size();  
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
	    	 ViewHolder holder;
	    	 if(convertView == null){ 
	    		 holder = new ViewHolder();
	    		 convertView = inflater.inflate(R.layout.city_item, null);
	    		 holder.t_name = (TextView) convertView.findViewById(R.id.city_names);
	    		 convertView.setTag(holder);
	    	 }else{
	    		 holder = (ViewHolder) convertView.getTag();
	    	 } 
	    	  
	    	 CityBean cityBean  = mList.get(position);
	    	 holder.t_name.setText(cityBean.getName());
	    	 return convertView;
	    }  
	    @Override  
	    public Filter getFilter() {  
	        // The filter is created lazily and then reused, so its mUnfilteredData snapshot is
	        // taken only once for the life of this adapter.
	        if (mFilter == null) {  
	            mFilter = new ArrayFilter();  
	        }  
	        return mFilter;  
	    } 
	    private class ArrayFilter extends Filter {  
	        @Override  
	        protected FilterResults performFiltering(CharSequence prefix) {  
	           FilterResults results = new FilterResults();  
	  
	            // The first filter pass copies mList while it still holds the full city list;
	            // later passes replace mList, and without this snapshot the set of candidates
	            // would shrink with each query.
	            if (mUnfilteredData == null) {  
	                mUnfilteredData = new ArrayList<CityBean>(mList);  
	            }  
	                
	            // An empty query returns the snapshot list itself, so mList then points at
	            // mUnfilteredData rather than at a copy of it.
	            if (prefix == null || prefix.length() == 0) {  
	                ArrayList<CityBean> list = mUnfilteredData;  
	                results.values = list;  
	                results.count = list.size();  
	            } else {  
	                // Only the typed prefix is lowercased, and names are compared
	                // case-sensitively. For example, typing "Be" searches for "be", which matches
	                // a name beginning "be" but not one beginning "Be".
	                String prefixString = prefix.toString().toLowerCase();  
	  
	                ArrayList<CityBean> unfilteredValues = mUnfilteredData;  
	                int count = unfilteredValues.size();  
	  
	                ArrayList<CityBean> newValues = new ArrayList<CityBean>(count);  
	  
	                for (int i = 0; i < count; i++) {  
	                    CityBean city = unfilteredValues.get(i);  
	                    // Null entries and entries with a null name are skipped, never matched.
	                    if (city != null && city.getName() != null && city.getName().startsWith(prefixString)) {  
	                        newValues.add(city);  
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
	            // This runs on the UI thread. A non-empty result refreshes the dropdown, and an
	            // empty one invalidates the adapter.
	            mList = (List<CityBean>) results.values;  
	            if (results.count > 0) {  
	                notifyDataSetChanged();  
	            } else {  
	                notifyDataSetInvalidated();  
	            }  
	        }  
	    } 
	} 
	
	
	/**
	 * Each line is split at commas: part 0 becomes the name and part 1 the id, and any later parts
	 * are ignored, so "A,1,x" gives name "A" and id "1". A line with no comma throws at
	 * cityNames[1]. Any exception ends the loop and is only printed, and the entries added before
	 * it stay in cityBeans.
	 */
	private void readTxtFile(){
		try {
			String encoding = "GBK";
			InputStream ins=getAssets().open("city.txt");
			InputStreamReader read = new InputStreamReader(ins, encoding);
			BufferedReader bufferedReader = new BufferedReader(read);
			String lineTxt=null;
			while ((lineTxt = bufferedReader.readLine()) != null) {
				// A new CityBean is made on every line, so each list entry is a distinct object
				// even though the field is overwritten.
				cityBean = new CityBean(); 
				String[]cityNames=lineTxt.toString().split(",");
				cityBean.setName(cityNames[0]);
				cityBean.setId(cityNames[1]);
				cityBeans.add(cityBean);
				
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Same format and failure rule as readTxtFile, reading anhui.txt into anhuiBeans for the first
	 * grid.
	 */
	private void readTxtFile1(){
		try {
			String encoding = "GBK";
			InputStream ins=getAssets().open("anhui.txt");
			InputStreamReader read = new InputStreamReader(ins, encoding);
			BufferedReader bufferedReader = new BufferedReader(read);
			String lineTxt=null;
			while ((lineTxt = bufferedReader.readLine()) != null) {
				anhuiCityBean = new CityBean(); 
				String[]cityNames=lineTxt.toString().split(",");
				anhuiCityBean.setName(cityNames[0]);
				anhuiCityBean.setId(cityNames[1]);
				anhuiBeans.add(anhuiCityBean);
				
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Same format and failure rule as readTxtFile, reading shenghui.txt into shengFengBeans for
	 * the second grid.
	 */
	private void readTxtFile2(){
		try {
			String encoding = "GBK";
			InputStream ins=getAssets().open("shenghui.txt");
			InputStreamReader read = new InputStreamReader(ins, encoding);
			BufferedReader bufferedReader = new BufferedReader(read);
			String lineTxt=null;
			while ((lineTxt = bufferedReader.readLine()) != null) {
				shengFengCityBean = new CityBean(); 
				String[]cityNames=lineTxt.toString().split(",");
				shengFengCityBean.setName(cityNames[0]);
				shengFengCityBean.setId(cityNames[1]);
				shengFengBeans.add(shengFengCityBean);
				
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
}
