package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quatetix.mysystem.R;

/**
 * Drop-down of the checkout screen for delivery to a service shop: its "选择服务店" row
 * (R.id.tv_select) goes to the caller's listener, which opens the shop list; the caller closes
 * the drop-down once a shop is chosen. The cancel row or a tap outside closes it too.
 */
public class ServerAddressSelectPopwindow extends PopupWindow {

    public ServerAddressSelectPopwindow(Activity context, View.OnClickListener itemsOnClick) {
        View view = LayoutInflater.from(context).inflate(R.layout.server_address_select_popwindow, null);
        view.findViewById(R.id.tv_select).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.tv_cancel_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
