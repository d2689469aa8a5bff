/*
 * Binds a list of SubcribeModel items to rows of the item_subscribe layout. setData stores the
 * list reference, and getCount, getItem and getView all read that list, so setData must run before
 * the adapter is attached. getView reuses a recycled row when there is one and finds its children
 * through ViewHolderUtils. It paints the name and remark red for items flagged as deleted, and
 * swaps the icon between a subscribed image and the layout's own image.
 */
package com.evnedor.linxia.activity.subscribe;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.subscribe.SubcribeModel;
import com.evnedor.linxia.util.ViewHolderUtils;

import java.util.List;

public class MySubscribeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SubcribeModel> list;
    private Handler handler;

    public MySubscribeAdapter(LayoutInflater inflater,
                              Handler handler) {
        this.handler = handler;
        this.inflater = inflater;

    }

    /**
     * Only swaps the reference and does not refresh anything, so the owning list changes on screen
     * only after notifyDataSetChanged.
     */
    public void setData(List<SubcribeModel> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list here throws, which is why setData has to come first.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when the list is replaced.
        return position;
    }

    private int position;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps whatever it showed before; the name, remark and icon are always
        // reset below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_subscribe, parent, false);
        }

        final SubcribeModel model = list.get(position);
        TextView tv_name = (TextView) ViewHolderUtils.get(convertView, R.id.tvChannlName);
        TextView tv_center = (TextView) ViewHolderUtils.get(convertView, R.id.tvChannlContext);
        ImageView iv = (ImageView) ViewHolderUtils.get(convertView, R.id.ivIsChannl);
        // Both flags are compared by exact, case-sensitive text: isDel must be "True" and
        // isDingYue must be "true". An isDel of "true" therefore shows plain text, not red.
        if ("True".equals(model.getIsDel())) {
            // Html.fromHtml is what turns the font tag into a red colour span; a name that
            // contains markup is interpreted as markup too.
            tv_name.setText(Html
                    .fromHtml("<font color='#f54343'>" + model.getChannelName()
                            + "</font>"));
            tv_center.setText(Html
                    .fromHtml("<font color='#f54343'>" + model.getReMark()
                            + "</font>"));
        } else {
            tv_name.setText(model.getChannelName());
            tv_center.setText(model.getReMark());
        }
        // The layout's own image is kept before the first change and put back for items that are
        // not subscribed, so a recycled row never keeps the subscribed icon.
        if ("true".equals(model.getIsDingYue())) {
            if (iv.getTag(R.id.ivIsChannl) == null) {
                iv.setTag(R.id.ivIsChannl, iv.getDrawable());
            }
            iv.setImageResource(R.drawable.dt_standard_channel_quxiao);
        } else {
            iv.setImageDrawable((Drawable) iv.getTag(R.id.ivIsChannl));
        }
        return convertView;

    }

    static class ViewHolder {

        TextView tv_name;
        TextView tv_center;
        ImageView iv;

    }

}
