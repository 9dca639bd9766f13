/*
 * Lists published supply contracts (status 0) in a paged, refreshable list. Paging works like the
 * finished list: load-more increments page, refresh resets it, and a failed load-more rolls it
 * back. Tapping an item opens the detail screen. When the item reports the cancel-publish tag, the
 * tap instead leads through a confirm dialog and a password dialog to cancelData, which asks the
 * server to set the deal's status to 1. A successful cancel, or a RESULT_OK return from the detail
 * screen, resets the page to 1 and reloads.
 */
package com.quatetix.mysystem.center.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.quatetix.mysystem.adapter.PublishContractAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.SupplyContractBean;
import com.quatetix.mysystem.center.activity.SupplyContractDetailActivity;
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

public class SupplyContractPublicFragment extends BaseFragment {
    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * One-based page number shared by the listeners, the reload after cancelling, onActivityResult
     * and initData's URL.
     */
    private int page = 1;
    private int size = 20;
    private PublishContractAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initData(String title) {
        showLoading();
        // Page and size go into the URL path. Status 0 selects this list's records, and the title
        // is sent as a filter; every caller in this class passes an empty title.
        OkGo.<String>post("http://backend.example/front/contract/aotemaiInforamtionDeal/list/" + page + "/" + size)
                .params("status", 0)
                .params("title", title)
                .params("no", AppPreference.getAppPreference().getString("no", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed load-more puts the counter back, e.g. from 3 to 2, so the next
                        // pull-up retries the same page. Page 1 is never reduced.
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
                            // On page 1 a successful reply replaces the rows even when its list is
                            // empty. A false flag or a null list keeps the old rows and shows the
                            // no-data toast.
                            if (page == 1) {
                                if (bean.isSuccess() && bean.getObj() != null) {
                                    adapter.setDataList(bean.getObj());
                                } else {
                                    showShortToast("暂无数据");
                                }
                            } else {
                                // Later pages append only a non-empty list. Otherwise the
                                // no-more-data toast appears and the counter stays advanced.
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

    @Override
    protected void loadData() {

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
        initData("");
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myRecyclerview.setLayoutManager(layoutManager);
        myRecyclerview.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(mActivity, 4)));
        adapter = new PublishContractAdapter(getActivity());
        myRecyclerview.setAdapter(adapter);
        refresh.setEnableRefresh(true);
        // Load-more increments page and refresh resets it to 1 before requesting, so initData
        // always reads the intended page.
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
        adapter.setOnItemClickListener(new PublishContractAdapter.onItemClickListener() {
            @Override
            public void onItemClick(String id, String tag) {
                // The adapter reports a tag with each tap. The cancel-publish label starts the
                // confirmation flow; any other tag opens the detail activity with the id under
                // dealId.
                if ("取消发布".equals(tag)) {
                    showDialog(id);
                } else {
                    Intent intent = new Intent(getContext(), SupplyContractDetailActivity.class);
                    intent.putExtra("dealId", id);
                    // Request code 0 is the value onActivityResult checks before reloading.
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    /**
     * 取消发布提示
     */
    private void showDialog(String id) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // Confirming does not cancel yet; it only opens the password dialog, which does the
        // cancelling.
        dialog.setTitle("提示")
                .setIcon(R.mipmap.logo)
                .setMessage("确定取消发布？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        enterPassword(id);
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
     * 输入账户密码弹窗
     */

    public void enterPassword(String id) {
        // The dialog uses its own commit and cancel views from a custom layout instead of the
        // dialog's standard buttons, so the commit handler decides when it closes.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_view, null);
        final EditText pass = (EditText) view.findViewById(R.id.input_password_et);
        final TextView commit = (TextView) view.findViewById(R.id.input_commit_tv);
        final TextView cancel = (TextView) view.findViewById(R.id.input_cancel_tv);
        CheckBox cbPassword = (CheckBox) view.findViewById(R.id.cb_password);
        /**
         * 是否显示密码
         */
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box shows the password as plain text; unchecking masks it again.
                if (isChecked) {
                    //如果选中，显示密码
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //否则隐藏密码
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor to the end of the text after the toggle, so typing continues
                // after the last character.
                pass.setSelection(getText(pass).length());
            }
        });
        cancel.setVisibility(View.VISIBLE);
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        // Asks the input method to show the keyboard for the focused password field before the
        // dialog is displayed.
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        builder.setTitle("请输入账户密码").setIcon(R.mipmap.logo).setView(view);

        final android.app.AlertDialog alertDialog = builder.create();
        // The back key and outside taps cannot close this dialog. Only the cancel view, or a
        // commit with a non-empty password, dismisses it.
        alertDialog.setCancelable(false);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = pass.getText().toString().trim();
                // Input that is empty after trimming keeps the dialog open and shows a prompt
                // toast, so cancelData is never called with an empty password.
                if (password.equals("")) {
                    showShortToast("请输入账户密码");
                } else {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    cancelData(id, password);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    private void cancelData(String id, String pwd) {
        showLoading();
        // Sends the deal id, the target status 1, the member id and the trimmed password as pwd.
        OkGo.<String>post("https://backend.example/front/contract/aotemaiInforamtionDeal/updateDealStatus")
                .params("id", id)
                .params("status", 1)
                .params("memberId", memberId)// 用户id
                .params("pwd", pwd)//密码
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
                            // On success the list reloads from page 1, so the cancelled deal's
                            // updated status is fetched and later pages already loaded are
                            // dropped.
                            if (result.isSuccess()) {
                                page = 1;
                                initData("");
                                showShortToast("取消发布成功");
                            } else {
                                // Failure messages containing the retry-later text are hidden; any
                                // other server message is shown.
                                if (!result.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(result.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // Unlike deleting in the finished list, a reply that cannot be parsed
                            // here does not trigger a reload.
                            ThrowableExtension.printStackTrace(e);
                        }

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 0 reloads page 1. A detail screen closed any
        // other way leaves the list and page counter unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            page = 1;
            initData("");
        }
    }
}
