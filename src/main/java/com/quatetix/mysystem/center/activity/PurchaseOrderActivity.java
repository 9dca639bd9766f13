/*
 * Shows the shopping cart by placing a PurchaseCartFragment into the container and passing the
 * launch extras to it as arguments. The fragment's back callback finishes the activity, and the
 * cart reloads each time the activity starts.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.fragment.PurchaseCartFragment;

import java.math.BigDecimal;

/**
 * 购物车
 */
public class PurchaseOrderActivity extends AppBaseActivity {
    PurchaseCartFragment cartFragment;
    private String tag;
    private double paymoney;
    private BigDecimal orderMoney;
    private double mAccumulationMoney;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_order);
            tag=getIntent().getStringExtra("tag");
            paymoney=getIntent().getDoubleExtra("paymoney",0);
            orderMoney= (BigDecimal) getIntent().getSerializableExtra("orderMoney");
            // Defaults to 10000 when the caller passes no AccumulationMoney extra; paymoney
            // defaults to 0.
            mAccumulationMoney=getIntent().getDoubleExtra("AccumulationMoney",10000);
        hideToolBar();
        initView();
    }

    private void initView() {
        cartFragment = new PurchaseCartFragment();
        Bundle bundle = new Bundle();
        // Type is read straight from the intent, defaulting to 0, rather than kept in a field.
        bundle.putInt("Type", getIntent().getIntExtra("Type",0));
        bundle.putBoolean("isShowBack", true);
        bundle.putString("tag",tag);
        bundle.putDouble("paymoney",paymoney);
        bundle.putDouble("AccumulationMoney",mAccumulationMoney);
        bundle.putSerializable("orderMoney",orderMoney);
        cartFragment.setArguments(bundle);
        // The fragment's back action closes this activity.
        cartFragment.setOnBackClick(()->{
            finish();
        });
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_cart, cartFragment);
        ft.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so the cart reloads each
        // time; cartFragment is created in onCreate before this runs.
        cartFragment.loadData();
    }

}
