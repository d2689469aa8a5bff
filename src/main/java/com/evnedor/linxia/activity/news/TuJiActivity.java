/*
 * Shows a swipeable gallery of the Photos passed in the "tuji" extra, opening at the "current"
 * index (default 0). getIntentData turns the photos' picture paths into a URL list for
 * UrlPagerAdapter. The list keeps the same order, so a pager position also indexes tuji_list.
 * initView refreshes the counter, title, caption and description labels each time the adapter
 * reports an item change.
 */
package com.evnedor.linxia.activity.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.Photos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

public class TuJiActivity extends BaseActivity {
	private GalleryViewPager mViewPager;
	private ImageButton btn_back;
	private TextView txt_title;
	private TextView txt_count;
	private TextView text_content1;
	private TextView txt_count1;

	private String type;

	private List<String> items;
	private int current;
	private List<Photos> tuji_list = new ArrayList<Photos>();

	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tujitext);
		getIntentData();
		initView();
	}

	private void getIntentData() {
		tuji_list = getIntent().getParcelableArrayListExtra("tuji");
		current = getIntent().getIntExtra("current", 0);
		if (getIntent().hasExtra("type"))
			type = getIntent().getStringExtra("type");
		String[] urls = new String[tuji_list.size()];
		for (int i = 0; i < tuji_list.size(); i++) {
			urls[i] = tuji_list.get(i).getPicturePath();
		}
		items = new ArrayList<String>();
		Collections.addAll(items, urls);
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		txt_title = (TextView) findViewById(R.id.txt_title);
		text_content1 = (TextView) findViewById(R.id.text_content1);
		txt_count1 = (TextView) findViewById(R.id.txt_count1);
		txt_count = (TextView) findViewById(R.id.txt_count);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		final UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, items);
		mViewPager = (GalleryViewPager) findViewById(R.id.viewer);
		// Keeps three pages on each side of the visible one alive.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(pagerAdapter);
		pagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {

			@Override
			public void onItemChange(int currentPosition) {
				if (isFirst) {
					mViewPager.setCurrentItem(current);
					isFirst = false;
				}
				txt_count.setText((mViewPager.getCurrentItem() + 1) + "/"
						+ items.size());
				txt_title.setText(tuji_list.get(mViewPager.getCurrentItem())
						.getPhotoTitle() + "");

				// An absent or empty type falls back to the photo title for the second label.
				if (type == null || type.equals("")) {
					txt_count1.setText(tuji_list.get(
							mViewPager.getCurrentItem()).getPhotoTitle()
							+ "");
				} else {
					txt_count1.setText(type);
				}
				text_content1.setText(tuji_list.get(mViewPager.getCurrentItem())
						.getPhotoDescription() + "");

			}
		});

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Stays true until the first item change has moved the pager to current.
	 */
	private boolean isFirst = true;

}
