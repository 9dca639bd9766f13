/*
 * Shows a full-width drop-down grid of category entries, four per row, and reports a newly chosen
 * entry through a SelectTypePopwindow.OnItemClick callback. The window keeps the selected index in
 * mCurrentposition. On each click it moves the select flag between entries of typeMoreList and
 * refreshes only the two affected cells. Building the popup dims the host activity to half opacity
 * at once; a click or any dismissal sets the opacity back to full.
 */
package com.quatetix.mysystem.home.optimization;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.TypeBean;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.widget.SelectTypePopwindow;

import java.util.List;

/**
 * 分类选择弹窗
 */
public class OptimizationTypePopWindow extends PopupWindow {
    private View view;
    private Activity context;
    private OptTypeAdapter mAdapter;
    private SelectTypePopwindow.OnItemClick onItemClick;
    /**
     * Index of the entry currently flagged as selected. It starts at 0 and is reset by
     * setDataList, and it must agree with the list's select flags so that a click deselects the
     * right cell.
     */
    private int mCurrentposition = 0;
    List<OptimizationTypeEntity> typeMoreList;
    RecyclerView recyclerView;
    private AppPreference preference;

    public OptimizationTypePopWindow(Activity mContext, SelectTypePopwindow.OnItemClick itemsOnClick, final List<OptimizationTypeEntity> typeMoreList) {
        this.context = mContext;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_type_popwindow, null);
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wn = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wn.getDefaultDisplay().getMetrics(metric);
        this.onItemClick = itemsOnClick;
        recyclerView = view.findViewById(R.id.recyclerView);
        this.typeMoreList = typeMoreList;
        preference = AppPreference.getAppPreference();
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter = new OptTypeAdapter();
        mAdapter.setDataList(typeMoreList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemsClickListener(new OptTypeAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position, OptimizationTypeEntity data) {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f; //0.0-1.0
                context.getWindow().setAttributes(lp);
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Apart from restoring opacity, a click with no callback set changes no flags and
                // leaves the window open.
                if (OptimizationTypePopWindow.this.onItemClick != null) {
                    if (mCurrentposition != position) { // 不是当前选中
                        // Flags are flipped on the current data list. mCurrentposition must be
                        // a valid index there, so an empty list throws.
                        OptimizationTypePopWindow.this.typeMoreList.get(mCurrentposition).setSelect(false);
                        mAdapter.notifyItemChanged(mCurrentposition);
                        OptimizationTypePopWindow.this.typeMoreList.get(position).setSelect(true);
                        mAdapter.notifyItemChanged(position);
                        mCurrentposition = position;
                        OptimizationTypePopWindow.this.onItemClick.onItemClick(position, data);
                    }
                    // This runs for a new choice and a repeated one alike, so tapping the entry
                    // already selected only closes the window without calling back.
                    OptimizationTypePopWindow.this.dismiss();
                }
            }
        });
        // Outside touches close the window, which runs the dismiss listener below and clears the
        // dim.
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f; //0.0-1.0
                context.getWindow().setAttributes(lp);
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        // 设置弹窗的View
        this.setContentView(view);
        // 设置弹窗的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹窗的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹窗可点击
        this.setFocusable(true);
        // 实例化一个透明的ColorDrawable作为背景
        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);
        // Dimming is applied here at construction rather than when the window is shown; only a
        // click or the dismiss listener sets it back to full.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f; //0.0-1.0
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Swaps in a new list and the index of its selected entry, which the caller must pass to match
     * the entry flagged as selected. The adapter receives the same list object that the click
     * handler edits.
     */
    public void setDataList(List<OptimizationTypeEntity> datas, int currentPosition) {
        this.mCurrentposition = currentPosition;
        this.typeMoreList = datas;
        if (mAdapter != null) {
            this.mAdapter.setDataList(datas);
        }
    }

    public interface OnItemClick {
        public void onItemClick(int position, TypeBean entity);
    }

    /**
     * Both branches show the window below the anchor through the superclass call.
     */
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            super.showAsDropDown(anchor);
        } else {
            super.showAsDropDown(anchor);
        }
    }
}
