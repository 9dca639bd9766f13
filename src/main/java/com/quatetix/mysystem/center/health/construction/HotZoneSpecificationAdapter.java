/*
 * Shows the specification rows of a product as a recycler list, one ListChildBean per row, with a
 * name, the stock and a cart count that add and reduce buttons change. setViewHolder creates a
 * CartHolder for each row. Each bindData call resets the holder's count from the bean and installs
 * new click handlers. A click updates the count shown on screen, and when a listener is set it
 * also writes the count into the bean with setUserCount and reports it through
 * ItemOnClickListener. The callbacks can only fire if setOnItemClickListener was called
 * beforehand.
 */
package com.quatetix.mysystem.center.health.construction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ProdctPropertyBean;
import com.quatetix.mysystem.utils.ToolUtils;

public class HotZoneSpecificationAdapter extends BaseRecyclerAdapter<ProdctPropertyBean.ObjBean.ListChildBean> {

    @Override
    public CommonHolder<ProdctPropertyBean.ObjBean.ListChildBean> setViewHolder(ViewGroup parent) {
        // Each holder inflates item_product_property through the CommonHolder constructor, using
        // the parent's context.
        HotZoneSpecificationAdapter.CartHolder cartHolder = new HotZoneSpecificationAdapter.CartHolder(parent.getContext(), parent);
        return cartHolder;
    }

    /**
     * Optional callback. When it is null, add and reduce still change the count on screen, but
     * they neither call setUserCount on the bean nor report the change.
     */
    private ItemOnClickListener listener;

    public void setOnItemClickListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Declared as an inner, non-static class so its click lambdas can read the adapter's current
     * listener field at click time.
     */
    class CartHolder extends CommonHolder<ProdctPropertyBean.ObjBean.ListChildBean> {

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
        EditText cartCountTv;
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
        @BindView(R.id.tv_selfsufficiency)
        TextView mSelfsufficiency;
        /**
         * Set once in the constructor from the width and height in pixels of the default display.
         */
        int widths;
        int heights;
        Context context;
        /**
         * Running count for whichever bean is bound at the moment. bindData resets it from
         * getCartQuantity, so a recycled holder never carries over a count from an earlier row.
         * mCountpro is kept equal to it.
         */
        private int countpro = 0;
        private int mCountpro = 0;
        public CartHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_product_property);
            this.context = context;
            DisplayMetrics metric = new DisplayMetrics();
            WindowManager wn = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
            wn.getDefaultDisplay().getMetrics(metric);
            widths = metric.widthPixels;
            heights = metric.heightPixels;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void bindData(final ProdctPropertyBean.ObjBean.ListChildBean bean, final int positon) {
            try {
                cartNameTv.setText("规格："+bean.getName() );
                // A negative stock is shown as 0. For example, quantity -3 displays "库存：0个".
                cartPriseTv.setText("库存："+(bean.getQuantity()>=0?bean.getQuantity():0) +"个" );
                countpro = bean.getCartQuantity();
                mCountpro = bean.getCartQuantity();
                cartCountTv.setText("" + countpro);
                // The lambdas capture this bind's bean and position. Each rebind installs new
                // handlers, so a click always acts on the bean bound most recently.
                cartAddTv.setOnClickListener(v -> {
                    // Checks against the raw quantity. With stock 5, a count of 4 goes up to 5,
                    // but a count of 5 gives 6 > 5, so the toast appears and nothing changes. A
                    // negative stock refuses every add.
                    if (countpro + 1 > (bean.getQuantity())) {
                        ToolUtils.showShortToast(getContext(), "已超库存哦", true);
                    } else {
                        countpro++;
                        mCountpro = countpro;
                        cartCountTv.setText("" + countpro);
                        if (listener != null) {
                            bean.setUserCount(countpro);
                            listener.countclickadd(positon, countpro, bean.getId(),bean);
                        }
                    }
                });

                cartReduceTv.setOnClickListener(v -> {
                    // The guard reads the displayed text, not countpro. It passes only when that
                    // text is non-empty and parses to a number other than 0, so it relies on the
                    // field holding a number written by this holder.
                    if (!TextUtils.isEmpty(cartCountTv.getText().toString()) && Integer.parseInt(cartCountTv.getText().toString()) != 0) {
                        // This second check keeps countpro from going below zero even if the text
                        // and the counter ever disagree.
                        if (countpro != 0)
                            countpro--;
                        mCountpro = countpro;
                        cartCountTv.setText("" + countpro);
                        if (listener != null) {
                            bean.setUserCount(countpro);
                            listener.countclickreduce(positon, countpro, bean.getId(),bean);
                        }
                    }
                });

                // Disabling the field means the count can change only through the two buttons,
                // which keeps the text and countpro in step.
                cartCountTv.setEnabled(false);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Both callbacks receive the row position, the new count, the bean's id and the bean itself,
     * whose user count has already been set to that new count.
     */
    public interface ItemOnClickListener {
        void countclickadd(int position, int count, String id,ProdctPropertyBean.ObjBean.ListChildBean bean);

        void countclickreduce(int position, int count, String id,ProdctPropertyBean.ObjBean.ListChildBean bean);
    }
}
