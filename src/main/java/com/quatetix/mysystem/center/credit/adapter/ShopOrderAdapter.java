/*
 * Binds each shop order card: status text, order number, times, item count, total and freight, a
 * pickup button for some status and type pairs, and a nested list of the order's items drawn by
 * ShopOrderItemAdapter. The detail and pickup buttons are registered as child clicks, so the owner
 * of the adapter handles their taps.
 */
package com.quatetix.mysystem.center.credit.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.ShopOrderInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopOrderAdapter extends BaseQuickAdapter<ShopOrderInfoBean.ObjBean, BaseViewHolder> {
    private Context context;

    public ShopOrderAdapter(Context context, int layoutResId, @Nullable List<ShopOrderInfoBean.ObjBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderInfoBean.ObjBean item) {
        TextView detail = (TextView) helper.getView(R.id.orderdetail);
        // The detail button's border and text colour are set on every bind, so a recycled card
        // always starts with the same look.
        detail.setBackgroundResource(R.drawable.shape_border_red);
        detail.setTextColor(ContextCompat.getColor(context, R.color.tab_tv));
        // The pickup button only appears for status 2 or 3 together with order type 16 or 17: a
        // disabled "已取货" once isQuGoods() is true, else the layout's enabled "确认取货". Outside
        // that status and type combination the button is hidden.
        if ((item.getOrderStatus()==2 || item.getOrderStatus()==3) && (item.getOrderType()==16 || item.getOrderType()==17)) {
                if (item.isQuGoods()) {
                    TextView claimGood = (TextView) helper.getView(R.id.claimGoods);
                    claimGood.setVisibility(View.VISIBLE);
                    claimGood.setBackgroundResource(R.drawable.bt_login_shape);
                    claimGood.setEnabled(false);
                    claimGood.setText("已取货");
                } else {
                    TextView claimGood = (TextView) helper.getView(R.id.claimGoods);
                    claimGood.setVisibility(View.VISIBLE);
                    // A zero resource removes any background left on a reused view, such as the
                    // one the claimed state sets.
                    claimGood.setBackgroundResource(0);
                    claimGood.setEnabled(true);
                    claimGood.setText("确认取货");
                }
        }else {
            helper.getView(R.id.claimGoods).setVisibility(View.GONE);
        }
        // Adds up the quantity of every line item. Quantities 2 and 3 show as 5 goods, and an
        // empty item list gives 0.
        int count = 0;
        for (int i = 0; i < item.getOrderItemVos().size(); i++) {
            count += item.getOrderItemVos().get(i).getQuantity();
        }
         TextView orderStatus = (TextView) helper.getView(R.id.orderStatus);
       // Statuses other than 1, 2, 3, 4, 9 and 11 clear the text.
       switch(item.getOrderStatus()){
           case 1:
               orderStatus.setText("未付款");
               break;
           case 2:
               orderStatus.setText("待发货");
               break;
           case 3:
               orderStatus.setText("已发货");
               break;
           case 4:
               orderStatus.setText("已确认");
               break;
           case 9:
               orderStatus.setText("已关闭");
               break;
           case 11:
               orderStatus.setText("已取消");
               break;
           default:
               orderStatus.setText("");
               break;
       }
        helper.addOnClickListener(R.id.orderdetail)
                .addOnClickListener(R.id.claimGoods)
                .setText(R.id.myorder_number,"订单号："+item.getNo())
                .setText(R.id.ordertime,"订单时间："+(item.getCreateTime()==null?"":item.getCreateTime()))
                .setText(R.id.paymenttime,"支付时间："+(item.getPayTime()==null?"":item.getPayTime()))
                .setText(R.id.ordercount,"共"+count+"件商品  合计¥")
                .setText(R.id.orderprice,""+(item.getOrderMoney()+item.getLogisticsMoney()))
                .setText(R.id.freight,"(含运费¥"+item.getLogisticsMoney()+")");
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_content);
        //商品详情
        ShopOrderItemAdapter itemAdapter = new ShopOrderItemAdapter(context, R.layout.productinfo_item, item.getOrderItemVos());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(itemAdapter);
    }
}
