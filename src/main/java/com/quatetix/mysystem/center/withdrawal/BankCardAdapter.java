/*
 * Binds each bank card entry of a RealNameBean into a list row. For each row it loads the bank
 * logo with Glide, then shows the bank name and only the last four digits of the card number. Any
 * exception during binding is caught per row, so one bad entry does not stop the list from
 * rendering.
 */
package com.quatetix.mysystem.center.withdrawal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.RealNameBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<RealNameBean.DataBean.BankListBean, BaseViewHolder> {

    /**
     * Keeps the Context for Glide.with, since the base adapter is given only the layout id and the
     * data.
     */
    private Context mContext;

    public BankCardAdapter(Context mContext, int layoutResId, @Nullable List<RealNameBean.DataBean.BankListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, RealNameBean.DataBean.BankListBean item) {
        // Masking example: for a card number "6222000012345678" (length 16), substring(12, 16)
        // gives "5678", which is shown as "(5678)". A missing or empty number shows "()", and a
        // missing bank name shows an empty string.
        try {
            // If the logo path fails to load, Glide shows the app logo mipmap instead.
            Glide.with(mContext).load(item.getBankLogoPath()).apply(new RequestOptions().error(R.mipmap.logo)).into((ImageView) helper.getView(R.id.iv_withdrawal_type));
            // 卡号只显示后四位
            helper.setText(R.id.tv_withdrawal_name, TextUtils.isEmpty(item.getBankName()) ? "" : item.getBankName())
                    .setText(R.id.tv_withdrawal_number, TextUtils.isEmpty(item.getBankAcountNo()) ?
                            "()" : "(" + item.getBankAcountNo().substring(item.getBankAcountNo().length() - 4, item.getBankAcountNo().length()) + ")");
        } catch (Exception e) {
            // A card number shorter than four characters makes substring throw. The trace is
            // printed, and the row keeps whatever was set before the throw, such as the logo.
            e.printStackTrace();
        }
    }
}
