/*
 * Lists cart entries grouped by shop: one row per shop, each holding a nested
 * PurchaseCartProductAdapter for that shop's products. Binding a row counts the selected products
 * to pick the shop's select-all icon. It also routes the nested adapter's taps and quantity
 * changes to the single ItemOnClickListener, adding the shop row position and select-all state.
 * The type and edit flag are passed down to every nested adapter. productAdapterMap keeps those
 * adapters by row position so later isEdit calls reach ones already created. Listeners are read at
 * tap time, so a null listener means taps are ignored.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.CartBean;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class PurchaseCartAdapter extends BaseRecyclerAdapter<CartBean.ObjBean> {
    /**
     * Edit flag, false by default, copied into each nested adapter when its row binds.
     */
    private Boolean isedit = false;
    /**
     * Passed unchanged to each nested adapter, where it chooses which price is shown.
     */
    private int mType;
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ItemOnClickListener listener;
    /**
     * Nested adapters keyed by shop row position. An entry is replaced when that position binds
     * again with products and removed when it binds with none.
     */
    private Map<Integer, PurchaseCartProductAdapter> productAdapterMap = new HashMap<>();

    public PurchaseCartAdapter(int type) {
        this.mType = type;
    }

    @Override
    public CommonHolder<CartBean.ObjBean> setViewHolder(ViewGroup parent) {
        // Each holder inflates purchase_cart_item and reads the screen size once, at creation.
        CartHolder holder = new CartHolder(parent.getContext(), parent);
        return holder;
    }

    /**
     * Stores the flag for rows bound later and forwards it to the nested product adapters.
     */
    public void isEdit(Boolean isedit) {
        this.isedit = isedit;
        // Only rows already bound with products have an entry here. Each nested adapter redraws
        // itself on this call, so visible product rows update at once.
        for (PurchaseCartProductAdapter productAdapter : productAdapterMap.values()) {
            productAdapter.isEdit(isedit);
        }
    }

    public void setOnItemClickListener(ItemOnClickListener listener) {
        this.listener = listener;
    }


    class CartHolder extends CommonHolder<CartBean.ObjBean> {


        Context context;

        @BindView(R.id.cart_isSelect_iv)
        ImageView cartIsSelectIv;
        @BindView(R.id.cart_pro_iv)
        ImageView cartProIv;
        @BindView(R.id.cart_name_tv)
        TextView cartNameTv;
        @BindView(R.id.cart_type_tv)
        TextView cartTypeTv;
        @BindView(R.id.cart_prise_tv)
        TextView cartPriseTv;
        @BindView(R.id.cart_add_tv)
        TextView cartAddTv;
        @BindView(R.id.cart_count_tv)
        TextView cartCountTv;
        @BindView(R.id.cart_reduce_tv)
        TextView cartReduceTv;
        @BindView(R.id.cart_countt_lin)
        LinearLayout cartCountLin;
        @BindView(R.id.cart_redCount_tv)
        TextView cartRedCountTv;
        @BindView(R.id.iv_isenable)
        ImageView ivIsenable;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.cart_uab_tv)
        TextView cartUabTv;
        @BindView(R.id.product_recycler)
        RecyclerView product_recycler;
        @BindView(R.id.tv_shopname)
        TextView tv_shopname;
        @BindView(R.id.business_isSelect_iv)
        ImageView business_isSelect_iv;


        private int countSel = 0;
        /**
         * Shop select-all state from the latest bind. The click callbacks read it when tapped, so
         * they report the value from the most recent bind.
         */
        private boolean isSelectAllPro = false;

        int widths;
        int heights;

        /**
         * Stores the full display width and height in pixels, taken from the default display.
         */
        public CartHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.purchase_cart_item);
            this.context = context;
            DisplayMetrics metric = new DisplayMetrics();
            WindowManager wn = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wn.getDefaultDisplay().getMetrics(metric);
            int mWidth = metric.widthPixels;
            int mHeight = metric.heightPixels;
            this.widths = mWidth;
            this.heights = mHeight;
        }

        @Override
        public void bindData(CartBean.ObjBean cartBean, int positon) {
            try {
                // The count starts at zero on every bind, so a recycled row never adds to the
                // previous shop's count.
                int countSel = 0;

                //初始化界面数据
                //店铺名
                tv_shopname.setText(cartBean.getShopName());

                // A null or empty product list takes the else branch.
                if (cartBean.getProduceList() != null && cartBean.getProduceList().size() > 0) {

                    // A fresh layout manager and nested adapter are made on every bind, so a
                    // recycled row never shows the previous shop's products.
                    product_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    PurchaseCartProductAdapter cartProductAdapter = new PurchaseCartProductAdapter(mType);
                    product_recycler.setAdapter(cartProductAdapter);
                    productAdapterMap.put(positon, cartProductAdapter);
                    cartProductAdapter.setDataList(cartBean.getProduceList());
                    // Set after the data so the nested rows draw with the current edit flag.
                    cartProductAdapter.isEdit(isedit);

                    //店铺是否选中状态
                    for (CartBean.ObjBean bean : cartBean.getProduceList()) {
                        if (bean.getIsSelected() == 1) {
                            countSel++;
                        }
                    }
                    // Example: three products with two marked 1 gives 2 ≠ 3, so the empty icon
                    // shows; with all three marked it gives 3 = 3, so the filled icon shows.
                    if (countSel == cartBean.getProduceList().size()) {
                        isSelectAllPro = true;
                        business_isSelect_iv.setImageResource(R.mipmap.ico_redio_h);
                    } else {
                        isSelectAllPro = false;
                        business_isSelect_iv.setImageResource(R.mipmap.ico_redio);
                    }
                    //子项点击
                    cartProductAdapter.setOnItemClickListener(new PurchaseCartProductAdapter.ItemOnClickListener() {
                        @Override
                        public void onClick(int position, CartBean.ObjBean productBean, View view, int productSize) {
                            if (listener != null) {
                                //采购项
                                listener.onClick(positon, productBean, itemView, productSize, isSelectAllPro, true);
                            }
                        }

                        @Override
                        public void countclick(int position, int count, String id) {
                            if (listener != null) {
                                //采购项
                                listener.countclick(position, count, id);
                            }
                        }
                    });

                    //店铺是否选中点击事件
                    business_isSelect_iv.setOnClickListener(v -> {
                        for (CartBean.ObjBean bean : cartBean.getProduceList()) {
                            if (listener != null) {
                                //采购项
                                listener.onClick(positon, bean, itemView, cartBean.getProduceList().size(), isSelectAllPro, false);
                            }
                        }
                    });

                } else {
                    // A shop with no products drops its nested adapter so isEdit no longer reaches
                    // it. It also clears the list, icon and click handler so nothing from a
                    // recycled row remains.
                    productAdapterMap.remove(positon);
                    product_recycler.setAdapter(null);
                    isSelectAllPro = false;
                    business_isSelect_iv.setImageResource(R.mipmap.ico_redio);
                    business_isSelect_iv.setOnClickListener(null);
                }
            } catch (Exception e) {
                // Any exception is printed and the row stays as far as it got.
                e.printStackTrace();
            }
        }

    }


    /**
     * In onClick the position is the shop row; in countclick it is the product row inside that
     * shop.
     */
    public interface ItemOnClickListener {
        void onClick(int position, CartBean.ObjBean productBean, View view, int productSize, boolean isSelectAllPro, boolean isProduct);

        void countclick(int position, int count, String id);

    }
}
