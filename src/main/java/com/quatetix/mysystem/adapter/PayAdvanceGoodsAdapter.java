/*
 * Lists advance-sale goods, with each row showing a thumbnail, title, prices, stock and a
 * countdown to the sale's end. MemHolder.bindData works out the reserve total and the balance from
 * the bean's special price, down payment and deductible amount. It then compares the current time
 * with the advance start and end times to pick one of four row states: not started, ended, active
 * with stock (countdown running, reserve button enabled) or active but sold out. The reserve
 * button opens InfoPayAdvanceActivity with the product id, and tapping a row rebinds the whole
 * list.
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

public class PayAdvanceGoodsAdapter extends BaseRecyclerAdapter<GoodsListBean> {

    private Context mContext;


    /**
     * Stored here, but rows take their context from the parent view instead.
     */
    public PayAdvanceGoodsAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public CommonHolder<GoodsListBean> setViewHolder(ViewGroup parent) {
        // Each holder gets the parent's context, which bindData uses for Glide and to start the
        // detail activity.
        return new MemHolder(parent.getContext(), parent);
    }

    class MemHolder extends CommonHolder<GoodsListBean> {
        private Context context;
        @BindView(R.id.iv_goods_pic)
        ImageView ivGoodsPic;
        //计时器
        @BindView(R.id.tv_timer)
        PayAdvanceCountDownTimerView tvTimer;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        //实际价格
        @BindView(R.id.tv_price)
        TextView tvPrice;
        //描述 实算 定 尾
        @BindView(R.id.tv_price_tip)
        TextView tvPriceTip;
        //库存
        @BindView(R.id.tv_remain)
        TextView tvRemain;

        @BindView(R.id.tv_order_get_price)
        TextView tvOrderGetPrice;
        @BindView(R.id.tv_remain_money)
        TextView tvRemainMoney;
        @BindView(R.id.progress)
        ImageView progress;
        @BindView(R.id.tv_do)
        TextView tvDo;
        @BindView(R.id.ll_able)
        LinearLayout llAble;
        @BindView(R.id.progress_enable)
        ImageView progressEnable;
        @BindView(R.id.tv_do_enable)
        TextView tvDoEnable;
        @BindView(R.id.ll_enable)
        LinearLayout llEnable;

        /**
         * One formatter per holder, always giving two decimal places.
         */
        DecimalFormat decimalFormat;

        public MemHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.pay_advance_goods_item);
            this.context = context;
            decimalFormat = new DecimalFormat("0.00");
        }

        /**
         * Runs each time a row is shown, and holders are reused, so every view state below is set
         * again on each call. The thumbnail path is added to a fixed host prefix and loaded by
         * Glide, which shows the placeholder until the image arrives and caches the decoded
         * resource on disk.
         */
        @Override
        public void bindData(final GoodsListBean myMemberClass, int positon) {
            //绑定数据
            Glide.with(context)
                    .load("http://image.shop.example" + myMemberClass.getThumbnail())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.mipmap.defaul))
                    .into(ivGoodsPic);

            tvGoodsName.setText(myMemberClass.getTitle());
            tvPrice.setText(myMemberClass.getSpecialSellPrice());
            tvPriceTip.setText("付" + myMemberClass.getDownpayment() + "抵" + myMemberClass.getDeductiblePrice());

            // The row starts in the sold-out layout; if date parsing fails below, only the timer
            // is reset, so this layout stays.
            llAble.setVisibility(View.GONE);
            llEnable.setVisibility(View.VISIBLE);
            // Example: special price "100.00", deductible 30 and down payment 10 give 100 - 30 +
            // 10 = 80 for the reserve total and 100 - 30 = 70 for the balance, shown as "80.00"
            // and "70.00".
            double realPayMoney = Double.parseDouble(myMemberClass.getSpecialSellPrice()) - myMemberClass.getDeductiblePrice() + myMemberClass.getDownpayment();
            double endMoney = Double.parseDouble(myMemberClass.getSpecialSellPrice()) - myMemberClass.getDeductiblePrice();

            tvOrderGetPrice.setText("预定到手¥" + decimalFormat.format(realPayMoney));
            tvRemainMoney.setText("尾款¥" + decimalFormat.format(endMoney));
            //库存
            tvRemain.setText("库存:" + myMemberClass.getResidualQuantity());

            //判断时间
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nowDate = new Date();
            try {
                // Both times must be in yyyy-MM-dd HH:mm:ss form; a ParseException falls through
                // to the catch.
                Date startData = formatter.parse(myMemberClass.getAdvanceBeginTime());
                Date endData = formatter.parse(myMemberClass.getAdvanceEndTime());

                // Not started yet: the action layout is shown with a disabled button and a zeroed
                // timer.
                if (startData.getTime() > nowDate.getTime()) {
                    tvTimer.setTime(0, 0, 0, 0);
                    llAble.setVisibility(View.VISIBLE);
                    llEnable.setVisibility(View.GONE);
                    tvDo.setEnabled(false);
                    tvDo.setText("暂未开始");
                } else {
                    // Past the end: same layout as not started, but with a different label.
                    if (nowDate.getTime() > endData.getTime()) {
                        tvTimer.setTime(0, 0, 0, 0);
                        llAble.setVisibility(View.VISIBLE);
                        llEnable.setVisibility(View.GONE);
                        tvDo.setEnabled(false);
                        tvDo.setText("活动结束");
                    } else {
                        //检测库存
                        if (myMemberClass.getResidualQuantity() > 0) {
                            llAble.setVisibility(View.VISIBLE);
                            llEnable.setVisibility(View.GONE);
                            tvDo.setEnabled(true);
                            tvDo.setText("立即预定");
                            //算出相差的天数 小时数 分钟数 计时

                            // 获取相差毫秒数
                            long diff = endData.getTime() - nowDate.getTime();
                            // Splits the remaining milliseconds into whole days, then the hours,
                            // minutes and seconds left over. Example: a diff of 90,061,000 ms
                            // gives 1 day, 25 - 24 = 1 hour, 1501 - 1440 - 60 = 1 minute and 90061
                            // - 86400 - 3600 - 60 = 1 second.
                            long days = diff / (1000 * 60 * 60 * 24);
                            long hours = (diff / (1000 * 60 * 60) - (days * 24));
                            long minutes = (diff / (1000 * 60) - days * 24 * 60 - hours * 60);
                            long seconds = (diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);

                            // The timer is only set to a real value and started in this branch;
                            // every other branch sets it to zero.
                            tvTimer.setTime(days, hours, minutes, seconds);
                            tvTimer.start();
                        } else {
                            //没有库存的情况
                            tvTimer.setTime(0, 0, 0, 0);
                            // Inside the sale window but out of stock: the sold-out layout takes
                            // the place of the action row.
                            llAble.setVisibility(View.GONE);
                            llEnable.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                tvTimer.setTime(0, 0, 0, 0);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinding every row recomputes each countdown from the current time.
                    notifyDataSetChanged();
                }
            });

            tvDo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InfoPayAdvanceActivity.class);
                    // The detail activity receives the product under the "productID" key.
                    intent.putExtra("productID", myMemberClass.getId());
                    context.startActivity(intent);

                }
            });

            tvDoEnable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }
}
