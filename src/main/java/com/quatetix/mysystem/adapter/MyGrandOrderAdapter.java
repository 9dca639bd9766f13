/*
 * Shows a list of orders, one row per OrderClass, and each row holds a nested list of that order's
 * products. The adapter keeps the context, the two return switches and the callbacks that the
 * owning screen sets; bindData reads them whenever a row is bound. bindData parses the order's
 * item JSON into ProductInfo objects and gives each row a fresh ProductInforAdapter. It relays
 * that adapter's cancel-return, progress and comment clicks to the outer listeners, then fills the
 * totals, order number, status label and times. Row clicks and detail clicks go up with the row
 * position and the order.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.OrderClass;
import com.quatetix.mysystem.bean.ProductInfo;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.center.activity.AddCommentActivity;
import com.quatetix.mysystem.fulllayoutmanager.FullyLinearLayoutManager;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 大订单适配器
 */
public class MyGrandOrderAdapter extends BaseRecyclerAdapter<OrderClass> {

    /**
     * Context for every activity started from a row. Each launch adds FLAG_ACTIVITY_NEW_TASK so
     * that it also works when this context is not an activity.
     */
    private Context mContext;

    private MyItemClickListener mItemClickListener;
    private OnDeleteListener onDeleteListener;//删除

    //退货相关
    private ProductInforAdapter.OnProgressClickListener mProgressListener;
    private ProductInforAdapter.OnCancelReturnClickListener mCancelReturnListener;
    private OnCommentListener mCommentListener;
    private OnConfimReturnListener mConfimReturnListener;

    /**
     * Copied into each row's product adapter at bind time, so a change reaches only rows bound
     * afterwards.
     */
    private boolean canCancelReturn;
    private boolean canSeeProgress;


    /**
     * Keeps only the context, which is used to open the product and comment screens from rows.
     */
    public MyGrandOrderAdapter(Context mContext, int type) {
        this.mContext = mContext;
    }

    @Override
    public CommonHolder<OrderClass> setViewHolder(ViewGroup viewGroup) {
        return new MyHolder(viewGroup.getContext(), viewGroup);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setmProgressListener(ProductInforAdapter.OnProgressClickListener mProgressListener) {
        this.mProgressListener = mProgressListener;
    }

    public void setmCancelListener(ProductInforAdapter.OnCancelReturnClickListener cancelListener) {
        this.mCancelReturnListener = cancelListener;
    }

    public void setmCommentListener(OnCommentListener mCommentListener) {
        this.mCommentListener = mCommentListener;
    }
    public void setConfimReturnListener(OnConfimReturnListener mConfimReturnListener)
    {
        this.mConfimReturnListener=mConfimReturnListener;
    }

    public void setCanCancelReturn(boolean canCancelReturn) {
        this.canCancelReturn = canCancelReturn;
    }

    public void setCanSeeReturnProgress(boolean canSeeProgress) {
        this.canSeeProgress = canSeeProgress;
    }

    /**
     * Removes the order at position, which must lie in 0..size-1 or List.remove throws. The range
     * update rebinds the rows after it, because each bound row's click handlers captured its old
     * position. Example: with 5 orders, deletItem(1) leaves 4 and refreshes from index 1 onward.
     */
    public void deletItem(int position) {
        getDataList().remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getDataList().size());
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    public void setOnAppReturnClickListener(OnAppReturnClickListener OnAppReturnClickListener) {
        this.mOnAppReturnClickListener = OnAppReturnClickListener;
    }

    /**
     * Callbacks get the clicked view, the row position captured when the row was bound, and that
     * row's order.
     */
    public interface MyItemClickListener {
        void ItemClickListener(View view, int position, OrderClass data);
    }
    public interface OnAppReturnClickListener {
        void onAppReturnClickListener(View view, int position, OrderClass data);
    }

    public interface OnPayClickListener {
        void onPayClickListener(View view, int position, OrderClass data);
    }

    public interface OnCancelClickListener {
        void onCancelClickListener(View view, int position, OrderClass data);
    }

    public interface OnDetailClickListener {
        void onDetailClickListener(View view, int position, OrderClass data);
    }

    public interface OnCancelReturnListener {
        void onCancelReturnClick(View view, int position, OrderClass data);
    }

    public interface OnDeleteListener {
        void onDeleteClick(View view, int position, OrderClass data);
    }

    /**
     * Gets the product, not the order, so the handler receives the item to comment on.
     */
    public interface OnCommentListener {
        void onCommentClick(ProductInfo returns);
    }
    public interface OnConfimReturnListener{
        void onConfimReturnClick(View view, int position, OrderClass data);
    }

    /**
     * Row holder. Being an inner class, bindData reads the adapter's current listeners, switches
     * and context directly.
     */
    class MyHolder extends CommonHolder<OrderClass> {
        @BindView(R.id.myorder_number)
        TextView myorderNumber;
        @BindView(R.id.orderStatus)
        TextView orderStatus;
        @BindView(R.id.productInfo_recyclerview)
        RecyclerView productInfoRecyclerview;
        @BindView(R.id.ordertime)
        TextView ordertime;
        @BindView(R.id.paymenttime)
        TextView paymenttime;
        @BindView(R.id.ordercount)
        TextView ordercount;
        @BindView(R.id.orderprice)
        TextView orderprice;
        @BindView(R.id.freight)
        TextView freight;
        @BindView(R.id.orderdetail)
        TextView orderdetail;
        @BindView(R.id.ll_button)
        LinearLayout llButton;
        @BindView(R.id.receivetime)
        TextView receiveTime;//收货时间
        @BindView(R.id.ll_receive)
        LinearLayout llReceive;

        public MyHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.grand_detail_order_item);
        }

        @Override
        public void bindData(final OrderClass data, final int position) {
            // getOrderItemVos holds the order's items as a JSON array. The count code below also
            // allows a null result.
            final List<ProductInfo> lists = JSON.parseObject(data.getOrderItemVos(),
                    new TypeReference<List<ProductInfo>>() {
                    });
            // A new product adapter is made on every bind. The switches and listeners set below
            // therefore belong to this row only and are not carried over when the holder is
            // recycled.
            ProductInforAdapter productInforAdapter = new ProductInforAdapter(0);
            productInforAdapter.setOnItemClickListener(new ProductInforAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(ProductInfo pdata, int position) {
                    // A product click opens InfoActivity with the product id under the key
                    // productID.
                    Intent intent = new Intent();
                    intent.putExtra("productID", pdata.getProductId());
                    intent.setClass(mContext, InfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            productInforAdapter.setCanSeeReturnProgress(canSeeProgress);
            productInforAdapter.setCanCancelReturn(canCancelReturn);
            productInforAdapter.setmCancelListener(new ProductInforAdapter.OnCancelReturnClickListener() {
                @Override
                public void onCancelReturnClick(ProductInfo data, int position) {
                    // Cancel-return and progress clicks are passed on only when an outer listener
                    // is set; otherwise they are dropped.
                    if (mCancelReturnListener != null)
                        mCancelReturnListener.onCancelReturnClick(data, position);
                }
            });
            productInforAdapter.setmProgressListener(new ProductInforAdapter.OnProgressClickListener() {
                @Override
                public void onProgressReturnClick(ProductInfo data, int position) {
                    if (mProgressListener != null)
                        mProgressListener.onProgressReturnClick(data, position);
                }
            });
            // Status 4 is the only status that enables commenting on products.
            if(data.getOrderStatus()==4){
                productInforAdapter.setCanComment(true);
                productInforAdapter.setCommentClickListener(new ProductInforAdapter.OnCommentClickListener() {
                    @Override
                    public void onCommentClick(ProductInfo data, int position) {
                        // An outer comment listener takes over when set. Without one, the row
                        // itself opens AddCommentActivity with the product id, order-item id and
                        // thumbnail.
                        if (mCommentListener != null) {
                            mCommentListener.onCommentClick(data);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("productId", data.getProductId());
                            intent.putExtra("orderItemId", data.getId());
                            intent.putExtra("thumbnail", data.getThumbnail());
                            intent.setClass(mContext, AddCommentActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }
                });

            }else{
                productInforAdapter.setCanComment(false);
            }
            // Return quantity and return status are shown for statuses 2, 3, 4 and 8 and hidden
            // for every other status.
            if (data.getOrderStatus() == 8||data.getOrderStatus()==3||data.getOrderStatus() == 2||data.getOrderStatus()==4) {
                productInforAdapter.setCanSeeReturnQuantity(true);
                productInforAdapter.setCanSeeReturnStatus(true);
            } else {
                productInforAdapter.setCanSeeReturnQuantity(false);
                productInforAdapter.setCanSeeReturnStatus(false);
            }
            productInfoRecyclerview.setLayoutManager(new FullyLinearLayoutManager(mContext));
            productInfoRecyclerview.setAdapter(productInforAdapter);
            // Nested scrolling is off so the inner product list does not scroll separately from
            // the outer order list.
            productInfoRecyclerview.setNestedScrollingEnabled(false);
            productInforAdapter.setDataList(lists);

            //设置总数量
            int sum = 0;
            // Counts units, not lines. Two items with quantities 2 and 3 give sum 5. A null or
            // empty list shows 0.
            if (lists != null && lists.size() != 0) {
                for (ProductInfo e : lists) {
                    sum += e.getQuantity();
                }
                ordercount.setText("共" + sum + "件商品  合计¥");
            } else {
                ordercount.setText("共0件商品  合计￥");
            }

            DecimalFormat df = new DecimalFormat("0.00");
            // The displayed total is goods plus freight, formatted with two decimals. For example,
            // orderMoney "10.5" and logisticsMoney "6" give "16.50". Both strings must parse as
            // numbers: null or non-numeric text makes parseDouble throw and the bind fails.
            String s = String.valueOf(df.format(Double.parseDouble(data.getOrderMoney()) + Double.parseDouble(data.getLogisticsMoney())));
            orderprice.setText(s);
            //设置订单号
            myorderNumber.setText("订单号:" + data.getNo());
            // Reset on every bind because holders are recycled. Otherwise a row last bound with
            // status 4 would keep its receive-time line visible.
            orderdetail.setVisibility(View.VISIBLE);
            llReceive.setVisibility(View.GONE);

            orderdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still gets clicks. The position passed is the one captured at bind.
                    if (mOnDetailClickListener != null) {
                        mOnDetailClickListener.onDetailClickListener(v, position, data);
                    }
                }
            });
            // The label comes from getOrderStatus and, in some cases, from order type, pay status
            // or return status.
            switch (data.getOrderStatus()) {
                case 1:
                    orderStatus.setText("未付款");
                    // For order type "4" the reservation label replaces the unpaid one. Pay status
                    // "1" or "5" then replaces it in turn; any other pay status keeps the
                    // reservation label.
                    if (data.getOrderType() != null && data.getOrderType().equals("4")) {//预定
                        orderStatus.setText("预定订单");
                        if (data.getPayStatus() != null && data.getPayStatus().equals("1")) {
                            orderStatus.setText("待付定金");
                        }

                        if (data.getPayStatus() != null && data.getPayStatus().equals("5")) {
                            orderStatus.setText("待付尾款");
                        }
                    }

                    if (data.getOrderType() != null && data.getOrderType().equals("10")
                            || (data.getOrderType() != null && data.getOrderType().equals("11")
                            || (data.getOrderType() != null && data.getOrderType().equals("12")
                            || (data.getOrderType() != null && data.getOrderType().equals("13")
                            || (data.getOrderType() != null && data.getOrderType().equals("14"))))))
                    {
                    }
                    break;
                case 2:
                    orderStatus.setText("待发货");
                    for (int i = 0; lists != null && i < lists.size(); i++) {
                        if (!TextUtils.isEmpty(lists.get(i).getReturnId())) {//退货订单
                            break;
                        }
                    }
                    break;
                case 3:
                    if (data.getLogisticsNumber().equals("门店自提")) {//门店自提
                    }
                    orderStatus.setText("已发货");
                    break;
                case 4:
                    orderStatus.setText("已确认");
                    // Only status 4 shows the receive line. When getEndTime is null or empty, only
                    // the label text is shown.
                    llReceive.setVisibility(View.VISIBLE);
                    receiveTime.setText("收货时间："+(TextUtils.isEmpty(data.getEndTime())?"":data.getEndTime()));
                    break;
                case 8:
                    orderStatus.setText("退货/款");
                    // Return status 2 changes the label to the completed-return text.
                    if(data.getReturnStatus()==2){
                        orderStatus.setText("退货/款已完成");
                    }
                    break;
                case 9:
                    orderStatus.setText("已关闭");
                    break;
                case 11:
                    orderStatus.setText("已取消");
                    break;
            }

            // Freight shows the raw logisticsMoney string, not the two-decimal format used for the
            // total.
            freight.setText("(含运费￥" + data.getLogisticsMoney() + ")");
            ordertime.setText("订单时间：" + data.getCreateTime());
            // A null pay time prints only the label. The create time is concatenated as is, so a
            // null one would appear as the text null.
            paymenttime.setText("支付时间：" + (data.getPayTime() == null ? "" : data.getPayTime()));

            // Set on every bind, replacing the handler from the previous binding, so clicks report
            // this row's position and order.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.ItemClickListener(v, position, data);
                    }
                }
            });


        }
    }

    private OnPayClickListener mOnPayClickListener;
    private OnCancelClickListener mOnCancelClickListener;
    /**
     * Read by each row's detail button when it is clicked, not when the row is bound.
     */
    private OnDetailClickListener mOnDetailClickListener;
    private OnAppReturnClickListener mOnAppReturnClickListener;


    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.mOnPayClickListener = onPayClickListener;
    }

    public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
        this.mOnDetailClickListener = onDetailClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.mOnCancelClickListener = onCancelClickListener;
    }

}
