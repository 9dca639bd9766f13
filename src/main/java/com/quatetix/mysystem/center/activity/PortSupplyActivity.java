/*
 * Shows the user's supply ports in a paged RecyclerView with pull-to-refresh, load-more and a
 * keyword search box. Each of these actions sets the page counter `current` and then calls
 * `initData`, which posts a signed request. The response callback reads the same counter to decide
 * whether the rows replace the list or are appended. On an empty later page or a failed request,
 * the callback steps the counter back so the page can be requested again.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.PortSupplyAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.PortSupplyBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PortSupplyActivity extends AppBaseActivity {


    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;


    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    @BindView(R.id.et_title)
    EditText et_title;

    private PortSupplyAdapter adapter;
    /**
     * Zero-based page index sent as pageNo. The callback checks it to choose between replacing and
     * appending, so it must be set before `initData` is called.
     */
    private int current = 0;
    /**
     * Rows per page, sent as pageSize.
     */
    private int size = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_port_layout);
        setTitle("我建设的供应端");
        setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        initView();
        // The first load uses empty search text, so it lists everything.
        initData("");
    }


    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        myRecyclerview.setLayoutManager(layoutManager);
        adapter = new PortSupplyAdapter();
        myRecyclerview.setAdapter(adapter);
        refresh.setEnableLoadmore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-to-refresh always goes back to page 0 with empty search text, whatever is
                // typed in the box. Load-more, by contrast, sends the box's current text.
                current = 0;
                initData("");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The counter moves forward before the request is made. An empty page or an error
                // moves it back, so a failed page is asked for again on the next pull.
                current++;
                initData(et_title.getText().toString());
            }
        });
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Empty search text is refused; pulling to refresh is the way back to the
                // unfiltered list.
                if (TextUtils.isEmpty(et_title.getText().toString())) {
                    showShortToast("请输入内容后再试");
                    return;
                }
                // Search starts again from page 0, so the results replace the list.
                current = 0;
                initData(et_title.getText().toString());
                break;
        }

    }

    private void initData(final String content) {
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        // The member code is read from the "no" preference and falls back to an empty string.
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        stringMap.put("params", content);
        stringMap.put("pageNo", current + "");
        stringMap.put("pageSize", size + "");
        // The signature is built from the four entries already in the map, sorted by key and then
        // encrypted. It must be the last entry put, so that it does not sign itself.
        stringMap.put("sign", MyUtils.encrypt32(MyUtils.sortValueByKey(stringMap)));
        PostRequest request = OkGo.post("https://api.portal.example/commonFront/port/myConstructionSupplyPortList.do").tag("version");
        request.params(stringMap).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    // Both refresh states are finished whichever gesture started the request, so
                    // the spinner stops in either case.
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                    PortSupplyBean bean = new Gson().fromJson(s, PortSupplyBean.class);
                    // Page 0 comes from a refresh, a search or the first load, so its rows replace
                    // whatever the adapter showed.
                    if (current == 0) {
                        if (bean.getData() != null && bean.getData().getSupplyPortDTOList() != null && bean.getData().getSupplyPortDTOList().size() > 0) {
                            adapter.setDataList(bean.getData().getSupplyPortDTOList());
                        } else {
                            // An empty first page clears the old rows, with or without search text.
                            if (TextUtils.isEmpty(content)) {
                                adapter.clearDatas();
                                showShortToast("暂无数据");
                            } else {
                                adapter.clearDatas();
                                showShortToast("暂无数据");
                            }
                        }
                    } else {
                        if (bean.getData() != null && bean.getData().getSupplyPortDTOList() != null && bean.getData().getSupplyPortDTOList().size() > 0) {
                            adapter.addItems(bean.getData().getSupplyPortDTOList());
                        } else {
                            // An empty later page only reports "no more", with or without search text.
                            current--;
                            showShortToast("暂无更多数据");
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast("数据解析异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed first page leaves the counter at 0. A failed later page undoes the
                // increment, so 3 becomes 2. No toast is shown on error.
                if (current > 0) {
                    current--;
                }
                dismissLoading();
                refresh.finishLoadmore();
                refresh.finishRefreshing();
            }
        });
    }

}
