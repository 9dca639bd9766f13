/*
 * Lists returnable products, one row per ProductBackInfo, with a check mark and a quantity
 * stepper. Each holder shows the bean's checked state, its selected quantity, thumbnail, name and
 * property. Tapping the check flips the bean's flag, calls the listener with the whole data list
 * and redraws the row. The add and reduce buttons move selectQuantity within 1 to quantity.
 * setSelectAll and getSelectData read and write the same beans, so all selection state lives in
 * the data list, not in the views.
 */
package com.quatetix.mysystem.adapter;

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
import com.quatetix.mysystem.bean.ProductBackInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ReturnProductAdapter extends BaseRecyclerAdapter<ProductBackInfo> {
    /**
     * May stay null; the check still toggles and redraws, and only the callback is skipped.
     */
    private ItemOnClickListener listener;

    @Override
    public CommonHolder<ProductBackInfo> setViewHolder(ViewGroup parent) {
        // Each call inflates a new return_product_item row through CommonHolder.
        CartHolder holder=new CartHolder(parent.getContext(),parent);
        return holder;
    }

    public void setOnItemClickListener(ItemOnClickListener listener){
        this.listener=listener;
    }

    public interface ItemOnClickListener{
        /**
         * Receives the bind-time position, the full data list rather than only the checked items,
         * and the tapped view.
         */
        void onClick(int positon, List<ProductBackInfo> goodsList , View view);
    }

    /**
     * 全选,反选
     * @param selectAll
     */
    public void setSelectAll(boolean selectAll) {
        // Sets every bean's flag and then redraws every row with a single notifyDataSetChanged; an
        // empty list only triggers the redraw.
        List<ProductBackInfo> datas=getDataList();
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setChecked(selectAll);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选中的商品
     */
    public List<ProductBackInfo> getSelectData() {
        // Returns a new list that holds the same bean objects, in data-list order; it is empty
        // when nothing is checked.
        List<ProductBackInfo> datas=getDataList();
        List<ProductBackInfo> select=new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if(datas.get(i).isChecked())
                select.add(datas.get(i));
        }
        return select;
    }

    class CartHolder extends CommonHolder<ProductBackInfo> {
        @BindView(R.id.cart_isSelect_iv)
        ImageView cartIsSelectIv;
        @BindView(R.id.cart_pro_iv)
        ImageView cartProIv;
        @BindView(R.id.return_name_tv)
        TextView returnNameTv;
        @BindView(R.id.property_tv)
        TextView propertyTv;
        @BindView(R.id.cart_prise_tv)
        TextView cartPriseTv;
        @BindView(R.id.cart_reduce_tv)
        TextView cartReduceTv;
        @BindView(R.id.cart_count_tv)
        TextView cartCountTv;
        @BindView(R.id.cart_add_tv)
        TextView cartAddTv;
        @BindView(R.id.cart_countt_lin)
        LinearLayout cartCounttLin;
        @BindView(R.id.cart_redCount_tv)
        TextView cartRedCountTv;

        Context context;
        /**
         * The screen's pixel width and height, read from the default display's metrics once per
         * holder.
         */
        int widths,heights;
        public CartHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.return_product_item);
            this.context=context;
            DisplayMetrics metric = new DisplayMetrics();
            WindowManager wn = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wn.getDefaultDisplay().getMetrics(metric);
            widths = metric.widthPixels;     // 宽度（PX）
            heights = metric.heightPixels;   // 高度（PX）
        }

        @Override
        public void bindData(final ProductBackInfo cartBean, final int positon) {
            // The icon is set in both branches because holders are reused, so a row never keeps
            // the previous bean's state.
            if(cartBean.isChecked()){
                cartIsSelectIv.setImageResource(R.mipmap.ico_redio_h);
            }else {
                cartIsSelectIv.setImageResource(R.mipmap.ico_redio);
            }
            // The concatenation turns the quantity into text, so a numeric value is never passed
            // to the setText overload that takes a resource id.
            cartCountTv.setText(""+cartBean.getSelectQuantity());

            //图片
            Glide.with(context).load("http://image.example"+cartBean.getThumbnail())
                    .apply(new RequestOptions().centerCrop()
                            .placeholder(R.mipmap.defaul)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(cartProIv);

            returnNameTv.setText(cartBean.getProductName());

            propertyTv.setText(cartBean.getPropertyName());



            // Listeners are set again on every bind so that they capture this bean and its
            // position at bind time.
            cartIsSelectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag flips before the listener runs, so the callback sees the new state;
                    // notifyItemChanged then rebinds the row to redraw the icon.
                    cartBean.setChecked(!cartBean.isChecked());
                    if(listener!=null)
                        listener.onClick(positon,getDataList(),v);
                    notifyItemChanged(positon);
                }
            });
            cartAddTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stops at the stock quantity. For example, with quantity 3, a selection of 2
                    // becomes 3 and a selection of 3 stays 3.
                    if (cartBean.getSelectQuantity() == cartBean.getQuantity()) {
                        return;
                    } else {
                        cartBean.setSelectQuantity(cartBean.getSelectQuantity() + 1);
                        notifyItemChanged(positon);

                    }
                }
            });
            cartReduceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps the selection at 1 or more: 2 becomes 1, and 1 stays 1.
                    if (cartBean.getSelectQuantity() < 2) {
                        return;
                    } else {
                        cartBean.setSelectQuantity(cartBean.getSelectQuantity() - 1);
                        notifyItemChanged(positon);
                    }
                }
            });



        }


    }
}
