/*
 * Shows the member's saved addresses in a pull-to-refresh list, paged by `size`. When a non-null
 * `sign` extra is present, it hands the tapped address back to its caller. The member id comes
 * from `AppPreference`, and `AddressPresenter` answers through the `IAddressView` callbacks:
 * `HandleData` replaces the list with page one, and `HandleMore` appends a later page. `onError`
 * and `HandleMoreResult` stop the indicators and show a message.
 */
package com.quatetix.mysystem.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.AddressAdapter;
import com.quatetix.mysystem.address.presenter.i.IAddressPresenter;
import com.quatetix.mysystem.address.presenter.iml.AddressPresenter;
import com.quatetix.mysystem.address.view.IAddressView;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AddressBean;
import com.quatetix.mysystem.utils.AppPreference;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class AddressActivity extends AppBaseActivity implements IAddressView {

    @BindView(R.id.address_cyclerview)
      RecyclerView addressCyclerview;
    @BindView(R.id.address_refresh)
    TwinklingRefreshLayout addressRefresh;
    @BindView(R.id.manager_address_add)
    TextView managerAddressAdd;
    private AddressAdapter adapter;
    private IAddressPresenter presenter;
    /**
     * One-based number of the last page shown; reset to 1 by every full reload and raised only in
     * `HandleMore`.
     */
    private int current = 1;
    private int size = 10;
    private AppPreference preference;
    private String memberId = "";
    /**
     * Non-null only when the caller put a `sign` extra; that switches item taps into
     * pick-and-return mode.
     */
    private String sign = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        ButterKnife.bind(this);

        setTitle("收货地址");
        setDisplayHomeAsUpEnabled(true);
        setRightTitle("管理", getString(R.color.white));
        setRightListener(v -> {
            startActivity(new Intent(this,ManagerActivity.class));
        });
        initView();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // `onResume` also runs right after `onCreate`, so the first page load happens here, and
        // every return from another screen reloads page one.
        initData();
    }

    private void initView() {
        sign = getIntent().getStringExtra("sign");
        preference = AppPreference.getAppPreference();
        memberId = preference.getString("memberId","");
        Log.e("memberId","memberId: "+ memberId);
        presenter =new AddressPresenter(this);
        adapter =new AddressAdapter();
         addressCyclerview.setLayoutManager(new LinearLayoutManager(this));
         addressCyclerview.setAdapter(adapter);
        addressRefresh.setTargetView(addressCyclerview);
        addressRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down restarts paging from page one.
                current = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The request asks for the page after the last one shown, and the page counter
                // advances only once that page arrives.
                presenter.getMore(memberId,(current + 1)+"",size+"");
            }
        });
        // Taps do nothing while `sign` is null; in pick mode the chosen bean goes back as the
        // `address` extra with `RESULT_OK`, and the activity closes.
        adapter.setOnItemsClickListener((view, position) -> {
            AddressBean.ObjBean bean= adapter.getDataList().get(position);
            if (sign != null){
                Intent intent = new Intent();
                intent.putExtra("address",bean);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * Always requests page one, so a reload after scrolling drops appended pages once `HandleData`
     * replaces the adapter contents.
     */
    private void initData() {
        current = 1;
        showLoading();
        presenter.getData(memberId,current+"",size+"");
    }

    @Override
    public void HandleData(AddressBean bean) {
        dismissLoading();
        addressRefresh.finishRefreshing();
        // A null `obj` leaves the previous items in place, though the refresh spinner still stops.
        List<AddressBean.ObjBean> list = bean.getObj();
        if (list != null){
            adapter.setDataList(list);
        }
    }

    @Override
    public void HandleMore(AddressBean bean) {
        dismissLoading();
        addressRefresh.finishLoadmore();
        // Because the counter moves only after a page arrives, a failed load-more retries the same
        // page. Example: after page 1, a load-more asks for 2; on success `current` becomes 2 and
        // the next request asks for 3.
        current ++;
        List<AddressBean.ObjBean> list = bean.getObj();
        if (list != null){
            adapter.addItems(list);
        }
    }

    @Override
    public void onError(String msg) {
        // Both indicators are stopped because the error may come from either a refresh or a
        // load-more.
        addressRefresh.finishLoadmore();
        addressRefresh.finishRefreshing();
        dismissLoading();
        showShortToast(msg);
    }

    @Override
    public void HandleMoreResult(String msg) {
        dismissLoading();
        addressRefresh.finishLoadmore();
        showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * Opens `IncreaseActivity` without an `id` extra, so it runs in add mode.
     */
    @OnClick(R.id.manager_address_add)
    public void onViewClicked() {
        Intent intent=new Intent();
        intent.setClass(this,IncreaseActivity.class);
        startActivity(intent);
    }
}
