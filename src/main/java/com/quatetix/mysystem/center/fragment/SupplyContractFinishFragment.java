/*
 * Lists finished supply contracts (status 2) in a paged, refreshable list and lets the user delete
 * one after confirming. onViewCreated builds the list, adapter and refresh listener, then loads
 * page 1. Refresh and load-more change the shared page counter before calling initData. Tapping an
 * item opens a confirm dialog whose positive button calls deleteData. A successful delete reply,
 * or one that fails to parse, reloads page 1 so the list matches the server.
 */
package com.quatetix.mysystem.center.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.OverContractAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.SupplyContractBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;
import okhttp3.Response;

public class SupplyContractFinishFragment extends BaseFragment {
    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * One-based page used in initData's URL and updated by the listeners and callbacks. onError
     * rolls it back after a failed load-more.
     */
    private int page = 1;
    private int size = 20;
    private OverContractAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {

    }

    public void initData(String title) {
        showLoading();
        // Page and size go into the URL path, not the form params. Status 2 is this list's filter,
        // and the member number comes from preferences with an empty default.
        OkGo.<String>post("http://backend.example/front/contract/aotemaiInforamtionDeal/list/" + page + "/" + size)
                .params("status", 2)
                .params("title", title)
                .params("no", AppPreference.getAppPreference().getString("no", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed load-more undoes the increment from onLoadMore. For example,
                        // page 3 falls back to 2, so the next pull-up asks for page 3 again. Page
                        // 1 is never reduced.
                        if (page > 1) {
                            page--;
                        }
                        dismissLoading();
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                            SupplyContractBean bean = new Gson().fromJson(s, SupplyContractBean.class);
                            // On page 1 a successful reply replaces the rows even when its list is
                            // empty. Only a false success flag or a null list shows the no-data
                            // toast, and then the old rows stay.
                            if (page == 1) {
                                if (bean.isSuccess() && bean.getObj() != null) {
                                    adapter.setDataList(bean.getObj());
                                } else {
                                    showShortToast("暂无数据");
                                }
                            } else {
                                // Later pages append only a non-empty list. An empty or failed
                                // page shows the no-more-data toast but leaves the counter
                                // advanced, so another pull-up asks for the next page.
                                if (bean.isSuccess() && bean.getObj() != null && bean.getObj().size() > 0) {
                                    adapter.addItems(bean.getObj());
                                } else {
                                    showShortToast("暂无更多数据");
                                }
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                });
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myRecyclerview.setLayoutManager(layoutManager);
        adapter = new OverContractAdapter(getActivity());
        // The divider is transparent and 4 dp wide, so it only adds blank space between rows.
        myRecyclerview.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(mActivity, 4)));
        myRecyclerview.setAdapter(adapter);
        // Both gestures pass an empty title, so paging here never filters by title. Load-more
        // increments the page and refresh resets it to 1, each before the request.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initData("");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData("");
            }
        });

        // A tap passes only the contract id, which goes through the confirm dialog to deleteData.
        adapter.setOnItemClickListener(new OverContractAdapter.onItemClickListener() {
            @Override
            public void onItemClick(String id) {
                showDialog(id);
            }
        });
    }

    /**
     * 删除提示
     */
    private void showDialog(String id) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // Only the positive button leads to deleteData; the negative button just closes the
        // dialog.
        dialog.setTitle("提示")
                .setIcon(R.mipmap.logo)
                .setMessage("确定需要删除？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteData(id);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog1 = dialog.create();
        dialog1.show();
    }

    /**
     * 删除已完成的合同
     */
    private void deleteData(String id) {
        showLoading();
        OkGo.<String>post("http://backend.example/front/contract/aotemaiInforamtionDeal/deleteDealStatus")
                .params("id", id)
                .params("memberId", memberId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            BaseBean result = new Gson().fromJson(s, BaseBean.class);
                            // After a successful delete the list is reloaded from page 1, dropping
                            // any later pages already loaded, and the server message is shown.
                            if (result.isSuccess()) {
                                page = 1;
                                initData("");
                                showShortToast(result.getMsg());
                            } else {
                                // Failure messages containing the retry-later text are not shown;
                                // all others are. A null message makes contains throw, which sends
                                // control to the catch below.
                                if (!result.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(result.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                            // A reply that cannot be parsed still reloads page 1, so the list
                            // reflects the server state.
                            page = 1;
                            initData("");
                        }

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supply_contract_public, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first because it creates the adapter and the refresh layout listener that
        // the first reply's callback uses.
        initView();
        initData("");
    }
}
