package com.quatetix.mysystem.adapter;

import android.app.Activity;
import android.view.View;

import com.quatetix.mysystem.bean.ProductPropertyBean;

import java.util.List;

/**
 * The specification picker of the pre-sale popup. It picks like NewRuleAdapter and also reports
 * each pick to the listener, which shows the picked rule's stock.
 */
public class PayAdvanceNewRuleAdapter extends NewRuleAdapter {

    private MyItemClickListener listener;

    public PayAdvanceNewRuleAdapter(Activity context, List<ProductPropertyBean> rules) {
        super(context, rules);
    }

    public interface MyItemClickListener {
        void ItemClickListener(View view, ProductPropertyBean mstock);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onRuleSelected(View view, ProductPropertyBean rule) {
        if (listener != null) {
            listener.ItemClickListener(view, rule);
        }
    }
}
