/*
 * Binds GoodsListBean pre-sale goods. Each bind loads the picture, prints the name, prices and
 * stock, then picks the row's state from the stock and from the begin and end times. The derived
 * prices are built from the special sell price, the down payment and the deductible amount, all
 * formatted to two decimals. Before a state is chosen, the countdown is zeroed and the button's
 * click handler is cleared, so a recycled row keeps neither the previous timer nor the previous
 * action. The reminder tap goes out through an OnRemindClick set by the host, and the reserve tap
 * starts InfoPayAdvanceActivity from the Context passed to the constructor.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.center.activity.InfoPayAdvanceActivity;
import com.quatetix.mysystem.widget.PayAdvanceCountDownTimerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Goods of the pre-sale zone, on the pre-sale goods row: prices, stock and a countdown. Before the
 * pre-sale starts the button sets a start reminder through the listener (or shows that one is
 * set); while it runs it opens the pre-sale product page; afterwards it is disabled. Sold-out
 * goods show the disabled row.
 */
public class PayAdvanceNewGoodsAdapter extends BaseRecyclerAdapter<GoodsListBean> {

    private Context mContext;
    /**
     * Optional. With none set, the reminder button is shown but a tap does nothing.
     */
    private OnRemindClick onRemindClick;

    public PayAdvanceNewGoodsAdapter(Context context) {
        this.mContext = context;
    }

    public interface OnRemindClick {
        /**
         * productID is the goods id, time is the raw begin-time string, and position is the row
         * position captured at bind.
         */
        void onRemindClick(String productID, String time, int position);
    }

    public void setOnRemindClick(OnRemindClick onRemindClick) {
        this.onRemindClick = onRemindClick;
    }

    @Override
    public CommonHolder<GoodsListBean> setViewHolder(ViewGroup parent) {
        return new GoodsHolder(parent.getContext(), parent);
    }

    class GoodsHolder extends CommonHolder<GoodsListBean> {
        @BindView(R.id.iv_goods_pic)
        ImageView ivGoodsPic;
        @BindView(R.id.tv_timer)
        PayAdvanceCountDownTimerView tvTimer;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_tip)
        TextView tvPriceTip;
        @BindView(R.id.tv_remain)
        TextView tvRemain;
        @BindView(R.id.tv_order_get_price)
        TextView tvOrderGetPrice;
        @BindView(R.id.tv_remain_money)
        TextView tvRemainMoney;
        @BindView(R.id.tv_do)
        TextView tvDo;
        @BindView(R.id.ll_able)
        LinearLayout llAble;
        @BindView(R.id.ll_enable)
        LinearLayout llEnable;
        Context context;
        /**
         * Always prints two decimals, for example 5 becomes "5.00" and 12.345 becomes "12.35" or
         * "12.34" depending on the rounding mode.
         */
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        public GoodsHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.pay_advance_goods_item);
            this.context = context;
        }

        @Override
        public void bindData(final GoodsListBean bean, final int position) {
            Glide.with(context)
                    .load("http://image.shop.example" + bean.getThumbnail())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.defaul))
                    .into(ivGoodsPic);
            tvGoodsName.setText(bean.getTitle());
            tvPrice.setText(bean.getSpecialSellPrice());
            // A missing down payment or deductible counts as 0, both in the tip text and in the
            // sums below.
            double downpayment = bean.getDownpayment() == null ? 0 : bean.getDownpayment();
            double deductible = bean.getDeductiblePrice() == null ? 0 : bean.getDeductiblePrice();
            tvPriceTip.setText("付" + decimalFormat.format(downpayment) + "抵" + decimalFormat.format(deductible));
            tvRemain.setText("库存:" + bean.getResidualQuantity());
            try {
                // A special sell price that is null or not a number throws here, and the catch
                // leaves both derived prices empty instead of failing the bind.
                double price = Double.parseDouble(bean.getSpecialSellPrice());
                // Worked example: price 100, down payment 20 and deductible 50 give a reserved
                // price of 100 − 50 + 20 = "70.00" and a balance of 100 − 50 = "50.00".
                tvOrderGetPrice.setText("预定到手¥" + decimalFormat.format(price - deductible + downpayment));
                tvRemainMoney.setText("尾款¥" + decimalFormat.format(price - deductible));
            } catch (Exception e) {
                tvOrderGetPrice.setText("");
                tvRemainMoney.setText("");
            }

            // The countdown is zeroed first, so rows that are sold out, ended or have unreadable
            // times show zeros and not a time left from a recycled row.
            tvTimer.setTime(0, 0, 0, 0);
            // The handler is cleared so that only the branches below that set one make the button
            // act.
            tvDo.setOnClickListener(null);
            // Zero or negative stock takes priority over every time state: the other layout is
            // shown and no timer starts.
            if (bean.getResidualQuantity() <= 0) {
                llAble.setVisibility(View.GONE);
                llEnable.setVisibility(View.VISIBLE);
                return;
            }
            llAble.setVisibility(View.VISIBLE);
            llEnable.setVisibility(View.GONE);
            // Both times must match this pattern. They are parsed in the default time zone, and
            // now is read once so every comparison uses the same instant.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = new Date().getTime();
            try {
                long start = formatter.parse(bean.getAdvanceBeginTime()).getTime();
                long end = formatter.parse(bean.getAdvanceEndTime()).getTime();
                // The boundaries count as running: start equal to now is not "not started", and
                // end equal to now starts a zero-length countdown.
                if (start > now) {
                    // Not started: the countdown runs to the start and the button sets a reminder.
                    startTimer(start - now);
                    // Only an isRemind of 1 counts as a reminder already set, and the button is
                    // then disabled. Any other value offers the reminder.
                    if (bean.getIsRemind() == 1) {
                        tvDo.setEnabled(false);
                        tvDo.setText("已设提醒");
                    } else {
                        tvDo.setEnabled(true);
                        tvDo.setText("提醒我");
                        tvDo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onRemindClick != null) {
                                    onRemindClick.onRemindClick(bean.getId(), bean.getAdvanceBeginTime(), position);
                                }
                            }
                        });
                    }
                } else if (now > end) {
                    // After the end, the timer keeps the zeros set above and no click handler is
                    // installed.
                    tvDo.setEnabled(false);
                    tvDo.setText("活动结束");
                } else {
                    // While the pre-sale runs, the countdown runs to the end time and the button
                    // opens the product page.
                    startTimer(end - now);
                    tvDo.setEnabled(true);
                    tvDo.setText("立即预定");
                    tvDo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, InfoPayAdvanceActivity.class);
                            intent.putExtra("productID", bean.getId());
                            mContext.startActivity(intent);
                        }
                    });
                }
            } catch (Exception e) {
                // Missing or unreadable times leave the button without an action.
                tvDo.setEnabled(false);
                tvDo.setText("暂未开始");
            }
        }

        private void startTimer(long diff) {
            // Splits the millisecond difference into whole units, with each unit subtracting the
            // larger ones. For example, 90,061,000 ms gives 1 day, 25 − 24 = 1 hour, 1501 − 1440 −
            // 60 = 1 minute and 90061 − 86400 − 3600 − 60 = 1 second.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = diff / (1000 * 60 * 60) - days * 24;
            long minutes = diff / (1000 * 60) - days * 24 * 60 - hours * 60;
            long seconds = diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;
            tvTimer.setTime(days, hours, minutes, seconds);
            // Started only after setTime, so the countdown begins from the computed values.
            tvTimer.start();
        }
    }
}
