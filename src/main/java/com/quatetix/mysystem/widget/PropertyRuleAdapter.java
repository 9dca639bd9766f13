/*
 * Shows one row per rule, each with its sizes built as tappable tag TextViews in a FlowLayout.
 * Tapping a tag calls select, which stores the rule and size, redraws every row so only that tag
 * is highlighted, and then calls the listener. The popups read the choice through the getters and
 * clear it with resetLastSelectRule.
 */
package com.quatetix.mysystem.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.ProductPropertyBean;

import java.util.List;

/**
 * The specification list of the property popups: one row per rule (first-level property, e.g. a
 * colour) with its sizes (second-level properties) as tags. One size is chosen at a time; the
 * rule it belongs to is the chosen rule.
 */
class PropertyRuleAdapter extends RecyclerView.Adapter<PropertyRuleAdapter.RuleHolder> {

    interface OnSizeSelectListener {
        void onSizeSelect(ProductPropertyBean rule, ProductPropertyBean size);
    }

    private final Context mContext;
    private final List<ProductPropertyBean> mRules;
    /**
     * Both stay null until a tag is tapped or select is called, and the reset clears them
     * together.
     */
    private ProductPropertyBean mSelectRule;
    private ProductPropertyBean mSelectSize;
    private OnSizeSelectListener mListener;

    PropertyRuleAdapter(Context context, List<ProductPropertyBean> rules) {
        this.mContext = context;
        this.mRules = rules;
    }

    void setOnSizeSelectListener(OnSizeSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * The name of the chosen rule, "" when nothing is chosen.
     */
    String getSelectRule() {
        return mSelectRule == null ? "" : nameOf(mSelectRule);
    }

    /**
     * The name of the chosen size, "" when nothing is chosen.
     */
    String getSelectSize() {
        return mSelectSize == null ? "" : nameOf(mSelectSize);
    }

    /**
     * The id of the chosen size (the product property id an order needs), "" when nothing is
     * chosen.
     */
    String getSelectSizeID() {
        // A size with a null id gives "", the same as no choice, so the popups treat it as
        // unchosen.
        return mSelectSize == null || mSelectSize.getId() == null ? "" : mSelectSize.getId();
    }

    /**
     * The chosen size, null when nothing is chosen.
     */
    ProductPropertyBean getLastSelectRuleBean() {
        // Returns the chosen size, not the rule.
        return mSelectSize;
    }

    void resetLastSelectRule() {
        mSelectRule = null;
        mSelectSize = null;
        // Redraws so no tag stays highlighted. The listener is not called.
        notifyDataSetChanged();
    }

    /**
     * Chooses a size as if it had been tapped.
     */
    void select(ProductPropertyBean rule, ProductPropertyBean size) {
        mSelectRule = rule;
        // Both fields are set before the listener runs, so getters called from the callback
        // already see the new choice.
        mSelectSize = size;
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSizeSelect(rule, size);
        }
    }

    static String nameOf(ProductPropertyBean bean) {
        // getName is passed through String.valueOf, and a null name gives "".
        return bean.getName() == null ? "" : String.valueOf(bean.getName());
    }

    @NonNull
    @Override
    public RuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_property_rule, parent, false);
        return new RuleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RuleHolder holder, int position) {
        final ProductPropertyBean rule = mRules.get(position);
        holder.tvRuleName.setText(nameOf(rule));
        // Holders are recycled, so the tags of the rule shown before must be removed first.
        holder.flSizes.removeAllViews();
        List<?> sizes = rule.getListProductProperty();
        if (sizes == null) {
            return;
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        for (Object item : sizes) {
            // Each element is cast, so a list holding anything other than ProductPropertyBean
            // throws ClassCastException here.
            final ProductPropertyBean size = (ProductPropertyBean) item;
            // A reference comparison, so only the very object that was tapped is highlighted, not
            // an equal copy.
            boolean selected = size == mSelectSize;
            TextView tag = new TextView(mContext);
            tag.setText(nameOf(size));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tag.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
            // Sizes are in dp converted to pixels. Example: density 3 gives 36 px horizontal and
            // 15 px vertical padding and a 12 px corner radius.
            int h = (int) (12 * density);
            int v = (int) (5 * density);
            tag.setPadding(h, v, h, v);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(4 * density);
            background.setColor(selected ? Color.parseColor("#F23030") : Color.parseColor("#F2F2F2"));
            tag.setBackground(background);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, (int) (6 * density), (int) (10 * density), (int) (4 * density));
            tag.setLayoutParams(lp);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(rule, size);
                }
            });
            holder.flSizes.addView(tag);
        }
    }

    @Override
    public int getItemCount() {
        // A null rule list shows no rows.
        return mRules == null ? 0 : mRules.size();
    }

    static class RuleHolder extends RecyclerView.ViewHolder {
        TextView tvRuleName;
        FlowLayout flSizes;

        RuleHolder(View itemView) {
            super(itemView);
            tvRuleName = itemView.findViewById(R.id.tv_rule_name);
            flSizes = itemView.findViewById(R.id.fl_rule_sizes);
        }
    }
}
