/*
 * Shows TimeBean labels in a bottom popup, highlights the first bean flagged selected, and dims
 * the host window while the popup is open. The constructor copies each bean's time text into a
 * string list for PopTextAdapter and finds the selected index. A tap rewrites the select flags in
 * the caller's own list, closes the popup, and then calls the item listener with the position and
 * the bean. Showing with showAtLocation dims the window, and dismissing undims it.
 */
package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.TimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of choices (e.g. the contract types 普通信息合约 / 商品信息合约) with a cancel row.
 * The choice marked selected is red; a tap marks the tapped one selected, closes the list and
 * reports it.
 */
public class ToHotelTimePopwindow extends PopupWindow {

    /**
     * Called after the popup has closed, with an index into the list given to the constructor.
     */
    public interface OnItemClick {
        void onItemClick(int position, TimeBean data);
    }

    private final Activity mContext;
    private final OnItemClick onItemClick;

    public ToHotelTimePopwindow(Activity context, OnItemClick itemsOnClick, final List<TimeBean> timeList) {
        this.mContext = context;
        this.onItemClick = itemsOnClick;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_list_popwindow, null);
        RecyclerView rvList = view.findViewById(R.id.rv_pop_list);
        // An index of -1 means no row starts highlighted. Only the first bean with isSelect()
        // counts, so if rows 1 and 3 are both flagged, the adapter gets 1.
        List<String> names = new ArrayList<>();
        int selected = -1;
        // A null list gives an empty adapter, so the tap handler, which reads timeList directly,
        // is never reached.
        if (timeList != null) {
            for (int i = 0; i < timeList.size(); i++) {
                names.add(timeList.get(i).getTime());
                if (selected < 0 && timeList.get(i).isSelect()) {
                    selected = i;
                }
            }
        }
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(new PopTextAdapter(names, selected, new PopTextAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(int position) {
                // Exactly one bean ends up selected: tapping row 2 of three leaves the flags
                // false, false, true. The beans belong to the caller, so the choice remains if the
                // same list is passed to a new popup.
                for (int i = 0; i < timeList.size(); i++) {
                    timeList.get(i).setSelect(i == position);
                }
                // The popup closes before reporting, so the window is already undimmed when the
                // listener runs.
                dismiss();
                if (onItemClick != null) {
                    onItemClick.onItemClick(position, timeList.get(position));
                }
            }
        }));
        // Cancel only closes the popup; no listener is called and the flags stay unchanged.
        view.findViewById(R.id.tv_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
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
        // The dim is applied after super, once the popup is on screen; the dismiss listener undoes
        // it.
        backgroundAlpha(0.5f);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
