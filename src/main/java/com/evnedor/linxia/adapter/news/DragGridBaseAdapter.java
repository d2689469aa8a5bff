package com.evnedor.linxia.adapter.news;

/**
 * Contract for a draggable grid's adapter: move an item between positions and hide one position
 * while it is dragged.
 */
public interface DragGridBaseAdapter {
    /**
     * reorder items
     *
     * @param oldPosition
     * @param newPosition
     */
    public void reorderItems(int oldPosition, int newPosition);

    /**
     * 设置某个item隐藏
     * hide the special item
     *
     * @param hidePosition
     */
    public void setHideItem(int hidePosition);

}
