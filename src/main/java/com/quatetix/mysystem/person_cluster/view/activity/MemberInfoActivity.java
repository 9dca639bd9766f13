/*
 * Shows one member's name, phone, time and identity. init reads the four string extras from the
 * launching intent, sets the title, and writes the values into the bound text views in that order.
 */
package com.quatetix.mysystem.person_cluster.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindViews;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.mysystembase.MySystemBaseActivity;

import java.util.List;

/**
 * 会员信息
 */

public class MemberInfoActivity extends MySystemBaseActivity {
    @BindViews({R.id.tv_member_nameValue,R.id.tv_member_phoneValue,R.id.tv_member_timeValue,R.id.tv_member_identityValue})
    List<TextView> mTextViewList;
    private String  name,phone,time,identity;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        time = getIntent().getStringExtra("time");
        identity = getIntent().getStringExtra("identity");
        setTitle("会员信息",R.color.toolbar_textcolor);
        intiData();
    }

    /**
     * Indexes 0 to 3 of mTextViewList match name, phone, time and identity. A missing extra
     * arrives as null, which a TextView shows as empty text.
     */
    private void intiData() {
        mTextViewList.get(0).setText(name);
        mTextViewList.get(1).setText(phone);
        mTextViewList.get(2).setText(time);
        mTextViewList.get(3).setText(identity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
