/*
 * Shows a bus line's stations as list rows, each numbered from 1 and followed by the station's
 * status text in red. The activity can swap in a new station list and then ask the list to redraw.
 * Recycled row views are reused, and the two text views in each row are found through
 * ViewHolderUtils.get.
 */
package com.evnedor.linxia.activity.bus;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.util.ViewHolderUtils;

import java.util.List;

public class BusDetailAdapter extends BaseAdapter
{
    private List<BusStation> busStations;
    private LayoutInflater inflater;

    public BusDetailAdapter(List<BusStation> busStations,
            LayoutInflater inflater)
    {
        super();
        this.busStations = busStations;
        this.inflater = inflater;
    }

    /**
     * Only swaps the reference; the caller must then call notifyDataSetChanged, as the activity's
     * handler does, or the ListView keeps showing the old rows.
     */
    public void setBusStations(List<BusStation> busStations)
    {
        this.busStations = busStations;
    }

    @Override
    public int getCount()
    {
        // The list must be non-null, since every count and row read goes straight to it.
        return busStations.size();
    }

    @Override
    public Object getItem(int position)
    {
        return busStations.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Inflated only when no recycled row is passed in; giving parent with attachToRoot
            // false applies its layout params without adding the row twice.
            convertView = inflater.inflate(R.layout.item_busline_detail, parent,
                    false);
        }
        TextView tv_name = ViewHolderUtils.get(convertView, R.id.tv_name);
        TextView tv_state = ViewHolderUtils.get(convertView, R.id.tv_state);
        BusStation busStation = busStations.get(position);
        // Position is zero-based, so the first station reads "1. " plus its name.
        tv_name.setText((position + 1) + ". " + busStation.getName());
        // The status is wrapped in a font tag so Html.fromHtml renders it in red (#FF3030).
        tv_state.setText(Html.fromHtml("<font color='#FF3030'>"
                + busStation.getStationShow() + "</font>"));
        return convertView;
    }
}
