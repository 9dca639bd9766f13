/*
 * Shows a paged list of profit records inside a pull-to-refresh layout, fetching ten records per
 * request. The type argument picks both the query (PLUS for 0, LESS otherwise) and the row layout
 * given to each record. loadData starts the first request once; onRefresh clears the list and
 * resets to page 0, while onLoadMore advances the page before requesting. Every response path
 * finishes the matching refresh or load-more gesture, and a failed load-more steps page back so
 * the same page is requested again.
 */
package com.quatetix.mysystem.center.activity.revenue;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EarningLogsFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    private Unbinder mUnbinder;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    /**
     * Guards loadData so the first page is requested only once per fragment instance, even if
     * loadData runs again.
     */
    private boolean isDataLoaded = false;
    private EarningMultiAdapter mAdapter;
    /**
     * Zero-based index of the page last requested; onLoadMore raises it before the request and the
     * failure paths lower it again.
     */
    private int page = 0;
    /**
     * Backing list shared with the adapter, which was built on this same list, so changes here
     * must be followed by an adapter notification.
     */
    private List<EarningHelp.ProfitDTOListBean> mList = new ArrayList<>();
    /**
     * 收益日志类型
     */
    private int mType;

    public static EarningLogsFragment newInstance(int type) {
        EarningLogsFragment fragment = new EarningLogsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.optimization_earning_logs_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new EarningItemDecoration(getActivity()));
        mAdapter = new EarningMultiAdapter(getActivity(), mList);
        mRecyclerView.setAdapter(mAdapter);

        // The type comes from newInstance; if the argument is missing it falls back to 0, the log
        // tab.
        mType = getArguments().getInt("type", 0);
        memberId = AppPreference.getAppPreference().getString("no", "");
    }

    @Override
    protected void loadData() {
        if (!isDataLoaded) {
            isDataLoaded = true;
            requestData();
        }
    }

    private void requestData() {
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", memberId);
        stringMap.put("editType", mType == 0 ? "PLUS" : "LESS");
        stringMap.put("pageNo", page + "");
        stringMap.put("pageSize", "10");
        // The sign entry is computed last, from the map that already holds every other parameter,
        // so all of those values feed into it; a parameter added after this line would be left out
        // of the signature.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        // Undoes an earlier empty first page: the list is shown again, the empty view is hidden
        // and load-more is re-enabled before the new request.
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlRoot.setVisibility(View.GONE);
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        OkGo.get("https://api.example/commonFront/quantum/queryServerPortProfitList.do").params(stringMap).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {

                    dismissLoading();
                    // Bound views are null once onDestroyView has unbound them, so a response that
                    // arrives after that is dropped.
                    if (mSmartRefreshLayout == null) {
                        return;
                    }
                    EarningEntity bean = new Gson().fromJson(s, EarningEntity.class);
                    if (bean.getCode().equals("000000")) {
                        if (bean.getData().getProfitDTOList() != null && bean.getData().getProfitDTOList().size() > 0) {
                            convertData(page, bean.getData().getProfitDTOList());
                        } else {
                            // An empty page 0 means there are no records at all, so the empty view
                            // replaces the list and load-more is turned off; an empty later page
                            // only marks the end of the data.
                            if (page == 0) {
                                showShortToast("暂无数据");
                                mRecyclerView.setVisibility(View.GONE);
                                mLlRoot.setVisibility(View.VISIBLE);
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.setEnableLoadMore(false);
                                    mSmartRefreshLayout.finishRefresh();
                                }
                            } else {
                                showShortToast("暂无更多数据");
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    } else {
                        showShortToast(bean.getMsg());
                        if (page == 0) {
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            mSmartRefreshLayout.finishLoadMore();
                            // Undoes the increment from onLoadMore: if page 3 fails, page returns
                            // to 2, so the next pull asks for page 3 again.
                            page--;
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(e.getMessage());
                    if (page == 0) {
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        mSmartRefreshLayout.finishLoadMore();
                        page--;
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dismissLoading();
                showShortToast(e.getMessage());
                // When the view is already gone nothing is finished, and the parent's onError also
                // runs only while the view still exists.
                if (mSmartRefreshLayout != null) {
                    if (page == 0) {
                        mSmartRefreshLayout.finishRefresh();
                    } else {
                        mSmartRefreshLayout.finishLoadMore();
                        page--;
                    }
                    super.onError(call, response, e);
                }
            }
        });
    }

    /**
     * The page parameter shadows the field and carries the page this response belongs to. Page 0
     * fills mList, which onRefresh has just cleared, and resets the adapter. Later pages are
     * appended and announced as an inserted range: for example, 10 rows present plus 10 new gives
     * an insertion at position 10 with count 10.
     */
    private void convertData(int page, List<EarningHelp.ProfitDTOListBean> list) {
        int size = list.size();
        if (page == 0) {
            for (int i = 0; i < size; i++) {
                // Each record takes the fragment's type, so tab 0 renders log rows and tab 1
                // renders recorder rows.
                list.get(i).setType(mType);
                mList.add(list.get(i));
            }
            mAdapter.setNewData(mList);
            mSmartRefreshLayout.finishRefresh();
        } else {
            List<EarningHelp.ProfitDTOListBean> moreList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                list.get(i).setType(mType);
                moreList.add(list.get(i));
            }
            int previousSize = mList.size();
            mList.addAll(moreList);
            mAdapter.notifyItemRangeInserted(previousSize, moreList.size());
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing and notifying before the request removes stale rows at once, and resetting page
        // makes convertData treat the reply as a fresh first page.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        page = 0;
        requestData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        requestData();
    }
}
