/*
 * Binds best-selling product items into StubViewHolder rows through the convert callback of
 * BaseQuickAdapter. Each call looks up the row's views, formats two prices with a smaller
 * fractional part, loads the thumbnail and shows a status label when stock has run out. The view
 * fields are reassigned on every convert and hold only the row being bound at that moment.
 */
package com.quatetix.mysystem.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.home.optimization.OptimizationBean;
import com.quatetix.mysystem.home.optimization.StubViewHolder;
import com.quatetix.mysystem.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class QuanTumStubAdapter extends BaseQuickAdapter<OptimizationBean.ObjBean.SellWellProductsBean, StubViewHolder> {
    private AppCompatTextView atv_money;
    private ImageView iv_product;
    private ImageView iv_hot;
    private AppCompatTextView atv_name;
    private AppCompatTextView atv_real_money;
    private TextView tv_display_status;

    public QuanTumStubAdapter(int layoutResId, @Nullable List<OptimizationBean.ObjBean.SellWellProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(StubViewHolder helper, OptimizationBean.ObjBean.SellWellProductsBean item) {
        atv_money = helper.getView(R.id.atv_money);
        iv_product = helper.getView(R.id.iv_product);
        iv_hot = helper.getView(R.id.iv_hot);
        atv_name = helper.getView(R.id.atv_name);
        atv_real_money = helper.getView(R.id.atv_real_money);
        tv_display_status = helper.getView(R.id.tv_display_status);

        //处理吊牌价
        atv_money.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The price text is the converted special sell price after a currency sign; the line above
        // sets the strike-through flag, replacing the view's other paint flags.
        String money = "¥" + helper.convertUnit(item.getSpecialSellPrice());
        // Shrinks everything from the decimal point on to 80% size. For example, "¥12.50" splits
        // into "¥12" and "50", so the span covers indices 3 to 6, which is ".50". A value ending
        // in a point, such as "¥12.", splits into one part because trailing empty strings are
        // dropped, and it is set unchanged.
        if (money.contains(".")) {
            String[] split = money.split("\\.");
            if (split.length > 1) {
                String start = split[0]; //取小数点前部分
                SpannableString spanStr = new SpannableString(money);
                RelativeSizeSpan span = new RelativeSizeSpan(0.8f);
                spanStr.setSpan(span, start.length(), spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                atv_money.setText(spanStr);
            } else {
                atv_money.setText(money);
            }
        } else {
            atv_money.setText(money);
        }
        // The struck-through price is fully formatted and then hidden, so only the retail price is
        // visible.
        atv_money.setVisibility(View.GONE);

        //处理零售价
        String realMoney = "¥" + helper.convertUnit(item.getOrderGoodsPrice());
        // Applies the same decimal-point shrinking as above to the order goods price.
        if (realMoney.contains(".")) {
            String[] split = realMoney.split("\\.");
            if (split.length > 1) {
                String start = split[0]; //取小数点前部分
                SpannableString spanStr = new SpannableString(realMoney);
                RelativeSizeSpan span = new RelativeSizeSpan(0.8f);
                spanStr.setSpan(span, start.length(), spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                atv_real_money.setText(spanStr);
            } else {
                atv_real_money.setText(realMoney);
            }
        } else {
            atv_real_money.setText(realMoney);
        }
        // The size is in scaled pixels, the unit that TextView.setTextSize(float) uses.
        atv_real_money.setTextSize(12);

        atv_name.setText(item.getTitle());
        String imgUrl = item.getThumbnail();
        // The thumbnail path is appended to a fixed image host prefix and loaded through
        // GlideUtils.
        GlideUtils.LoadImageFix(mContext, "http://image.example" + imgUrl, iv_product);

        // A remaining quantity of zero or less shows the status label; a positive quantity hides
        // it, which also resets recycled rows.
        if (item.getResidualQuantity() <= 0) {
            tv_display_status.setVisibility(View.VISIBLE);
        } else {
            tv_display_status.setVisibility(View.GONE);
        }
    }
}
