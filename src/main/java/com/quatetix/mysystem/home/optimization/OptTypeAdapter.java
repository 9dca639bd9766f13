/*
 * Turns a list of OptimizationTypeEntity into rows of checkable labels. The base adapter asks
 * setViewHolder for one Holder per row. Each Holder inflates item_opti_type and fills its checkbox
 * from the entity in bindData. Row clicks go to the single listener set through
 * setOnItemsClickListener, which receives the row view, the row's current position and the entity.
 */
package com.quatetix.mysystem.home.optimization;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;

public class OptTypeAdapter extends BaseRecyclerAdapter<OptimizationTypeEntity> {

    /**
     * Stays null until setOnItemsClickListener is called, and while it is null row clicks do
     * nothing.
     */
    private onItemClickListener listener;

    @Override
    public CommonHolder<OptimizationTypeEntity> setViewHolder(ViewGroup parent) {
        return new OptTypeAdapter.Holder(parent.getContext(), parent);
    }

    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    class Holder extends CommonHolder<OptimizationTypeEntity> {
        @BindView(R.id.tv_orderby)
        AppCompatCheckBox tvOrderby;
        int widths, heights;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_opti_type);

            // The screen width and height in pixels are read once per holder, from the default
            // display, into widths and heights.
            DisplayMetrics metric = new DisplayMetrics();
            WindowManager wn = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wn.getDefaultDisplay().getMetrics(metric);
            widths = metric.widthPixels;
            heights = metric.heightPixels;
        }

        @Override
        public void bindData(final OptimizationTypeEntity entity, int positon) {
            tvOrderby.setText(entity.getName());
            // The checkbox only mirrors isSelect, so changing the selection means updating the
            // entity and rebinding the row.
            tvOrderby.setChecked(entity == null ? false : entity.isSelect());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getLayoutPosition is read at click time, so the reported position
                        // follows the row's current place rather than the index passed to
                        // bindData.
                        listener.onClick(itemView, getLayoutPosition(), entity);

                    }
                }
            });
        }
    }

    public interface onItemClickListener {
        void onClick(View view, int position, OptimizationTypeEntity entity);
    }
}
