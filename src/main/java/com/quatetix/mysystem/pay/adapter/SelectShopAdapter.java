/*
 * Binds each store into a list row, showing its name, one-line address and a labelled phone
 * number. A checkbox mirrors the item's selected flag, and taps on it reach the adapter's
 * child-click listener.
 */
package com.quatetix.mysystem.pay.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.SelectShopBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectShopAdapter extends BaseQuickAdapter<SelectShopBean.ObjBean, BaseViewHolder> {
    public SelectShopAdapter(int layoutResId, @Nullable List<SelectShopBean.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectShopBean.ObjBean item) {
        CheckBox checkBox=(CheckBox) helper.getView(R.id.rb_selected);
        // The address is province, city, county and street joined with no separator, so a null
        // part would appear as the text null.
        helper.setText(R.id.tv_shopName,item.getStoreName())
                .setText(R.id.tv_shopAddress,item.getProvinceName()+item.getCityName()+item.getCountyName()+item.getAddress())
                .setText(R.id.tv_shopPhone,"电话："+item.getPhone());
        helper.addOnClickListener(R.id.rb_selected);
        // Both states are written explicitly so a recycled row never keeps the tick of an earlier
        // item.
        if(item.isSelected()){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }
    }
}
