package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quatetix.mysystem.R;

/**
 * The "签到成功" notice of the daily check-in, shown in the middle of the screen; a tap closes it
 * (the check-in screen also closes it after a second).
 */
public class SignPopwindow extends PopupWindow {

    public SignPopwindow(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.sign_popwindow, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(false);
        setOutsideTouchable(true);
    }
}
