/*
 * Binds voucher entries to list rows: the entry's type picks the background image and the date
 * label, and the shop point amount is shown with two decimals, with its part before the decimal
 * point drawn larger.
 */
package com.quatetix.mysystem.center.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.VoucherConsumptionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class VoucherConsumptionAdapter extends BaseQuickAdapter<VoucherConsumptionEntity.DataBean, BaseViewHolder> {

    public VoucherConsumptionAdapter(int layoutResId, @Nullable List<VoucherConsumptionEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherConsumptionEntity.DataBean item) {
        // Type 0 gets the not-used background with an obtained-date label, type 2 the used
        // background with a use-date label; an empty create time shows as blank.
        if (item.getType() == 0) {
            helper.setBackgroundRes(R.id.rl_voucher, R.mipmap.bg_not_used_voucher)
                    .setText(R.id.tv_voucher_date, TextUtils.isEmpty(item.getCreateTime()) ? "" : "获得日期：" + item.getCreateTime());
        } else if (item.getType() == 2) {
            helper.setBackgroundRes(R.id.rl_voucher, R.mipmap.bg_used_voucher)
                    .setText(R.id.tv_voucher_date, TextUtils.isEmpty(item.getCreateTime()) ? "" : "使用日期：" + item.getCreateTime());
        }

        // US symbols fix the decimal separator as "." for the indexOf below; for 12.5 this gives
        // "12.50" and the span covers "12", while -3 gives "-3.00" and the span covers "-3".
        String profitMoney = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(item.getShopPoint());
        SpannableStringBuilder spannableEarning = new SpannableStringBuilder();
        spannableEarning.append(profitMoney);
        // enlarge the integer part of the amount
        spannableEarning.setSpan(new RelativeSizeSpan(2.25f), 0, profitMoney.indexOf("."), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_voucher_amount, spannableEarning);
    }
}
