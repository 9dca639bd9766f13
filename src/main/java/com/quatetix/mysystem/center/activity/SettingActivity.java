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
import com.quatetix.mysystem.center.implantation.CollectionFundActivity;
import com.quatetix.mysystem.center.myservice.MyServiceMemberActivity;
import com.quatetix.mysystem.login.nanny.AccountNannyActivity;

/**
 * 更多 (the last item of the Me tab's grid): account and service entries that have no place in the
 * grid. The two permission extras come from the Me tab's health-centre permission check: PayAccount
 * (替换充值权限) shows the equipment payment collection, HealthServiceStaff (服务人员) the members
 * served. The Me tab reloads the user's info when this screen closes.
 */
public class SettingActivity extends AppBaseActivity {

    @BindView(R.id.tv_setting_collection_fund)
    TextView mTvCollectionFund;
    @BindView(R.id.tv_setting_service_member)
    TextView mTvServiceMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("更多");
        mTvCollectionFund.setVisibility(getIntent().getBooleanExtra("PayAccount", false) ? View.VISIBLE : View.GONE);
        mTvServiceMember.setVisibility(getIntent().getBooleanExtra("HealthServiceStaff", false) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_setting_change_pay_password, R.id.tv_setting_account_nanny, R.id.tv_setting_collection_fund,
            R.id.tv_setting_service_member, R.id.tv_setting_suggestion, R.id.tv_setting_agreement, R.id.tv_setting_cancellation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_change_pay_password://修改支付密码
                startActivity(new Intent(this, ChangePayPasswordActivity.class));
                break;
            case R.id.tv_setting_account_nanny://账号保姆
                startActivity(new Intent(this, AccountNannyActivity.class));
                break;
            case R.id.tv_setting_collection_fund://信息植入舱设备代收款
                startActivity(new Intent(this, CollectionFundActivity.class));
                break;
            case R.id.tv_setting_service_member://我服务的会员
                startActivity(new Intent(this, MyServiceMemberActivity.class));
                break;
            case R.id.tv_setting_suggestion://意见反馈
                startActivity(new Intent(this, SuggestionActivity.class));
                break;
            case R.id.tv_setting_agreement://协议及声明
                startActivity(new Intent(this, AgreementDeclarationActivity.class));
                break;
            case R.id.tv_setting_cancellation://账号注销
                startActivity(new Intent(this, AccountCancellationActivity.class));
                break;
            default:
                break;
        }
    }
}
