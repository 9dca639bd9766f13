/*
 * Account security screen showing the name and phone fields and three option rows, with clicks on
 * the rows routed to onViewClicked through the view binding.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 账号安全
 */
public class SafeActivity extends AppBaseActivity {
    @BindView(R.id.safe_name_tv)
    TextView safeNameTv;
    @BindView(R.id.safe_phone_tv)
    TextView safePhoneTv;
    @BindView(R.id.safe_binde_lin)
    LinearLayout safeBindeLin;
    @BindView(R.id.safe_login_lin)
    LinearLayout safeLoginLin;
    @BindView(R.id.safe_manager_lin)
    LinearLayout safeManagerLin;
    @BindView(R.id.safe_refresh)
    TwinklingRefreshLayout safeRefresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        ButterKnife.bind(this);
        setTitle("账号安全");
        setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        // Both gestures are turned off and no listener is set, so the layout never triggers a
        // refresh or a load-more.
        safeRefresh.setEnableRefresh(false);
        safeRefresh.setEnableLoadmore(false);
    }


    @OnClick({R.id.safe_binde_lin, R.id.safe_login_lin, R.id.safe_manager_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.safe_binde_lin:
                break;
            case R.id.safe_login_lin:
                break;
            case R.id.safe_manager_lin:
                break;
        }
    }
}
