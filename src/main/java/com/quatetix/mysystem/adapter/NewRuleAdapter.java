/*
 * Builds a two-level specification picker. The outer adapter gives one row per first-level rule,
 * and each row holds a three-column grid whose ChildAdapter lists that rule's second-level rules
 * as tags. All rows share one selection held in the outer adapter's fields. A tag tap records the
 * tag bean, its parent's name and its own name and id, redraws the whole outer list so every grid
 * is rebuilt with the new highlight, and then calls onRuleSelected. resetLastSelectRule clears
 * those fields, and null lists are replaced by empty ones so counts are zero.
 */
package com.quatetix.mysystem.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.ProductPropertyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Specification picker of a product: one row per first-level rule (e.g. a colour) with its
 * second-level rules (e.g. sizes) as tags. One second-level rule is selected at a time across all
 * rows; the getters give the selected pair's names, the selected rule's id and bean.
 */
public class NewRuleAdapter extends RecyclerView.Adapter<NewRuleAdapter.RuleHolder> {

    /**
     * Protected so subclasses can use it; here it supplies the context for each grid's layout
     * manager.
     */
    protected Activity context;
    private List<ProductPropertyBean> rules;
    /**
     * The highlight compares references, so an equal bean taken from a reloaded list is not
     * highlighted.
     */
    private ProductPropertyBean lastSelectRuleBean;
    /**
     * This field and the two below are set with null guards, so they hold "" rather than null when
     * nothing is selected.
     */
    private String selectRule = "";
    private String selectSize = "";
    private String selectSizeID = "";

    public NewRuleAdapter(Activity context, List<ProductPropertyBean> rules) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.rules = rules == null ? new ArrayList<ProductPropertyBean>() : rules;
    }

    /**
     * Called after a second-level rule was tapped and selected.
     */
    protected void onRuleSelected(View view, ProductPropertyBean rule) {
    }

    /**
     * Null before any tap and after resetLastSelectRule.
     */
    public ProductPropertyBean getLastSelectRuleBean() {
        return lastSelectRuleBean;
    }

    /**
     * Name of the first-level rule the selection belongs to, "" when nothing is selected.
     */
    public String getSelectRule() {
        return selectRule;
    }

    /**
     * Name of the selected second-level rule, or "" when nothing is selected.
     */
    public String getSelectSize() {
        return selectSize;
    }

    /**
     * Id of the selected second-level rule, or "" when nothing is selected or the rule has no id.
     */
    public String getSelectSizeID() {
        return selectSizeID;
    }

    /**
     * Drops the selection, so the picker opens empty the next time.
     */
    public void resetLastSelectRule() {
        lastSelectRuleBean = null;
        selectRule = "";
        selectSize = "";
        selectSizeID = "";
        // Redraws every row so the old highlight disappears.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }

    @Override
    public RuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RuleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule, parent, false));
    }

    @Override
    public void onBindViewHolder(RuleHolder holder, int position) {
        final ProductPropertyBean rule = rules.get(position);
        holder.tvRuleName.setText(rule.getName() == null ? "" : "" + rule.getName());
        // A new layout manager and a new ChildAdapter are built on every bind, which is why
        // notifying the outer adapter is enough to restyle every tag.
        holder.rvRuleChild.setLayoutManager(new GridLayoutManager(context, 3));
        // Keeps the inner grid out of nested scrolling, so scroll gestures go to the outer list.
        holder.rvRuleChild.setNestedScrollingEnabled(false);
        // Null children give an empty grid rather than an exception.
        List<ProductPropertyBean> children = rule.getListProductProperty() == null
                ? new ArrayList<ProductPropertyBean>() : rule.getListProductProperty();
        holder.rvRuleChild.setAdapter(new ChildAdapter(rule, children));
    }

    /**
     * The views are looked up once per holder and reused on each bind.
     */
    static class RuleHolder extends RecyclerView.ViewHolder {
        TextView tvRuleName;
        RecyclerView rvRuleChild;

        RuleHolder(View itemView) {
            super(itemView);
            tvRuleName = (TextView) itemView.findViewById(R.id.tv_rule_name);
            rvRuleChild = (RecyclerView) itemView.findViewById(R.id.rv_rule_child);
        }
    }

    /**
     * The second-level rules of one first-level rule, as tags.
     */
    class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.TagHolder> {
        /**
         * Kept so a tag tap can record the first-level name together with the tag.
         */
        private ProductPropertyBean parentRule;
        private List<ProductPropertyBean> children;

        ChildAdapter(ProductPropertyBean parentRule, List<ProductPropertyBean> children) {
            this.parentRule = parentRule;
            this.children = children;
        }

        @Override
        public int getItemCount() {
            return children.size();
        }

        @Override
        public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule_child, parent, false));
        }

        @Override
        public void onBindViewHolder(TagHolder holder, int position) {
            final ProductPropertyBean child = children.get(position);
            holder.tvRuleChild.setText(child.getName() == null ? "" : "" + child.getName());
            // Reference comparison against the single shared selection, so at most one tag across
            // all rows is highlighted.
            if (child == lastSelectRuleBean) {
                holder.tvRuleChild.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tvRuleChild.setBackgroundColor(Color.parseColor("#E4393C"));
            } else {
                holder.tvRuleChild.setTextColor(Color.parseColor("#333333"));
                holder.tvRuleChild.setBackgroundColor(Color.parseColor("#F2F2F2"));
            }
            holder.tvRuleChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fields are set before the redraw, so rebinding sees the new selection.
                    lastSelectRuleBean = child;
                    selectRule = parentRule.getName() == null ? "" : "" + parentRule.getName();
                    selectSize = child.getName() == null ? "" : "" + child.getName();
                    // getId already returns a String, so it is stored as it is, with only a null
                    // guard.
                    selectSizeID = child.getId() == null ? "" : child.getId();
                    // Every row is redrawn, because the previous selection may sit in another row.
                    NewRuleAdapter.this.notifyDataSetChanged();
                    // The hook runs after the fields are updated, so an override reading the
                    // getters sees the new selection.
                    onRuleSelected(v, child);
                }
            });
        }

        /**
         * Holds the single text view that shows one tag.
         */
        class TagHolder extends RecyclerView.ViewHolder {
            TextView tvRuleChild;

            TagHolder(View itemView) {
                super(itemView);
                tvRuleChild = (TextView) itemView.findViewById(R.id.tv_rule_child);
            }
        }
    }
}
