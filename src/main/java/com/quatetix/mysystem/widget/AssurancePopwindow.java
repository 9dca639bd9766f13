/*
 * Bottom-sheet popup for picking a product variant and quantity, using one of four layouts chosen
 * by tag. Opening it fades the host window from full opacity to half on a background thread, and
 * dismissing it fades the window back. Both threads send alpha values to mHandler, which applies
 * them to the window. The dismissed flag, guarded by the popup's monitor, stops the dimming thread
 * once the popup is closed. Selections are read through getters that defer to newRuleAdapter and
 * return an empty string or null while no adapter is set.
 */
package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.NewRuleAdapter;
import com.quatetix.mysystem.bean.ProductDetailBean;
import com.quatetix.mysystem.bean.ProductPropertyBean;
import com.quatetix.mysystem.utils.AppPreference;

import java.util.ArrayList;
import java.util.List;

public class AssurancePopwindow extends PopupWindow {
    private View view;
    private ImageView image,btn_cancel;
    private TextView tv_price,reduce,count,add,stock,name;
    private Button btn_finish;

    private ProductPropertyBean selectProperty;
    private LinearLayout size_linlay, color_linlay;
    private RecyclerView rv_rule;

    private ProductDetailBean mgoodsdetails;
    private AppPreference preference;

    private List<ProductPropertyBean> ruless;
    private NewRuleAdapter newRuleAdapter;

    private boolean misActive, misSpecialActive;

    private String selectPrice;
    private Activity mContext;

    private Toast mToast;
    /**
     * Current window opacity, shared by both fade threads; it starts at full opacity.
     */
    private float alpha = 1;
    private boolean dismissed;
    /**
     * Created without a looper argument, it handles messages on the thread that builds the popup.
     * Message what 1 carries the new alpha as a Float.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    backgroundAlpha((float) msg.obj);
                    break;
            }
        }

    };
    private String ruleString = "", sizeString = "";
    private List<ProductPropertyBean> sizes = new ArrayList<>();
    public int inCount = 1;
    private int isPayAdvance = 0;

    /**
     * tag must be 0 to 3; any other value leaves view unset, and the findViewById calls below then
     * fail. Only tag 1 wires itemsOnClick to the return-rules row, while every tag wires it to the
     * finish button.
     */
    public AssurancePopwindow(Activity mContext, View.OnClickListener itemsOnClick, int tag) {
        this.mContext = mContext;

        switch (tag) {
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.assurance_popwindow, null);
                break;
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.assurance_popwindow_tejia, null);
                LinearLayout ll_return_rules = (LinearLayout) view.findViewById(R.id.ll_return_rules);
                ll_return_rules.setOnClickListener(itemsOnClick);
                break;
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.assurance_popwindow_temai, null);
                break;
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.assurance_popwindow_yushou, null);
                break;
        }
        this.ruless = ruless;;
        preference = AppPreference.getAppPreference();
        rv_rule = (RecyclerView) view.findViewById(R.id.rv_rule);
        btn_cancel = (ImageView) view.findViewById(R.id.delete);
        image = (ImageView) view.findViewById(R.id.image);
        name = (TextView) view.findViewById(R.id.tv_name);
        stock = (TextView) view.findViewById(R.id.stock);
        count = (TextView) view.findViewById(R.id.count);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        add = (TextView) view.findViewById(R.id.add);
        reduce = (TextView) view.findViewById(R.id.reduce);
        btn_finish = (Button) view.findViewById(R.id.btn_finish);

        btn_finish.setOnClickListener(itemsOnClick);

        this.setOutsideTouchable(true);
        // Every touch is consumed here. Lifting a finger above the top of pop_layout, in the area
        // over the panel, dismisses the popup.
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int height = view.findViewById(R.id.pop_layout).getTop();

                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (y < height) {

                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.BottomPopupWindow);
        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Returning true for ACTION_OUTSIDE consumes those events before the popup's own touch
        // handling; every other event passes on.
        this.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });

        // On dismiss, the adapter's last selection is cleared, the listener is told, and the flag
        // that stops the dimming thread is raised before the fade back starts.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

                if (newRuleAdapter != null) {
                    newRuleAdapter.resetLastSelectRule();
                }

                if (myOnDissmissListener != null) {

                    myOnDissmissListener.onDissmiss();
                }

                synchronized (AssurancePopwindow.this) {
                    dismissed = true;
                }

                // Raises alpha by 0.01 every 4 ms until it reaches 1, so the fade back from 0.5
                // takes about 50 steps, roughly 200 ms.
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        while (alpha < 1) {
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Log.d("HeadPortrait", "alpha:" + alpha);
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            alpha += 0.01f;
                            msg.obj = alpha;
                            mHandler.sendMessage(msg);
                        }
                    }
                }).start();
            }
        });


        initView();

    }


    /**
     * Lowers alpha by 0.01 every 4 ms while it is above 0.5, which takes about 50 steps, roughly
     * 200 ms from 1. The dismissed check and the decrement hold the same lock that the dismiss
     * listener takes, so no step is sent after the flag is set.
     */
    private void initView() {

        new Thread(new Runnable() {

            @Override
            public void run() {

                while (alpha > 0.5) {
                    try {
                        Thread.sleep(4);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (AssurancePopwindow.this) {
                        if (dismissed) {
                            break;
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        alpha -= 0.01f;
                        msg.obj = alpha;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }


    /**
     * Optional callback run on every dismiss; null means there is none.
     */
    MyOnDissmissListener myOnDissmissListener;

    public void setMyOnDissmissListener(MyOnDissmissListener myOnDissmissListener) {

        this.myOnDissmissListener = myOnDissmissListener;
    }

    /**
     * 消失监听
     */
    public interface MyOnDissmissListener {

        void onDissmiss();
    }

    public void showShortToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * One Toast is reused, so new text replaces what is on screen instead of queuing behind it; a
     * reused toast always gets the short duration.
     */
    private void showToast(String content, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, content, duration);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * 对外调用获取所选规格、尺寸
     */

    public String getRuleString() {

        return newRuleAdapter == null ? "" : newRuleAdapter.getSelectRule();
    }

    public ProductPropertyBean getLastSelectRuleBean() {

        return newRuleAdapter == null ? null : newRuleAdapter.getLastSelectRuleBean();

    }

    public String getSizeString() {

        return newRuleAdapter == null ? "" : newRuleAdapter.getSelectSize();
    }

    public String getSizeId() {

        return newRuleAdapter == null ? "" : newRuleAdapter.getSelectSizeID();
    }

    /**
     * Applies one fade step to the host window and keeps FLAG_DIM_BEHIND set. It changes the
     * window, so the fade threads reach it only through mHandler.
     */
    public void backgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

}
