/*
 * Shows a product's chain record (block number, update time, transaction hash and block hash) in a
 * focusable popup four fifths of the screen wide. The constructor inflates the layout, binds the
 * four text views and the close icon through ButterKnife, sizes the window and then fills the
 * texts from the bean. Any exception is printed and leaves a partly built popup. closeButterknife
 * releases the bindings, and the binding's unbind throws if it runs twice.
 */
package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.ProductDetailBean;
import com.quatetix.mysystem.utils.ToolUtils;

import java.util.List;

public class BlockChainPopupWindow extends PopupWindow {
    /**
     * Index order follows this id order, so index 0 is the height value and index 3 the cost
     * value, which initData depends on.
     */
    @BindViews({R.id.tv_popup_heightValue,R.id.tv_popup_timeValue,R.id.tv_popup_dealValue,R.id.tv_popup_costValue})
    List<TextView> mTextViews;
    private Activity context;
    private Unbinder unbinder;
    private ProductDetailBean detailBean;

    public BlockChainPopupWindow(Activity context,ProductDetailBean detailBean) {
        try {
            this.detailBean = detailBean;
            View view = LayoutInflater.from(context).inflate(R.layout.layout_blockchain_popup, null);
            setContentView(view);
            unbinder = ButterKnife.bind(this, view);
            DisplayMetrics metric = ToolUtils.getMetric(context);
            // For example, a 1080-pixel-wide screen gives an 864-pixel popup, while the height
            // wraps the content.
            int w = metric.widthPixels * 4 / 5;
            int h = ViewGroup.LayoutParams.WRAP_CONTENT;
            setHeight(h);
            setWidth(w);
            setFocusable(true);
            // Taps outside the popup do not dismiss it, so the close icon's onClick is the
            // in-popup way to close it.
            setOutsideTouchable(false);
            // This must come after bind, because mTextViews stays null until ButterKnife fills it.
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initData() {
        try {
            // The block number goes in the height slot and the two hashes in the deal and cost
            // slots. A null bean ends in the catch, so the texts keep whatever the layout gave
            // them.
            mTextViews.get(0).setText(detailBean.getBlockNumber());
            mTextViews.get(1).setText(detailBean.getUpdateTime());
            mTextViews.get(2).setText(detailBean.getTransactionHash());
            mTextViews.get(3).setText(detailBean.getBlockHash());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The null check covers a constructor that threw before bind returned.
     */
    public void closeButterknife(){
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @OnClick(R.id.iv_blockchain_delete)
    public void onClick() {
        dismiss();
    }
}
