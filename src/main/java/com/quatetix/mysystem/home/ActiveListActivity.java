/*
 * Shows one activity's item list by putting a MyFragment, built from the activeCode and activeId
 * intent extras, into the screen's container. The toolbar title is the title extra, or activeCode
 * when no title is passed. Data is loaded in onStart, so the list is fetched again each time the
 * screen becomes visible.
 */
package com.quatetix.mysystem.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.tab.MyFragment;

//活动详情列表
public class ActiveListActivity extends AppBaseActivity {
    String activeCode;
    String activeId;
    String title;
    MyFragment myFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_list);
        setDisplayHomeAsUpEnabled(true);
        activeCode = getIntent().getStringExtra("activeCode");
        activeId = getIntent().getStringExtra("activeId");
        title = getIntent().getStringExtra("title");
        Log.e("activeCode",activeCode);
        // Falls back to the code so the bar is not left with a null title.
        setTitle(title != null ? title : activeCode);
        initView();
    }

    private void initView() {
        myFragment = MyFragment.getInstance(0,0, activeCode,activeId,"");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_time_limit,myFragment);
        ft.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // myFragment is always set in onCreate, which runs before onStart, so this call has a
        // fragment to reload.
        myFragment.loadData();
    }
}
