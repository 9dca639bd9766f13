/*
 * Binds profit records to one of three row layouts, chosen by each record's item type: a log row
 * with amount, time and order number, a recorder row with amount and time, or an empty placeholder
 * row stretched to nearly full screen height.
 */
package com.quatetix.mysystem.center.activity.revenue;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.DensityUtil;
import com.quatetix.mysystem.utils.DateUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hys.utils.ScreenUtils;

import java.util.List;
import java.util.Locale;

class EarningMultiAdapter extends BaseMultiItemQuickAdapter<EarningHelp.ProfitDTOListBean, BaseViewHolder> {

    private final int mHeight;

    public EarningMultiAdapter(Context context, List<EarningHelp.ProfitDTOListBean> data) {
        super(data);

        addItemType(EarningHelp.ProfitDTOListBean.TYPE_LOG, R.layout.item_earn_log);
        addItemType(EarningHelp.ProfitDTOListBean.TYPE_RECORDER, R.layout.item_issue_recorder);
        addItemType(EarningHelp.ProfitDTOListBean.TYPE_EMPTY, R.layout.item_empty);
        // Placeholder height is the screen height minus 80dp in pixels; on a 1920-pixel screen
        // where 80dp is 240 pixels, it comes to 1680.
        mHeight = ScreenUtils.getScreenHeight(context) - DensityUtil.dip2px(context, 80f);

    }

    @Override
    protected void convert(BaseViewHolder helper, EarningHelp.ProfitDTOListBean item) {
        switch (item.getItemType()) {
            case EarningHelp.ProfitDTOListBean.TYPE_LOG: {
                AppCompatTextView atv_money = helper.getView(R.id.atv_money);
                AppCompatTextView atv_time = helper.getView(R.id.atv_time);
                AppCompatTextView atv_order = helper.getView(R.id.atv_order);
                // Amounts are formatted with two decimals, so 12.5 shows as 12.50; the creation
                // time is passed to DateUtils as its decimal string.
                atv_money.setText(String.format(Locale.CHINA, "金额：￥%.2f", item.getAllotMoney()));
                atv_time.setText(DateUtils.timedate(String.valueOf(item.getCreateTime())));
                atv_order.setText(String.format(Locale.CHINA, "订单号：%s", item.getOrderNo()));
                break;
            }
            // Recorder rows carry no order number, so only amount and time are bound.
            case EarningHelp.ProfitDTOListBean.TYPE_RECORDER: {
                AppCompatTextView atv_money = helper.getView(R.id.atv_money);
                AppCompatTextView atv_time = helper.getView(R.id.atv_time);
                atv_money.setText(String.format(Locale.CHINA, "发放金额：￥%.2f", item.getAllotMoney()));
                atv_time.setText(DateUtils.timedate(String.valueOf(item.getCreateTime())));

            }
            break;

            case EarningHelp.ProfitDTOListBean.TYPE_EMPTY: {
                LinearLayout ll_root = helper.getView(R.id.ll_root);
                ViewGroup.LayoutParams params = ll_root.getLayoutParams();
                params.height = mHeight;
            }
            break;

        }
    }
}
