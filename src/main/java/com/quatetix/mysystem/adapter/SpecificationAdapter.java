/*
 * Renders each product property as a heading followed by one editable quantity row per child
 * specification, and keeps a running stock total in step with what the user types. convert
 * rebuilds a row's children on every bind, registers each quantity EditText under its child id,
 * and attaches a watcher. On each edit the watcher re-sums every quantity in the shared data list,
 * swaps in the typed value, and writes the new child quantity back into the bean. It then pushes
 * the total into the hosting ModifyProductActivity and refreshes that screen's deduction text from
 * it.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.SpecificationBean;
import com.quatetix.mysystem.center.activity.ModifyProductActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecificationAdapter extends BaseQuickAdapter<SpecificationBean.ObjBean.ListProductPropertyBean, BaseViewHolder> {

    /**
     * Held as the concrete activity so the watcher can write its inventory field and update its
     * tv_deduct_uab and tv_uab views.
     */
    private ModifyProductActivity context;
    /**
     * Keyed by property id, each inner map links a child id to the EditText that currently shows
     * its quantity; a rebind replaces the property's entry.
     */
    Map<String, Map<String, EditText>> layoutMapMap = new HashMap<>();
    List<SpecificationBean.ObjBean.ListProductPropertyBean> data;
    /**
     * Starts as the value passed in, is recomputed on every quantity edit, and is what getStock
     * returns.
     */
    private int stock;

    public SpecificationAdapter(int layoutResId, @Nullable List<SpecificationBean.ObjBean.ListProductPropertyBean> data,
                                Context context, int stock) {
        super(layoutResId, data);
        // The cast requires the caller to pass a ModifyProductActivity; any other Context fails
        // here.
        this.context = (ModifyProductActivity) context;
        this.data = data;
        this.stock = stock;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecificationBean.ObjBean.ListProductPropertyBean item) {
        Map<String, EditText> editTextMap = new HashMap<>();
        Map<Integer, EditText> textMap = new HashMap<>();
        LinearLayout layout = helper.getView(R.id.ll_specificationChild_count);
        // Recycled rows still hold the child views of an earlier item, so they are cleared before
        // the children are inflated again.
        layout.removeAllViews();
        TextView textView = helper.getView(R.id.tv_specificationItem_parent);
        textView.setText(item.getName());
        for (int i = 0; i < item.getListChild().size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.specification_item_child, null);
            TextView tvName = view.findViewById(R.id.tv_specificationChild_name);
            tvName.setText(item.getListChild().get(i).getName());
            EditText tvCount = view.findViewById(R.id.tv_specificationChild_count);
            tvCount.setText(item.getListChild().get(i).getQuantity() + "");
            layout.addView(view);
            editTextMap.put(item.getListChild().get(i).getId(), tvCount);
            textMap.put(i, tvCount);
            final int position = i;
            tvCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 重新计算总库存，用输入值替换该规格原来的数量
                    stock = 0;
                    // The total is rebuilt from the beans rather than adjusted, so it always
                    // reflects every child's stored quantity at this moment.
                    for (int j = 0; j < data.size(); j++) {
                        for (int k = 0; k < data.get(j).getListChild().size(); k++) {
                            stock = stock + data.get(j).getListChild().get(k).getQuantity();
                        }
                    }
                    if (TextUtils.isEmpty(s)) {
                        // The row is looked up through getLayoutPosition when the text changes,
                        // not when it was bound; for example, quantities 3 and 5 with the field
                        // holding the 3 cleared gives 8 - 3 = 5.
                        stock = stock - data.get(helper.getLayoutPosition()).getListChild().get(position).getQuantity();
                    } else {
                        // With quantities 3 and 5 and the user typing 7 into the first field, the
                        // sum is 8, and 8 - 3 + 7 gives a stock of 12.
                        stock = stock - data.get(helper.getLayoutPosition()).getListChild().get(position).getQuantity() +
                                Integer.parseInt(s.toString());
                    }
                    context.inventory = stock;
                    // The bean is updated only after the total is computed, because the
                    // subtraction above relies on the old quantity still being stored; empty input
                    // is stored as 0.
                    data.get(helper.getLayoutPosition()).getListChild().get(position).setQuantity(Integer.parseInt(s.toString().equals("") ? "0" : s.toString()));

                    // The amount is the number in tv_uab multiplied by the new total stock.
                    context.tv_deduct_uab.setEndText("发布该合约需扣除 " +
                            Float.valueOf(context.tv_uab.getText().toString()) * stock +
                            " 个权益凭证积分，取消该合约，相应权益凭证积分将返还账户。");

                }
            });
        }
        layoutMapMap.put(item.getId(), editTextMap);
    }

    /**
     * Lets the activity read the entered quantities back by property id and child id.
     */
    public Map<String, Map<String, EditText>> getLayoutMapMap() {
        return layoutMapMap;
    }

    public Integer getStock() {
        return stock;
    }
}
