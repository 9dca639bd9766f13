/*
 * Lists the member's saved contacts in pages from the server, with pull-to-refresh, load-more and
 * single-entry deletion. In selection mode, tapping a contact returns its address to the caller.
 * onCreate looks up the local wallet record for the stored member number to get the account id
 * that each list request sends, and onResume reloads the first page every time the screen returns
 * to the foreground. pageNo is shared by the refresh listener, getData and its callbacks.
 * delPosition carries the tapped row from the adapter callback into the delete response.
 */
package com.quatetix.mysystem.wallet;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.adapter.LinkmanAdapter;
import com.quatetix.mysystem.wallet.model.ContactListBean;
import com.quatetix.mysystem.wallet.model.LinkmanBean;
import com.quatetix.mysystem.wallet.model.WalletResultBean;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LinkmanActivity extends AppBaseActivity {

    @BindView(R.id.action_bar_new)
    Toolbar actionBarNew;
    @BindView(R.id.action_bar_title)
    TextView actionBarTitle;
    @BindView(R.id.action_bar_right_title_iv)
    ImageView actionBarRightTitleIv;
    @BindView(R.id.rv_recylerView)
    RecyclerView rvRecylerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;


    List<LinkmanBean> data = new ArrayList<>();
    private LinkmanAdapter linkmanAdapter;
    /**
     * One-based page counter; when it is 1, the response replaces the list instead of being
     * appended.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private String accountId;
    private WalletEntity walletEntity;
    /**
     * Read from the launching intent in onCreate, defaulting to true when the extra is absent.
     */
    private boolean isSelect = true;//是否是选择联系人

    /**
     * Set just before a delete request, so the success callback knows which row to remove.
     */
    private int delPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup steps run inside this try block; an exception is printed and the remaining
        // steps are skipped.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_linkman);
            ButterKnife.bind(this);
            isSelect = getIntent().getBooleanExtra("isSelect",true);
            // unique() yields null when no stored wallet matches the member number, and accountId
            // then stays null.
            walletEntity = GreenDaoHelper.getDaoSession().getWalletEntityDao().queryBuilder()
                    .where(WalletEntityDao.Properties.MemberNo.eq(AppPreference.getAppPreference().getString("no", "")))
                    .build().unique();
            if (walletEntity != null) {
                accountId = walletEntity.getAccountId();
            }
            initView();
            actionBarNew.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftInput();
                    onBackPressed();
                }
            });
            hideToolBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so a contact added in the new-contact screen appears
        // when the user comes back.
        initData();
    }

    private void getData() {
        String appVersion = "";
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<String, String>();
        // String concatenation turns a null accountId into the text "null" rather than throwing.
        params.put("accountId", accountId + "");
        params.put("source", "AURORA");
        params.put("clientType", "ANDROID");
        params.put("clientVS", appVersion);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        // pageNo and pageSize are already in the map, so each page request carries its own sign.
        params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
        showLoading();
        PostRequest postRequest = OkGo.post(ARLConfig.contactlist).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("ssssssss", s);
                dismissLoading();
                ContactListBean walletResultBean = JSON.parseObject(s, new TypeReference<ContactListBean>() {});
                if (walletResultBean.getCode().equals("000000")) {
                    List<LinkmanBean> contactListBean = walletResultBean.getData().getContractInfoList();
                    // Page 1 replaces the adapter's list and ends the refresh animation; later
                    // pages are appended and end the load-more animation.
                    if (pageNo == 1) {
                        linkmanAdapter.setData(contactListBean);
                        refresh.finishRefreshing();
                    } else {
                        linkmanAdapter.addData(contactListBean);
                        refresh.finishLoadmore();
                    }

                } else {
                    // Steps the counter back so the next load-more asks for the same page again
                    // instead of skipping it. For example, a load-more moves the counter from 3 to
                    // 4, and a failure returns it to 3. Page 1 is never lowered.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    // Both indicators are stopped because this callback cannot tell whether a
                    // refresh or a load-more started the request.
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                    showShortToast(walletResultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Same recovery as the failure-code branch, applied when the request itself fails.
                refresh.finishLoadmore();
                refresh.finishRefreshing();
                dismissLoading();
                showShortToast("加载失败");
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    private void initData() {
        pageNo = 1;
        getData();
    }

    private void initView() {
        linkmanAdapter = new LinkmanAdapter(this);
        rvRecylerView.setAdapter(linkmanAdapter);
        rvRecylerView.setLayoutManager(new LinearLayoutManager(this));
        // An item tap returns a result only in selection mode; otherwise no item listener is set.
        if (isSelect){
            linkmanAdapter.setOnItemClickListener(new LinkmanAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(LinkmanBean data) {
                    Intent intent = new Intent();
                    // The caller receives the contact's address under "address" with RESULT_OK,
                    // and then this screen closes.
                    intent.putExtra("address",data.getContractAddress());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }

        // Deletion is wired in both modes.
        linkmanAdapter.setOnDeleteClickListener(new LinkmanAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(LinkmanBean data,int position) {
                delPosition = position;
                deleteLinkMan(data);
            }
        });

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-down always restarts from page 1.
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request; the failure paths in getData undo this.
                pageNo++;
                getData();
            }
        });
    }

    /**
     * Sends the contact's id with the client fields and a sign. The row is removed from the
     * adapter only when the server returns the success code, so a failed delete leaves the list
     * unchanged.
     */
    private void deleteLinkMan(LinkmanBean data) {
        String appVersion = "";
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", data.getId());
        params.put("source", "AURORA");
        params.put("clientType", "ANDROID");
        params.put("clientVS", appVersion);
        params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));
        showLoading();
        PostRequest postRequest = OkGo.post(ARLConfig.delContract).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("ssssssss", s);
                dismissLoading();
                WalletResultBean walletResultBean = JSON.parseObject(s, new TypeReference<WalletResultBean>() {});
                if (walletResultBean.getCode().equals("000000")) {
                    linkmanAdapter.deletePosition(delPosition);
                    showShortToast(walletResultBean.getMsg());
                } else {
                    showShortToast(walletResultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showShortToast("请求失败");
            }
        });
    }

    @OnClick({R.id.action_bar_right_title_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_right_title_iv:
                startActivity(new Intent(getApplicationContext(), NewLinkmanActivity.class));
                break;
        }
    }
}
