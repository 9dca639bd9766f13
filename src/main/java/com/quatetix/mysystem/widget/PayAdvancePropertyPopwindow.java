/*
 * Builds a bottom sheet for a pre-order purchase with the product's title, first focus picture,
 * special price with deposit, a quantity counter and the rule list. Choosing a size in
 * PropertyRuleAdapter refreshes the stock text and lowers the quantity to fit it, and the add
 * button checks the same stock through currentStock. Showing the popup dims the activity.
 * Dismissing it undims the activity, clears the size choice and calls the optional dismiss
 * listener. The confirm button is passed straight to the caller's click listener.
 */
package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.FocusPic;
import com.quatetix.mysystem.bean.ProductDetailBean;
import com.quatetix.mysystem.bean.ProductPropertyBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Bottom popup for choosing the specification and quantity of an advance-sale (pre-order)
 * product. Pre-orders sell at the special price from the special stock of the special sizes.
 * The confirm button (upload) goes to the caller's listener, which reads the choice through the
 * getters and inCount.
 */
public class PayAdvancePropertyPopwindow extends PopupWindow {

    /**
     * Prefix joined to the first focus picture's path to form the image URL.
     */
    private static final String IMAGE_HOST = "http://image.shop.example";

    private final Activity mContext;
    private final View view;
    private final TextView tvStock;
    private final TextView tvCount;
    /**
     * Stays null when no rules are passed, so every getter and the dismiss handler check it first.
     */
    private PropertyRuleAdapter ruleAdapter;
    /**
     * One Toast is reused, so repeated taps replace its text instead of queueing new toasts.
     */
    private Toast mToast;

    /**
     * The quantity chosen, at least 1.
     */
    public int inCount = 1;

    public interface MyOnDissmissListener {
        void onDissmiss();
    }

    private MyOnDissmissListener myOnDissmissListener;

    /**
     * @param itemsOnClick receives the confirm button (R.id.upload)
     * @param ruless       the product's rules, each with its sizes; may be null
     */
    public PayAdvancePropertyPopwindow(Activity context, View.OnClickListener itemsOnClick, ProductDetailBean goodsdetails,
                                       List<ProductPropertyBean> ruless) {
        this.mContext = context;
        // Inflated with no parent because setContentView below makes it the popup's content.
        view = LayoutInflater.from(context).inflate(R.layout.pay_advance_property_popwindow, null);
        ImageView image = view.findViewById(R.id.image);
        TextView name = view.findViewById(R.id.tv_name);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        tvStock = view.findViewById(R.id.stock);
        tvCount = view.findViewById(R.id.count);
        RecyclerView rvRule = view.findViewById(R.id.rv_rule);
        Button upload = view.findViewById(R.id.upload);

        upload.setOnClickListener(itemsOnClick);
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no size chosen the stock is -1 and nothing limits the count. A non-special
                // size has stock 0, so adding is always refused. Example: stock 3 and inCount 3
                // gives 4 > 3, so the toast shows and the count stays at 3.
                int stock = currentStock();
                if (stock >= 0 && inCount + 1 > stock) {
                    showShortToast("库存不足");
                    return;
                }
                inCount++;
                tvCount.setText(String.valueOf(inCount));
            }
        });
        view.findViewById(R.id.reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1.
                if (inCount > 1) {
                    inCount--;
                }
                tvCount.setText(String.valueOf(inCount));
            }
        });

        name.setText(goodsdetails.getTitle());
        String price = goodsdetails.getSpecialSellPrice();
        // An empty special price shows as 0.00, and the deposit follows after two spaces.
        tvPrice.setText("¥" + (TextUtils.isEmpty(price) ? "0.00" : price) + "  定金¥" + goodsdetails.getDownpayment());
        tvCount.setText(String.valueOf(inCount));
        // Stock text stays empty until a size is chosen.
        tvStock.setText("");
        String picture = "";
        if (goodsdetails.getListFocusPicture() != null && goodsdetails.getListFocusPicture().size() > 0) {
            FocusPic focusPic = goodsdetails.getListFocusPicture().get(0);
            picture = IMAGE_HOST + focusPic.getPicturePath();
        }
        Glide.with(context).load(picture)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(image);

        // With a null or empty rule list there is no adapter and the list is hidden, so the
        // getters return "" or null.
        if (ruless != null && ruless.size() > 0) {
            ruleAdapter = new PropertyRuleAdapter(context, ruless);
            ruleAdapter.setOnSizeSelectListener(new PropertyRuleAdapter.OnSizeSelectListener() {
                @Override
                public void onSizeSelect(ProductPropertyBean rule, ProductPropertyBean size) {
                    // The count is lowered only when the stock is above zero. Example: inCount 5
                    // and special stock 2 gives inCount 2. A stock of 0 leaves the count
                    // unchanged.
                    int stock = currentStock();
                    tvStock.setText("库存" + stock + "件");
                    if (stock > 0 && inCount > stock) {
                        inCount = stock;
                        tvCount.setText(String.valueOf(inCount));
                    }
                }
            });
            rvRule.setLayoutManager(new LinearLayoutManager(context));
            rvRule.setAdapter(ruleAdapter);
        } else {
            rvRule.setVisibility(View.GONE);
        }

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.BottomPopupWindow);
        // A plain ColorDrawable gives the popup a transparent background.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // a tap above the panel closes the popup
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch y is compared with the top of pop_layout, so only taps in the area
                // above the panel close it.
                int top = view.findViewById(R.id.pop_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < top) {
                    dismiss();
                }
                // Returning true consumes every touch on the root view, including those not
                // handled here.
                return true;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the choice here means the next opening starts with no size chosen and
                // empty stock text. inCount keeps its value.
                if (ruleAdapter != null) {
                    ruleAdapter.resetLastSelectRule();
                }
                tvStock.setText("");
                backgroundAlpha(1f);
                if (myOnDissmissListener != null) {
                    myOnDissmissListener.onDissmiss();
                }
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming happens after showing, and the dismiss listener sets the alpha back to 1.
        backgroundAlpha(0.5f);
    }

    /**
     * The pre-order stock of the chosen size (only special sizes have one), or -1 when no size
     * is chosen.
     */
    private int currentStock() {
        ProductPropertyBean size = getLastSelectRuleBean();
        if (size == null) {
            return -1;
        }
        // Only special sizes have pre-order stock, so every other size counts as 0.
        return size.getIsSpecial() == 1 ? size.getSpecialQuantity() : 0;
    }

    public void setMyOnDissmissListener(MyOnDissmissListener myOnDissmissListener) {
        this.myOnDissmissListener = myOnDissmissListener;
    }

    public String getRuleString() {
        return ruleAdapter == null ? "" : ruleAdapter.getSelectRule();
    }

    public ProductPropertyBean getLastSelectRuleBean() {
        return ruleAdapter == null ? null : ruleAdapter.getLastSelectRuleBean();
    }

    public String getSizeString() {
        return ruleAdapter == null ? "" : ruleAdapter.getSelectSize();
    }

    public String getSizeId() {
        return ruleAdapter == null ? "" : ruleAdapter.getSelectSizeID();
    }

    private void showShortToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the hosting activity's whole window and adds FLAG_DIM_BEHIND to it.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
