/*
 * Builds a full-screen popup that lists bank cards in a vertical RecyclerView backed by
 * BankCardAdapter, and passes item clicks straight to the caller's listener. All setup happens in
 * the constructor, which does not show the window; the caller must show and dismiss it. A
 * semi-transparent black background covers the area outside the inflated layout's content.
 */
package com.quatetix.mysystem.center.withdrawal;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.RealNameBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class BankCardPopupWindow extends PopupWindow {

    /**
     * Root view inflated from the popup layout; it holds the RecyclerView and becomes the window's
     * content.
     */
    private View mMenuView;
    private RecyclerView mRvBankCard;
    private BankCardAdapter mBankCardAdapter;

    /**
     * mBankList is handed to the adapter as its data, so positions in item clicks index into this
     * list.
     */
    public BankCardPopupWindow(Context context, List<RealNameBean.DataBean.BankListBean> mBankList,
                               BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated with a null parent, so the root's XML layout params are
            // ignored and the MATCH_PARENT size set below decides the window size.
            mMenuView = inflater.inflate(R.layout.layout_bank_card_pop, null);
            mRvBankCard = (RecyclerView) mMenuView.findViewById(R.id.rv_bank_card);
            mRvBankCard.setLayoutManager(new LinearLayoutManager(context));
            mBankCardAdapter = new BankCardAdapter(context, R.layout.item_bank_card, mBankList);
            // The caller's listener receives the adapter, the clicked view and the position.
            // Choosing a card and dismissing the popup are left to it.
            mBankCardAdapter.setOnItemClickListener(onItemClickListener);
            mRvBankCard.setAdapter(mBankCardAdapter);
            // 设置弹出窗体的View
            this.setContentView(mMenuView);
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体可点击
            this.setFocusable(true);
            // The animation style is applied to the window's show and dismiss. The background set
            // below is a black with alpha 0x80 out of 0xFF, which is about half opacity.
            this.setAnimationStyle(R.style.BottomAnimation);
            // 半透明背景色
            ColorDrawable dw = new ColorDrawable(0x80000000);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(dw);
        } catch (Exception e) {
            // If any step fails, the trace is printed and the window is left partly configured,
            // possibly with no content view.
            e.printStackTrace();
        }
    }

}
