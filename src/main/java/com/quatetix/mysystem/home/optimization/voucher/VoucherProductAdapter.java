/*
 * Binds each goods item to a voucher card: a struck-through market price, the spike price, the
 * title, a thumbnail, and a sold-out marker when the remaining quantity is zero or less. Both
 * prices pass through the holder's convertUnit and get a "¥" prefix. For the market price, the
 * part from the decimal point onward is drawn at 80% size. Card taps go to the one listener set
 * through setOnItemClickListener, and nothing happens while none is set.
 */
package com.quatetix.mysystem.home.optimization.voucher;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.home.optimization.StubViewHolder;
import com.quatetix.mysystem.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class VoucherProductAdapter extends BaseQuickAdapter<GoodsListBean, StubViewHolder> {

    /**
     * These view fields are overwritten on every convert call, so they only ever point at the card
     * bound most recently.
     */
    private AppCompatTextView atv_money;
    private AppCompatTextView atv_name;
    private LinearLayout ll_has_sold_wan;
    private ImageView iv_product;
    private ImageView iv_hot;
    private AppCompatTextView atv_real_money;
    private OnItemClickListener mOnItemClickListener;

    public VoucherProductAdapter(int layoutResId, @Nullable List<GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final StubViewHolder helper, final GoodsListBean item) {
        atv_money = helper.getView(R.id.atv_money);
        iv_product = helper.getView(R.id.iv_product);
        iv_hot = helper.getView(R.id.iv_hot);
        atv_name = helper.getView(R.id.atv_name);
        atv_real_money = helper.getView(R.id.atv_real_money);
        // The strike flag is ORed into the existing flags so other paint flags are kept. Repeating
        // it on a recycled view changes nothing.
        atv_money.setPaintFlags(atv_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ll_has_sold_wan = helper.getView(R.id.ll_has_sold_wan);

        //市场价
        String money = "¥" + helper.convertUnit(item.getMarketPrice());

        // Example: "¥12.50" split on an escaped dot gives ["¥12", "50"]. start has length 3, so
        // the 0.8 size span covers ".50". For "¥12." the trailing empty piece is dropped, so
        // length is 1 and plain text is shown.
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

        //秒杀价
        String realMoney = "¥" + helper.convertUnit(item.getSpikePrice());

        // No size span is set on this text, so the spike price shows at a single size in every
        // branch.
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
        // The thumbnail value is appended to a fixed image host prefix, so it must be a path
        // relative to that host.
        GlideUtils.LoadImage(mContext, "http://img.shop.example" + item.getThumbnail(), iv_product);
        // Both branches set visibility, so a recycled card does not keep the sold-out marker from
        // an earlier item.
        if (item.getResidualQuantity() <= 0) {
            ll_has_sold_wan.setVisibility(View.VISIBLE);
        } else {
            ll_has_sold_wan.setVisibility(View.GONE);
        }
        // The listener is set again on each bind and captures this item, so a recycled card
        // reports the item it shows now.
        helper.getView(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(GoodsListBean item);
    }
}
