/*
 * Shows a paged list of plaza contract items in a pull-to-refresh list, fetched by POST from the
 * square list endpoint. The int passed to instatant picks the query filter and survives recreation
 * through the arguments or the saved state. Refresh resets page to 1 and load-more increments it
 * before calling initData, whose callback replaces or appends to mContractPlazaList, rolls page
 * back on failure and ends whichever gesture is active through finishRefresh. The list and adapter
 * are shared by the request callback and the click handler, so initView must have run before any
 * response arrives.
 */
package com.quatetix.mysystem.center.plaza;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PlazaContractFragment extends BaseFragment {

    /**
     * Bundle key for the filter value, used in both the arguments and the saved instance state.
     */
    private static final String TYPE = "contractType";

    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private InformationContractPlazaAdapter mContractPlazaAdapter;
    /**
     * Backing list owned by this fragment and handed to the adapter; callbacks change it in place
     * and then notify the adapter rather than replacing it.
     */
    private List<InformationContractPlazaBean.ObjBean> mContractPlazaList = new ArrayList<>();
    /**
     * 1-based page number sent as current; finishRefresh also reads it to decide which gesture to
     * end.
     */
    private int page = 1;
    private int size = 20;
    /**
     * Last non-empty search title; refresh and load-more reuse it, and an empty title passed to
     * initData never clears it.
     */
    private String mTitle;
    /**
     * Filter value from instatant: 1 adds status 0, 2 adds status 0 plus the stored city and
     * province, any other value adds neither.
     */
    private int flag;

    /**
     * Puts the filter in the fragment's arguments so the system can recreate it with the same
     * value.
     */
    public static PlazaContractFragment instatant(int contractType) {
        PlazaContractFragment fragment = new PlazaContractFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, contractType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First creation reads the arguments; after recreation the value written by
        // onSaveInstanceState is used instead.
        if (savedInstanceState == null) {
            flag = getArguments().getInt(TYPE);
        } else {
            flag = savedInstanceState.getInt(TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TYPE, flag);
    }

    @Override
    protected void loadData() {
        initData("");
    }

    /**
     * Requests the current page. The title parameter is sent exactly as given, even when empty,
     * while mTitle changes only for a non-empty title.
     */
    public void initData(String title) {
        showLoading();

        if (!TextUtils.isEmpty(title)) {
            mTitle = title;
        }
        //联卖广场列表
        PostRequest request = OkGo.post(API.getSquareVoList)
                .params("current", page)
                .params("size", "20")
                .params("title", title)
                .params("consumerId", AppPreference.getAppPreference().getString("no", ""));
        if (flag == 1) {
            request.params("status", 0);
        } else if (flag == 2) {
            request.params("status", 0);
            // Missing preference values fall back to empty strings, which are still sent.
            request.params("cityName", AppPreference.getAppPreference().getString("cityname", ""));
            request.params("provinceName", AppPreference.getAppPreference().getString("provincename", ""));
        }
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                // Runs before page is rolled back, so it still sees the page that was requested
                // and ends the matching gesture.
                finishRefresh();
                // Undoes the increment made by onLoadMore so the next load-more asks for the same
                // page again; for example a failed request for page 3 leaves page at 2. Page 1 is
                // never decremented.
                if (page > 1) {
                    page--;
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    finishRefresh();
                    InformationContractPlazaBean informationContractPlaza = new Gson().fromJson(s, InformationContractPlazaBean.class);
                    if (informationContractPlaza.isSuccess()) {
                        // A first-page result replaces the list, so a refresh drops older rows;
                        // later pages append.
                        if (page == 1) {
                            mContractPlazaList.clear();
                        }
                        // An empty or missing obj on page 1 just leaves the cleared list; on a
                        // later page it tells the user there is no more data.
                        if (informationContractPlaza.getObj() != null && informationContractPlaza.getObj().size() > 0) {
                            mContractPlazaList.addAll(informationContractPlaza.getObj());
                        } else {
                            //没有更多数据
                            if (page != 1)
                                showMessage("暂无更多数据哟");
                        }

                        mContractPlazaAdapter.notifyDataSetChanged();
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        // Server failures whose message contains the busy/retry text are not
                        // shown; any other message is toasted.
                        if (!informationContractPlaza.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(informationContractPlaza.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Parse or UI errors are only logged; loading and the refresh gesture were
                    // already ended at the top of the try.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sets up the list, its adapter over mContractPlazaList, the item spacing and the refresh
     * listeners; onViewCreated calls it after ButterKnife has bound the views.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myRecyclerview.setLayoutManager(layoutManager);
        mContractPlazaAdapter = new InformationContractPlazaAdapter(mActivity, R.layout.item_information_contract_plaza, mContractPlazaList, "");
        mContractPlazaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Statuses 2, 3 and 4 count as closed and only show a toast; any other status
                // opens the detail screen with the item's id and type.
                if (!mContractPlazaList.get(position).getStatus().equals("2")
                        && !mContractPlazaList.get(position).getStatus().equals("3")
                        && !mContractPlazaList.get(position).getStatus().equals("4")) {
                    startActivity(new Intent(mActivity, InformationContractDetailActivity.class)
                            .putExtra("InformationContractId", mContractPlazaList.get(position).getId())
                            .putExtra("InformationContractType", mContractPlazaList.get(position).getType()));
                } else {
                    showShortToast("该合约任务已截止");
                }
            }
        });
        myRecyclerview.setAdapter(mContractPlazaAdapter);
        // A transparent divider 10 dp wide acts only as spacing between items.
        myRecyclerview.addItemDecoration(new ItemDivider()
                .setDividerColor(Color.TRANSPARENT)
                .setDividerWith(DpPxUtil.dp2px(mActivity, 10)));

        // Load-more runs only on an explicit pull-up gesture, not automatically at the end of the
        // list.
        refresh.setEnableAutoLoadMore(false);
        refresh.setEnableOverScrollBounce(false);

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; the error paths in initData undo it on failure.
                page++;
                if (!TextUtils.isEmpty(mTitle)) {
                    initData(mTitle);
                } else {
                    initData("");
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the success callback clear the list before adding
                // results.
                page = 1;
                if (!TextUtils.isEmpty(mTitle)) {
                    initData(mTitle);
                } else {
                    initData("");
                }
            }
        });
    }

    /**
     * 停止刷新
     */
    private void finishRefresh() {
        // page is 1 after a refresh and greater than 1 during load-more, so page 2 ends the
        // load-more animation.
        if (page == 1) {//刷新
            refresh.finishRefresh();
        } else {//加载
            refresh.finishLoadMore();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supply_contract_public, container, false);
        // Fills the @BindView fields from this inflated view; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}
