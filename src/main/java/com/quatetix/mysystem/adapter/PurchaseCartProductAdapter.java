/*
 * Shows each product of one shop in the cart as a row. A row has an image, name, property, price,
 * a UAB line, a stock or delisted label, a selection icon and quantity controls. Binding first
 * marks a special-sale product disabled once its end time has passed. It then chooses a quantity
 * stepper or a plain count from the stored cartModel preference. The holder keeps the quantity in
 * countpro, steps it by the product's giveNumber (or 1), shows it at once and reports it through
 * countclick. Selection taps go to onClick. PurchaseCartAdapter makes one instance per shop and
 * passes in type and edit flag.
 */
package com.quatetix.mysystem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.quatetix.mysystem.utils.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PurchaseCartProductAdapter extends BaseRecyclerAdapter<CartBean.ObjBean> {
    /**
     * Edit flag set by the shop adapter; setting it redraws every row.
     */
    private Boolean isedit = false;
    /**
     * Chooses the price shown: 0 for the order goods price, 1 for the finished-product cost price.
     */
    private int mType;
    /**
     * Parses special-sale end times, which must use the pattern yyyy-MM-dd HH:mm:ss.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ItemOnClickListener listener;

    public PurchaseCartProductAdapter(int type) {
        this.mType = type;
    }

    @Override
    public CommonHolder<CartBean.ObjBean> setViewHolder(ViewGroup parent) {
        CartHolder holder = new CartHolder(parent.getContext(), parent);
        return holder;
    }

    public void isEdit(Boolean isedit) {
        this.isedit = isedit;
        // Rebinding all rows also reruns the expiry check and reloads countpro from each bean.
        notifyDataSetChanged();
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
        @BindView(R.id.tv_selfsufficiency)
        TextView mSelfsufficiency;
        /**
         * Quantity shown by this holder. It is reloaded from the bean on every bind and changed by
         * add and reduce taps; the bean's own quantity is not changed here.
         */
        private int countpro = 1;

        int widths;
        int heights;

        /**
         * Stores the full display width and height in pixels, taken from the default display.
         */
        public CartHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.purchase_cart_product_item);
            this.context = context;
            DisplayMetrics metric = new DisplayMetrics();
            WindowManager wn = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wn.getDefaultDisplay().getMetrics(metric);
            int mWidth = metric.widthPixels;
            int mHeight = metric.heightPixels;
            this.widths = mWidth;
            this.heights = mHeight;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(CartBean.ObjBean cartBean, int positon) {
            try {

                //初始化界面数据
                if (cartBean.getProduceType() == 2) {
                    Date nowDate = new Date(); //系统当前时间
                    try {
                        Date endData = formatter.parse(cartBean.getSpecialSellEndTime());
                        if (endData.getTime() < nowDate.getTime()) {
                            // Writes to the bean itself, so the product stays disabled on later
                            // binds too.
                            cartBean.setEnable(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //产品是否生效
                if (cartBean.isEnable()) {
                    // The label is cleared so a recycled row does not keep a previous product's
                    // status.
                    ivIsenable.setVisibility(View.GONE);
                    tvStatus.setText("");
                } else {
                    ivIsenable.setVisibility(View.VISIBLE);
                    if (cartBean.getIsUse() == 0) {//被禁用
                        tvStatus.setText("已下架");
                    } else {
                        tvStatus.setText("库存:" + cartBean.getShowQuantity());///当前商品库存
                    }
                }

                // Read on every bind with a default of false. True shows the stepper and hides the
                // plain count label; false does the reverse.
                Boolean cartModel = (Boolean) SharedPreferencesUtils.getInstance().get("cartModel", false);
                if (cartModel) {
                    cartCountLin.setVisibility(View.VISIBLE);
                    cartRedCountTv.setVisibility(View.GONE);

                } else {
                    cartCountLin.setVisibility(View.GONE);
                    cartRedCountTv.setVisibility(View.VISIBLE);
                }

                // If the quantity's text is not a plain integer, parseInt throws and the outer
                // catch ends the bind, leaving later views unset.
                countpro = Integer.parseInt(String.valueOf(cartBean.getQuantity()));
                // Loads the thumbnail path appended to a fixed base address, fit-centred, with a
                // placeholder and no animation, caching the decoded resource on disk.
                Glide.with(context).load("http://image.shop.example" + cartBean.getThumbnail()).apply(new RequestOptions().fitCenter().placeholder(R.mipmap.defaul).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(cartProIv);
                cartNameTv.setText(cartBean.getProductName());
                cartTypeTv.setText(cartBean.getPropertyName());

                // For type 0, every branch shows the order goods price. Type 1 shows the
                // finished-product cost price. Any other type leaves whatever text the view
                // already had.
                if (mType == 0) {
                    if (cartBean.getIsSpecial() == 1) {//是否特价
                        cartPriseTv.setText("¥" + cartBean.getOrderGoodsPrice());
                        if (cartBean.getActivityPrice() > 0.001) {
                            cartPriseTv.setText("¥" + cartBean.getOrderGoodsPrice());
                        }
                    } else if (cartBean.getPrice() < 0.00001) {
                        cartPriseTv.setText("¥" + cartBean.getOrderGoodsPrice());
                    } else {
                        cartPriseTv.setText("¥" + cartBean.getOrderGoodsPrice());
                    }

                } else if (mType == 1) {
                    cartPriseTv.setText("¥" + cartBean.getFinishedProductCostPrice());
                }

                cartUabTv.setText("UAB:" + cartBean.getShowPrice());
                cartCountTv.setText(String.valueOf(cartBean.getQuantity()));
                cartRedCountTv.setText(cartBean.getQuantity() + "件");


                if (cartBean.getIsSelected() == 1) {
                    cartIsSelectIv.setImageResource(R.mipmap.ico_redio_h);
                } else {
                    cartIsSelectIv.setImageResource(R.mipmap.ico_redio);
                }
                // The tap handlers capture this bind's position and bean, and each rebind replaces
                // them. productSize is the number of products in this shop.
                cartIsSelectIv.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(positon, cartBean, itemView, getDataList().size());
                    }
                });

                cartAddTv.setOnClickListener(v -> {
                    // Step is giveNumber when positive, otherwise 1. Example: quantity 3 with
                    // giveNumber 0 becomes 4; with giveNumber 6 it becomes 9.
                    countpro += (cartBean.getGiveNumber() <= 0 ? 1 : cartBean.getGiveNumber());
                    cartCountTv.setText(countpro + "");
                    if (listener != null) {
                        // The id is read from this adapter's data list at the captured position.
                        listener.countclick(positon, countpro, getDataList().get(positon).getId());
                    }
                });

                cartReduceTv.setOnClickListener(v -> {
                    // Without giveNumber the floor is 1: 1 stays 1, and 4 becomes 3.
                    if (cartBean.getGiveNumber() <= 0) {
                        if ((countpro - 1) < 1) {
                            countpro = 1;
                        } else {
                            // Inside this branch giveNumber is at most 0, so the step is always 1.
                            countpro -= (cartBean.getGiveNumber() <= 0 ? 1 : cartBean.getGiveNumber());
                        }
                    } else {
                        // With giveNumber g the floor is g. With g = 6: 12 becomes 6, 9 becomes 6
                        // because 3 < 6, and 6 stays 6.
                        if ((countpro - cartBean.getGiveNumber()) < cartBean.getGiveNumber()) {
                            countpro = cartBean.getGiveNumber();
                        } else {
                            countpro -= (cartBean.getGiveNumber());
                        }
                    }
                    // The display updates first. The listener is called even when the quantity
                    // stayed at its floor.
                    cartCountTv.setText(countpro + "");
                    if (listener != null) {
                        listener.countclick(positon, countpro, getDataList().get(positon).getId());
                    }
                });
            } catch (Exception e) {
                // Any exception is printed and the row stays as far as it got.
                e.printStackTrace();
            }
        }

    }


    /**
     * onClick gets the row position, the product, the whole row view and this shop's product
     * count. countclick gets the row position, the new quantity and the product id.
     */
    public interface ItemOnClickListener {
        void onClick(int position, CartBean.ObjBean purchaseBean, View view, int productSize);

        void countclick(int position, int count, String id);

    }
}
