package com.quatetix.mysystem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ProdctPropertyBean;
import com.quatetix.mysystem.bean.QuanTumProductBean;
import com.quatetix.mysystem.center.activity.QuanTumMoreProductActivity;
import com.quatetix.mysystem.center.activity.QuanTumProductActivity;
import com.quatetix.mysystem.center.health.activity.ExclusiveAreaActivity;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Products of the quantum / exclusive areas, on the quantum product row: picture, name, order
 * price, retail price and stock. Tapping "选择规格" the first time asks the host screen for the
 * product's specifications (it puts them on the bean and redraws the row); later taps fold the
 * specification list in and out. Count changes on a specification go to the listener with the
 * row's product.
 */
public class QuanTumProductAdapter extends BaseRecyclerAdapter<QuanTumProductBean.ObjBean.ListBean> {

    private AppBaseActivity context;
    private boolean isFromWelfare;
    private int mAreaType;
    private onItemClickListener listener;

    /**
     * Per position: false until the row's specifications were asked for. init fills it for the
     * first page, initMore for each further page.
     */
    public Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Per position: whether the row's specification list is unfolded.
     */
    private Map<Integer, Boolean> open = new HashMap<>();

    public QuanTumProductAdapter(AppBaseActivity context, boolean isFromWelfare) {
        this.context = context;
        this.isFromWelfare = isFromWelfare;
    }

    /**
     * Area 2 is the semi-finished goods ordering area, which names its price an order price.
     */
    public void setmAreaType(int mAreaType) {
        this.mAreaType = mAreaType;
    }

    public void init(int count) {
        map.clear();
        open.clear();
        for (int i = 0; i < count; i++) {
            map.put(i, false);
        }
    }

    /**
     * Flags for a newly loaded page, start inclusive and end exclusive.
     */
    public void initMore(int start, int end) {
        for (int i = start; i < end; i++) {
            map.put(i, false);
        }
    }

    public interface onItemClickListener {
        void countclickadd(int number, QuanTumProductBean.ObjBean.ListBean listBean, ProdctPropertyBean.ObjBean.ListChildBean childBean);

        void countclickreduce(int number, QuanTumProductBean.ObjBean.ListBean listBean, ProdctPropertyBean.ObjBean.ListChildBean childBean);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Hands the position and product id to the host screen that loads the specifications.
     */
    private void querySpecifications(int position, String productId) {
        if (context instanceof QuanTumProductActivity) {
            ((QuanTumProductActivity) context).querySpecificationsAndCartNumber(position, productId);
        } else if (context instanceof QuanTumMoreProductActivity) {
            ((QuanTumMoreProductActivity) context).querySpecificationsAndCartNumber(position, productId);
        } else if (context instanceof ExclusiveAreaActivity) {
            ((ExclusiveAreaActivity) context).querySpecificationsAndCartNumber(position, productId);
        }
    }

    @Override
    public CommonHolder<QuanTumProductBean.ObjBean.ListBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<QuanTumProductBean.ObjBean.ListBean> {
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

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_quantum_product);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(final QuanTumProductBean.ObjBean.ListBean bean, final int position) {
            Glide.with(context).load("http://image.example" + bean.getThumbnail())
                    .apply(new RequestOptions().placeholder(R.mipmap.defaul)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop())
                    .into(ivProduct);
            productName.setText(bean.getTitle() == null ? "" : bean.getTitle());
            tvTakePrice.setText((mAreaType == 2 ? "订货价¥" : "¥") + bean.getOrderGoodsPrice());
            retailPrice.setText("¥" + bean.getSpikePrice());
            tvStock.setText(bean.getResidualQuantity() + "件");
            ll_has_sold_wan.setVisibility(bean.getResidualQuantity() <= 0 ? View.VISIBLE : View.GONE);
            tv_can_receive_number.setVisibility(View.GONE);

            final boolean unfolded = Boolean.TRUE.equals(open.get(position));
            if (bean.getListChild() != null && bean.getListChild().size() > 0) {
                propertyRecyview.setLayoutManager(new LinearLayoutManager(context));
                ProductPropertyAdapter productPropertyAdapter = new ProductPropertyAdapter(isFromWelfare);
                propertyRecyview.setAdapter(productPropertyAdapter);
                productPropertyAdapter.setDataList(bean.getListChild());
                productPropertyAdapter.setOnItemClickListener(new ProductPropertyAdapter.ItemOnClickListener() {
                    @Override
                    public void countclickadd(int pos, int count, String id, ProdctPropertyBean.ObjBean.ListChildBean listChildBean) {
                        if (listener != null) {
                            listener.countclickadd(count, bean, listChildBean);
                        }
                    }

                    @Override
                    public void countclickreduce(int pos, int count, String id, ProdctPropertyBean.ObjBean.ListChildBean listChildBean) {
                        if (listener != null) {
                            listener.countclickreduce(count, bean, listChildBean);
                        }
                    }
                });
                propertyRecyview.setVisibility(unfolded ? View.VISIBLE : View.GONE);
            } else {
                propertyRecyview.setVisibility(View.GONE);
            }
            ivSelect.setImageResource(unfolded ? R.drawable.icon_up : R.drawable.icon_down);

            llSelectRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = getAdapterPosition();
                    boolean nowOpen = !Boolean.TRUE.equals(open.get(current));
                    open.put(current, nowOpen);
                    // The first unfold asks the screen for the specifications; its answer redraws
                    // this row with the list unfolded.
                    if (nowOpen && !Boolean.TRUE.equals(map.get(current))) {
                        map.put(current, true);
                        querySpecifications(current, bean.getId());
                    }
                    notifyItemChanged(current);
                }
            });
        }
    }
}
