/*
 * Lets the user pick a product category and hands the chosen name and id back to the caller as the
 * activity result. onCreate binds the views, builds the adapters in initView, wires
 * pull-to-refresh and load-more, then fires the first request. getProductList posts the search
 * text and page to mUrl and merges the parsed list into the shared data list that
 * selectTypeAdapter shows. Load-more advances the currentPage field, and a failed request rolls it
 * back. When the launch extra Type is not 1, up to eight earlier choices from the local TypeInfo
 * table are shown as shortcuts.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.RecordTypeAdapter;
import com.quatetix.mysystem.adapter.SelectTypeAdapter;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ProductTypeBean;
import com.quatetix.mysystem.bean.TypeInfo;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectTypeActivity extends AppBaseActivity {
    @BindView(R.id.et_type)
    EditText et_type;
    @BindView(R.id.record_list)
    RecyclerView record_list;
    @BindView(R.id.type_list)
    RecyclerView type_list;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.rl_bottom_search)
    RelativeLayout rl_bottom_search;
    private RecordTypeAdapter recordAdapter;
    private SelectTypeAdapter selectTypeAdapter;
    /**
     * Backing list for selectTypeAdapter. It is cleared on a first-page response and appended to
     * on later pages, so it accumulates across load-more calls.
     */
    private List<ProductTypeBean.ObjBean> data = new ArrayList<>();
    @BindView(R.id.srl_select_refresh) SmartRefreshLayout mLayout;
    private String mUrl;
    /**
     * Recent-choice shortcuts. initView either fills it with the reversed copy loop or replaces it
     * outright with the DAO result when there are eight or fewer rows.
     */
    List<TypeInfo> recordList = new ArrayList<>();

    /**
     * Page number used by refresh and load-more. Search passes 0 instead, which the success
     * handler treats like page 1 because it clears the list for any value up to 1.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_select_type);

            setTitle("选择分类");
            setDisplayHomeAsUpEnabled(true);

            ButterKnife.bind(this);
            initView();
            setListener();
            // Initial load with no name filter; page 0 makes the response replace the list rather
            // than extend it.
            getProductList("", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setListener(){
        mLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            getProductList(et_type.getText().toString().trim(), currentPage);
        });

        mLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; the error callback decrements it again so a failed
            // load-more asks for the same page next time.
            currentPage++;
            getProductList(et_type.getText().toString().trim(), currentPage);
        });
    }

    private void initView() {
        try {
            // The launch extra Type selects the endpoint. A value of 1 uses the implantation class
            // URL with no search bar or history. Any other value, including a missing extra
            // (default 0), uses the class tree with search and history.
            if (getIntent().getIntExtra("Type",0) == 1) {
                mUrl = "http://app-server.example/front/businessProduct/implantationProductClassId";
                rl_bottom_search.setVisibility(View.GONE);
            }else {
                mUrl = "http://app-server.example/front/businessProduct/listProductClassTree";
                rl_bottom_search.setVisibility(View.VISIBLE);

                record_list.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
                recordAdapter = new RecordTypeAdapter();
                record_list.setAdapter(recordAdapter);
                List<TypeInfo> list = APP.getDaoInstant().getTypeInfoDao().queryBuilder().list();
                if (list != null && list.size() > 0) {
                    ll_type.setVisibility(View.VISIBLE);
                    // With more than eight rows, the loop walks from the last row backward and
                    // stops at eight. For twelve stored rows, indices 11 down to 4 are shown, in
                    // reverse of the DAO's order.
                    if (list.size() > 8) {
                        for (int i = list.size() - 1; i > 0; i--) {
                            recordList.add(list.get(i));
                            if (recordList.size() == 8) {
                                break;
                            }
                        }
                    } else {
                        recordList = list;
                    }

                    recordAdapter.setDataList(recordList);
                } else {
                    ll_type.setVisibility(View.GONE);
                }

                // A shortcut click returns the stored name and id directly, without writing to the
                // table again.
                recordAdapter.setOnItemsClickListener((view, position, data) -> {
                    Intent intent = new Intent();
                    intent.putExtra("type", data.getName());
                    intent.putExtra("id", data.getId());
                    setResult(RESULT_OK, intent);
                    finish();
                });
            }


            type_list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            selectTypeAdapter = new SelectTypeAdapter();
            type_list.setAdapter(selectTypeAdapter);

            // Choosing from the server list records the choice with insertOrReplace, so a row with
            // the same key is replaced rather than added again. It then returns the name and id as
            // the result and closes.
            selectTypeAdapter.setOnItemsClickListener((view, position, data) -> {
                TypeInfo typeInfo = new TypeInfo();
                typeInfo.setName(data.getName());
                typeInfo.setId(data.getId());
                APP.getDaoInstant().getTypeInfoDao().insertOrReplace(typeInfo);

                Intent intent = new Intent();
                intent.putExtra("type", data.getName());
                intent.putExtra("id", data.getId());
                setResult(RESULT_OK, intent);
                finish();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getProductList(String name, int currentPage) {
        showLoading();
        String url = mUrl;
        // Always asks for up to 100 items per page; an empty name is sent as-is.
        PostRequest request = OkGo.post(url)
                .params("name", name)
                .params("current", currentPage)
                .params("size", 100);
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                mLayout.finishRefresh();
                mLayout.finishLoadMore();
                // currentPage here is the request's own parameter, not the field. When it was
                // above 1, the field is set back by one, so a failed page 3 leaves the field at 2
                // and the next load-more asks for page 3 again.
                if (currentPage > 1) {
                    SelectTypeActivity.this.currentPage = currentPage - 1;
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    mLayout.finishRefresh();
                    mLayout.finishLoadMore();
                    ProductTypeBean bean = new Gson().fromJson(s, ProductTypeBean.class);
                    // An empty or missing obj list leaves the current data and adapter untouched,
                    // even on a first-page or search request.
                    if (bean.getObj() != null && bean.getObj().size() > 0) {
                        if (currentPage <= 1) {
                            data.clear();
                        }
                        data.addAll(bean.getObj());
                        selectTypeAdapter.setDataList(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                String name = et_type.getText().toString().trim();
                getProductList(name, 0);
                break;
        }
    }
}
