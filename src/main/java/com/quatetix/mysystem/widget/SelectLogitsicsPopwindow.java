/*
 * Shows the names of the given logistics beans in a one-column list inside a full-width drop-down.
 * On a tap it closes and hands the tapped position and bean to the OnItemClick given at
 * construction. Rows follow the order of logisticsList, so a row position indexes straight back
 * into that list. showAsDropDown caps the height to the screen space below the anchor before
 * showing.
 */
package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.LogisticsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of logistics companies for shipping an order. A tap closes it and reports the
 * chosen company.
 */
public class SelectLogitsicsPopwindow extends PopupWindow {

    public interface OnItemClick {
        void onItemClick(int position, LogisticsBean.ObjBean data);
    }

    private final OnItemClick onItemClick;

    public SelectLogitsicsPopwindow(Activity context, OnItemClick itemsOnClick, final List<LogisticsBean.ObjBean> logisticsList) {
        this.onItemClick = itemsOnClick;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_list_popwindow, null);
        // The shared list layout's divider line and cancel text are hidden here.
        view.findViewById(R.id.view_pop_line).setVisibility(View.GONE);
        view.findViewById(R.id.tv_pop_cancel).setVisibility(View.GONE);
        RecyclerView rvList = view.findViewById(R.id.rv_pop_list);
        List<String> names = new ArrayList<>();
        // A null list gives an empty list of names.
        if (logisticsList != null) {
            for (LogisticsBean.ObjBean bean : logisticsList) {
                names.add(bean.getName());
            }
        }
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(new PopTextAdapter(names, -1, new PopTextAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(int position) {
                dismiss();
                if (onItemClick != null) {
                    // The row position is also the index in logisticsList, because names were
                    // built in the same order.
                    onItemClick.onItemClick(position, logisticsList.get(position));
                }
            }
        }));

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * From API 24 the height is limited to the room below the anchor.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Screen height minus the anchor's visible bottom: on a 1920 px screen, an anchor
            // ending at 400 leaves a room of 1520.
            int room = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            // Measured at the full screen width with no height limit, to learn the list's natural
            // height.
            getContentView().measure(View.MeasureSpec.makeMeasureSpec(anchor.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Only a taller list is cut: 1800 px of content in 1520 px of room gives a height of
            // 1520. With no room left, the height stays as it is.
            if (room > 0 && getContentView().getMeasuredHeight() > room) {
                setHeight(room);
            }
        }
        super.showAsDropDown(anchor);
    }
}
