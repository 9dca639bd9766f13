/*
 * Builds the general product bottom sheet. The price, stock and quantity step follow the sale
 * flags given at construction, and every size choice goes through showSelection to refresh the
 * price, stock, selection text and quantity. Adding and removing move the quantity by mStep, and
 * adding is checked against currentStock. Dismissing clears the choice, resets the quantity to one
 * step and restores the activity's alpha before calling the optional dismiss listener.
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
 * Bottom popup for choosing a product specification and quantity. The confirm button (upload)
 * goes to the caller's listener, which reads the choice through the getters and inCount.
 * The price and stock follow the sale the product is in: a running (special) sale uses the
 * special price and special stock, a purchase-order good buys in steps of givenumber.
 */
public class PropertyPopwindow extends PopupWindow {

    /**
     * Prefix joined to the first focus picture's path to form the image URL.
     */
    private static final String IMAGE_HOST = "http://img.example";

    private final Activity mContext;
    private final View view;
    private final TextView tvPrice;
    private final TextView tvStock;
    private final TextView tvCount;
    private final TextView tvSelect;
    private final ProductDetailBean mGoodsDetails;
    /**
     * These flags only select the price and stock sources, in currentPrice and currentStock.
     */
    private final boolean misActive;
    private final boolean misSpecialActive;
    private final boolean misPurchaseOrderGoods;
    /**
     * The amount each add or reduce moves the count, always at least 1.
     */
    private final int mStep;
    private final int mProductType;
    private PropertyRuleAdapter ruleAdapter;
    private Toast mToast;

    /**
     * The quantity chosen, at least one step.
     */
    public int inCount = 1;

    public interface MyOnDissmissListener {
        void onDissmiss();
    }

    private MyOnDissmissListener myOnDissmissListener;

    /**
     * @param itemsOnClick          receives the confirm button (R.id.upload)
     * @param ruless                the product's rules, each with its sizes; may be null
     * @param isActive              an activity price applies to every size
     * @param isSpecialActive       a limited-time sale is running: special sizes sell at the
     *                              special price from their special stock
     * @param isPurchaseOrderGoods  a purchase-order good, bought in steps of givenumber
     * @param givenumber            the step of a purchase-order good ("买N补1")
     * @param productType           the product type; 8 (health pre-sale) shows the order price
     */
    public PropertyPopwindow(Activity context, View.OnClickListener itemsOnClick, ProductDetailBean goodsdetails,
                             List<ProductPropertyBean> ruless, boolean isActive, boolean isSpecialActive,
                             boolean isPurchaseOrderGoods, int givenumber, int productType) {
        this.mContext = context;
        this.mGoodsDetails = goodsdetails;
        this.misActive = isActive;
        this.misSpecialActive = isSpecialActive;
        this.misPurchaseOrderGoods = isPurchaseOrderGoods;
        // A step comes only from a purchase-order good with a positive givenumber. Example:
        // givenumber 3 gives a step of 3, and givenumber 0 or a normal good gives 1.
        this.mStep = isPurchaseOrderGoods && givenumber > 0 ? givenumber : 1;
        this.mProductType = productType;
        // The count starts at one step, overriding the field's initial 1.
        this.inCount = mStep;

        view = LayoutInflater.from(context).inflate(R.layout.property_popwindow, null);
        ImageView image = view.findViewById(R.id.image);
        TextView name = view.findViewById(R.id.tv_name);
        tvPrice = view.findViewById(R.id.tv_price);
        tvStock = view.findViewById(R.id.stock);
        tvCount = view.findViewById(R.id.count);
        tvSelect = view.findViewById(R.id.tv_select_rule);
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
                int stock = currentStock();
                // With no size chosen the stock is -1 and adding is unlimited. Example: step 3,
                // inCount 6 and stock 7 gives 9 > 7, so the toast shows and the count stays at 6.
                if (stock >= 0 && inCount + mStep > stock) {
                    showShortToast("库存不足");
                    return;
                }
                inCount += mStep;
                tvCount.setText(String.valueOf(inCount));
            }
        });
        view.findViewById(R.id.reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below one step. Example: with step 3, reducing goes 9 then
                // 6 then 3 and stops.
                if (inCount - mStep >= mStep) {
                    inCount -= mStep;
                }
                tvCount.setText(String.valueOf(inCount));
            }
        });

        name.setText(goodsdetails.getTitle());
        tvCount.setText(String.valueOf(inCount));
        String picture = "";
        if (goodsdetails.getListFocusPicture() != null && goodsdetails.getListFocusPicture().size() > 0) {
            FocusPic focusPic = goodsdetails.getListFocusPicture().get(0);
            picture = IMAGE_HOST + focusPic.getPicturePath();
        }
        Glide.with(context).load(picture)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(image);

        if (ruless != null && ruless.size() > 0) {
            ruleAdapter = new PropertyRuleAdapter(context, ruless);
            ruleAdapter.setOnSizeSelectListener(new PropertyRuleAdapter.OnSizeSelectListener() {
                @Override
                public void onSizeSelect(ProductPropertyBean rule, ProductPropertyBean size) {
                    showSelection();
                }
            });
            rvRule.setLayoutManager(new LinearLayoutManager(context));
            rvRule.setAdapter(ruleAdapter);
        } else {
            // With no rules there is no adapter, so the getters return "" or null and the stock
            // stays -1.
            rvRule.setVisibility(View.GONE);
        }
        // Run once here so the price and the "请选择规格" prompt show before any size is tapped.
        showSelection();

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.BottomPopupWindow);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // a tap above the panel closes the popup
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch y is compared with the top of pop_layout, and every touch on the root
                // view is consumed.
                int top = view.findViewById(R.id.pop_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < top) {
                    dismiss();
                }
                return true;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The choice is cleared before showSelection, so the texts redrawn for the next
                // opening show no size and the count is back at one step.
                if (ruleAdapter != null) {
                    ruleAdapter.resetLastSelectRule();
                }
                inCount = mStep;
                tvCount.setText(String.valueOf(inCount));
                showSelection();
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
        // Dimming happens only after showing, and the dismiss listener sets the alpha back to 1.
        backgroundAlpha(0.5f);
    }

    /**
     * The stock of the chosen size, or -1 when no size is chosen.
     */
    private int currentStock() {
        ProductPropertyBean size = getLastSelectRuleBean();
        if (size == null) {
            return -1;
        }
        // Special stock applies only while a special sale runs and the size is special, and every
        // other case uses the normal quantity.
        return misSpecialActive && size.getIsSpecial() == 1 ? size.getSpecialQuantity() : size.getQuantity();
    }

    private String currentPrice() {
        ProductPropertyBean size = getLastSelectRuleBean();
        // A type 8 product or a purchase-order good always uses the order price, whatever size is
        // chosen.
        if (mProductType == 8 || misPurchaseOrderGoods) {
            return mGoodsDetails.getOrderGoodsPrice();
        }
        // The special price applies under an activity price, or during a special sale when no size
        // is chosen yet or the chosen size is special. Example: during a special sale, choosing a
        // non-special size switches the price to the spike price.
        if (misActive || (misSpecialActive && (size == null || size.getIsSpecial() == 1))) {
            return mGoodsDetails.getSpecialSellPrice();
        }
        return mGoodsDetails.getSpikePrice();
    }

    private void showSelection() {
        String price = currentPrice();
        tvPrice.setText("¥" + (TextUtils.isEmpty(price) ? "0.00" : price));
        int stock = currentStock();
        tvStock.setText(stock < 0 ? "" : "库存" + stock + "件");
        // findViewById gives null when the layout has no tv_select_rule view, so that text is
        // skipped.
        if (tvSelect != null) {
            tvSelect.setText(TextUtils.isEmpty(getSizeId()) ? "请选择规格" : "已选：" + getRuleString() + "/" + getSizeString());
        }
        // The count is rounded down to a whole number of steps that fits the stock. Example: step
        // 3, inCount 9 and stock 7 gives 6. A stock below one step, including 0, leaves the count
        // unchanged, and the add button then refuses more.
        if (stock >= 0 && stock < inCount && stock >= mStep) {
            inCount = stock / mStep * mStep;
            tvCount.setText(String.valueOf(inCount));
        }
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
        // One Toast is reused so repeated taps replace its text instead of queueing new toasts.
        if (mToast == null) {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    /**
     * Dims (0.5) or restores (1) the activity behind the popup.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
