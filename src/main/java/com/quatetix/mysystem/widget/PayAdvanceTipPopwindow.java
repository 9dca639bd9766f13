/*
 * Fills a bottom sheet with the pre-sale deposit and its booking period, the balance and its
 * payment period, and an optional notice. Its button dismisses the popup first and then calls the
 * listener. Showing the popup dims the activity and dismissing restores it, while touches outside
 * the popup are swallowed instead of closing it.
 */
package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.ProductDetailBean;

import java.math.BigDecimal;

/**
 * Bottom popup shown before buying a pre-sale product: the deposit and its period, the balance
 * and its period, and the platform's pre-sale notice (tips, hidden when empty). Its button closes
 * the popup and tells the listener to go on to checkout.
 */
public class PayAdvanceTipPopwindow extends PopupWindow {

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    /**
     * Optional, and nothing is called when it is unset.
     */
    private OnButtonClickListener onButtonClickListener;
    /**
     * Kept to change the activity window's alpha when the popup shows and closes.
     */
    private final Activity mContext;

    /**
     * @param tips the pre-sale notice text; null or "" shows none
     */
    public PayAdvanceTipPopwindow(Activity context, ProductDetailBean productInfo, String tips) {
        super(context);
        this.mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pay_advance_tip_popwindow, null);
        TextView tvDingjin = contentView.findViewById(R.id.tv_dingjin);
        TextView tvDingjinTime = contentView.findViewById(R.id.tv_dingjin_time);
        TextView tvWeikuan = contentView.findViewById(R.id.tv_weikuan);
        TextView tvWeikuanTime = contentView.findViewById(R.id.tv_weikuan_time);
        TextView tvTips = contentView.findViewById(R.id.tv_tips);

        tvDingjin.setText("支付定金 ¥" + productInfo.getDownpayment());
        tvDingjinTime.setText("预定时间：" + productInfo.getAdvanceBeginTime() + "至" + productInfo.getAdvanceEndTime());
        String balance;
        try {
            // The balance is the special price minus the deductible price, rounded half-up to two
            // places. Example: "199.00" minus 50.0 gives "149.00".
            balance = new BigDecimal(productInfo.getSpecialSellPrice())
                    .subtract(BigDecimal.valueOf(productInfo.getDeductiblePrice()))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            // A null or non-numeric special price makes BigDecimal throw, and the balance then
            // shows as "--".
            balance = "--";
        }
        tvWeikuan.setText("支付尾款 ¥" + balance);
        tvWeikuanTime.setText("付尾款时间" + productInfo.getPaymentBeginTime() + "至" + productInfo.getPaymentEndTime()
                + "。在待支付订单列表支付尾款，逾期未支付定金将不予退还");
        // An empty notice hides its view so no blank line is left.
        if (TextUtils.isEmpty(tips)) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setText(tips);
        }
        contentView.findViewById(R.id.bt_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback restores the activity's alpha before the listener
                // goes on.
                dismiss();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onButtonClick();
                }
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.BottomPopupWindow);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // outside touches do not close it: the back key or the button does
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // All other events return false, so taps inside the popup reach its views.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        backgroundAlpha(0.5f);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
