/*
 * Shows a paged list of supply-contract deals, fetched by POST with status 1, the search title and
 * the stored "no" value, and lets each row be deleted, published or edited. The shared page
 * counter drives initData. Resume, pull-to-refresh and successful publish or delete set it to 1,
 * so the adapter's list is replaced, while load-more increments it so that results are appended.
 * Row clicks are routed by tag to a confirm dialog that calls deleteData, a password dialog that
 * calls publish, or ModfiyContractActivity. initView must run before initData, because the
 * response callbacks write into the adapter it creates.
 */
package com.quatetix.mysystem.center.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SaveContractAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.SupplyContractBean;
import com.quatetix.mysystem.center.activity.ModfiyContractActivity;
import com.quatetix.mysystem.center.activity.SupplyContractManagerActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;
import okhttp3.Response;

public class SupplyContractSaveFragment extends BaseFragment {


    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * One-based page index placed in the list URL; it is reset to 1 for a fresh load and stepped
     * back when a load-more request fails.
     */
    private int page = 1;
    /**
     * Page size placed in the list URL, so each request asks for up to 20 rows.
     */
    private int size = 20;
    /**
     * Created in initView; initData's success callback writes into it, so it must exist before any
     * response arrives.
     */
    private SaveContractAdapter adapter;

    public SupplyContractSaveFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty; loading is driven from onViewCreated, onResume, the refresh listener and the
     * publish and delete callbacks instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes the response replace the list rather than append to it, so
        // coming back from ModfiyContractActivity shows a fresh first page. On first display this
        // runs after onViewCreated, which has already requested page 1 as well.
        page = 1;
        initData("");
    }

    /**
     * Posts page and size in the path, with status 1, the given title and the "no" value from
     * AppPreference (empty if none is saved). Both the loading dialog and the refresh and
     * load-more indicators are cleared on success and on error, so a gesture never stays spinning.
     */
    public void initData(String title) {
        showLoading();
        OkGo.post("http://api.example/front/contract/aotemaiInforamtionDeal/list/" + page + "/" + size)
                .params("status", 1)
                .params("title", title)
                .params("no", AppPreference.getAppPreference().getString("no", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Undoes the increment made by onLoadMore, so the next pull-up asks for
                        // the same page again. For example, a failed page 3 leaves page at 2, and
                        // the next load-more requests 3 once more. Page 1 is never decremented.
                        if (page > 1) {
                            page--;
                        }
                        dismissLoading();
                        refresh.finishRefresh();
                        refresh.finishLoadMore();

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                            SupplyContractBean bean = new Gson().fromJson(s, SupplyContractBean.class);
                            // Page 1 replaces the whole list. A success with an empty but non-null
                            // obj clears the rows without a toast, while a failure or a null obj
                            // leaves the old rows and shows the no-data toast.
                            if (page == 1) {
                                if (bean.isSuccess() && bean.getObj() != null) {
                                    adapter.setDataList(bean.getObj());
                                } else {
                                    showShortToast("暂无数据");
                                }
                            } else {
                                // Later pages append only non-empty results. An empty page shows
                                // the no-more-data toast but keeps page at its increased value, so
                                // if page 4 comes back empty, the next load-more asks for 5.
                                if (bean.isSuccess() && bean.getObj() != null && bean.getObj().size() > 0) {
                                    adapter.addItems(bean.getObj());
                                } else {
                                    showShortToast("暂无更多数据");
                                }
                            }
                        } catch (Exception e) {
                            // Parse failures are only logged; the loading and refresh indicators
                            // were already cleared at the top of the try.
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myRecyclerview.setLayoutManager(layoutManager);
        adapter = new SaveContractAdapter(getActivity());
        // A transparent divider 4dp high, converted to pixels for the current screen, only spaces
        // the rows apart.
        myRecyclerview.addItemDecoration(new ItemDivider()
                .setDividerColor(Color.TRANSPARENT)
                .setDividerWith(DpPxUtil.dp2px(mActivity, 4)));
        myRecyclerview.setAdapter(adapter);

        // Pull-to-refresh restarts from page 1, and load-more fetches the next page; both reuse an
        // empty title.
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request so the response is appended; onError steps it back
                // if the request fails.
                page++;
                initData("");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData("");
            }
        });
        // The adapter reports the row id and the tag text of the button pressed; tags other than
        // the three matched here do nothing.
        adapter.setOnItemClickListener(new SaveContractAdapter.onItemClickListener() {
            @Override
            public void onItemClick(String id, String tag) {
                if ("删除".equals(tag)) {
                    showDialog(id, "确定需要删除?");
                } else if ("发布".equals(tag)) {
                    enterPassword(id);
                } else if ("修改".equals(tag)) {

                    Intent intent = new Intent(getActivity(), ModfiyContractActivity.class);
                    intent.putExtra("dealId", id);
                    // A businessId is passed only when the host is SupplyContractManagerActivity;
                    // any other host sends an empty string.
                    intent.putExtra("businessId", getActivity() instanceof SupplyContractManagerActivity ?
                            ((SupplyContractManagerActivity) getActivity()).businessId : "");
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Builds a non-cancelable password dialog from item_dialog_view. Only a non-blank commit
     * closes it and calls publish with the trimmed password, while cancel just closes it.
     */
    public void enterPassword(String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_view, null);
        final EditText pass = view.findViewById(R.id.input_password_et);
        TextView commit = view.findViewById(R.id.input_commit_tv);
        TextView cancel = view.findViewById(R.id.input_cancel_tv);
        CheckBox cbPassword = view.findViewById(R.id.cb_password);
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //如果选中，显示密码
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //否则隐藏密码
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text.
                pass.setSelection(getText(pass).length());
            }
        });
        cancel.setVisibility(View.VISIBLE);
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        // Focus and the soft keyboard are requested before the dialog is shown, so typing can
        // start at once.
        pass.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) pass.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        builder.setTitle("请输入账户密码")
                .setIcon(R.mipmap.logo)
                .setView(view);
        final AlertDialog alertDialog = builder.create();
        // Back presses and outside taps cannot close it; only the commit and cancel views do.
        alertDialog.setCancelable(false);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = pass.getText().toString().trim();
                // A blank or whitespace-only entry keeps the dialog open and shows a prompt toast.
                if (password.equals("")) {
                    showShortToast("请输入账户密码");
                } else {
                    if (null != alertDialog) {
                        alertDialog.dismiss();
                    }
                    publish(id, password);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != alertDialog) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views are bound here because initView, called from onViewCreated, needs
        // myRecyclerview and refresh already set.
        View view = inflater.inflate(R.layout.fragment_supply_contract_public, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView creates the adapter, so it has to run before the first initData.
        initView();
        initData("");
    }


    /**
     * Confirmation dialog in which only the positive button goes on to deleteData with the
     * captured id.
     */
    private void showDialog(final String id, String content) {
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
        dialog.setTitle("提示")
                .setIcon(R.mipmap.logo)
                .setMessage(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
        dialog.create().show();
    }

    /**
     * Posts the deal id with status 0, memberId and the entered password. On success it reloads
     * from page 1 and toasts the server message.
     */
    private void publish(String id, String pwd) {
        showLoading();
        PostRequest request = (PostRequest) OkGo.post("https://api.example/front/contract/aotemaiInforamtionDeal/updateDealStatus")
                .params("id", id)
                .params("status", 0)
                .params("memberId", memberId)
                .params("pwd", pwd);
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only the loading dialog is cleared here; the list is not reloaded after a failed
                // publish.
                dismissLoading();

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                    if (bean.isSuccess()) {
                        page = 1;
                        initData("");
                        showShortToast(bean.getMsg());
                    } else {
                        // A failure message containing the retry-later text is not shown; any
                        // other failure message is toasted and the list stays as it is.
                        if (!bean.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows the same flow as publish, but posts only the id and memberId to the delete endpoint;
     * success reloads page 1 and toasts the server message.
     */
    private void deleteData(String id) {
        showLoading();
        PostRequest request = (PostRequest) OkGo.post("http://api.example/front/contract/aotemaiInforamtionDeal/deleteDealStatus")
                .params("id", id)
                .params("memberId", memberId);
        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed delete only clears the loading dialog and leaves the list untouched.
                dismissLoading();

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                    if (bean.isSuccess()) {
                        page = 1;
                        initData("");
                        showShortToast(bean.getMsg());
                    } else {
                        // The same suppression as in publish: a retry-later message is hidden and
                        // every other failure message is shown.
                        if (!bean.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(bean.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
