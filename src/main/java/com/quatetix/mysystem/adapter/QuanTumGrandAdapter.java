/*
 * Shows a list of grant products, one card per PurchaseGrandBean.ObjBean, and each card has an
 * expandable list of specifications. bindData fills the text, the image and the sold-out state,
 * then either attaches a ProductPropertyAdapter for the bean's child list or clears it. Quantity
 * taps in that nested list reach this adapter's listener with only the count and the tag. The
 * public map records, per position, whether specifications were already requested. The toggle row
 * uses it to choose between asking a ReceiveGrantsActivity host for data and showing or hiding the
 * nested list.
 */
package com.quatetix.mysystem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ProdctPropertyBean;
import com.quatetix.mysystem.bean.PurchaseGrandBean;
import com.quatetix.mysystem.center.activity.ReceiveGrantsActivity;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.Map;

public class QuanTumGrandAdapter extends BaseRecyclerAdapter<PurchaseGrandBean.ObjBean> {
    private Context context;
    /**
     * Maps a position to an "already requested" flag; false means the next toggle click asks the
     * host activity for specifications.
     */
    public Map<Integer, Boolean> map = new HashMap<>();
    private onItemClickListener listener;

    //初始化
    public void init(int pos) {
        // Seeds positions 0 to pos-1 as not yet requested; pos 0 or less adds nothing, and
        // existing entries in that range are reset to false.
        for (int i = 0; i < pos; i++) {
            map.put(i, false);
        }
    }

    public void initMore(int start, int end) {
        // Seeds the half-open range, so start 10 and end 20 adds positions 10 through 19; entries
        // already true in that range go back to false.
        for (int i = start; i < end; i++) {
            map.put(i, false);
        }
    }

    public QuanTumGrandAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CommonHolder<PurchaseGrandBean.ObjBean> setViewHolder(ViewGroup parent) {
        return new CloseHolder(parent.getContext(), parent);
    }

    class CloseHolder extends CommonHolder<PurchaseGrandBean.ObjBean> {
        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.tv_name)
        TextView productName;
        @BindView(R.id.tv_take_price)
        TextView tvTakePrice;
        @BindView(R.id.tv_market_price)
        TextView retailPrice;
        @BindView(R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.ll_select_rule)
        LinearLayout llSelectRule;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.property_recyview)
        MyRecyclerView propertyRecyview;
        @BindView(R.id.ll_has_sold_wan)
        RelativeLayout ll_has_sold_wan;
        @BindView(R.id.tv_can_receive_number)
        TextView tv_can_receive_number;

        public CloseHolder(Context context, ViewGroup root) {
            // The item layout item_quantum_product is passed to the CommonHolder constructor for
            // this holder.
            super(context, root, R.layout.item_quantum_product);
        }

        /**
         * Runs on every bind, including a recycled holder, so each view state is set on both
         * branches and the click listener is replaced rather than added. The lint suppression
         * covers the prices and stock text, which are built by string concatenation.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(PurchaseGrandBean.ObjBean bean, int positon) {
            // The thumbnail path is appended to a fixed image host prefix. Glide shows the
            // placeholder while loading, caches the decoded resource on disk and center-crops it
            // into ivProduct.
            Glide.with(QuanTumGrandAdapter.this.context).load("http://image.example" + bean.getThumbnail()).apply(new RequestOptions().placeholder(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()).into(ivProduct);
            productName.setText(bean.getTitle());
            tvTakePrice.setText("¥" + bean.getOrderGoodsPrice());
            retailPrice.setText("¥" + bean.getSpikePrice());
            tvStock.setText(bean.getResidualQuantity() + "件");
            // A remaining quantity of zero or less shows ll_has_sold_wan; for example, 0 shows it
            // and 3 hides it.
            if (bean.getResidualQuantity() <= 0) {
                ll_has_sold_wan.setVisibility(View.VISIBLE);
            } else {
                ll_has_sold_wan.setVisibility(View.GONE);
            }
            tv_can_receive_number.setVisibility(View.VISIBLE);
            tv_can_receive_number.setText("可领" + bean.getSubsidyQuantity() + "单");

            //配置列表
            if (bean.getListChild() != null && bean.getListChild().size() > 0) {
                // A non-empty child list opens the card expanded: the icon points up, the list is
                // visible and a fresh nested adapter holds this bean's children.
                ivSelect.setImageResource(R.drawable.icon_up);
                propertyRecyview.setVisibility(View.VISIBLE);
                propertyRecyview.setLayoutManager(new LinearLayoutManager(QuanTumGrandAdapter.this.context));
                // A new adapter is made on each bind, so a recycled holder never shows another
                // bean's children.
                ProductPropertyAdapter productPropertyAdapter = new ProductPropertyAdapter(false);
                propertyRecyview.setAdapter(productPropertyAdapter);
                productPropertyAdapter.setDataList(bean.getListChild());
                // Quantity taps go on only when a listener is set; the row position and carId are
                // dropped, and the receiver gets just the count and the child item.
                productPropertyAdapter.setOnItemClickListener(new ProductPropertyAdapter.ItemOnClickListener() {
                    @Override
                    public void countclickreduce(int pos, final int count, final String carId, ProdctPropertyBean.ObjBean.ListChildBean tags) {
                        if (listener != null) {
                            listener.countclickreduce(count, tags);
                        }
                    }

                    @Override
                    public void countclickadd(final int pos, final int count, final String carId, ProdctPropertyBean.ObjBean.ListChildBean tags) {
                        if (listener != null) {
                            listener.countclickadd(count, tags);
                        }
                    }
                });
            } else {
                // Without children, the icon points down and the nested adapter is removed.
                ivSelect.setImageResource(R.drawable.icon_down);
                propertyRecyview.setAdapter(null);
            }

            // The icon flips first, then the map flag decides what happens. On the first click for
            // a position, the host is asked for specifications and the flag becomes true. On later
            // clicks, the list shows if the flipped icon points up and hides if it points down.
            // Example: with the icon down, click 1 flips it up and sends the request, click 2
            // flips it down and hides the list, and click 3 flips it up and shows it.
            llSelectRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares constant states because the current image and a freshly loaded
                    // icon_up are different objects; drawables loaded from the same resource share
                    // one constant state.
                    Drawable.ConstantState ivCurrent = ivSelect.getDrawable().getCurrent().getConstantState();
                    Drawable.ConstantState defaul = ContextCompat.getDrawable(QuanTumGrandAdapter.this.context, R.drawable.icon_up).getConstantState();
                    if (ivCurrent.equals(defaul)) {
                        ivSelect.setImageResource(R.drawable.icon_down);
                    } else {
                        ivSelect.setImageResource(R.drawable.icon_up);
                    }

                    // Unboxing needs an entry for positon, which init or initMore provides.
                    if (!map.get(positon)) {
                        // Only a ReceiveGrantsActivity host fetches specifications; with any other
                        // context the flag is still set, so later clicks only toggle visibility.
                        if (QuanTumGrandAdapter.this.context instanceof ReceiveGrantsActivity) {
                            ((ReceiveGrantsActivity) QuanTumGrandAdapter.this.context).querySpecificationsAndCartNumber(positon, bean.getId());
                        }
                        map.put(positon, !map.get(positon));
                    } else {
                        // Reads the icon again after the flip above, so "up" here means the row
                        // has just been opened.
                        Drawable.ConstantState currentState = ivSelect.getDrawable().getCurrent()
                                .getConstantState();
                        if (currentState.equals(defaul)) {
                            propertyRecyview.setVisibility(View.VISIBLE);
                        } else {
                            propertyRecyview.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {

        this.listener = listener;
    }

    /**
     * Callback for quantity changes in a card's nested specification list.
     */
    public interface onItemClickListener {
        void countclickreduce(int count, ProdctPropertyBean.ObjBean.ListChildBean tag);

        void countclickadd(int count, ProdctPropertyBean.ObjBean.ListChildBean tag);
    }
}
