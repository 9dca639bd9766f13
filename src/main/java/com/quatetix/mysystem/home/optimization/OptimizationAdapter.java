/*
 * Renders product rows for BaseQuickAdapter. For each ListBean, convert fills a stock status
 * label, a struck-through list price, the spike price, the title and a thumbnail loaded through
 * GlideUtils. Clicking the row's card view forwards the bound item to the listener set by
 * setOnItemClickListener. With no listener set, clicks are ignored.
 */
package com.quatetix.mysystem.home.optimization;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.QuanTumProductBean;
import com.quatetix.mysystem.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class OptimizationAdapter extends BaseQuickAdapter<QuanTumProductBean.ObjBean.ListBean, StubViewHolder> {

    /**
     * These fields are reassigned on every convert call, so they point only at the views of the
     * most recently bound row. convert uses them within that same call.
     */
    private AppCompatTextView atv_money, atv_name, atv_real_money;
    private ImageView iv_product, iv_hot;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(QuanTumProductBean.ObjBean.ListBean item);
    }

    public OptimizationAdapter(int layoutResId, @Nullable List<QuanTumProductBean.ObjBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(StubViewHolder helper, final QuanTumProductBean.ObjBean.ListBean item) {
        atv_money = helper.getView(R.id.atv_money);
        iv_product = helper.getView(R.id.iv_product);
        iv_hot = helper.getView(R.id.iv_hot);
        atv_name = helper.getView(R.id.atv_name);
        atv_real_money = helper.getView(R.id.atv_real_money);
        // The strike-through flag is OR-ed in, so rebinding a recycled row leaves it set instead
        // of toggling it.
        atv_money.setPaintFlags(atv_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // For frontShow 1, "已售罄" shows only when residual quantity is 0 or less. Values 2 to 4
        // always show their label. Any other value hides the label.
        switch (item.getFrontShow()) {
            case 1:
                if (item.getResidualQuantity() <= 0) {//是否有库存
                    helper.setGone(R.id.tv_display_status, true)
                            .setText(R.id.tv_display_status, "已售罄");
                } else {
                    helper.setGone(R.id.tv_display_status, false);
                }
                break;
            case 2:
                helper.setGone(R.id.tv_display_status, true)
                        .setText(R.id.tv_display_status, "已售罄");
                break;
            case 3:
                helper.setGone(R.id.tv_display_status, true)
                        .setText(R.id.tv_display_status, "补货中，敬请期待！");//补货中
                break;
            case 4:
                helper.setGone(R.id.tv_display_status, true)
                        .setText(R.id.tv_display_status, "抱歉，暂时缺货！");//缺货
                break;
            default:
                helper.setGone(R.id.tv_display_status, false);
                break;
        }


        // The part from the first dot onward is shrunk to 80 percent size. For example, if
        // convertUnit returns "12.50", money is "¥12.50" and split gives "¥12" and "50". The span
        // then covers indices 3 to 6, which is ".50". With no dot, or nothing after the dot, the
        // text is set plain.
        String money = "¥" + helper.convertUnit(item.getSpecialSellPrice());
        if (money.contains(".")) {
            String[] split = money.split("\\.");
            if (split.length > 1) {
                String start = split[0];
                SpannableString spanStr = new SpannableString(money);
                spanStr.setSpan(new RelativeSizeSpan(0.8f), start.length(), spanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                atv_money.setText(spanStr);
            } else {
                atv_money.setText(money);
            }
        } else {
            atv_money.setText(money);
        }

        // The spike price goes through the same split check, but its SpannableString gets no span,
        // so every branch shows the text at one size.
        String realMoney = "¥" + helper.convertUnit(item.getSpikePrice());
        if (realMoney.contains(".")) {
            String[] split = realMoney.split("\\.");
            if (split.length > 1) {
                String start = split[0];
                SpannableString spanStr = new SpannableString(realMoney);
                atv_real_money.setText(spanStr);
            } else {
                atv_real_money.setText(realMoney);
            }
        } else {
            atv_real_money.setText(realMoney);
        }


        atv_name.setText(item.getTitle());

        GlideUtils.LoadImage(mContext, "http://img.shop.example" + item.getThumbnail(), iv_product);

        // A new listener is set on each bind so it captures this row's item rather than one from
        // an earlier binding of a recycled view.
        helper.getView(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
