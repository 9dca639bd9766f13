/*
 * Binds each best-selling product item into a list row: a struck-through special price, a spike
 * price, a title, a thumbnail and a status label picked by the item's front-show code. Both prices
 * are formatted to two decimals through StubViewHolder.convertUnit, and the part from the decimal
 * point onward is drawn at 80% size. BaseQuickAdapter calls convert once per row, and the view
 * fields are looked up again on every call.
 */
package com.quatetix.mysystem.home.optimization;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class StubAdapter extends BaseQuickAdapter<OptimizationBean.ObjBean.SellWellProductsBean, StubViewHolder> {
    /**
     * These view fields belong to whichever row convert bound last and are overwritten on each
     * call, so they don't point at any fixed row outside convert.
     */
    private AppCompatTextView atv_money;
    private ImageView iv_product;
    private AppCompatTextView atv_real_money;
    private ImageView iv_hot;
    private AppCompatTextView atv_name;


    public StubAdapter(int layoutResId, @Nullable List<OptimizationBean.ObjBean.SellWellProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final StubViewHolder helper, final OptimizationBean.ObjBean.SellWellProductsBean item) {

        atv_money = helper.getView(R.id.atv_money);
        iv_product = helper.getView(R.id.iv_product);
        iv_hot = helper.getView(R.id.iv_hot);
        atv_name = helper.getView(R.id.atv_name);
        atv_real_money = helper.getView(R.id.atv_real_money);
        // OR-ing the flag keeps the view's other paint flags, and applying it again to a recycled
        // view changes nothing.
        atv_money.setPaintFlags(atv_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //实现文字加中划线
        // frontShow chooses the status label. With 1, the label shows only when the residual
        // quantity is zero or below. With 2, 3 and 4, it always shows a fixed text. Any other
        // value hides the label.
        switch (item.getFrontShow()) {
            case 1:
                if (item.getResidualQuantity() <= 0) {
                    helper.setGone(R.id.tv_display_status, true).setText(R.id.tv_display_status, "已售罄");

                } else {
                    helper.setGone(R.id.tv_display_status, false);
                }

                break;
            case 2:
                helper.setGone(R.id.tv_display_status, true).setText(R.id.tv_display_status, "已售罄");
                break;
            case 3:
                helper.setGone(R.id.tv_display_status, true).setText(R.id.tv_display_status, "补货中，敬请期待！");
                break;
            case 4:
                helper.setGone(R.id.tv_display_status, true).setText(R.id.tv_display_status, "抱歉，暂时缺货！");
                break;
            default:
                helper.setGone(R.id.tv_display_status, false);
                break;
        }


        // Worked case: a special price of 12.5 formats to "¥12.50", splits into "¥12" and "50",
        // and the span runs from index 3 to the end, so ".50" shrinks. If the default locale
        // formats with a comma, there is no dot and the plain text is used.
        String money = "¥" + helper.convertUnit(item.getSpecialSellPrice());
        if (money.contains(".")) {
            String[] split = money.split("\\.");
            // When the text ends in a dot, split drops the trailing empty part and returns one
            // element, so the text is set unstyled.
            if (split.length > 1) {
                String start = split[0];

                SpannableString spanStr = new SpannableString(money);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
                // The span starts at the dot because start is the text before it, and it runs to
                // the end of the string.
                spanStr.setSpan(sizeSpan, start.length(), spanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                atv_money.setText(spanStr);
            } else {
                atv_money.setText(money);
            }
        } else {
            atv_money.setText(money);
        }


        // Same formatting as the special price, but this view gets no strike-through.
        String realMoney = "¥" + helper.convertUnit(item.getSpikePrice());
        if (realMoney.contains(".")) {
            String[] split = realMoney.split("\\.");
            if (split.length > 1) {
                String start = split[0];

                SpannableString spanStr = new SpannableString(realMoney);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
                spanStr.setSpan(sizeSpan, start.length(), spanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                atv_real_money.setText(spanStr);
            } else {
                atv_real_money.setText(realMoney);
            }
        } else {
            atv_real_money.setText(realMoney);
        }


        atv_name.setText(item.getTitle());
        // The thumbnail is a path appended to a fixed image host.
        GlideUtils.LoadImageFix(mContext, "http://image.shop.example" + item.getThumbnail(), iv_product);


    }


}
