/*
 * Shows a list of product specification rows, each with its stock, its spec name and a cart count
 * that the user raises or lowers with plus and minus buttons. The adapter creates one holder per
 * row. bindData copies the row's counts into the holder and tags both buttons with the row bean.
 * onClick reads the bean back from a tag, checks the stock limit, writes the new count into the
 * bean and reports it through the optional ItemOnClickListener. The flag set by finishActive
 * blocks increases only, and decreases stay allowed.
 */
package com.quatetix.mysystem.home.optimizationorder;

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
import com.quatetix.mysystem.bean.ProdctPropertyBean;
import com.quatetix.mysystem.utils.DateUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.hys.utils.ToastUtils;

public class OptimizationPreSellParamsAdapter extends BaseRecyclerAdapter<ProdctPropertyBean.ObjBean.ListChildBean> {
    /**
     * This listener is optional. When it is null, counts still change in the bean and on screen,
     * but no callback runs and setUserCount is never called.
     */
    private ItemOnClickListener listener;
    private boolean mIsActive = false ;

    /**
     * Both callbacks receive the holder's layout position, the new count, the bean's id and the
     * bean itself, which has already been updated.
     */
    public interface ItemOnClickListener {
        void countAdd(int _position, int _count, String id, ProdctPropertyBean.ObjBean.ListChildBean bean);

        void countReduce(int _position, int _count, String id, ProdctPropertyBean.ObjBean.ListChildBean bean);
    }

    public void setOnItemClickListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * When this is true, pressing plus shows an expired toast and leaves the count unchanged,
     * while minus ignores the flag. onClick reads the field on every click, so the change affects
     * the next press without rebinding.
     */
    public void finishActive(boolean isActive) {
        mIsActive = isActive;
    }

    @Override
    public CommonHolder<ProdctPropertyBean.ObjBean.ListChildBean> setViewHolder(ViewGroup parent) {
        // Each holder inflates item_presell_params through the CommonHolder constructor.
        return new OptimizationPreSellParamsHolder(parent.getContext(), parent);
    }

    public class OptimizationPreSellParamsHolder extends CommonHolder<ProdctPropertyBean.ObjBean.ListChildBean> implements View.OnClickListener {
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

        int widths, heights;//屏幕宽高
        /**
         * Working copy of the row's cart count. It is reset from the bean on every bindData, so a
         * recycled holder never keeps the previous row's count.
         */
        private int countpro = 0;
        private final ConversionUtils mUtils;
        private final DateUtils mDateUtils;
        @BindView(R.id.cart_uab_tv)
        TextView cartUabTv;
        @BindView(R.id.tv_selfsufficiency)
        TextView mSelfsufficiency;
        @BindView(R.id.tv_unitPrice)
        TextView mTvUnitPrice;

        /**
         * Reads the default display's size in pixels into widths and heights each time a holder is
         * built.
         */
        public OptimizationPreSellParamsHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_presell_params);
            DisplayMetrics metric = new DisplayMetrics();//显示器尺寸
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metric);
            widths = metric.widthPixels;
            heights = metric.heightPixels;
            mUtils = new ConversionUtils();
            mDateUtils = new DateUtils();
        }

        /**
         * A negative stock is shown as 0. Both buttons carry the same bean in their tag, and
         * onClick reads the bean from there rather than from a field, so a click acts on the row
         * last bound to this holder.
         */
        @Override
        public void bindData(final ProdctPropertyBean.ObjBean.ListChildBean bean, final int positon) {
            //商品库存
            cartNameTv.setText("库存:  "+(bean.getQuantity()<0?0:bean.getQuantity())+"个");
            //规格
            cartPriseTv.setText("规格:  "+bean.getName());
            //商品数量
            countpro = bean.getCartQuantity();
            cartCountTv.setText(countpro + "");
            cartAddTv.setTag(bean);
            cartAddTv.setOnClickListener(this);
            cartReduceTv.setTag(bean);
            cartReduceTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cart_add_tv://商品数量加
                    if (mIsActive){
                        ToastUtils.getInstance().show(getContext(),"活动已过期");
                        return;
                    }
                    // Reading the minus button's tag gives the same object as the plus button's
                    // tag, because bindData sets both to the same bean.
                    ProdctPropertyBean.ObjBean.ListChildBean bean = (ProdctPropertyBean.ObjBean.ListChildBean) cartReduceTv.getTag();
                    // The step is giveNumber, or 1 when giveNumber is 0, and the new count may not
                    // exceed stock. For example, count 4 with giveNumber 3 and stock 6 would give
                    // 7, so it is refused. With stock 8, the count becomes 7.
                    if(bean.getGiveNumber() == 0){
                        if (countpro+1>bean.getQuantity()){
                            ToolUtils.showShortToast(getContext(),"已超库存哦",true);
                            return;
                        }
                    }else{
                        if (countpro+bean.getGiveNumber()>bean.getQuantity()){
                            ToolUtils.showShortToast(getContext(),"已超库存哦",true);
                            return;
                        }
                    }

                    if(bean.getGiveNumber() == 0){
                        countpro+=1;
                    }else{
                        countpro += bean.getGiveNumber();
                    }
                    // The bean is updated before the listener runs, so a later rebind of this row
                    // shows the new count even if the listener does nothing.
                    bean.setCartQuantity(countpro);
                    cartCountTv.setText(bean.getCartQuantity() + "");
                    if (listener != null) {
                        bean.setUserCount(countpro);
                        listener.countAdd(getLayoutPosition(), countpro, bean.getId(), bean);
                    }
                    break;

                case R.id.cart_reduce_tv://商品数量减
                    // The bean is taken from the plus button's tag, which holds the same object as
                    // the minus tag.
                    ProdctPropertyBean.ObjBean.ListChildBean bean1 = (ProdctPropertyBean.ObjBean.ListChildBean) cartAddTv.getTag();
                    // A displayed count of 0 makes the click do nothing, so countReduce is never
                    // sent at zero. The text always holds a number written by bindData or onClick,
                    // so parseInt gets a valid integer.
                    if (Integer.parseInt(cartCountTv.getText().toString()) != 0) {
                        // The step subtracted is giveNumber, or 1 when giveNumber is 0.
                        if(countpro ==0){
                            countpro =0;
                        }else{
                            // The count is clamped at zero. For example, count 2 with giveNumber 3
                            // becomes 0.
                            countpro = Math.max(0, countpro - ((bean1.getGiveNumber()==0)?1:bean1.getGiveNumber()));
                        }

                        bean1.setCartQuantity(countpro);
                        cartCountTv.setText(bean1.getCartQuantity() + "");
                        if (listener != null) {
                            bean1.setUserCount(countpro);
                            listener.countReduce(getLayoutPosition(), countpro, bean1.getId(), bean1);
                        }
                    }
                    break;
            }
        }

    }


}
