/*
 * Shows the order-goods management screen with an up button and a fixed title. Each of its three
 * tappable entries starts TypeActivity.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.home.TypeActivity;

public class OrderGoodsManagementActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods_management);
        setDisplayHomeAsUpEnabled(true);
        setTitle("订货管理");
        // Bound after setContentView, because the @OnClick wiring looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_hfp, R.id.tv_cy, R.id.tv_qs})
    public void onViewClicked(View view) {
        // The three cases are identical. Each starts TypeActivity with an intent that carries no
        // extras, so the target cannot tell which entry was tapped.
        switch (view.getId()) {
            case R.id.tv_hfp:
                startActivity(new Intent(OrderGoodsManagementActivity.this, TypeActivity.class));
                break;
            case R.id.tv_cy:
                startActivity(new Intent(OrderGoodsManagementActivity.this, TypeActivity.class));

                break;
            case R.id.tv_qs:
                startActivity(new Intent(OrderGoodsManagementActivity.this, TypeActivity.class));

                break;
        }
    }
}
