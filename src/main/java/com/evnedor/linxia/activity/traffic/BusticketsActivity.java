/*
 * Collects a destination for a bus-ticket search from the fixed origin "嘉善" and today's date, then
 * starts BusTicketSearchActivity with start, end and time extras. The date label's whole text,
 * including its trailing note, is what gets passed as time.
 */
package com.evnedor.linxia.activity.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
* 嘉善票务的目的地
*/
public class BusticketsActivity extends BaseActivity{
	private TextView tv_time;
	private EditText et_station;
	private Button btn_search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busticket);
		initeTitle();
		setTitle("长途客运");
		initLayout();
	}

	/**
	 * 初始化布局，日期暂时为当天
	 */
	private void initLayout() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		tv_time = (TextView) findViewById(R.id.tv_time);
		et_station = (EditText) findViewById(R.id.et_station);
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		formatter.format(new Date());
		// The full-width space U+3000 separates the date from the note; the search takes the date
		// before it.
		tv_time.setText(formatter.format(new Date()) + "\u3000(仅限当天)");
	}

	public void onClick(View v) {
		// Passes each click to BaseActivity first; only the search button is handled here.
		super.onClick(v);
		if (v.getId() == R.id.btn_search) {
			String station = et_station.getText().toString();
			// An empty destination stops here with a toast, so this screen never launches a search
			// with an empty end.
			if (TextUtils.isEmpty(station)) {
				Toast.makeText(getApplicationContext(), "目的地不能为空!", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(getApplicationContext(),BusTicketSearchActivity.class);
				intent.putExtra("start", "嘉善");
				intent.putExtra("end", station);
				// The whole label is passed; the search screen splits it at U+3000 to keep only
				// the yyyy-MM-dd date.
				intent.putExtra("time", tv_time.getText());
				startActivity(intent);
			}
		}
	}

}
