/*
 * Lists the property variants of a product, each showing its stock and specification name, with
 * add and reduce buttons that change a per-row count. CartHolder keeps that count in countpro and
 * reloads it from the bean's cart quantity on every bind. Each click moves the count by the give
 * number, or by 1 when that number is 0. Each accepted change updates the count text. When a
 * listener is set, the change also writes the count into the bean and calls the
 * ItemOnClickListener.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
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

import java.text.SimpleDateFormat;

/**
 * 商品属性适配器
 */

public class ProductPropertyAdapter extends BaseRecyclerAdapter<ProdctPropertyBean.ObjBean.ListChildBean> {

    /**
     * Changing this through isEdit triggers a full rebind of the list.
     */
    private Boolean isedit = false;
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ItemOnClickListener listener;
    private boolean isFromWelfare;


    @Override
    public CommonHolder<ProdctPropertyBean.ObjBean.ListChildBean> setViewHolder(ViewGroup parent) {
        CartHolder holder = new CartHolder(parent.getContext(), parent);
        return holder;
    }

    public ProductPropertyAdapter(boolean isFromWelfare){
        this.isFromWelfare = isFromWelfare;
    }

    public void isEdit(Boolean isedit) {
        this.isedit = isedit;
        notifyDataSetChanged();
    }


    //回调点击事件
    public interface ItemOnClickListener {
        /**
         * Called after an accepted add with the row position, the new count, the item id, and the
         * bean whose user count already holds that count.
         */
        void countclickadd(int position, int count, String id,ProdctPropertyBean.ObjBean.ListChildBean listChildBean);

        /**
         * Called after a reduce on a nonzero displayed count, with the count after the step, which
         * may be 0.
         */
        void countclickreduce(int position, int count, String id,ProdctPropertyBean.ObjBean.ListChildBean listChildBean);

    }


    public void setOnItemClickListener(ItemOnClickListener listener) {
        this.listener = listener;
    }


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
         * Resets at each bind to the bean's cart quantity, not to the user count that the clicks
         * write.
         */
        private int countpro = 0;


        Context context;

        int widths;
        int heights;

        /**
         * Always inflates item_product_property, and reads the default display's pixel width and
         * height into widths and heights when the holder is built.
         */
        public CartHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_product_property);
            this.context = context;
            DisplayMetrics metric = new DisplayMetrics();
            WindowManager wn = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wn.getDefaultDisplay().getMetrics(metric);
            widths = metric.widthPixels;
            heights = metric.heightPixels;
        }

        @Override
        public void bindData(final ProdctPropertyBean.ObjBean.ListChildBean bean,final int positon) {
            try {
                // A negative stock shows as 0.
                cartNameTv.setText("库存:  "+(bean.getQuantity()>=0?bean.getQuantity():0)+"个");
                cartPriseTv.setText("规格:  "+bean.getName());
                countpro = bean.getCartQuantity();
                cartCountTv.setText(countpro + "");
                // Disabling the field keeps the count text under the buttons' control, which the
                // reduce handler relies on when it parses that text.
                cartCountTv.setEnabled(false);
                cartAddTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Count 4 with give number 3 and stock 6 gives 7 > 6, so a toast shows and
                        // nothing changes. With give number 0 the step is 1, and 5 <= 6 passes.
                        if (bean.getGiveNumber() == 0) {
                            if(countpro+1>bean.getQuantity()){
                                ToolUtils.showShortToast(getContext(), "已超库存哦", true);
                                return;
                            }
                        } else {
                            if (countpro + bean.getGiveNumber() > bean.getQuantity()) {
                                ToolUtils.showShortToast(getContext(), "已超库存哦", true);
                                return;
                            }
                        }

                        if (bean.getGiveNumber() == 0) {
                            countpro += 1;
                        } else {
                            countpro += bean.getGiveNumber();
                        }
                        cartCountTv.setText(countpro + "");
                        // The bean's user count is written only when a listener is set.
                        if (listener != null) {
                            bean.setUserCount(countpro);
                            listener.countclickadd(positon, countpro, bean.getId(),bean);
                        }

                    }
                });
                cartReduceTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A displayed count of 0 makes reduce a no-op. Otherwise it subtracts the
                        // same step used for adding, stopping at 0.
                        if (Integer.parseInt(cartCountTv.getText().toString()) != 0) {
                            // Reached when the text shows a nonzero number but countpro is already
                            // 0. The count stays 0 and the listener is still told.
                            if (countpro == 0) {
                                countpro = 0;
                            } else {
                                // For example, 5 with give number 3 becomes 2, and then 2 becomes
                                // 0 rather than -1.
                                countpro = Math.max(0, countpro - (bean.getGiveNumber() == 0 ? 1 : bean.getGiveNumber()));
                            }
                            cartCountTv.setText("" + countpro);
                            if (listener != null) {
                                bean.setUserCount(countpro);
                                listener.countclickreduce(positon, countpro, bean.getId(),bean);
                            }

                        }
                    }
                });
            } catch (Exception e) {
                // An exception here only skips the rest of the setup for this row and is printed.
                e.printStackTrace();
            }

        }
    }

}
