/*
 * Shows the signed-in member's addresses as a paged, pull-to-refresh list and lets the user set a
 * default, delete, edit or add one. initView reads the member id from preferences and wires up the
 * presenter, the adapter and the refresh listeners. onResume then reloads page 1 every time the
 * screen comes back, so changes made in IncreaseActivity appear. Requests go out through the
 * presenter, and replies return through the IManagerView callbacks, which update the adapter and
 * stop the loading and refresh indicators. The tap handlers and those callbacks share the current
 * page and the index of the row last tapped for default or delete.
 */
package com.quatetix.mysystem.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.ManagerAdapter;
import com.quatetix.mysystem.address.presenter.i.IManagerPresenter;
import com.quatetix.mysystem.address.presenter.iml.ManagerPresenter;
import com.quatetix.mysystem.address.view.IManagerView;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AddressBean;
import com.quatetix.mysystem.utils.AppPreference;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

/**
 * 地址管理
 */

public class ManagerActivity extends AppBaseActivity implements IManagerView {

    @BindView(R.id.manager_address_add)
    TextView managerAddressAdd;
    @BindView(R.id.manager_cyclerview)
    RecyclerView managerCyclerview;
    @BindView(R.id.manager_refresh)
    TwinklingRefreshLayout managerRefresh;
    private IManagerPresenter presenter;
    private ManagerAdapter adapter;
    private AppPreference preference;
    /**
     * Last page number loaded into the adapter. It only moves forward in HandleMore, so a failed
     * load-more leaves it unchanged and the same page is requested again.
     */
    private int current=1;
    /**
     * Page size sent as a string with every page request.
     */
    private  int size=10;
    /**
     * Row index of the address last tapped for default or delete, read back by HandleDefault and
     * HandleDelate once the reply arrives.
     */
    private int positions=-1;
    /**
     * Member id read from preferences; it is an empty string when none is stored and is sent as-is
     * in every request.
     */
    private  String memberId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);
        ButterKnife.bind(this);
        setTitle("地址管理");
        setDisplayHomeAsUpEnabled(true);
        setRightTitle("完成", getString(R.color.tab_tv));
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView must run here, before onResume, because initData uses the presenter that
        // initView creates.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //进入页面刷新数据
        initData();
    }

    /**
     * Restarts paging at page 1; the reply reaches HandleData, which replaces the adapter contents
     * instead of appending to them.
     */
    private void initData() {
        current=1;
        showLoading();
        presenter.getData(memberId,""+current,""+size);
    }

    private void initView() {
        preference = AppPreference.getAppPreference();
        memberId = preference.getString("memberId", "");
        presenter=new ManagerPresenter(this);
        adapter=new ManagerAdapter();
        managerCyclerview.setLayoutManager(new LinearLayoutManager(this));
        managerCyclerview.setAdapter(adapter);
        managerRefresh.setTargetView(managerCyclerview);

        managerRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                current = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                showLoading();
                // Asks for the page after the last one loaded: with current 1 and size 10 it
                // requests page "2" of size "10", and current becomes 2 only when HandleMore runs.
                presenter.getMore(memberId,""+(current + 1),""+size);
            }
        });

        adapter.setBtOnClickListener(new ManagerAdapter.BtOnClickListener() {
            @Override
            public void isdefault(View view, int position) {
                if(presenter!=null){
                    AddressBean.ObjBean bean = adapter.getDataList().get(position);
                    // Sends "y" to make this address the default and remembers the row so
                    // HandleDefault can mark it when the reply comes back.
                    presenter.isDefault(bean.getId(),memberId,"y");
                    positions=position;
                }
            }
            @Override
            public void isDelete(View view,  int position) {
                if(presenter!=null){
                    AddressBean.ObjBean bean = adapter.getDataList().get(position);
                    // The row is remembered so HandleDelate can remove the same index after the
                    // server confirms.
                    presenter.isDelete(bean.getId(),memberId);
                    positions=position;
                }
            }

            @Override
            public void isUpdata(View view,  int position) {
                AddressBean.ObjBean bean = adapter.getDataList().get(position);
                Intent intent=new Intent();
                intent.setClass(ManagerActivity.this,IncreaseActivity.class);
                // Opening IncreaseActivity with an address id edits that address; onViewClicked
                // opens it with no id to add a new one.
                intent.putExtra("id",bean.getId());
                startActivity(intent);
            }
        });

    }

    @OnClick(R.id.manager_address_add)
    public void onViewClicked() {
        Intent intent=new Intent();
        intent.setClass(ManagerActivity.this,IncreaseActivity.class);
        startActivity(intent);
    }
    @Override
    public void HandleData(AddressBean bean) {
        dismissLoading();
        managerRefresh.finishRefreshing();
        List<AddressBean.ObjBean> list = bean.getObj();
        // A non-empty list replaces the adapter data, while a null or empty list clears the
        // existing list in place so old rows leave the screen.
        if(list!=null&&list.size()>0){
            adapter.setDataList(list);
        }else{
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void HandleMore(AddressBean bean) {
        dismissLoading();
        managerRefresh.finishLoadmore();
        // The page counts as loaded before its content is checked, so an empty page still advances
        // current.
        current++;
        List<AddressBean.ObjBean> list = bean.getObj();
        if(list!=null&&list.size()>0){
            adapter.addItems(list);
        }
    }

    /**
     * This can follow either a refresh or a load-more, so both indicators are stopped.
     */
    @Override
    public void Error(String msg) {
        dismissLoading();
        managerRefresh.finishLoadmore();
        managerRefresh.finishRefreshing();
        showShortToast(msg);
    }

    @Override
    public void MoreResult(String msg) {
        dismissLoading();
        managerRefresh.finishLoadmore();
        showShortToast(msg);
    }

    @Override
    public void HandleDefault(String msg, Boolean result) {
        if(result){
            // Every row's flag is cleared before the remembered row is set to "y", so exactly one
            // row shows as default locally.
            for (int i = 0; i <adapter.getDataList().size() ; i++) {
                adapter.getDataList().get(i).setIsDefault("n");
            }
            adapter.getDataList().get(positions).setIsDefault("y");
            adapter.notifyDataSetChanged();
            showShortToast(msg);

        }else if(!msg.contains("请求中,请稍候重试")){

            // Failures whose message contains the "request in progress, please retry later" text
            // produce no toast.
            showShortToast(msg);
        }
    }

    @Override
    public void HandleDelate(String msg, Boolean result) {
        if(result){
            // Removes by the index remembered at tap time, which assumes the list was not reloaded
            // between the tap and this reply.
            adapter.getDataList().remove(positions);
            adapter.notifyDataSetChanged();
            showShortToast(msg);
        }else if(!msg.contains("请求中,请稍候重试")){
            // As in HandleDefault, the "request in progress" failure is shown silently.
            showShortToast(msg);
        }
    }
}
