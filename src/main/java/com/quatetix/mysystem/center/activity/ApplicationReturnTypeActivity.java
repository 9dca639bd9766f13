/*
 * Lets the user pick an after-sales service type for the order id taken from the intent: either
 * tile opens ReturnProductList with that order id and type 1 or type 2. The screen stays
 * subscribed to EventBus from onCreate to onDestroy and closes itself when the String event
 * "returnSuccess" arrives, so it does not remain on the back stack after that event.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplicationReturnTypeActivity extends AppBaseActivity {

    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.ll_only_return_money)
    LinearLayout llOnlyReturnMoney;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.ll_return_money_goods)
    LinearLayout llReturnMoneyGoods;

    private String orderid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("服务类型选择");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_return_type);

        ButterKnife.bind(this);
        orderid=getIntent().getStringExtra("orderid");
        EventBus.getDefault().register(this);
    }

    /**
     * 接收申请售后成功的通知
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(String message) {
        // Any String posted on the default bus reaches this method; only an exact "returnSuccess"
        // finishes the screen and all other strings are ignored.
        if (message.equals("returnSuccess")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep a reference to, and
        // deliver events to, a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.ll_only_return_money, R.id.ll_return_money_goods})
    public void onViewClicked(View view) {
        // Both branches send the same extras apart from type; a click from any other view id
        // starts nothing.
        Intent intent=new Intent(this,ReturnProductList.class);
        switch (view.getId()) {
            case R.id.ll_only_return_money://仅退款
                intent.putExtra("type",1);
                intent.putExtra("orderid",orderid);
                startActivity(intent);
                break;
            case R.id.ll_return_money_goods://退货退款
                intent.putExtra("type",2);
                intent.putExtra("orderid",orderid);
                startActivity(intent);
                break;
        }
    }
}
