/*
 * Lists service contracts for one status, ten per page, with pull-to-refresh, load-more, a title
 * search and deletion after a confirm dialog. Each request is filtered by the status argument and
 * by the "no" value stored in AppPreference. onCreateView binds the views, reads status, creates
 * the adapter and wires the listeners. onStart, refresh and searchContent reload page 1 with the
 * last search term, while load-more asks for the next page. Requests are tagged "service" or
 * "delete" so that onDestroy can cancel them.
 */
package com.quatetix.mysystem.center.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.ServiceContractBean;
import com.quatetix.mysystem.center.adapter.ServiceAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceContractFinishFragment extends BaseFragment {

    @BindView(R.id.rv_service_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.trl_service_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    private Unbinder unbinder;

    /**
     * Read from the arguments in onCreateView. It is sent as a request filter and also passed to
     * the adapter.
     */
    private int status;
    /**
     * The requested page. It is reset to 1 by onStart, refresh and search, incremented by
     * load-more, and stepped back when a request fails.
     */
    private int currentPage = 1;
    private ServiceAdapter serviceAdapter;
    /**
     * The last search term, reused by refresh, load-more and onStart so that paging stays within
     * the same search.
     */
    private String contentSearch = "";

    private List<ServiceContractBean.ObjBean> objBeans = new ArrayList<>();

    /**
     * Puts status into the argument bundle, which onCreateView reads with getInt.
     */
    public static ServiceContractFinishFragment newInstance(int status) {
        ServiceContractFinishFragment finishFragment = new ServiceContractFinishFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        finishFragment.setArguments(bundle);
        return finishFragment;
    }

    /**
     * Every onStart reloads from page 1 with the current search term, so the response replaces
     * the list.
     */
    @Override
    public void onStart() {
        super.onStart();
        currentPage = 1;
        initData(contentSearch);
    }

    /**
     * The list is cleared only when a page-1 response succeeds, so the old rows stay visible while
     * the new search loads or if it fails.
     */
    public void searchContent(String content){
        contentSearch = content;
        currentPage = 1;
        initData(content);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_contract_finish, container, false);
        unbinder = ButterKnife.bind(this, view);
        // status must be read before setData, because the adapter is constructed with it.
        status = getArguments().getInt("status");
        // The order matters: setListener registers on serviceAdapter, which setData creates.
        initView();
        setData();
        setListener();
        return view;
    }

    private void setListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                currentPage = 1;
                initData(contentSearch);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advances the page before requesting it; onError steps it back if the request
                // fails.
                currentPage++;
                initData(contentSearch);
            }
        });
        serviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on an item's child view opens the delete confirmation for that position.
                taskDialog(position);
            }
        });
    }

    private void taskDialog(int position) {
        // Any consumer status other than 4 gets the first prompt text, and status 4 gets the
        // second.
        if (objBeans.get(position).getConsumerStatus()!=4){
            showDeleteDialog("此任务尚未完成，是否确认删除？",position);
        }else {
            showDeleteDialog("是否确认删除任务？",position);
        }
    }

    private void showDeleteDialog(String content,int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(content).setTitle("任务删除").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The id is read when the user confirms, using the position captured when the
                // dialog was opened.
                deleteItem(objBeans.get(position).getId(), position);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * On success the server's msg is shown and the row at position is removed through the adapter.
     * A false success flag leaves the list as it is. A JSONException, for example a missing field,
     * is only printed, and loading has already been dismissed by then.
     */
    private void deleteItem(String id, final int position) {
        showLoading();
        OkGo.get(API.DeleteContract)
                .tag("delete")
                .params("id", id)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")){
                                showMessage(jsonObject.getString("msg"));
                                serviceAdapter.remove(position);
                                serviceAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    private void setData() {
        serviceAdapter = new ServiceAdapter(getActivity(), R.layout.item_service_contract_layout, objBeans,status);
        mRecyclerView.setAdapter(serviceAdapter);
    }

    private void initData(String content) {
        showLoading();
        // Sends page size 10, the status filter, the stored "no" value as consumer (empty if
        // unset) and the search term as title.
        OkGo.get(API.ServiceInfoContract)
                .tag("service")
                .params("current", currentPage)
                .params("size", 10)
                .params("status",status)
                .params("consumer", AppPreference.getAppPreference().getString("no", ""))
                .params("title", content)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        // Both indicators are finished whichever gesture started the request.
                        mRefreshLayout.finishRefreshing();
                        mRefreshLayout.finishLoadmore();
                        try {
                            Gson gson = new Gson();
                            ServiceContractBean contractBean = gson.fromJson(s, ServiceContractBean.class);
                            if (contractBean.isSuccess()) {
                                // The previous rows are replaced only on a successful first page;
                                // later pages append.
                                if (currentPage == 1) {
                                    objBeans.clear();
                                }
                                // A null obj makes addAll throw, and the catch below only prints
                                // the exception.
                                objBeans.addAll(contractBean.getObj());
                                serviceAdapter.notifyDataSetChanged();
                            } else {
                                if (!contractBean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(contractBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        mRefreshLayout.finishRefreshing();
                        mRefreshLayout.finishLoadmore();
                        // Keeps the next load-more on the same page, e.g. a failed request for
                        // page 2 resets currentPage to 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }
                });
    }

    private void initView() {
        // Sets up a vertical, non-reversed list; the adapter is attached later in setData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        //取消网络请求
        OkGo.getInstance().cancelTag("service");
        // Together with the "service" cancel above, this cancels pending requests carrying the
        // tags set in initData and deleteItem.
        OkGo.getInstance().cancelTag("delete");
    }
}
