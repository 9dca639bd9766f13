/*
 * Lists the accounts linked to the current member and lets the user either switch to one of them
 * or open registration of a new account. On every resume, initData fetches the list over HTTP,
 * parses it with Gson and copies it into mAccountNannyList, which is the list the adapter was
 * built on, so notifyDataSetChanged redraws it. Tapping a row's switch button tears down the
 * current session and opens LoginActivity with that row's member number. The teardown covers push,
 * the IM login, the stored user record and the saved preferences, and this screen then closes.
 */
package com.quatetix.mysystem.login.nanny;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.dao.UserInfoDao;
import com.quatetix.mysystem.login.LoginActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AccountNannyActivity extends AppBaseActivity {
    @BindView(R.id.rv_account_nanny)
    RecyclerView mRvAccountNanny;

    /**
     * Built once in initView over mAccountNannyList; initData fills that same list in place and
     * then notifies the adapter rather than handing it a new list.
     */
    private AccountNannyAdapter mAccountNannyAdapter;
    private List<AccountNannyEntity.ObjBean> mAccountNannyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_nanny);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("账号保姆");
        initView();
    }

    private void initView() {
        mAccountNannyList = new ArrayList<>();
        mAccountNannyAdapter = new AccountNannyAdapter(R.layout.item_account_nanny, mAccountNannyList);
        mRvAccountNanny.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvAccountNanny.setNestedScrollingEnabled(false);
        mRvAccountNanny.setAdapter(mAccountNannyAdapter);
        // Fires for child views the adapter registered with addOnClickListener, here the
        // switch-login button; position indexes mAccountNannyList.
        mAccountNannyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            JPushInterface.stopPush(mActivity);
            JPushInterface.clearAllNotifications(mActivity);
            JPushInterface.onKillProcess(mActivity);
            // 登出云信
            NIMClient.getService(AuthService.class).logout();
            // Removes the locally stored record of the member being left before the login screen
            // is opened for the other account.
            UserInfoDao.deleteUserById(memberId);
            // Resets each stored login field listed below to false or an empty string so none of
            // the old session's values remain in preferences.
            AppPreference.getAppPreference().putBoolean("is_im_login_success", false);
            AppPreference.getAppPreference().putString("memberId", "");
            AppPreference.getAppPreference().putString("Mobile", "");
            AppPreference.getAppPreference().putString("no", "");
            AppPreference.getAppPreference().putString("password", "");
            AppPreference.getAppPreference().putString("payPwd", "");
            AppPreference.getAppPreference().putString("port_level", "");
            AppPreference.getAppPreference().putString("isCertification", "");
            AppPreference.getAppPreference().putBoolean("have_shop", false);
            AppPreference.getAppPreference().putBoolean("isImplantAdministrator", false);
            AppPreference.getAppPreference().putString("shopPic", "");
            // Passes the tapped row's member number to the login screen as AccountCode.
            startActivity(new Intent(mActivity, LoginActivity.class)
                    .putExtra("AccountCode", mAccountNannyList.get(position).getMemberNo()));
            // Broadcasts the string 退出 on the default EventBus, where any subscriber for String
            // events receives it.
            EventBus.getDefault().post("退出");
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than onCreate refreshes the list whenever the user comes
        // back, for example after registering a new account in RegisterNewAccountActivity.
        initData();
    }

    private void initData() {
        showLoading();
        // The request path ends with the current memberId, so the list returned is the one
        // belonging to that member.
        String url = "http://mysystem.example/front/nannyInfo/list/1/99/" + memberId;
        OkGo.get(url).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    dismissLoading();
                    AccountNannyEntity accountNannyEntity = new Gson().fromJson(body, AccountNannyEntity.class);
                    // Only a successful, non-empty result replaces the rows; an empty obj leaves
                    // the earlier rows on screen, and a failed result shows the server's msg
                    // instead.
                    if (accountNannyEntity.isSuccess()) {
                        if (accountNannyEntity.getObj() != null && accountNannyEntity.getObj().size() > 0) {
                            mAccountNannyList.clear();
                            mAccountNannyList.addAll(accountNannyEntity.getObj());
                            mAccountNannyAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showMessage(accountNannyEntity.getMsg());
                    }
                } catch (Exception e) {
                    // Errors such as a body that does not parse into AccountNannyEntity are only
                    // printed; the loading indicator was already dismissed above.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only rl_register_new_account is bound, so the switch has a single case.
     */
    @OnClick(R.id.rl_register_new_account)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_register_new_account:
                startActivity(new Intent(mActivity, RegisterNewAccountActivity.class));
                break;
        }
    }
}
