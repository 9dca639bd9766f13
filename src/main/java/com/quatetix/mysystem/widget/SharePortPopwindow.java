/*
 * Builds a full-width share sheet from a layout, sends every row's click to one caller listener,
 * and dims the host Activity's window while the sheet is open. Showing the sheet with
 * showAtLocation lowers the window alpha to 0.5. Any dismissal, whether by the caller, a tap
 * outside or the back key, restores the alpha to 1 through the dismiss listener.
 */
package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quatetix.mysystem.R;

/**
 * Bottom share sheet. Every target (R.id.ll_wx, ll_wx_friend, ll_qq_friend, code) and the
 * cancel button (R.id.btn_cancel) go to the caller's listener, which shares and closes the sheet.
 * Type 0 offers WeChat, Moments, QQ and the QR code; type 1 offers WeChat and Moments only.
 */
public class SharePortPopwindow extends PopupWindow {

    /**
     * The host Activity is held so the dim can be set and cleared on its window.
     */
    private final Activity mContext;

    public SharePortPopwindow(Activity context, View.OnClickListener itemsOnClick, int type) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.share_port_popwindow, null);
        // Cancel goes to the same listener as the share targets, so the caller must dismiss the
        // sheet itself for R.id.btn_cancel. Each id must exist in the inflated layout, or
        // findViewById returns null and setOnClickListener throws.
        int[] targets = {R.id.ll_wx, R.id.ll_wx_friend, R.id.ll_qq_friend, R.id.code, R.id.btn_cancel};
        for (int id : targets) {
            view.findViewById(id).setOnClickListener(itemsOnClick);
        }
        // Any type other than 1, not only 0, keeps all four targets visible.
        if (type == 1) {
            view.findViewById(R.id.ll_qq_friend).setVisibility(View.GONE);
            view.findViewById(R.id.code).setVisibility(View.GONE);
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.BottomPopupWindow);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The dim comes after super, so the sheet is already showing when the whole Activity
        // window behind it fades.
        backgroundAlpha(0.5f);
    }

    /**
     * Only alpha goes back on dismiss; FLAG_DIM_BEHIND is added on every call and is never
     * cleared.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
