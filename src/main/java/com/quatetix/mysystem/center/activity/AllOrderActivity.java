/*
 * Hosts a single order-list fragment, created with argument 0 and placed into the order_fragment
 * container, and asks that fragment to reload its data each time the screen starts. The back icon
 * closes the screen and the search icon opens the order search screen.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.fragment.MyOrderFragment;
import com.quatetix.mysystem.utils.ToolUtils;

/**
 * 我的全部订单界面
 */
public class AllOrderActivity extends AppCompatActivity {

    /**
     * Kept so onStart can reach the fragment; initView sets it during onCreate, which runs before
     * onStart, so it is already assigned there.
     */
    MyOrderFragment fragment;
    @BindView(R.id.order_fragment)
    FrameLayout orderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        ButterKnife.bind(this);
        ToolUtils.setWindowStatusBarColor(this, R.color.tab_tv);
        initView();
    }

    private void initView() {
        fragment = MyOrderFragment.instatant(0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.order_fragment, fragment);
        fragmentTransaction.commit();
    }

    /**
     * onStart also runs when coming back from the search screen, so the order list is reloaded on
     * every return, not only on first display.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //刷新全部订单数据
        fragment.loadData();
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(getApplicationContext(), SearchOrderActivity.class);
                startActivity(intent);
                break;
        }
    }
}
