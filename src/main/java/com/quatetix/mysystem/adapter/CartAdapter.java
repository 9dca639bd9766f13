/*
 * Shows the cart grouped by shop. Each outer row holds a shop name, a select-all icon and a nested
 * list of that shop's products, driven by its own CartProductAdapter. Binding a shop row creates a
 * new nested adapter, stores it in productAdapterMap under the row position and passes it the edit
 * flag, so a later isEdit call reaches every stored product list. Clicks from product rows and
 * from a shop's select icon all go to the single ItemOnClickListener set by the host. Its last
 * argument is true for a product click and false for a shop click.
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

public class CartAdapter extends BaseRecyclerAdapter<CartBean.ObjBean> {
    /**
     * Edit flag, false until isEdit is called. Each nested adapter receives it when its shop row
     * is bound.
     */
    private Boolean isedit=false;
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The host's callback. Product-row clicks are forwarded only when it is set.
     */
    private ItemOnClickListener listener;
    /**
     * Nested adapters keyed by shop row position. An entry is added or replaced when a shop with
     * products is bound, and removed when a shop without products is bound.
     */
    private Map<Integer, CartProductAdapter> productAdapterMap = new HashMap<>();

    @Override
    public CommonHolder<CartBean.ObjBean> setViewHolder(ViewGroup parent) {
        CartHolder holder = new CartHolder(parent.getContext(), parent);
        return holder;
    }

    /**
     * Stores the flag for rows bound later. The flag is passed down to every nested adapter in
     * the map.
     */
    public void isEdit(Boolean isedit) {
        this.isedit = isedit;
        for (CartProductAdapter adapter : productAdapterMap.values()) {
            adapter.isEdit(isedit);
        }
    }

    /**
     * Callback the host implements. onClick receives the shop's row position, the clicked bean (a
     * product or the shop), the shop row's view, the shop's product count, whether every product
     * was selected at the last bind, and whether a product was clicked. countclick passes on a
     * product's new quantity.
     */
    public interface ItemOnClickListener {
        void onClick(int position, CartBean.ObjBean item, View view, int count,boolean isSelectAllPro,boolean isPro);

        void countclick(int position, int count, String id);

    }

    public void setOnItemClickListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    class CartHolder extends CommonHolder<CartBean.ObjBean> {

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
        Context context;
        int widths;
        int heights;
        @BindView(R.id.product_recycler)
        RecyclerView product_recycler;
        @BindView(R.id.tv_shopname)
        TextView tv_shopname;
        @BindView(R.id.business_isSelect_iv)
        ImageView business_isSelect_iv;
        private int countSel = 0;
        /**
         * Whether every product of the bound shop was selected at bind time. Both click listeners
         * read it, so the host gets the state from the most recent bind.
         */
        private boolean isSelectAllPro = false;

        public CartHolder(Context context, ViewGroup root) {
            // Inflates new_cart_item into the parent and hands it to the base holder.
            super(context, root, R.layout.new_cart_item);
            this.context = context;

            DisplayMetrics metric = new DisplayMetrics();
            WindowManager wn = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wn.getDefaultDisplay().getMetrics(metric);
            widths = metric.widthPixels; // 屏幕宽度（像素）
            heights = metric.heightPixels; // 屏幕高度（像素）
        }

        @Override
        public void bindData(final CartBean.ObjBean cartBean, final int positon) {

            try {
                // A counter local to each bind, so it restarts at zero for every shop.
                int countSel = 0;
                tv_shopname.setText("供应端:\t\t"+cartBean.getShopName());
                // With a null or empty product list the nested list, icon and listener are cleared
                // so the row keeps nothing from whatever it showed before.
                if (null != cartBean.getProduceList() &&
                        cartBean.getProduceList().size() > 0) {
                    // A new layout manager and adapter are set on every bind, so a recycled row
                    // drops the previous shop's product list.
                    product_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    final CartProductAdapter cartProductAdapter = new CartProductAdapter();
                    product_recycler.setAdapter(cartProductAdapter);
                    // Replaces any adapter already stored for this position, so the map holds the
                    // adapter of the shop bound there most recently.
                    productAdapterMap.put(positon, cartProductAdapter);
                    // The data is set before the edit flag. isEdit calls notifyDataSetChanged,
                    // which then redraws the new rows.
                    cartProductAdapter.setDataList(cartBean.getProduceList());
                    cartProductAdapter.isEdit(isedit);
                    // Counts the selected products. For example, three products with isSelected 1,
                    // 1 and 0 give countSel 2, which is not 3, so the unselected icon is shown.
                    for (CartBean.ObjBean bean : cartBean.getProduceList()) {
                        if (bean.getIsSelected() == 1) {
                            countSel++;
                        }
                    }
                    if (countSel == cartBean.getProduceList().size()) {
                        isSelectAllPro = true;
                        business_isSelect_iv.setImageResource(R.mipmap.ico_redio_h);
                    } else {
                        isSelectAllPro = false;
                        business_isSelect_iv.setImageResource(R.mipmap.ico_redio);
                    }

                    // Rewrites a product click for the host: the nested row position is replaced
                    // by the shop position, the view by the shop row, and isPro is true.
                    cartProductAdapter.setOnItemClickListener(new CartProductAdapter.ItemOnClickListener() {
                        @Override
                        public void onClick(int position, CartBean.ObjBean productBean, View view, int productSize) {
                            if (listener != null) {
                                listener.onClick(positon, productBean, itemView,productSize,isSelectAllPro,true);
                            }
                        }

                        @Override
                        public void countclick(int position, int count, String id) {
                            if (listener != null) {
                                // Unlike onClick, this passes the product's position within the
                                // nested list unchanged, together with the new count and the
                                // product id.
                                listener.countclick(position, count, id);
                            }
                        }
                    });
                    // A click on the shop icon sends the shop bean itself, its product count and
                    // isPro false.
                    business_isSelect_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onClick(positon, cartBean, itemView,cartBean.getProduceList().size(),isSelectAllPro,false);
                        }
                    });
                } else {
                    // Drops the stored adapter, the nested list, the select state and the icon
                    // listener, so an empty shop keeps nothing from an earlier bind of this row.
                    productAdapterMap.remove(positon);
                    product_recycler.setAdapter(null);
                    isSelectAllPro = false;
                    business_isSelect_iv.setImageResource(R.mipmap.ico_redio);
                    business_isSelect_iv.setOnClickListener(null);
                }
            } catch (Exception e) {
                // A failure during the bind is only printed. The views already updated keep their
                // new values and the rest keep their old ones.
                e.printStackTrace();
            }
        }
    }
}
