/*
 * Shows a list of orders, one row per OrderClass, with each row built by MyHolder from the
 * my_order_item layout. For each row, bindData parses the order's item JSON into ProductInfo
 * objects and shows them in a nested ProductInforAdapter. It also totals the quantity and price,
 * then hides every action button and shows only the ones the order status allows. Callers register
 * listeners through the setters, and each button click is passed on with the row position and
 * order, or dropped when no listener is set. Product pages, the fallback comment screen and
 * logistics tracking are started directly through the context given to the constructor. The
 * canCancelReturn and canSeeProgress flags are copied into each nested adapter when a row is
 * bound, so changing them affects only rows bound afterwards.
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
import com.quatetix.mysystem.center.activity.WebViewActivity;
import com.quatetix.mysystem.fulllayoutmanager.FullyLinearLayoutManager;

import java.text.DecimalFormat;
import java.util.List;

public class MyOrderAdapter extends BaseRecyclerAdapter<OrderClass> {
    private int type = 1;
    private OnDeleteListener onDeleteListener;
    /**
     * The two return listeners are forwarded through wrapper callbacks in each row's product
     * adapter. They may be null, and they are checked only at click time.
     */
    private ProductInforAdapter.OnProgressClickListener mProgressListener;
    private ProductInforAdapter.OnCancelReturnClickListener mCancelReturnListener;
    /**
     * Copied into every row's product adapter in bindData. Set this before rows bind, because rows
     * already on screen keep the old value until they are bound again.
     */
    private boolean canCancelReturn;
    private boolean canSeeProgress;
    private OnCommentListener mCommentListener;
    /**
     * Used to start the product, comment and logistics screens. Only the comment screen adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;
    private MyItemClickListener mItemClickListener;//item点击事件
    private OnPayClickListener mOnPayClickListener;//去付款的点击事件
    private OnCancelClickListener mOnCancelClickListener;//取消的点击事件
    private OnDetailClickListener mOnDetailClickListener;//订单详情点击事件
    private OnAppReturnClickListener mOnAppReturnClickListener;//申请退货接口
    private OnConfimReturnListener mConfimReturnListener;

    /**
     * Stores the context that is later used for starting activities, and the type value.
     */
    public MyOrderAdapter(Context context, int type) {
        mContext = context;
        this.type = type;
    }

    @Override
    public CommonHolder<OrderClass> setViewHolder(ViewGroup parent) {
        // Each holder inflates my_order_item into parent using parent's context, while activity
        // starts use mContext.
        return new MyHolder(parent.getContext(), parent);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setmProgressListener(ProductInforAdapter.OnProgressClickListener mProgressListener) {
        this.mProgressListener = mProgressListener;
    }

    public void setmCancelListener(ProductInforAdapter.OnCancelReturnClickListener mCancelListener) {
        this.mCancelReturnListener = mCancelListener;
    }

    public void setmCommentListener(OnCommentListener mCommentListener) {
        this.mCommentListener = mCommentListener;
    }

    public void setConfimReturnListener(OnConfimReturnListener mConfimReturnListener) {
        this.mConfimReturnListener = mConfimReturnListener;
    }

    public void setCanCancelReturn(boolean canCancelReturn) {
        this.canCancelReturn = canCancelReturn;
    }

    public void setCanSeeReturnProgress(boolean canSeeProgress) {
        this.canSeeProgress = canSeeProgress;
    }

    //删除item
    public void deletItem(int position) {
        // position must be a valid index, or remove throws IndexOutOfBoundsException.
        getDataList().remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from position onward so their click listeners pick up the new position.
        // Without it, an order that moved from index 2 to 1 would still report 2 when clicked, and
        // a later deletItem(2) would remove the wrong order.
        notifyItemRangeChanged(position, getDataList().size());
    }

    /**
     * Each listener below receives the clicked view, the row position captured when the row was
     * bound, and that row's order.
     */
    public interface OnDeleteListener {
        void onDeleteClick(View view, int position, OrderClass data);
    }

    public interface OnCommentListener {
        void onCommentClick(ProductInfo data);
    }

    public interface OnCancelReturnListener {
        void onCancelReturnClick(View view, int position, OrderClass data);
    }

    //设置item点击事件
    public interface MyItemClickListener {
        void ItemClickListener(View view, int position, OrderClass data);
    }

    //申请退货的点击事件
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

    public interface OnConfimReturnListener {
        void onConfimReturnClick(View view, int position, OrderClass data);
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    public void setOnAppReturnClickListener(OnAppReturnClickListener onAppReturnClickListener) {
        this.mOnAppReturnClickListener = onAppReturnClickListener;
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.mOnPayClickListener = onPayClickListener;
    }

    public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
        this.mOnDetailClickListener = onDetailClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.mOnCancelClickListener = onCancelClickListener;
    }

    /**
     * Row holder for one order. Its view fields are filled by the view binding when the holder is
     * created and are read in bindData.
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
        @BindView(R.id.applicationreturns)
        TextView applicationreturns;
        @BindView(R.id.orderdetail)
        TextView orderdetail;
        @BindView(R.id.comment)
        TextView comment;
        @BindView(R.id.confirmreceipt)
        TextView confirmreceipt;
        @BindView(R.id.goods_flow)
        TextView goodsFlow;
        @BindView(R.id.ll_button)
        LinearLayout llButton;
        @BindView(R.id.tv_gotopay)
        TextView tvGotopay;
        @BindView(R.id.cancel_order)
        TextView cancelOrder;
        @BindView(R.id.tv_cancel_return)
        TextView tvCancelReturn;
        @BindView(R.id.delete_order)
        TextView deleteOrder;
        @BindView(R.id.receivetime)
        TextView receiveTime;
        @BindView(R.id.ll_receive)
        LinearLayout llReceive;

        /**
         * The base holder is given R.layout.my_order_item as the row layout.
         */
        public MyHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.my_order_item);
        }

        /**
         * Runs on every bind, including when a recycled holder receives a different order. For
         * that reason every visibility and most click listeners are set again here rather than
         * once.
         */
        @Override
        public void bindData(final OrderClass data, final int position) {
            //得到商品信息list集合
            List<ProductInfo> lists = JSON.parseObject(data.getOrderItemVos(), new TypeReference<List<ProductInfo>>() {
            });
            //商品信息RecyclerView的添加
            final ProductInforAdapter adapter = new ProductInforAdapter(0);
            // Tapping a product opens InfoActivity with its product id. Orders of type "25" also
            // pass a mark extra, and orders of type "37" open nothing.
            adapter.setOnItemClickListener(new ProductInforAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(ProductInfo pdata, int position) {
                    // The intent is built for every tap, but it is started only in the two
                    // branches below.
                    Intent intent = new Intent(getContext(), InfoActivity.class);
                    if (!"37".equals(data.getOrderType())) {
                        if ("25".equals(data.getOrderType())) {
                            intent.putExtra("productID", pdata.getProductId());
                            intent.putExtra("mark", "isFromVouchers");
                            mContext.startActivity(intent);
                        } else {
                            intent.putExtra("productID", pdata.getProductId());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
            // These flags are read at bind time, so the nested adapter takes the values in effect
            // now.
            adapter.setCanSeeReturnProgress(canSeeProgress);
            adapter.setCanCancelReturn(canCancelReturn);
            // Passes the nested adapter's product and product position on to the outer listener.
            // The inner data parameter is the ProductInfo, which hides the outer order.
            adapter.setmCancelListener(new ProductInforAdapter.OnCancelReturnClickListener() {
                @Override
                public void onCancelReturnClick(ProductInfo data, int position) {
                    if (mCancelReturnListener != null) {
                        mCancelReturnListener.onCancelReturnClick(data, position);
                    }
                }
            });
            // Same forwarding as the cancel-return callback, for the return-progress click.
            adapter.setmProgressListener(new ProductInforAdapter.OnProgressClickListener() {
                @Override
                public void onProgressReturnClick(ProductInfo data, int position) {
                    if (mProgressListener != null) {
                        mProgressListener.onProgressReturnClick(data, position);
                    }
                }
            });
            // Only completed orders (status 4) allow comments. If no mCommentListener is set, the
            // click falls back to opening AddCommentActivity with the product id, item id and
            // thumbnail.
            if (data.getOrderStatus() == 4) {
                adapter.setCanComment(true);
                adapter.setCommentClickListener(new ProductInforAdapter.OnCommentClickListener() {
                    @Override
                    public void onCommentClick(ProductInfo data, int position) {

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
            } else {
                adapter.setCanComment(false);
            }
            // Statuses 8, 3, 2 and 4 show the return quantity and return status in the product
            // rows. All other statuses hide them.
            if (data.getOrderStatus() == 8 || data.getOrderStatus() == 3 || data.getOrderStatus() == 2 || data.getOrderStatus() == 4) {
                adapter.setCanSeeReturnQuantity(true);
                adapter.setCanSeeReturnStatus(true);
            } else {
                adapter.setCanSeeReturnQuantity(false);
                adapter.setCanSeeReturnStatus(false);
            }
            // A fresh layout manager and adapter are attached on each bind, so nothing carries
            // over from the order a recycled holder showed before.
            productInfoRecyclerview.setLayoutManager(new FullyLinearLayoutManager(mContext));
            productInfoRecyclerview.setAdapter(adapter);
            // Turning off nested scrolling keeps the inner product list from scrolling on its own
            // inside the outer list.
            productInfoRecyclerview.setNestedScrollingEnabled(false);
            // lists may be null. The quantity total and the status 2 loop both check for that
            // case.
            adapter.setDataList(lists);
            //计算合计

            if (lists == null || lists.size() == 0) {
                // A null or empty product list shows a count of 0.
                ordercount.setText("共" + 0 + "件商品" + "  合计￥");
            } else {
                // The count is the sum of quantities, not the number of products. For example, two
                // products with quantities 2 and 3 show 共5件商品.
                int count = 0;
                for (ProductInfo p : lists) {
                    count = count + p.getQuantity();
                }
                ordercount.setText("共" + count + "件商品" + "  合计¥");
            }
            // For type "25" only the logistics money is shown as the price.
            if ("25".equals(data.getOrderType())) {
                orderprice.setText(String.valueOf(new DecimalFormat("0.00").format(Double.parseDouble(data.getLogisticsMoney()))));
            } else {
                // Other types show order money plus logistics money, formatted to two decimals.
                // For example, "99.5" and "10" show 109.50. A null or non-numeric amount makes
                // parseDouble throw.
                orderprice.setText(String.valueOf(new DecimalFormat("0.00").format((Double.parseDouble(data.getOrderMoney()) + Double.parseDouble(data.getLogisticsMoney())))));
            }
            //订单号
            myorderNumber.setText("订单号:" + data.getNo());
            //初始化所有的按钮和文字
            orderdetail.setVisibility(View.VISIBLE);//订单详情
            // Every action button starts hidden so a recycled row cannot keep buttons from an
            // earlier order. The switch below shows only what the current status needs. The detail
            // button stays visible for all statuses.
            applicationreturns.setVisibility(View.GONE);//申请退货
            comment.setVisibility(View.GONE);//评论
            confirmreceipt.setVisibility(View.GONE);//确认收货
            tvGotopay.setVisibility(View.GONE);//去付款
            goodsFlow.setVisibility(View.GONE);
            cancelOrder.setVisibility(View.GONE);
            deleteOrder.setVisibility(View.GONE);
            tvCancelReturn.setVisibility(View.GONE);
            llReceive.setVisibility(View.GONE);
            // These listeners capture this bind's position and order, which is why deletItem has
            // to rebind the rows after a removal.
            orderdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDetailClickListener != null) {
                        mOnDetailClickListener.onDetailClickListener(view, position, data);
                    }
                }
            });
            //去付款的点击事件
            tvGotopay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnPayClickListener != null) {
                        mOnPayClickListener.onPayClickListener(view, position, data);
                    }
                }
            });

            //申请退货的点击事件
            applicationreturns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnAppReturnClickListener != null) {
                        mOnAppReturnClickListener.onAppReturnClickListener(view, position, data);
                    }
                }
            });

            // The cancel button is visible only for status 1, but its listener is set for every
            // status.
            cancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnCancelClickListener != null) {
                        mOnCancelClickListener.onCancelClickListener(view, position, data);
                    }
                }
            });
            // Opens WebViewActivity on a tracking page whose URL ends with the order's logistics
            // number. The button is visible only for status 3.
            goodsFlow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String link = "http://m.kuaidi100.com/result.jsp?nu=" + data.getLogisticsNumber();
                    Intent intent = new Intent();
                    intent.putExtra("url", link);
                    intent.putExtra("title", "邮政小包查询");
                    intent.setClass(mContext, WebViewActivity.class);
                    mContext.startActivity(intent);
                }
            });
            // Statuses not listed here (for example 5) leave every action button hidden except
            // order detail.
            switch (data.getOrderStatus()) {
                case 1://待付款
                    orderStatus.setText("未付款");
                    cancelOrder.setVisibility(View.VISIBLE);// 取消订单
                    tvGotopay.setVisibility(View.VISIBLE);//去付款
                    // A type "4" order never shows the pay button. The final status text comes
                    // from the last matching payStatus check, so payStatus "5" shows 待付尾款 and also
                    // hides cancel, leaving no action button but detail.
                    if (data.getOrderType() != null && data.getOrderType().equals("4")) {//预定订单
                        tvGotopay.setVisibility(View.GONE);
                        orderStatus.setText("预定订单");
                        //支付状态   1 未付款(预定)     5  已付定金(未付尾款)
                        if (data.getPayStatus() != null && data.getPayStatus().equals("1")) {
                            orderStatus.setText("待付定金");
                        }
                        if (data.getPayStatus() != null && data.getPayStatus().equals("5")) {
                            orderStatus.setText("待付尾款");
                            cancelOrder.setVisibility(View.GONE);// 取消订单
                        }
                    }
                    // Types "10" to "14" hide the pay button but keep cancel visible, unlike type
                    // "4".
                    if ((data.getOrderType() != null && data.getOrderType().equals("10")) || (data.getOrderType() != null && data.getOrderType().equals("11"))
                            || (data.getOrderType() != null && data.getOrderType().equals("12")) || (data.getOrderType() != null && data.getOrderType().equals("13"))
                            || (data.getOrderType() != null && data.getOrderType().equals("14"))) {
                        tvGotopay.setVisibility(View.GONE);
                    }
                    break;
                case 2://待发货
                    orderStatus.setText("待发货");
                    applicationreturns.setVisibility(View.GONE);
                    for (int i = 0; lists != null && i < lists.size(); i++) {
                        if (!TextUtils.isEmpty(lists.get(i).getReturnId())) {//商品列表中有商品申请退款后就不显示申请退款按钮
                            applicationreturns.setVisibility(View.GONE);
                            break;
                        }
                    }
                    break;
                case 3://待收货，已发货
                    // Shipped orders can apply for a return. getLogisticsNumber must not be null
                    // here, because equals is called on it.
                    applicationreturns.setVisibility(View.VISIBLE);
                    // A logistics number equal to the store-pickup text has nothing to track, so
                    // the tracking button stays hidden.
                    if (data.getLogisticsNumber().equals("门店自提")) {
                        goodsFlow.setVisibility(View.GONE);//查看物流
                    } else {
                        goodsFlow.setVisibility(View.VISIBLE);
                    }
                    orderStatus.setText("已发货");
                    break;
                case 4://已完成
                    orderStatus.setText("已确认");
                    // The delete listener is attached only in the statuses that show the button
                    // (4, 9, 11). In all other statuses the button is hidden, so a listener left
                    // over from a recycled row cannot be clicked.
                    deleteOrder.setVisibility(View.VISIBLE); //删除订单
                    deleteOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onDeleteListener != null) {
                                onDeleteListener.onDeleteClick(v, position, data);
                            }
                        }
                    });
                    // Only completed orders show the receive-time row. An empty or null end time
                    // shows just the label.
                    llReceive.setVisibility(View.VISIBLE);
                    receiveTime.setText("收货时间：" + (TextUtils.isEmpty(data.getEndTime()) ? "" : data.getEndTime()));
                    break;
                case 8://待完成，退款完成
                    orderStatus.setText("退货/款");
                    // The confirm button appears, relabelled 确认完成, only when returnStatus is 2.
                    // Its listener receives this row's position and order.
                    if (data.getReturnStatus() == 2) {
                        orderStatus.setText("退货/款已完成");
                        confirmreceipt.setVisibility(View.VISIBLE);
                        confirmreceipt.setText("确认完成");
                        confirmreceipt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mConfimReturnListener != null) {
                                    mConfimReturnListener.onConfimReturnClick(v, position, data);
                                }
                            }
                        });
                    }
                    break;
                // Closed orders offer deletion the same way as completed orders.
                case 9://已关闭
                    orderStatus.setText("已关闭");
                    deleteOrder.setVisibility(View.VISIBLE); //删除订单
                    deleteOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onDeleteListener != null) {
                                onDeleteListener.onDeleteClick(v, position, data);
                            }
                        }
                    });
                    break;
                // Cancelled orders offer deletion the same way as completed orders.
                case 11://已取消
                    orderStatus.setText("已取消");
                    deleteOrder.setVisibility(View.VISIBLE); //删除订单
                    deleteOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onDeleteListener != null) {
                                onDeleteListener.onDeleteClick(v, position, data);
                            }
                        }
                    });
                    break;
            }
            //运费
            freight.setText("(含运费￥" + data.getLogisticsMoney() + ")");
            //下单时间
            ordertime.setText("订单时间：" + data.getCreateTime());
            //支付时间
            paymenttime.setText("支付时间：" + (data.getPayTime() == null ? "" : data.getPayTime()));
            //item的点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                // A click on the whole row passes this bind's position and order to
                // mItemClickListener, if one is set.
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.ItemClickListener(view, position, data);
                    }
                }
            });
        }
    }
}
