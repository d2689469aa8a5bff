/*
 * Binds a list of Ticket objects to rows of R.layout.item_ticket, showing route, price, seats
 * left, departure time and vehicle type. The list comes in through setData and is held by
 * reference, so callers must call notifyDataSetChanged after setting it.
 */
package com.evnedor.linxia.activity.traffic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.util.ViewHolderUtils;

import java.util.List;

public class TicketAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Ticket> list;

	public TicketAdapter(LayoutInflater inflater) {
		super();
		this.inflater = inflater;
	}

	public void setData(List<Ticket> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// Before the first setData the list is null, so the view shows no rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row view is reused; only a fresh row is inflated, without attaching it to
		// parent.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_ticket, parent, false);
		}
		TextView tv_title = (TextView) ViewHolderUtils.get(convertView, R.id.tv_title);
		TextView tv_money = (TextView) ViewHolderUtils.get(convertView, R.id.tv_money);
		TextView tv_surplus = (TextView) ViewHolderUtils.get(convertView, R.id.tv_surplus);
		TextView tv_time = (TextView) ViewHolderUtils.get(convertView, R.id.tv_time);
		TextView tv_type = (TextView) ViewHolderUtils.get(convertView, R.id.tv_type);
		Ticket ticket = list.get(position);
		//设置显示的内容
		tv_title.setText(ticket.getOrigin() + "-" + ticket.getDestination());
		tv_money.setText(ticket.getPrice() + "\u00A5");
		tv_surplus.setText("余座:" + ticket.getVacantSeats());
		tv_time.setText("发车时间:" + ticket.getDepartTime());
		tv_type.setText("车型:" + ticket.getCllx());
		return convertView;
	}

}
