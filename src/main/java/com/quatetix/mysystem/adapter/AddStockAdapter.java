/*
 * Binds each product row to a header label plus one inflated child row per specification, each
 * with a field for entering a stock quantity. The adapter keeps a map from product id to a map of
 * child id to that child's EditText, so typed quantities survive rebinding. Each bind drops the
 * old child views, copies any text from the previous EditText for the same child id into the new
 * one, and then replaces the map entry. getStringMapMap hands the whole map to callers so they can
 * read the entered quantities.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.AddStockProductBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddStockAdapter extends BaseQuickAdapter<AddStockProductBean.ObjBean,BaseViewHolder> {
    private Context context;
    /**
     * Keyed by product id, then by child id. Each entry holds the EditTexts created in the latest
     * bind of that product.
     */
    private Map<String,Map<String,EditText>> stringMapMap;

    public AddStockAdapter(Context context, int layoutResId, @Nullable List<AddStockProductBean.ObjBean> data) {
        super(layoutResId, data);
        this.context = context;
        stringMapMap = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, AddStockProductBean.ObjBean item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_specificationChild_count);
        // A recycled row still holds the children of its previous item, so without this, child
        // rows would pile up on every bind.
        linearLayout.removeAllViews();
        // Taken before the entry is replaced below. It is null the first time a product is bound,
        // and then no text is carried over.
        Map<String,EditText> oldTextViewMap = stringMapMap.get(item.getId());
        TextView textView = helper.getView(R.id.tv_specificationItem_parent);
        textView.setText(item.getName());
        textView.setTextSize(12);
        textView.setPadding(5,0,0,0);
        Map<String,EditText> textViewMap = new HashMap<>();
        for (int i=0;i<item.getListChild().size();i++){
            View specificationItem_child = LayoutInflater.from(context).inflate(R.layout.specification_item_child,null);
            TextView tvName = specificationItem_child.findViewById(R.id.tv_specificationChild_name);
            String name = item.getListChild().get(i).getName()+"（库存："+item.getListChild().get(i).getQuantity()+"）";
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#BABABA"));
            // Greys only the stock suffix. For example, name "Red" with quantity 5 gives
            // "Red（库存：5）", and the span runs from index 3 to the end.
            builder.setSpan(colorSpan,item.getListChild().get(i).getName().length(),name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setTextSize(12);
            tvName.setPadding(5,0,0,0);
            tvName.setText(builder);
            EditText tvCount = specificationItem_child.findViewById(R.id.tv_specificationChild_count);
            tvCount.setHint("添加库存数量");
            tvCount.setPadding(10,0,10,0);
            tvCount.setTextSize(12);
            // Text is copied from the EditText of the last bind, matched by child id, so input
            // typed before scrolling away reappears.
            EditText oldCount = oldTextViewMap == null ? null : oldTextViewMap.get(item.getListChild().get(i).getId());
            if (oldCount != null) {
                tvCount.setText(oldCount.getText());
            }
            linearLayout.addView(specificationItem_child);
            textViewMap.put(item.getListChild().get(i).getId(),tvCount);
        }
        // Overwrites the previous entry, so the map holds only the fields now on screen for this
        // product.
        stringMapMap.put(item.getId(),textViewMap);
    }

    /**
     * Returns the live map, not a copy; callers read the entered quantities from it.
     */
    public Map<String, Map<String, EditText>> getStringMapMap() {
        return stringMapMap;
    }
}
