/*
 * Shows bus tickets for one origin and destination on one date. It reads the three values from the
 * launching Intent and sends a query URL through requestData, with a Messenger that wraps
 * mHandler. It then fills a TicketAdapter from the reply. The handler keeps only tickets whose
 * departure time has not yet passed today, as judged by beforeTime, and shows the text of a 404
 * reply as a toast.
 */
package com.evnedor.linxia.activity.traffic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.widget.ListView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.service.ConvenienceService;
import com.evnedor.linxia.util.DateTool;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询票务
 */
public class BusTicketSearchActivity extends BaseActivity {

	/**
	 * Replaced wholesale by the list in each 200 reply; the adapter receives a new filtered list,
	 * not this one.
	 */
	private List<Ticket> tickets = new ArrayList<Ticket>();
	private TicketAdapter ticketAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busticket_search);
		initeTitle();
		getBundle();
		// Runs after getBundle has already sent the request. This works because mHandler runs on
		// the main thread, so no reply is handled before onCreate returns and ticketAdapter is
		// set.
		inite();
	}

	private void inite() {
		ListView mListView = (ListView) findViewById(R.id.lv_ticket);
		ticketAdapter = new TicketAdapter(getLayoutInflater());
		mListView.setAdapter(ticketAdapter);
	}

	private void getBundle() {
		Intent intent = getIntent();
		String start = intent.getStringExtra("start");
		String end = intent.getStringExtra("end");
		String time = intent.getStringExtra("time");
		setTitle(start + "-" + end);
		search(start, end, time);
	}

	/**
	 * 搜索线路车票
	 * @param start 起点
	 * @param end 终点
	 * @param time  时间
	 */
	private void search(String start, String end, String time) {
		try {
			// Origin and Destination are URL-encoded twice, so a non-ASCII name reaches the server
			// percent-encoded once more, e.g. a space becomes "+" then "%2B". The date is the label's
			// text before its note.
			String url = "http://www.transit-portal.example/jsweb/cms/transport_line!queryNearTransportPois.action?"
					+ "Origin="
					+ URLEncoder.encode(URLEncoder.encode(start, "utf-8"),
							"utf-8") + "&Destination=" + URLEncoder.encode(URLEncoder.encode(end, "utf-8"), "utf-8")
					+ "&departDate=" + URLEncoder.encode(time.split("\u3000")[0], "utf-8") + "&source=android";
			requestData(getApplicationContext(), url, new Messenger(mHandler),
					61, "com.evnedor.chenzhou.SEARCH_BUSTICKET_MESSENGER.message", ConvenienceService.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 200:
				// The first element of the "list" parcelable array is itself the whole ticket
				// list.
				tickets = (List<Ticket>) msg.getData().getParcelableArrayList("list").get(0);
				// 判断车次时间,过期不显示
				List<Ticket> tempTickets = new ArrayList<Ticket>();
				// An empty result leaves the adapter untouched, so the screen keeps whatever it
				// showed before, which is nothing on first load.
				if (tickets.size() > 0) {
					for (int i = 0; i < tickets.size(); i++) {
						Ticket ticket = tickets.get(i);
						String departTime = ticket.getDepartTime();
						if (beforeTime(departTime)) {
							tempTickets.add(ticket);
						}
					}
					ticketAdapter.setData(tempTickets);
					ticketAdapter.notifyDataSetChanged();
				}
				break;
			case 404:
				Toast.makeText(getApplicationContext(), (String) msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * 判断 时间和当前时间早晚 ,距离 发车时间是否过期
	 * @return 未过期时为 true
	 */
	private boolean beforeTime(String time) {
		// Expects "HH:mm:ss"; with fewer than three parts, e.g. "14:30", the ticket counts as
		// departed and is hidden. For "14:30:00" at 14:20 the hours match and 30 >= 20 gives true;
		// at 15:05 the current hour is later, giving false; at 13:50 it is earlier, giving true
		// with no minute check.
		String[] split = time.split(":");
		if (split.length > 2) {
			int hour = Integer.parseInt(split[0]);
			int hour1 = DateTool.getHour();
			int minute = DateTool.getMinute();
			if (hour1 <= hour) {
				if (DateTool.getHour() == hour) {
					int minu = Integer.parseInt(split[1]);
					if (minu >= minute) {
						return true;
					}
				} else {
					return true;
				}
			}
		}
		return false;
	}

}
