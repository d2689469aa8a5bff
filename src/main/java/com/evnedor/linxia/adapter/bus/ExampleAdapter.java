/*
 * Backs an animated expandable list where each group is one route plan and its children are that
 * plan's steps. The steps come from one string split on semicolons. getChild, getRealChildrenCount
 * and getRealChildView each redo that split on every call, so they agree only while the steps
 * string stays unchanged. setData must be called with a non-null list before the list asks for
 * groups. Group rows show a one-based plan number and a transfer count; child rows show the step
 * text and an icon picked from words in it.
 */
package com.evnedor.linxia.adapter.bus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.bus.HuanChengDetails;
import com.evnedor.linxia.db.bus.FangAnModel;
import com.evnedor.widget.AnimatedExpandableListView;

import java.util.List;

public class ExampleAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
	private List<FangAnModel> list ;
	private LayoutInflater inflater;
	private HuanChengDetails context;
	
	public ExampleAdapter(HuanChengDetails context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<FangAnModel> list){
		this.list = list;
	}
	
	// ViewHolder2是二级项目的ViewHolder，类似于ListView中的ViewHolder
    static class ViewHolder2 {
      TextView tv_step;
      ImageView iv_collect;
      ImageView iv_logo;
      RelativeLayout collect;
      TextView tv_collect;
    }

	@Override
	public String getChild(int theGroupPosition, int theChildPosition) {
		
		FangAnModel fangAnModel = list.get(theGroupPosition);
		// Java's split drops trailing empty pieces, so a steps value of a;b; gives two children,
		// while an empty value gives one empty child.
		String[] array = fangAnModel.getSteps().split(";");
		return array[theChildPosition];
	}

	@Override
	public long getChildId(int theGroupPosition, int theChildPosition) {
		// Ids are plain positions, and hasStableIds reports them as stable.
		return theChildPosition;
	}

	@Override
	public Object getGroup(int theGroupPosition) {
		return list.get(theGroupPosition);
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public long getGroupId(int theGroupPosition) {
		return theGroupPosition;
	}
	
	static class ViewHolder1{
		TextView tv_fangan;
		TextView tv_center;
	}

	@Override
	public View getGroupView(int theGroupPosition, boolean theIsExpanded,
			View theConvertView, ViewGroup theParent) {
		
		FangAnModel fangAnModel = list.get(theGroupPosition);
		
		ViewHolder1 viewHolder = null;
		if(theConvertView == null){
			viewHolder = new ViewHolder1();
			theConvertView = inflater.inflate(R.layout.item_huancheng, theParent,false);
			viewHolder.tv_fangan = (TextView) theConvertView.findViewById(R.id.tv_fangan);
			viewHolder.tv_center = (TextView) theConvertView.findViewById(R.id.tv_center);
			theConvertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder1) theConvertView.getTag();
		}
		// Position 0 is shown as 方案1, so numbering starts at one.
		viewHolder.tv_fangan.setText("方案" + (theGroupPosition + 1));
		viewHolder.tv_center.setText("换乘" + fangAnModel.getTimer() + "次");
		
		return theConvertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int theGroupPosition, int theChildPosition) {
		return true;
	}

	@Override
	public View getRealChildView(final int theGroupPosition, final int theChildPosition,
			final boolean isLastChild, View theConvertView, ViewGroup theParent) {
		
		ViewHolder2 holder = null;
        if (theConvertView == null) {
        	holder = new ViewHolder2();
            theConvertView = inflater.inflate(R.layout.item_step, theParent,false);
            holder.tv_step = (TextView) theConvertView.findViewById(R.id.tv_step);
            holder.iv_collect = (ImageView) theConvertView.findViewById(R.id.iv_collect);
            holder.iv_logo = (ImageView) theConvertView.findViewById(R.id.iv_logo);
            theConvertView.setTag(holder);
        } else {
            holder = (ViewHolder2) theConvertView.getTag();
        }
        FangAnModel fangAnModel = list.get(theGroupPosition);
		String[] array = fangAnModel.getSteps().split(";");
		
		
		// Steps containing 步行 get the walk icon and those containing 乘坐 get the bus icon; a step
		// with neither word leaves whatever icon the row already had.
		if(array[theChildPosition].contains("步行")){
			holder.iv_logo.setImageDrawable(context.getResources().getDrawable(R.drawable.dt_standard_bus_walk));
		}else if(array[theChildPosition].contains("乘坐")){
			holder.iv_logo.setImageDrawable(context.getResources().getDrawable(R.drawable.dt_standard_bus_1));
		}
		
        holder.tv_step.setText(array[theChildPosition]);
        return theConvertView;
	}

	@Override
	public int getRealChildrenCount(int theGroupPosition) {
		FangAnModel fangAnModel = list.get(theGroupPosition);
		String[] array = fangAnModel.getSteps().split(";");
		// For example, a steps value of 步行200米;乘坐5路 yields two child rows.
		return array.length;
	}

}
