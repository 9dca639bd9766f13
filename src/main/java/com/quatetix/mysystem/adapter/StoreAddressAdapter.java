/*
 * Fills a list row with an entry's code, name, mobile number and full address, using a blank
 * wherever the source value is empty.
 */
package com.quatetix.mysystem.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.StoreAddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreAddressAdapter extends BaseQuickAdapter<StoreAddressBean.DataBean.CreditInfoDTOListBean, BaseViewHolder> {

    public StoreAddressAdapter(int layoutResId, @Nullable List<StoreAddressBean.DataBean.CreditInfoDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreAddressBean.DataBean.CreditInfoDTOListBean item) {
        // Each field falls back to an empty string when empty. The address checks only the street;
        // when a street is present, province, city, area and street are joined with no separator.
        helper.setText(R.id.tv_serial_number, TextUtils.isEmpty(item.getAuroraCode()) ? "" :
                item.getAuroraCode())
                .setText(R.id.tv_serial_name, TextUtils.isEmpty(item.getRealName()) ? "" :
                        item.getRealName())
                .setText(R.id.tv_serial_phone, TextUtils.isEmpty(item.getMemberMobile()) ? "" :
                        item.getMemberMobile())
                .setText(R.id.tv_serial_address, TextUtils.isEmpty(item.getStreetAddress()) ? "" :
                        item.getProvinceName() + item.getCityName() + item.getAreaName() + item.getStreetAddress());
    }
}
