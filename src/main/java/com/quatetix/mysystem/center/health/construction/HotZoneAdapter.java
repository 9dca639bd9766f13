/*
 * Shows a zone's products as list rows, each with an expandable panel of specifications beneath
 * it. The public map holds one open flag per row position, and it is shared by every holder. init
 * and initMore must fill it for each loaded page. Tapping a row's selector flips its flag and
 * redraws the row. On the first opening with no specifications, the tap asks HotZoneActivity to
 * load them. An open row with specifications builds a nested HotZoneSpecificationAdapter, whose
 * count changes reach the listener together with the product bean.
 */
package com.quatetix.mysystem.center.health.construction;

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
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ProdctPropertyBean;
import com.quatetix.mysystem.bean.QuanTumProductBean;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * 专区产品列表: each row opens its specifications (asked of HotZoneActivity on the first tap) and
 * reports the count chosen for a specification to the listener.
 */
public class HotZoneAdapter extends BaseRecyclerAdapter<QuanTumProductBean.ObjBean.ListBean> {
    /**
     * Used three ways: as the Glide context, as the context of each nested layout manager, and as
     * the receiver of the specification request.
     */
    private HotZoneActivity mActivity;
    /**
     * HealthOrderType of the zone: 29, 38 and 40 sell at the spike price, the others at the
     * order-goods price.
     */
    private String mType;
    /**
     * Per-position flag: true while the row's specifications are open.
     */
    public Map<Integer, Boolean> map = new HashMap<>();
    /**
     * May be null; both forwarding callbacks check it, so count changes made before
     * setItemClickListener is called are dropped.
     */
    private onItemClickListener listener;

    /**
     * The type is stored as given; a null type falls to the order-goods price, because
     * "29".equals(null) is false.
     */
    public HotZoneAdapter(HotZoneActivity activity, String type) {
        mActivity = activity;
        mType = type;
    }

    /**
     * Closes every row of a first page of pos rows.
     */
    public void init(int pos) {
        // Clearing first drops flags beyond the new page; e.g. init(10) after 30 rows leaves only
        // keys 0 to 9, all false.
        map.clear();
        initMore(0, pos);
    }

    /**
     * Closes the rows of a newly loaded page, start inclusive and end exclusive.
     */
    public void initMore(int start, int end) {
        // E.g. initMore(10, 20) writes false for positions 10 to 19; when start is not below end,
        // nothing is written.
        for (int i = start; i < end; i++) {
            map.put(i, false);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<QuanTumProductBean.ObjBean.ListBean> setViewHolder(ViewGroup parent) {
        return new ZoneHolder(parent.getContext(), parent);
    }

    /**
     * Each bind resets every view it touches in both branches, because the holder's views are
     * reused for other positions.
     */
    class ZoneHolder extends CommonHolder<QuanTumProductBean.ObjBean.ListBean> {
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

        public ZoneHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_quantum_product);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(final QuanTumProductBean.ObjBean.ListBean bean, final int positon) {
            // The thumbnail path is appended to a fixed host prefix. The placeholder shows while
            // loading, and RESOURCE caching keeps the cropped image on disk.
            Glide.with(mActivity).load("http://image.example" + bean.getThumbnail()).apply(new RequestOptions().placeholder(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()).into(ivProduct);
            productName.setText(bean.getTitle());
            // Picks the shown price by zone type; e.g. type "38" shows the spike price, while type
            // "30" or null shows the order-goods price.
            if ("29".equals(mType) || "38".equals(mType) || "40".equals(mType)) {
                tvTakePrice.setText("¥" + bean.getSpikePrice());
            } else {
                tvTakePrice.setText("¥" + bean.getOrderGoodsPrice());
            }
            // The market-price view always shows the spike price, so for types 29, 38 and 40 both
            // prices show the same number.
            retailPrice.setText("¥" + bean.getSpikePrice());
            tvStock.setText(bean.getResidualQuantity() + "件");
            // The sold-out overlay shows at zero and also at negative stock.
            ll_has_sold_wan.setVisibility(bean.getResidualQuantity() <= 0 ? View.VISIBLE : View.GONE);
            tv_can_receive_number.setVisibility(View.GONE);

            // A position with no key counts as closed; the null test comes first so that unboxing
            // a missing value cannot throw.
            final boolean open = map.get(positon) != null && map.get(positon);
            ivSelect.setImageResource(open ? R.drawable.icon_up : R.drawable.icon_down);
            // An open row whose list is still null hides the panel. This is the state right after
            // the first tap, until the activity supplies the list and the row is redrawn.
            if (open && bean.getListChild() != null && bean.getListChild().size() > 0) {
                propertyRecyview.setVisibility(View.VISIBLE);
                // A fresh layout manager and specification adapter are created on every bind of an
                // open row.
                propertyRecyview.setLayoutManager(new LinearLayoutManager(mActivity));
                HotZoneSpecificationAdapter specificationAdapter = new HotZoneSpecificationAdapter();
                propertyRecyview.setAdapter(specificationAdapter);
                specificationAdapter.setDataList(bean.getListChild());
                // The specification callbacks drop their position and id, and pass on the new
                // count, the product bean captured at bind, and the specification.
                specificationAdapter.setOnItemClickListener(new HotZoneSpecificationAdapter.ItemOnClickListener() {
                    @Override
                    public void countclickadd(int position, int count, String id, ProdctPropertyBean.ObjBean.ListChildBean child) {
                        if (listener != null) {
                            listener.countclickadd(count, bean, child);
                        }
                    }

                    @Override
                    public void countclickreduce(int position, int count, String id, ProdctPropertyBean.ObjBean.ListChildBean child) {
                        if (listener != null) {
                            listener.countclickreduce(count, bean, child);
                        }
                    }
                });
            } else {
                propertyRecyview.setVisibility(View.GONE);
            }

            // The click handler is set again on each bind and captures open as drawn. A closed row
            // therefore writes true; e.g. a row drawn closed puts true, and the rebind shows the
            // up arrow.
            llSelectRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.put(positon, !open);
                    // Redraws at once, so the arrow flips before any requested specifications
                    // arrive.
                    notifyItemChanged(positon);
                    // The specifications are asked for once; the activity sets them on the row and
                    // redraws it.
                    if (!open && bean.getListChild() == null) {
                        // Only a null list triggers the request, so a row whose list is empty is
                        // not asked again and opens with no panel.
                        mActivity.querySpecificationsAndCartNumber(positon, bean.getId());
                    }
                }
            });
        }
    }

    /**
     * Both methods carry only the new count, with no previous value, so a receiver tracking totals
     * must keep its own record per specification.
     */
    public interface onItemClickListener {
        /**
         * Receives the new count of a specification, with the product and the specification.
         */
        void countclickreduce(int count, QuanTumProductBean.ObjBean.ListBean listBean, ProdctPropertyBean.ObjBean.ListChildBean bean);

        /**
         * Takes the same arguments as countclickreduce and is called from the nested adapter's add
         * callback.
         */
        void countclickadd(int count, QuanTumProductBean.ObjBean.ListBean listBean, ProdctPropertyBean.ObjBean.ListChildBean bean);
    }
}
