/*
 * Lets the user pick, for each product row, how many items to claim, using plus and minus buttons
 * under a cap on the sum across all rows. Counts live in a map keyed by adapter position rather
 * than in the beans, so they survive rebinding, and bindData reads them back into the count text.
 * The cap is the activity's totalNumber, read again on each plus tap. After each accepted change
 * the listener gets the bean, the new count as a string and the total recomputed over the whole
 * map.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.SubsidyBean;
import com.quatetix.mysystem.center.activity.SaleSubsidyActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Products that can be claimed as a sales subsidy, each with a count to claim. The counts of all
 * rows together may not pass the activity's totalNumber. Every change reports the product, its new
 * count and the new total to the listener.
 */
public class SubsidyApplyAdapter extends BaseRecyclerAdapter<SubsidyBean.ObjBean.OrderGoodsProductsBean> {

    /**
     * Supplies the cap totalNumber and serves as the Context for toasts.
     */
    private SaleSubsidyActivity activity;
    private ClickReduceOrAddListener listener;
    /**
     * Count picked per position.
     */
    private Map<Integer, Integer> counts = new HashMap<>();

    public SubsidyApplyAdapter(SaleSubsidyActivity activity) {
        this.activity = activity;
    }

    public interface ClickReduceOrAddListener {
        void onButtonClick(SubsidyBean.ObjBean.OrderGoodsProductsBean bean, String quantity, int total);
    }

    public void setClickReduceOrAddListener(ClickReduceOrAddListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the counts of positions start (inclusive) to end (exclusive) to 0.
     */
    public void init(int start, int end) {
        // Positions outside the range keep their counts, and total() still adds them in.
        for (int i = start; i < end; i++) {
            counts.put(i, 0);
        }
        // Rebinds every row so the count texts show the reset values.
        notifyDataSetChanged();
    }

    /**
     * A position that was never set counts as 0.
     */
    private int countAt(int position) {
        Integer count = counts.get(position);
        return count == null ? 0 : count;
    }

    /**
     * Sums every value in the map, including positions past the end of the current list. For
     * example, counts {0:2, 3:1} give 3.
     */
    private int total() {
        int total = 0;
        for (Integer count : counts.values()) {
            total += count == null ? 0 : count;
        }
        return total;
    }

    @Override
    public CommonHolder<SubsidyBean.ObjBean.OrderGoodsProductsBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<SubsidyBean.ObjBean.OrderGoodsProductsBean> {
        @BindView(R.id.tv_subsidy_title)
        TextView tvSubsidyTitle;
        @BindView(R.id.tv_subsidy_property)
        TextView tvSubsidyProperty;
        @BindView(R.id.tv_reduce)
        TextView tvReduce;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_add)
        TextView tvAdd;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_subsidy_apply);
        }

        @Override
        public void bindData(final SubsidyBean.ObjBean.OrderGoodsProductsBean bean, int position) {
            tvSubsidyTitle.setText(bean.getTitle() == null ? "" : "" + bean.getTitle());
            tvSubsidyProperty.setText(bean.getProperty() == null ? "" : "规格：" + bean.getProperty());
            // Restores this row's count from the map, because a recycled view may still show the
            // count of another position.
            tvCount.setText(String.valueOf(countAt(position)));
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind, so it follows
                    // the row if it moves in the list.
                    int current = getAdapterPosition();
                    // The check uses the total before the increment. With totalNumber 5 and a
                    // total of 4, one more tap is allowed and reaches 5, and the next tap is
                    // refused with a toast.
                    if (total() >= activity.totalNumber) {
                        Toast.makeText(activity, "最多可领取" + activity.totalNumber + "件", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int count = countAt(current) + 1;
                    counts.put(current, count);
                    tvCount.setText(String.valueOf(count));
                    if (listener != null) {
                        // total() runs after the put, so it already includes the new count.
                        listener.onButtonClick(bean, String.valueOf(count), total());
                    }
                }
            });
            tvReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = getAdapterPosition();
                    int count = countAt(current);
                    // A count never goes below 0. A minus tap at 0 changes nothing and reports
                    // nothing.
                    if (count <= 0) {
                        return;
                    }
                    count--;
                    counts.put(current, count);
                    tvCount.setText(String.valueOf(count));
                    if (listener != null) {
                        listener.onButtonClick(bean, String.valueOf(count), total());
                    }
                }
            });
        }
    }
}
