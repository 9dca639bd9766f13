/*
 * Lists one shop's cart products inside a CartAdapter row. Each bind works out whether the product
 * can still be bought, picks the price text from the product type and special flag, loads the
 * thumbnail with Glide, and wires up the clicks. A row click opens InfoActivity for the product.
 * The select icon and the plus and minus buttons report to the ItemOnClickListener that
 * CartAdapter sets. The static CartFragment.cartModel, read at bind time, decides which quantity
 * control is shown.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.tab.CartFragment;
import com.quatetix.mysystem.utils.RxTextUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CartProductAdapter extends BaseRecyclerAdapter<CartBean.ObjBean> {
    /**
     * Set by isEdit. Every change triggers a full rebind of the list.
     */
    private Boolean isedit=false;
    /**
     * Parses the special-sale end time. One instance is shared by every holder of this adapter.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private  ItemOnClickListener listener;
    @Override
    public CommonHolder<CartBean.ObjBean> setViewHolder(ViewGroup parent) {
        CartHolder holder = new CartHolder(parent.getContext(), parent);
        return holder;
    }
    public void isEdit(Boolean isedit) {
        this.isedit = isedit;
        // Rebinds every visible row.
        notifyDataSetChanged();
    }
    public interface ItemOnClickListener{
        /**
         * position is the row within this product list, and productSize is this list's size.
         */
        void onClick(int position, CartBean.ObjBean item, View view,int productSize);
        /**
         * Reports a product's new quantity together with its id.
         */
        void countclick(int position,int count,String id);
    }
    public void setOnItemClickListener(ItemOnClickListener listener) {
        this.listener =  listener;
    }

    class CartHolder extends CommonHolder<CartBean.ObjBean>{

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
        /**
         * Formats to two decimals, so 12.5 becomes "12.50".
         */
        DecimalFormat df = new DecimalFormat("0.00");
        /**
         * The quantity that this holder's plus and minus buttons change. It is reset from the bean
         * on each bind, and clicks made after that build on it.
         */
        private int countpro = 1;
        Context context ;
        int widths;
        int heights;
        @BindView(R.id.tv_selfsufficiency)
        TextView mSelfsufficiency;

        public CartHolder( Context context, ViewGroup root){
            // Inflates cart_item into the parent.
            super(context,root,R.layout.cart_item);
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
                // Type 2 items are disabled once their end time, in yyyy-MM-dd HH:mm:ss, has
                // passed. This changes the bean itself, so the item stays disabled on later binds.
                // If the time is missing or fails to parse, the enabled state is left as it is and
                // the rest of the bind still runs.
                if (cartBean.getProduceType() == 2) {
                    try {
                        Date nowDate = new Date();
                        Date endData =  formatter.parse(cartBean.getSpecialSellEndTime());
                        if (endData.getTime() < nowDate.getTime()) {
                            cartBean.setEnable(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An unavailable product gets the overlay icon and a status text.
                if (cartBean.isEnable()) {
                    ivIsenable.setVisibility(View.GONE);
                    tvStatus.setText("");
                } else {
                    ivIsenable.setVisibility(View.VISIBLE);
                    // When isUse is 0 a fixed label is shown; otherwise the text is built from
                    // getShowQuantity.
                    if (cartBean.getIsUse() == 0) {
                        tvStatus.setText("已下架");
                    } else {
                        tvStatus.setText("库存:" + cartBean.getShowQuantity());
                    }
                }
                // Replaced on every bind, so a click opens the product that is currently bound.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, InfoActivity.class);
                        intent.putExtra("productID", cartBean.getProductId());
                        context.startActivity(intent);
                    }
                });
                // The static flag is read only during bind, so the rows follow a change only after
                // a rebind. True shows the plus and minus block; false shows a read-only count.
                if(CartFragment.cartModel){
                    cartCountLin.setVisibility(View.VISIBLE);
                    cartRedCountTv.setVisibility(View.GONE);
                }else {
                    cartCountLin.setVisibility(View.GONE);
                    cartRedCountTv.setVisibility(View.VISIBLE);
                }

                // The quantity goes through its text form. If that text is not a plain integer,
                // parseInt throws and the outer catch skips every step after this one.
                countpro = Integer.parseInt(String.valueOf(cartBean.getQuantity()));
                // The thumbnail path is appended to a fixed host. A placeholder shows while it
                // loads, and the disk cache keeps the resized resource.
                Glide.with(context)
                        .load("http://image.example" + cartBean.getThumbnail())
                        .apply(new RequestOptions()
                                .fitCenter()
                                .placeholder(R.mipmap.defaul)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        )
                        .into(cartProIv);

                cartNameTv.setText(cartBean.getProductName());
                cartTypeTv.setText(cartBean.getPropertyName());//属性名称
                // Types 23 and 24 show voucher points formatted with df, followed by the spike
                // price as a service fee.
                if(cartBean.getProduceType()==23||cartBean.getProduceType()==24){
                    RxTextUtil.getBuilder(context,df.format(cartBean.getEquityVoucherPoints()))
                            .append("待激活权益凭证积分\n¥")
                            .append(cartBean.getSpikePrice()+"运营服务费")
                            .into(cartPriseTv);

                }else {
                    // A special item shows its special price, overridden by the activity price
                    // when that is above 0.001. For example, special 9.9 with activity 0 gives
                    // "¥9.9", and activity 8.5 gives "¥8.5".
                    if (cartBean.getIsSpecial() == 1) {
                        cartPriseTv.setText("¥" + cartBean.getSpecialSellPrice());
                        if (cartBean.getActivityPrice() > 0.001) {
                            cartPriseTv.setText("¥" + cartBean.getActivityPrice());
                        }
                    } else {
                        // A price below 0.00001 counts as zero, and the spike price is shown in
                        // its place.
                        if (cartBean.getPrice()<0.00001){
                            cartPriseTv.setText("¥" + cartBean.getSpikePrice());
                        }else {
                            cartPriseTv.setText("¥" + cartBean.getPrice());
                        }
                    }

                }

                cartUabTv.setText("UAB:" + cartBean.getShowPrice());
                cartCountTv.setText(String.valueOf(cartBean.getQuantity()));
                cartRedCountTv.setText(String.valueOf(cartBean.getQuantity())+"件");
                if (cartBean.getIsSelected() == 1) {
                    cartIsSelectIv.setImageResource(R.mipmap.ico_redio_h);
                    
                } else {
                    cartIsSelectIv.setImageResource(R.mipmap.ico_redio);
                }
                cartIsSelectIv.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          if(listener!=null){
                                                              // Sends the size of this whole product list, not a
                                                              // per-item value.
                                                              listener.onClick(positon,cartBean,itemView,getDataList().size());
                                                          }
                                                      }
                                                  });

                cartAddTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Increments the holder's own count and shows it before reporting. The id
                        // comes from the bean at this row's position in the current data list.
                        countpro++;
                        cartCountTv.setText(""+countpro);
                        if(listener!=null){
                            listener.countclick(positon,countpro,getDataList().get(positon).getId());
                        }
                    }
                });
                cartReduceTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count never drops below 1: a count of 1 stays at 1, while 3 becomes
                        // 2.
                        if (countpro == 1) {
                            countpro = 1;

                        } else {
                            countpro--;

                        }

                        cartCountTv.setText(""+countpro);
                        if(listener!=null){
                            listener.countclick(positon,countpro,getDataList().get(positon).getId());
                        }
                    }
                });

                // 0 hides the label, and 1 and 2 show different texts. Any other value leaves the
                // visibility from the row's previous bind.
                switch (cartBean.getToFetch()){
                    case 0:
                        mSelfsufficiency.setVisibility(View.GONE);
                        break;
                    case 1:
                        mSelfsufficiency.setVisibility(View.VISIBLE);
                        mSelfsufficiency.setText("支持自提");
                        break;
                    case 2:
                        mSelfsufficiency.setVisibility(View.VISIBLE);
                        mSelfsufficiency.setText("仅自提");
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // A failure is only printed. Views updated before it keep their new values.
                e.printStackTrace();
            }

        }
    }
}
