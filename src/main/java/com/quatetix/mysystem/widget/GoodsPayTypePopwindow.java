/*
 * Shows a payment-method chooser for goods as a popup over a CloseActivity. The constructor picks
 * one of three layouts by pcid, fills three balance labels with the given strings, and wires four
 * rows. Tapping a row reports a numeric code and label to selectGoodsPayType, ticks that row's
 * checkbox and closes the popup 300 ms later. Building the popup dims the host window, and the
 * dismiss listener undoes this; showAsDropDown resizes the popup on newer platforms before showing
 * it.
 */
package com.quatetix.mysystem.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.pay.CloseActivity;

//商品支付方式选择PopWindow
public class GoodsPayTypePopwindow extends PopupWindow {

    private View view;
    /**
     * Kept so the dismiss listener can reach the host window and undo the dimming applied in the
     * constructor.
     */
    private CloseActivity context;

    /**
     * Balances arrive as ready-made strings and are shown as given. Callers must pass 925, 926 or
     * 927 for pcid, because only those cases assign view, which every lookup below reads.
     */
    public GoodsPayTypePopwindow(CloseActivity mContext, final String server_ , final String direct_,final String subsidies_ , int pcid) {
        context=mContext;
        switch (pcid)
        {
            case 925:
                view = LayoutInflater.from(mContext).inflate(R.layout.goods_pay_type_popu_layout_qs, null);
                break;
            case 926:
                view = LayoutInflater.from(mContext).inflate(R.layout.goods_pay_type_popu_layout_tsrj, null);
                break;
            case 927:
                view = LayoutInflater.from(mContext).inflate(R.layout.goods_pay_type_popu_layout_arl, null);
                break;
        }
        // Each of the three layouts must contain every id looked up here, since the results are
        // used without null checks.
        final CheckBox ck_pay_server_shop = (CheckBox) view.findViewById(R.id.ck_pay_server_shop);
        final CheckBox ck_pay_direct = (CheckBox) view.findViewById(R.id.ck_pay_direct);
        final CheckBox ck_pay_subsidies = (CheckBox) view.findViewById(R.id.ck_pay_subsidies);
        final CheckBox ck_pay_other = (CheckBox) view.findViewById(R.id.ck_pay_other);
        RelativeLayout rl_dinghuo = (RelativeLayout)view.findViewById(R.id.rl_dinghuo);
        TextView server_balance = (TextView) view.findViewById(R.id.server_balance);
        TextView direct_balance = (TextView) view.findViewById(R.id.direct_balance);
        TextView subsidies_balance = (TextView) view.findViewById(R.id.subsidies_balance);
        RelativeLayout rl_direct = (RelativeLayout)view.findViewById(R.id.rl_direct);
        RelativeLayout rl_buzhu = (RelativeLayout)view.findViewById(R.id.rl_buzhu);
        RelativeLayout rl_other = (RelativeLayout)view.findViewById(R.id.rl_other);
        server_balance.setText(server_);
        direct_balance.setText(direct_);
        subsidies_balance.setText(subsidies_);
        rl_dinghuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports code 6 and its label to the activity before ticking the checkbox; the
                // other rows follow the same order with codes 7, 8 and 0.
                mContext.selectGoodsPayType(6,"订货账户余额");
                ck_pay_server_shop.setChecked(true);
                // Dismissal is posted 300 ms later, so the ticked checkbox is visible before the
                // popup closes.
                ck_pay_server_shop.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                },300);
            }
        });
        rl_direct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.selectGoodsPayType(7,"定向账户余额");
                ck_pay_direct.setChecked(true);
                ck_pay_direct.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                },300);
            }
        });
        rl_buzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.selectGoodsPayType(8,"补助账户余额");
                ck_pay_subsidies.setChecked(true);
                ck_pay_subsidies.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                },300);
            }
        });
        rl_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.selectGoodsPayType(0,"其他(微信/支付宝等)");
                ck_pay_other.setChecked(true);
                ck_pay_other.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                },300);
            }
        });

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();

        this.setOutsideTouchable(true);
        // Restores full opacity and clears the dim flag on the host window whenever the popup
        // closes, whether through a row tap or an outside touch.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp =  context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // Dimming happens at construction rather than at show time, so the host stays at half
        // opacity from the moment the popup is built until it is dismissed.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void showAsDropDown(View parent) {
        // On API 24 and above, the height becomes the display height minus the anchor's bottom
        // edge in screen coordinates. For example, a 1920-pixel display with the anchor ending at
        // 300 gives 1620, so the popup covers only the area below the anchor. Older versions keep
        // WRAP_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(parent);
    }
}
