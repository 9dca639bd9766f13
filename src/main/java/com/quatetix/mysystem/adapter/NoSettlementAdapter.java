/*
 * Lists unsettled orders, one NosettlementBean.ObjBean.UnsettledOrderBean per RecyclerView row
 * built from virtual_my_order_item. Each bind writes the order number, times, item count, total,
 * freight and status. It also fills a nested product list through a fresh OrderProductAdapter. Two
 * clicks are wired: the detail button opens VirtualOrderDetailActivity for that order, and a click
 * on the whole row goes to the listener set with setOnItemsClickListener.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.NosettlementBean;
import com.quatetix.mysystem.center.activity.VirtualOrderDetailActivity;

public class NoSettlementAdapter extends BaseRecyclerAdapter<NosettlementBean.ObjBean.UnsettledOrderBean> {

    /**
     * Null until setOnItemsClickListener runs, and row clicks are ignored while it is null.
     */
    private onItemClickListener listener;


    @Override
    public CommonHolder<NosettlementBean.ObjBean.UnsettledOrderBean> setViewHolder(ViewGroup parent) {
        return new AddressHolder(parent.getContext(), parent);
    }

    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onClick(View v, int position);
    }

    class AddressHolder extends CommonHolder<NosettlementBean.ObjBean.UnsettledOrderBean> {


        @BindView(R.id.myorder_number)
        TextView myorder_number;
        @BindView(R.id.orderStatus)
        TextView orderStatus;
        @BindView(R.id.productInfo_recyclerview)
        RecyclerView productInfo_recyclerview;
        @BindView(R.id.ordercount)
        TextView ordercount;
        @BindView(R.id.orderprice)
        TextView orderprice;
        @BindView(R.id.freight)
        TextView freight;
        @BindView(R.id.ordertime)
        TextView ordertime;
        @BindView(R.id.paymenttime)
        TextView paymenttime;
        @BindView(R.id.orderdetail)
        TextView orderdetail;

        public AddressHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.virtual_my_order_item);
        }

        @Override
        public void bindData(final NosettlementBean.ObjBean.UnsettledOrderBean bean, int positon) {

            // Any exception here is printed and the remaining steps are skipped. A null item list
            // is counted as zero items and leaves the nested list empty.
            try {
                myorder_number.setText("订单号：" + bean.getNo());
                ordertime.setText("订单时间：" + bean.getCreateTime());
                paymenttime.setText("支付时间：" + bean.getPayTime());
                // The count is the number of entries in the item list, not a sum of quantities.
                // Two entries of three units each still read 共2件.
                ordercount.setText("共" + (bean.getOrderItemVos() == null ? 0 : bean.getOrderItemVos().size()) + "件商品 " + "合计¥");
                // With numeric getters, the expression runs left to right: the two amounts are
                // added before the empty string turns the sum into text, so the total shown
                // includes freight.
                orderprice.setText(bean.getOrderMoney() + bean.getLogisticsMoney() + "");
                freight.setText("(含运费¥" + bean.getLogisticsMoney() + ")");

                // Status codes not listed here, such as 5 or 10, leave the text the holder showed
                // for its previous row.
                switch (bean.getOrderStatus()) {
                    case 1:
                        orderStatus.setText("未付款");
                        break;
                    case 2:
                        orderStatus.setText("已付款");
                        break;
                    case 3:
                        orderStatus.setText("已发货");
                        break;
                    case 4:
                        orderStatus.setText("已签收");
                        break;
                    case 8:
                        orderStatus.setText("退货/款");
                        break;
                    case 9:
                        orderStatus.setText("已关闭");
                        break;
                    case 11:
                        orderStatus.setText("已取消");
                        break;
                }

                // A new layout manager and OrderProductAdapter are attached on every bind, so a
                // recycled holder never shows the previous order's products.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                productInfo_recyclerview.setLayoutManager(layoutManager);
                OrderProductAdapter proAdapter = new OrderProductAdapter();
                productInfo_recyclerview.setAdapter(proAdapter);

                //设置订单中商品列表信息
                if (bean.getOrderItemVos() != null) {
                    proAdapter.setDataList(bean.getOrderItemVos());
                }

                //查看详情
                orderdetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转订单详情页
                        Intent intent = new Intent(getContext(), VirtualOrderDetailActivity.class);
                        // The detail screen receives the order id and the order number. A null or
                        // empty number is sent as an empty string, and the bean captured here is
                        // the one from the latest bind.
                        intent.putExtra("orderId", bean.getId());
                        intent.putExtra("orderNo", TextUtils.isEmpty(bean.getNo()) ? "" : bean.getNo());
                        getContext().startActivity(intent);
                    }
                });


                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // getLayoutPosition is read when the row is clicked, so the position
                            // reflects the row's current place rather than the value passed to
                            // bindData.
                            listener.onClick(itemView, getLayoutPosition());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
