/*
 * Shows one business's products as a paged list filtered by shelf state, and lets the user move a
 * product to the other shelf state (after entering a password) or delete it. getInstance stores
 * the shelf state and business id as arguments, onCreate reads them back, and onCreateView binds
 * the views and wires pull-to-refresh. loadData, the refresh listener and setType all go through
 * getData, which posts the page number in current plus the host activity's title filter and either
 * replaces or extends the adapter's list. enterPassword shows a dialog whose confirm button calls
 * upOrDown, and a successful change triggers a refresh so the list reloads from page 1. The
 * current page is shared by the listeners and callbacks and is rolled back when a load-more
 * request errors.
 */
package com.quatetix.mysystem.center.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.quatetix.mysystem.adapter.ProductManagerAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.ProductBean;
import com.quatetix.mysystem.center.activity.ProductManagerActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 产品管理界面
 */

public class ProductManagerFragment extends BaseFragment {
    private ProductManagerActivity mProductManagerActivity;
    private AlertDialog alertDialog;
    /**
     * Shelf state that the list is filtered by, sent as isShelf; upOrDown sends the opposite
     * state.
     */
    private int type;
    private String businessId;
    private ProductManagerAdapter adapter;
    /**
     * 1-based page number: set to 1 on refresh and setType, incremented on load-more, and
     * decremented again when a load-more request errors.
     */
    private int current = 1;
    /**
     * Page size sent with each request; a page shorter than this does not stop paging, only an
     * empty page does.
     */
    private int size = 20;
    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    /**
     * Puts the arguments in a Bundle so they survive the fragment being recreated; the keys must
     * match the ones read in onCreate.
     */
    public static ProductManagerFragment getInstance(int type, String businessId) {
        ProductManagerFragment my = new ProductManagerFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("type", type);
        bundle.putString("businessId", businessId);
        my.setArguments(bundle);
        return my;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The unboxing cast needs the "type" key to be present, so the fragment must be created
        // through getInstance.
        type = (int) getArguments().get("type");
        businessId = getArguments().getString("businessId");
        // The host must be a ProductManagerActivity; its sTitle is read at every request as the
        // title filter.
        mProductManagerActivity = (ProductManagerActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_manager, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        adapter = new ProductManagerAdapter(this, businessId);
        // A transparent 2dp divider works as plain spacing between rows.
        myRecyclerview.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(mActivity, 2)));
        myRecyclerview.setAdapter(adapter);
        myRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down restarts at page 1 so that the success handler replaces the list
                // instead of appending to it.
                current = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request; onError undoes this so the same page is
                // asked for again on the next pull-up.
                current++;
                getData();
            }
        });
        // Load-more stays off until a first page comes back with items (see the success handler).
        refresh.setEnableLoadmore(false);
    }

    @Override
    public void loadData() {
        getData();
    }

    public void getData() {
        showLoading();
        // Sends the business and member ids, the page number and size, the activity's search title
        // and isShelf equal to type.
        OkGo.post("http://shop-api.example/front/businessProduct/getBusinessProductListIsShelf")
                .params("businessId", businessId)
                .params("memberId", memberId)
                .params("current", current)
                .params("size", size)
                .params("title", mProductManagerActivity.sTitle)
                .params("isShelf", type)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // current of 1 means a refresh was running, otherwise a load-more.
                        // Example: a pull-up moves current from 1 to 2, the request fails, current
                        // goes back to 1, and the next pull-up asks for page 2 again.
                        if (current == 1) {
                            refresh.finishRefreshing();
                        } else {
                            refresh.finishLoadmore();
                            current--;
                        }
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            ProductBean bean = new Gson().fromJson(s, ProductBean.class);
                            if (bean.isSuccess()) {
                                // The adapter is told the list's shelf state before it receives
                                // any rows.
                                adapter.setType(type);
                                // An empty page 1 clears the list, while an empty later page means
                                // the end was reached. Example with 45 products: pages 1 and 2
                                // bring 20 each and page 3 brings 5, all added; page 4 is empty,
                                // so "no more data" is shown and load-more is turned off.
                                if (bean.getObj() == null || bean.getObj().getProducts() == null || bean.getObj().getProducts().size() <= 0) {
                                    if (current == 1) {
                                        refresh.finishRefreshing();
                                        showMessage("暂无数据");
                                        adapter.clearDatas();
                                        refresh.setEnableLoadmore(false);
                                    } else {
                                        refresh.finishLoadmore();
                                        showMessage("暂无更多数据");
                                        refresh.setEnableLoadmore(false);
                                    }
                                } else {
                                    // Page 1 replaces the list and turns load-more back on; later
                                    // pages are appended.
                                    if (current == 1) {
                                        refresh.finishRefreshing();
                                        adapter.setDataList(bean.getObj().getProducts());
                                        refresh.setEnableLoadmore(true);
                                    } else {
                                        refresh.finishLoadmore();
                                        adapter.addItems(bean.getObj().getProducts());
                                    }
                                }
                            } else {
                                // The server reported failure. A message containing "request in
                                // progress, please retry later" is hidden and the list is kept;
                                // any other message is shown and the list is cleared.
                                if (current == 1) {
                                    refresh.finishRefreshing();
                                } else {
                                    refresh.finishLoadmore();
                                }
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showMessage(bean.getMsg());
                                    adapter.clearDatas();
                                }
                            }
                        } catch (Exception e) {
                            // A parse or handling error stops whichever indicator is running,
                            // shows a failure toast and empties the list.
                            ThrowableExtension.printStackTrace(e);
                            if (current == 1) {
                                refresh.finishRefreshing();
                            } else {
                                refresh.finishLoadmore();
                            }
                            showShortToast("数据请求失败");
                            adapter.clearDatas();
                        }
                    }
                });
    }

    /*商品上架或下架*/
    public void upOrDown(String id, String pwd, int positon) {
        // The password entered in enterPassword is sent with the product id for the server to
        // check.
        showLoading();
        // isShelf is sent as the opposite of the list's state: type 0 sends 1, and any other type
        // sends 0.
        OkGo.post("https://shop-api.example/front/businessProduct/editIsShelf")
                .params("businessId", businessId)
                .params("productId", id)
                .params("pwd", pwd)
                .params("isShelf", type == 0 ? 1 : 0)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            if (bean.isSuccess()) {
                                // On success the list reloads from page 1, so the moved product
                                // drops out of this filtered list; the server message is shown
                                // only when type is 0.
                                refresh.startRefresh();
                                if(type==0) {
                                    showShortToast(bean.getMsg());
                                }
                            } else {
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                            showShortToast("数据请求失败");
                            // Even when the reply cannot be parsed, the list is refreshed so it
                            // reflects whatever state the server now holds.
                            refresh.startRefresh();
                        }
                    }
                });
    }

    /*需要先验证密码*/
    public void enterPassword(final String id, final int position) {
        // Builds the password dialog. Confirm with a non-empty password closes it and calls
        // upOrDown with the same id and position. Cancel only closes it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_view, null);
        final EditText pass = (EditText) view.findViewById(R.id.input_password_et);
        TextView commit = (TextView) view.findViewById(R.id.input_commit_tv);
        TextView cancel = (TextView) view.findViewById(R.id.input_cancel_tv);
        cancel.setVisibility(View.VISIBLE);
        CheckBox cbPassword = view.findViewById(R.id.cb_password);
        cbPassword.setOnCheckedChangeListener(new
                                                      CompoundButton.OnCheckedChangeListener() {
                                                          @Override
                                                          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                              // The check box switches the field between plain and
                                                              // masked text.
                                                              if (isChecked) {
                                                                  //如果选中，显示密码
                                                                  pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                                              } else {
                                                                  //否则隐藏密码
                                                                  pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                                              }
                                                              // 光标始终在编辑框最后
                                                              pass.setSelection(getText(pass).length());
                                                          }
                                                      }
        );
        // The field takes focus and the soft keyboard is requested so the user can type at once.
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        dialog.setTitle("请输入账户密码").setIcon(R.mipmap.logo).setView(view);
        // The dialog is kept in a field so the click listeners, which are attached after it is
        // created, can dismiss it.
        alertDialog = dialog.create();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = pass.getText().toString().trim();
                // The input is trimmed first, so a password of only spaces counts as empty; the
                // dialog then stays open with a prompt.
                if (password.equals("")) {
                    showShortToast("请输入账户密码");
                } else {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    upOrDown(id, password, position);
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

    /*删除商品*/
    public void delete(String id, final int positon) {
        // Deletes one product on the server; only a successful reply changes the local list.
        showLoading();
        OkGo.post("http://shop-api.example/front/businessProduct/delectBusinessProduct")
                .params("businessId", businessId)
                .params("productId", id)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            if (bean.isSuccess()) {
                                showShortToast(bean.getMsg());
                                // Removes the row that is at positon when the reply arrives, so
                                // the list must not have been reordered or reloaded in the
                                // meantime.
                                adapter.deletItem(adapter.getDataList().get(positon));
                            } else {
                                if (!bean.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // Unlike the other handlers, a parse error here is only logged; no
                            // toast is shown.
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                });
    }

    /**
     * Switching the filter resets to page 1 and fetches at once, so the new rows replace the old
     * ones rather than being appended.
     */
    public void setType(int type) {
        this.type = type;
        current = 1;
        getData();
    }
}
