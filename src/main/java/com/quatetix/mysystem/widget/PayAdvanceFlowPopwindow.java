/*
 * Shows a popup explaining the two booking payment stages: the deposit with its booking window,
 * and the balance with its payment window, all read from a ProductDetailBean. While the popup is
 * open, a worker thread lowers the activity window's alpha step by step and posts each value to
 * mHandler, which applies it through backgroundAlpha. On dismissal, the shared dismissed flag
 * stops that loop, and a second thread raises alpha back to 1.0.
 */
package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.ProductDetailBean;

/**
 * 预定流程弹窗
 */
public class PayAdvanceFlowPopwindow extends PopupWindow {

    @BindView(R.id.tv_dingjin)
    TextView tvDingjin;
    @BindView(R.id.tv_dingjin_time)
    TextView tvDingjinTime;
    @BindView(R.id.tv_weikuan)
    TextView tvWeikuan;
    @BindView(R.id.tv_weikuan_time)
    TextView tvWeikuanTime;
    @BindView(R.id.bt_know)
    Button btKnow;

    private LayoutInflater mInflater;
    View mContentView;

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    OnButtonClickListener onButtonClickListener;

    ProductDetailBean productDetailBean;

    /**
     * productInfo must be non-null because initView reads it at once. The field initializers,
     * mHandler and alpha = 1.0f, have already run when this body starts, so the dimming thread
     * always has a handler to post to.
     */
    public PayAdvanceFlowPopwindow(Activity context, ProductDetailBean productInfo){
        super(context);
        this.productDetailBean=productInfo;
        this.mContext = context;

        mInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        mContentView = mInflater.inflate(
                R.layout.pay_advance_flow_popwindow, null);
        // Binding must come before initView, which writes into the bound views.
        ButterKnife.bind(this, mContentView);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.BottomPopupWindow);//动画效果
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);

        setTouchable(true);

        // Returning true consumes ACTION_OUTSIDE events before the popup handles them itself, so
        // an outside touch does not dismiss it by that route; every other event passes on.
        setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }

                return false;
            }
        });

        initView();
        initListener();
    }

    private void initView() {
        tvDingjin.setText("支付定金 ¥"+productDetailBean.getDownpayment());
        tvDingjinTime.setText("预定时间："+productDetailBean.getAdvanceBeginTime()+"至"+productDetailBean.getAdvanceEndTime());
        // The balance is the special sell price, parsed from a string, minus the deductible
        // amount, then formatted as a double; for example "300" and 50 give "250.0". A price that
        // does not parse makes parseDouble throw, and construction fails.
        String weikuan=(Double.parseDouble(productDetailBean.getSpecialSellPrice())-productDetailBean.getDeductiblePrice())+"";
        tvWeikuan.setText("支付尾款 ¥"+weikuan);
        tvWeikuanTime.setText("付尾款时间"+productDetailBean.getPaymentBeginTime()+"至"+productDetailBean.getPaymentEndTime()+"。在待支付订单列表支付尾款，逾期未支付定金将不予退还");

        btKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the OnDismissListener, so fading back starts before the
                // caller's callback runs.
                dismiss();
                if(onButtonClickListener!=null){
                    onButtonClickListener.onButtonClick();
                }
            }
        });

        // gradually dim the activity background to half opacity
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass waits 4 ms and subtracts 0.01, so reaching about 0.5 takes about 50
                // steps, roughly 200 ms.
                while (alpha > 0.5f) {
                    try {
                        Thread.sleep(4);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The check and the decrement share the lock that onDismiss takes, so no
                    // darker value is posted once dismissal is recorded.
                    synchronized (PayAdvanceFlowPopwindow.this) {
                        if (dismissed) {
                            break;
                        }
                        Message msg =  mHandler.obtainMessage();
                        msg.what = 1;
                        alpha -= 0.01f;
                        msg.obj = alpha;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    private void initListener()
    {
        setOnDismissListener(new OnDismissListener() {


            @Override
            public void onDismiss() {
                synchronized (PayAdvanceFlowPopwindow.this) {
                    dismissed = true;
                }
                // restore the activity background opacity step by step
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Climbs from wherever dimming stopped, e.g. 0.7 after an early dismiss,
                        // by 0.01 every 4 ms.
                        while (alpha < 1.0f) {
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Log.d("HeadPortrait", "alpha:" + alpha);
                            Message msg =  mHandler.obtainMessage();
                            msg.what = 1;
                            alpha += 0.01f;
                            msg.obj = alpha;
                            mHandler.sendMessage(msg);
                        }
                    }
                }).start();

            }

        });
    }

    /**
     * Bound to the Looper of the thread that builds the popup, so window changes run there and not
     * on the worker threads.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    backgroundAlpha((float)msg.obj);

                    break;

                default:

                    break;
            }
        }
    };

    Activity mContext;
    private float alpha = 1.0f;
    private boolean dismissed;
    /**
     * Sets the whole activity window's alpha (0.0 to 1.0) and adds FLAG_DIM_BEHIND again on each
     * call.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }



}
