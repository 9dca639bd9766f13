/*
 * Shows the cart as its own screen by hosting a CartFragment in fl_cart. The fragment gets the
 * intent's "type" (default 0) and isShowBack true, and its back callback finishes the activity.
 * onCreate creates the fragment before onStart uses it, and onStart reloads the cart every time
 * the screen becomes visible.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.tab.CartFragment;

public class CartActivity extends AppBaseActivity {
    int type = 0;
    CartFragment cartFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        hideToolBar();
        type = getIntent().getIntExtra("type", 0);
        initView();
    }

    private void initView() {
        cartFragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putBoolean("isShowBack",true);
        cartFragment.setArguments(bundle);
        // The fragment's back button closes this whole activity.
        cartFragment.setOnBackClick(() -> {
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
        // This runs on every start, so coming back from another screen fetches the cart again.
        cartFragment.loadData();
    }
}
