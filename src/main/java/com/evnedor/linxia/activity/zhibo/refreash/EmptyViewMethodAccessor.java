package com.evnedor.linxia.activity.zhibo.refreash;

import android.view.View;

/**
 * Interface which provides access of View's setEmptyView() and
 * setEmptyViewInternal() methods.
 */
public interface EmptyViewMethodAccessor {
    /**
     * Calls View's setEmptyView() method
     * 
     * @param emptyView - Empty View to set
     */
    public void setEmptyView(View emptyView);

    /**
     * Calls View's setEmptyViewInternal() method
     * 
     * @param emptyView - Empty View to set
     */
    public void setEmptyViewInternal(View emptyView);
}
