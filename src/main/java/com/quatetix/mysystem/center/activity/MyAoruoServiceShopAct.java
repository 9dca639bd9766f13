/*
 * Displays a service shop's account number, address, contact name and phone from an
 * IsServerShopBean passed in the "bean" extra. It also links to the shop's orders screen and
 * subsidies screen, and both receive the same bean under the same extra key. Two entries show a
 * "not yet available" toast. initView dereferences the bean directly, so the caller must supply
 * one whose getObj() is non-null.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.IsServerShopBean;

/**
 * File describe 奥若服务店
 */
public class MyAoruoServiceShopAct extends AppBaseActivity {
    private IsServerShopBean bean;
    @BindView(R.id.server_number)
    TextView server_number;
    @BindView(R.id.server_address)
    TextView server_address;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.phone)
    TextView phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aoruo_service_shop);
        setDisplayHomeAsUpEnabled(true);
        setTitle("我的奥若拉服务店");
        // Binding has to happen before initView, which writes into the four bound TextViews.
        ButterKnife.bind(this);
        // The extra is read back as Serializable and cast, so the sender must put an
        // IsServerShopBean under the key "bean".
        bean = (IsServerShopBean) getIntent().getSerializableExtra("bean");
        initView();

    }

    private void initView() {

        // All four values come from the same getObj() result; a null obj or a missing bean would
        // fail here, before the screen is shown.
        server_number.setText(bean.getObj().getAccountNo());
        server_address.setText(bean.getObj().getAddress());
        contact.setText(bean.getObj().getName());
        phone.setText(bean.getObj().getPhone());
    }

    @OnClick({R.id.shop_orders, R.id.server_shop, R.id.shop_subsidies, R.id.detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_orders:
                Intent intent = new Intent(MyAoruoServiceShopAct.this, ServerShopOrderActivity.class);
                // The order screen gets the same bean, so it works on the shop shown here.
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
            case R.id.server_shop:
                // Only a toast; no screen is opened for this entry.
                showShortToast("暂未开通");
                break;
            case R.id.shop_subsidies:
                Intent intent1 = new Intent(MyAoruoServiceShopAct.this, ServerShopSubsidiesActivity.class);
                // The subsidies screen is also handed the whole bean under "bean", like the orders
                // screen.
                intent1.putExtra("bean", bean);
                startActivity(intent1);
                break;
            case R.id.detail:
                showShortToast("暂未开通");
                break;
        }
    }
}
