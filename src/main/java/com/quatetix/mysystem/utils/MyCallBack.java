package com.quatetix.mysystem.utils;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.APP;

import java.util.Collections;
import java.util.List;

/**
 * Drag support of a picture grid: a picture is dragged (the screen starts the drag) to change
 * its place, or below the bottom of the list onto the delete bar to remove it. The two lists are
 * kept index-aligned: images (what the grid shows) and originImages (their originals). The add
 * tile (a path containing the glide_plus_icon_string text) cannot be moved and nothing can be
 * moved onto it. The DragListener hears when a drag starts and ends and whether the picture is
 * over the delete bar.
 */
public class MyCallBack extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter adapter;
    private final List<String> images;
    private final List<String> originImages;
    private DragListener dragListener;
    private boolean inDeleteArea;

    public MyCallBack(RecyclerView.Adapter adapter, List<String> images, List<String> originImages) {
        this.adapter = adapter;
        this.images = images;
        this.originImages = originImages;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    private boolean isAddTile(int position) {
        if (position < 0 || position >= images.size()) {
            return true;
        }
        String image = images.get(position);
        return image != null && image.contains(APP.getInstance().getString(R.string.glide_plus_icon_string));
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isAddTile(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (isAddTile(to)) {
            return false;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                swap(i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                swap(i, i - 1);
            }
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    private void swap(int i, int j) {
        Collections.swap(images, i, j);
        if (i < originImages.size() && j < originImages.size()) {
            Collections.swap(originImages, i, j);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * 由页面长按时调用 startDrag 开始拖动
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && dragListener != null) {
            dragListener.dragState(true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (isCurrentlyActive) {
                // Over the delete bar once the picture's bottom passes the bottom of the list.
                boolean overDelete = viewHolder.itemView.getBottom() + dY >= recyclerView.getHeight();
                if (overDelete != inDeleteArea) {
                    inDeleteArea = overDelete;
                    if (dragListener != null) {
                        dragListener.deleteState(overDelete);
                    }
                }
            } else if (inDeleteArea) {
                // Released over the delete bar: hidden now, removed when the drag is cleared.
                viewHolder.itemView.setVisibility(View.INVISIBLE);
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setVisibility(View.VISIBLE);
        if (inDeleteArea) {
            int position = viewHolder.getAdapterPosition();
            if (position >= 0 && position < images.size()) {
                images.remove(position);
                if (position < originImages.size()) {
                    originImages.remove(position);
                }
                adapter.notifyItemRemoved(position);
            }
            inDeleteArea = false;
        }
        if (dragListener != null) {
            dragListener.deleteState(false);
            dragListener.dragState(false);
        }
    }

    public interface DragListener {
        /**
         * @param delete true 拖到了删除区域
         */
        void deleteState(boolean delete);

        /**
         * @param start true 开始拖动，false 拖动结束
         */
        void dragState(boolean start);
    }
}
