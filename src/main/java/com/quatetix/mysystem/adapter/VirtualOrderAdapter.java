/*
 * Shows a list of virtual orders, one card per OrderClass. Each holder turns the bean's JSON item
 * list into a nested product list and writes the order number, times, item count and total price
 * including freight. It maps the numeric status code to a label. The "order detail" text opens
 * VirtualOrderDetailActivity with the order's id and number, and a tap on the rest of the card
 * goes to the listener set on the adapter.
 */
package com.quatetix.mysystem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.OrderClass;
import com.quatetix.mysystem.bean.ProductInfo;
import com.quatetix.mysystem.center.activity.VirtualOrderDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

public class VirtualOrderAdapter extends BaseRecyclerAdapter<OrderClass> {
    /**
     * Null until setOnItemsClickListener is called; card taps are ignored while it is null. It is
     * read at click time, so a listener set after binding still takes effect.
     */
    private onItemClickListener listener;

    @Override
    public CommonHolder<OrderClass> setViewHolder(ViewGroup parent) {
        return new AddressHolder(parent.getContext(), parent);
    }

    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates virtual_my_order_item for each row; the annotated fields are filled by matching
     * view ids, as the AddressHolder_ViewBinding class shows.
     */
    class AddressHolder extends CommonHolder<OrderClass> {
        @BindView(R.id.myorder_number)
        TextView myorder_number;

        @BindView(R.id.orderStatus)
        TextView orderStatus;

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

        @BindView(R.id.productInfo_recyclerview)
        RecyclerView productInfo_recyclerview;

        public AddressHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.virtual_my_order_item);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void bindData(OrderClass bean, int positon) {
            // getOrderItemVos is a JSON array string; its parsed length drives the item count and
            // the nested adapter's data.
            List<ProductInfo> lists = JSON.parseObject(bean.getOrderItemVos(), new TypeReference<List<ProductInfo>>() {
            });
            myorder_number.setText("订单号：" + bean.getNo());
            ordertime.setText("订单时间：" + bean.getCreateTime());
            // A missing pay time shows only the label, not the word null.
            paymenttime.setText("支付时间：" + (bean.getPayTime() == null ? "" : bean.getPayTime()));
            ordercount.setText("共" + lists.size() + "件商品 合计¥");
            // Both amounts arrive as strings and are parsed as doubles. Text that is not a number
            // throws NumberFormatException. The total is formatted to two decimals, so "12.5" and
            // "3" show as 15.50.
            double price = Double.parseDouble(bean.getOrderMoney());
            double log = Double.parseDouble(bean.getLogisticsMoney());
            orderprice.setText(String.valueOf(new DecimalFormat("0.00").format(price + log)));
            // The freight is shown as the raw string, unformatted, unlike the total above.
            freight.setText("(含运费¥" + bean.getLogisticsMoney() + ")");
            // Any code not listed below clears the status text.
            switch (bean.getOrderStatus()) {
                //等待支付中
                case 1:
                    orderStatus.setText("未付款");
                    break;
                //订单支付成功
                case 2:
                    orderStatus.setText("已付款");
                    break;
                //订单取消
                case 11:
                    orderStatus.setText("已取消");
                    break;
                //已关闭
                case 9:
                    orderStatus.setText("已关闭");
                    break;
                //已发货
                case 3:
                    orderStatus.setText("已发货");
                    break;
                //用户已收货
                case 4:
                    orderStatus.setText("已签收");
                    break;
                case 8:
                    orderStatus.setText("退货/款");
                    break;
                default:
                    orderStatus.setText("");
                    break;
            }
            // Each bind sets a fresh vertical layout manager and a new ProductInforAdapter on the
            // nested list, built with the order's invoice status. A recycled row therefore never
            // keeps another order's products.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            productInfo_recyclerview.setLayoutManager(layoutManager);
            ProductInforAdapter adapter = new ProductInforAdapter(bean.getInvoiceStatus());
            productInfo_recyclerview.setAdapter(adapter);
            adapter.setDataList(lists);
            // The click handler captures this bind's bean, so a recycled row opens the order it
            // currently shows.
            orderdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), VirtualOrderDetailActivity.class);
                    intent.putExtra("orderId", bean.getId());
                    // A null or empty order number is sent as an empty string.
                    String orderNo = TextUtils.isEmpty(bean.getNo()) ? "" : bean.getNo();
                    intent.putExtra("orderNo", orderNo);
                    getContext().startActivity(intent);
                }
            });
            // getLayoutPosition is read at click time, so the position reported is the row's
            // current place in the layout.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onClick(itemView, getLayoutPosition());
                }
            });
        }
    }


    /**
     * Callback for a card tap, given the card view and its layout position.
     */
    public interface onItemClickListener {
        void onClick(View v, int position);
    }
}
