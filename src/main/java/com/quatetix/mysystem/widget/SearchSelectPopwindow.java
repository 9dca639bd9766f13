/*
 * Builds a price-range panel from a layout and wires its two buttons. The reset handler empties
 * both fields, closes the panel and then calls its listener. The confirm handler parses both
 * fields with parsePrice, puts them in order, closes the panel and calls its listener with the
 * pair. showAtLocation dims the activity window and the dismiss listener restores it, so the panel
 * keeps the Activity passed in for its whole life.
 */
package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.quatetix.mysystem.R;

/**
 * Side panel of the search results for a price range filter. Confirm reports the lowest and the
 * highest price typed (0 for an empty field; swapped when typed the wrong way round); reset empties
 * both fields and reports a reset. Both close the panel.
 */
public class SearchSelectPopwindow extends PopupWindow {

    public interface OnConfimButtonClickListener {
        void onConfimButtonClick(int minPrice, int maxPrice);
    }

    public interface OnResetButtonClickListener {
        void onResetButtonClick();
    }

    private OnConfimButtonClickListener onConfimButtonClickListener;
    private OnResetButtonClickListener onResetButtonClickListener;
    private final Activity mContext;
    private final EditText etMinPrice;
    private final EditText etMaxPrice;

    public SearchSelectPopwindow(Activity context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.search_select_popwindow, null);
        etMinPrice = view.findViewById(R.id.et_min_price);
        etMaxPrice = view.findViewById(R.id.et_max_price);
        view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMinPrice.setText("");
                etMaxPrice.setText("");
                dismiss();
                if (onResetButtonClickListener != null) {
                    onResetButtonClickListener.onResetButtonClick();
                }
            }
        });
        view.findViewById(R.id.tv_confim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int min = parsePrice(etMinPrice.getText().toString());
                int max = parsePrice(etMaxPrice.getText().toString());
                // Only swapped when a maximum is given: 500 and 100 report 100 and 500, but 500
                // with an empty maximum reports 500 and 0.
                if (max > 0 && min > max) {
                    int t = min;
                    min = max;
                    max = t;
                }
                // The panel closes first, then the listener gets the prices.
                dismiss();
                if (onConfimButtonClickListener != null) {
                    onConfimButtonClickListener.onConfimButtonClick(min, max);
                }
            }
        });

        setContentView(view);
        // 80% of the screen width and the full height.
        setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable, even an empty one, lets setOutsideTouchable close the panel on an
        // outside tap.
        setBackgroundDrawable(new ColorDrawable());
        // Focusable so the price fields can take keyboard input; the resize mode lets the panel
        // resize when the keyboard opens.
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    private static int parsePrice(String text) {
        // Empty or blank text counts as 0.
        if (TextUtils.isEmpty(text.trim())) {
            return 0;
        }
        try {
            // Decimals are truncated and negatives become 0: "12.9" gives 12 and "-5" gives 0, and
            // text that is not a number gives 0 through the catch.
            return Math.max(0, (int) Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setOnConfimButtonClickListener(OnConfimButtonClickListener listener) {
        this.onConfimButtonClickListener = listener;
    }

    public void setOnResetButtonClickListener(OnResetButtonClickListener listener) {
        this.onResetButtonClickListener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming happens only here, so a panel shown any other way is not dimmed; dismissal
        // restores full alpha either way.
        backgroundAlpha(0.5f);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // Alpha of the whole activity window: 0.5 while the panel shows and 1 after it closes.
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
