/*
 * Binds one subsidy period row: date, order count, an audit status, a send status and two buttons.
 * A delivered item shows audited and sent and enables the logistics button. Otherwise the row
 * shows unsent with the logistics button disabled, and the apply flag picks between pending review
 * and not applied. Both buttons get plain click listeners here that start an activity from the
 * stored context.
 */
package com.quatetix.mysystem.center.credit.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.ServerSubsidyBean;
import com.quatetix.mysystem.center.activity.WebViewActivity;
import com.quatetix.mysystem.center.credit.OrderGoodsActivity;
import com.quatetix.mysystem.center.credit.SubsidyActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SubsidyManageAdapter extends BaseQuickAdapter<ServerSubsidyBean.ObjBean, BaseViewHolder> {

    private Context context;

    public SubsidyManageAdapter(Context context, int layoutResId, @Nullable List<ServerSubsidyBean.ObjBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServerSubsidyBean.ObjBean item) {
    helper.setText(R.id.subsidies_date,item.getSubsidyDate());
    // isDeliver is checked before isApply, so a delivered item shows the audited labels whatever
    // its apply flag.
    if(item.isDeliver()){
        helper.setText(R.id.status,"已审核").setText(R.id.btn_datail,"补助明细").setText(R.id.send_status,"已发放")
                .getView(R.id.watch_logistics)
                .setEnabled(true);
    }else{
        helper.getView(R.id.watch_logistics).setEnabled(false);
        helper.setText(R.id.send_status,"未发放");
        if(item.isApply()){
      helper.setText(R.id.status,"审核中");
      helper.setText(R.id.btn_datail,"补助明细");
        }else{
            helper.setText(R.id.status,"未申请");
            helper.setText(R.id.btn_datail,"点击申请");
        }
    }
    helper.setText(R.id.order_number,item.getSubsidyNumber()+"单");
        // The listener is replaced on every bind and captures the final item, so a recycled row
        // opens the current item. It branches on isApply alone: not applied opens
        // OrderGoodsActivity with type "04", count and date; applied opens SubsidyActivity with
        // the order id, date and count.
        helper.getView(R.id.btn_datail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.isApply()) {
                    Intent intent = new Intent(context, OrderGoodsActivity.class);
                    intent.putExtra("type", "04");
                    intent.putExtra("count", item.getSubsidyNumber());
                    intent.putExtra("date",item.getSubsidyDate());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, SubsidyActivity.class).putExtra("orderId", item.getOrderId());
                    intent.putExtra("date",item.getSubsidyDate());
                    intent.putExtra("count",item.getSubsidyNumber());
                    context.startActivity(intent);
                }
            }
        });
        helper.getView(R.id.watch_logistics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking address is built by appending the logistics number and opened in
                // WebViewActivity along with a page title.
                String trackingUrl = "http://m.kuaidi100.com/result.jsp?nu="+item.getLogisticsNumber();
                Intent trackingIntent = new Intent();
                trackingIntent.putExtra("url",trackingUrl);
                trackingIntent.putExtra("title","邮政小包查询");
                trackingIntent.setClass(context, WebViewActivity.class);
                context.startActivity(trackingIntent);
            }
        });
    }
}
