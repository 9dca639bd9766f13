/*
 * Builds a panel that slides in from the right with min and max price fields and two three-column
 * tag grids, one filled from the hot-tag list and one from the price-tag list given to the
 * constructor. The constructor inflates the layout, sets up the window and then calls initView,
 * which binds the adapters and the two buttons. Reset clears the price fields, notifies the reset
 * listener and closes the panel. Confirm passes the typed prices, the chosen hot-tag bean and the
 * chosen price-tag position to the confirm listener, then closes. An unset listener is skipped,
 * but the panel still closes.
 */
package com.quatetix.mysystem.home.optimization.voucher;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.TypeData;

import java.util.List;

public class VoucherFilterPopwindow extends PopupWindow {
    Button btReset;
    Button btConfim;
    EditText etMin;
    EditText etMax;
    RecyclerView rvHotTag;
    RecyclerView rvPriceTag;
    View mContentView;
    private float alpha = 1f;
    private LayoutInflater mInflater;
    //接口
    private OnResetButtonClickListener resetClickListener;
    private OnConfimButtonClickListener confimClickListener;
    FilterTagSelectAdapter hotTagAdapter;
    FilterTagSelectAdapter priceTagAdapter;
    List<TypeData> mHotTagData;
    List<TypeData> mPriceTagData;
    Activity mContext;

    public VoucherFilterPopwindow(Activity context, List<TypeData> hotTagData, List<TypeData> priceTagData) {
        super(context);
        // Both lists are stored before initView runs, because initView hands them to the adapters.
        mHotTagData = hotTagData;
        mPriceTagData = priceTagData;

        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so the size of the root view is ignored and the
        // window size is set in code below.
        mContentView = mInflater.inflate(R.layout.voucher_filter_popwindow, null);
        setContentView(mContentView);


        // The panel takes only the width its content needs and the full height, which suits the
        // right-edge animation style set next.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.RightPopupWindow);
        // PopupWindow needs a background drawable before the back key can close it on older
        // platform versions.
        setBackgroundDrawable(new ColorDrawable());
        // Focus is needed so the price EditTexts can take keyboard input and the back key reaches
        // this window.
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Consuming ACTION_OUTSIDE skips the window's own outside-touch handling, so a tap
                // outside the panel does not close it. The panel closes through its buttons or the
                // back key.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;

            }

        });
        initView();


    }

    private void initView() {
        hotTagAdapter = new FilterTagSelectAdapter();
        priceTagAdapter = new FilterTagSelectAdapter();

        hotTagAdapter.setDataList(mHotTagData);
        priceTagAdapter.setDataList(mPriceTagData);

        btConfim = mContentView.findViewById(R.id.bt_finish);
        btReset = mContentView.findViewById(R.id.bt_reset);
        etMin = mContentView.findViewById(R.id.et_min);
        etMax = mContentView.findViewById(R.id.et_max);
        rvHotTag = mContentView.findViewById(R.id.rv_hot_tag);
        rvPriceTag = mContentView.findViewById(R.id.rv_price_tag);
        // Both tag grids use three columns. Each grid has its own adapter, so the two selections
        // are tracked separately.
        rvHotTag.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPriceTag.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvHotTag.setAdapter(hotTagAdapter);
        rvPriceTag.setAdapter(priceTagAdapter);

        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price fields are cleared before the listener runs, so the listener cannot
                // read the old values back from them.
                etMax.setText("");
                etMin.setText("");
                if (resetClickListener != null) {
                    resetClickListener.onResetButtonClick();
                }
                dismiss();
            }
        });

        btConfim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prices are read only when someone will receive them. The panel closes in
                // both cases.
                if (confimClickListener != null) {
                    String minPrice = etMin.getText().toString();
                    String maxPrice = etMax.getText().toString();


                    if (TextUtils.isEmpty(minPrice)) {
                        minPrice = "";
                    }
                    if (TextUtils.isEmpty(maxPrice)) {
                        maxPrice = "";
                    }
                    // The hot tag is passed as the selected bean, but the price tag is passed only
                    // as its position in the price-tag list.
                    confimClickListener.onConfimButtonClick(minPrice, maxPrice, hotTagAdapter.getSelectBean(), priceTagAdapter.getSelectPosition());
                }
                dismiss();

            }
        });


    }

    //回调接口
    public void setOnResetButtonClickListener(OnResetButtonClickListener clickListener) {
        // Only one reset listener is held. Setting another replaces it, and passing null turns off
        // the callback.
        resetClickListener = clickListener;

    }

    /**
     * Called after the price fields are cleared and before the panel closes.
     */
    public interface OnResetButtonClickListener {

        /**
         * 点击了重置按钮
         */
        void onResetButtonClick();
    }

    public void setOnConfimButtonClickListener(OnConfimButtonClickListener clickListener) {
        // Only one confirm listener is held. A new one replaces the old one.
        confimClickListener = clickListener;

    }

    public interface OnConfimButtonClickListener {

        /**
         * minPrice and maxPrice are the raw text of the fields, an empty string when blank, and
         * are not parsed or range-checked.
         */
        void onConfimButtonClick(String minPrice, String maxPrice, TypeData hotTagBean, int priceTagPosition);
    }


}
