/*
 * Binds each shipping option into a list row, showing its logistics name and a yen-prefixed price
 * such as "¥  12" for price 12. The row's checkbox mirrors the item's selected flag, and taps on
 * it go to the adapter's child-click listener.
 */
package com.quatetix.mysystem.pay.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.ExpressageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectExpressageAdapter extends BaseQuickAdapter<ExpressageBean.ObjBean, BaseViewHolder> {
    public SelectExpressageAdapter(int layoutResId, @Nullable List<ExpressageBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressageBean.ObjBean item) {
        helper.addOnClickListener(R.id.rb_itemExpressage_selected);
        CheckBox ck= helper.getView(R.id.rb_itemExpressage_selected);
        // Both branches set the checkbox because rows are recycled; setting only the checked case
        // would leave a stale tick from an earlier item.
        if(item.isSelected()) {
            ck.setChecked(true);
        }else {
            ck.setChecked(false);
        }
        helper.setText(R.id.tv_itemExpressage_name, item.getLogisticsName())
                .setText(R.id.tv_itemExpressage_price, "¥  " + item.getPrice());

    }
}
