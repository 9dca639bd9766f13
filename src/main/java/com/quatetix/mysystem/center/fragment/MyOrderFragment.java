/*
 * Shows one member's orders of a given order type in a pull-to-refresh list, and turns each row
 * action into a presenter call, a dialog or another screen. The type comes from the arguments, or
 * from saved state after recreation, and it decides which rows are requested and which row actions
 * are wired. Reloads (initData, pull-to-refresh and the success callbacks) ask for page 1 of
 * getCount rows and replace the list, while load-more asks for the page after startSize and
 * appends. Presenter results come back through the MyOrderView callbacks, which close the loading
 * indicator and the refresh spinners. Screens opened with request code 1 reload the list when they
 * return.
 */
package com.quatetix.mysystem.center.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.MyOrderAdapter;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.OrderClass;
import com.quatetix.mysystem.bean.ProductInfo;
import com.quatetix.mysystem.center.activity.AddCommentActivity;
import com.quatetix.mysystem.center.activity.InteruptActivity;
import com.quatetix.mysystem.center.activity.OrderDetailActivity;
import com.quatetix.mysystem.center.activity.PaywordActivity;
import com.quatetix.mysystem.center.presenter.MyOrderPresenter;
import com.quatetix.mysystem.center.presenter.MyOrderPresenterImpl;
import com.quatetix.mysystem.center.view.MyOrderView;
import com.quatetix.mysystem.pay.PayActivity;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyOrderFragment extends BaseFragment implements MyOrderView {


    /**
     * Bundle key used both for the fragment arguments and for the saved instance state.
     */
    private static final String TYPE = "orderType";
    /**
     * Last page shown. Refresh and every reload reset it to 1; load-more asks for the next page
     * and counts it once its rows arrive, so a failed load-more asks for the same page again.
     */
    private int startSize = 1;
    /**
     * Page size sent as the row count with every list request.
     */
    private int getCount = 20;
    private List<OrderClass> list = new ArrayList<>();
    MyOrderAdapter adapter;
    private int type;
    MyOrderPresenter presenter;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.recyclerview_my_order)
    RecyclerView recyclerviewMyOrder;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;


    /**
     * Factory that stores the order type in the arguments, where onCreate reads it on first
     * creation.
     */
    public static MyOrderFragment instatant(int orderType) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means first creation, so type comes from the arguments; after recreation
        // it comes from the value written in onSaveInstanceState.
        if (savedInstanceState == null) {
            type = getArguments().getInt(TYPE);
        } else {
            type = savedInstanceState.getInt(TYPE);
        }
        // The presenter is created once per fragment instance and reports back to this fragment as
        // its MyOrderView.
        if (presenter == null) {
            presenter = new MyOrderPresenterImpl(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TYPE, type);
    }

    /**
     * BaseFragment hook; here it only runs a first-page reload.
     */
    @Override
    public void loadData() {
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initView, because initView configures the refresh layout and
        // the RecyclerView.
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Resets paging, then requests page 1. Page, count and type go to the presenter as strings,
     * and the member id is read from preferences with "" as the default.
     */
    public void initData() {
        startSize = 1;
        showLoading();
        presenter.getData(AppPreference.getAppPreference().getString("memberId", ""), "" + startSize, "" + getCount, "" + type);
    }

    /**
     * Nothing is sent unless the positive button is pressed; that shows progress and asks the
     * presenter to cancel the return with this returnId.
     */
    private void showIsCancelReturn(String returnId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setTitle("撤销退货申请").setMessage("是否撤销退货申请？").setPositiveButton("确定", (dialogInterface, which) -> {
            dialogInterface.dismiss();
            showProcess(true);
            presenter.cancelReturn(memberId, returnId);
        }).setNegativeButton("再想想", (dialogInterface, which) -> dialogInterface.dismiss());
        dialog.create().show();
    }

    /**
     * Wires the refresh listener and every adapter callback, then attaches the adapter. Must run
     * after ButterKnife.bind.
     */
    private void initView() {
        refresh.setEnableLoadmore(true);
        refresh.setFloatRefresh(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                startSize = 1;
                showLoading();
                presenter.getData(AppPreference.getAppPreference().getString("memberId", ""), "" + startSize, "" + getCount, "" + type);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                showLoading();
                // startSize is not changed here; onLoadMoreSuccess increments it only when rows
                // arrive. From startSize 3 this asks for page 4, and after an empty or failed
                // reply the next attempt asks for page 4 again.
                presenter.getData(AppPreference.getAppPreference().getString("memberId", ""), "" + (startSize + 1), "" + getCount, "" + type);
            }
        });
        adapter = new MyOrderAdapter(getActivity(), type);
        // Only type 8 gets the cancel-return and progress listeners; other types never set them on
        // the adapter.
        if (type == 8) {
            adapter.setmCancelListener((data, position) -> showIsCancelReturn(data.getReturnId()));
            adapter.setmProgressListener((data, position) -> {
                Intent intent = new Intent(mActivity, InteruptActivity.class);
                intent.putExtra("auditTime", data.getAuditTime());
                intent.putExtra("auditorName", data.getAuditorName());
                intent.putExtra("progress", data.getProgress());
                startActivity(intent);
            });
        }

        // Builds the payment screen's extras from the clicked order.
        adapter.setOnPayClickListener((view, positon, data) -> {
            String productName = "";
            // orderItemVos holds a JSON array string that is parsed into ProductInfo items; the
            // null check below covers a null parse result.
            List<ProductInfo> lists = JSON.parseObject(data.getOrderItemVos(), new TypeReference<List<ProductInfo>>() {
            });
            String tag = "";
            String isFrom = "";

            // Order types 21, 24, 25 and 26 are marked "isPURCHASE" for the payment screen.
            if ("21".equals(data.getOrderType()) || "24".equals(data.getOrderType()) || "25".equals(data.getOrderType()) || "26".equals(data.getOrderType())) {
                isFrom = "isPURCHASE";
            }
            if (lists != null && lists.size() > 0) {
                // Only the first item is checked; a returnUab below 0.000001 is treated as zero
                // and sets the "isPurchasePro" tag.
                if (lists.get(0).getReturnUab() < 0.000001) {
                    tag = "isPurchasePro";
                }
                // One item uses its own name; more than one uses the first item's name with the
                // "等商品" suffix.
                if (lists.size() == 1) {
                    productName = lists.get(0).getProductName();
                } else {
                    productName = lists.get(0).getProductName() + "等商品";
                }
            }

            String PayMoney;
            DecimalFormat df = new DecimalFormat("0.00");
            // Type 25 pays the logistics money alone; other types pay order money plus logistics,
            // formatted to two decimals. For example, "10.5" and "2" give "12.50". parseDouble
            // throws on a null or non-numeric string.
            if ("25".equals(data.getOrderType())) {
                PayMoney = df.format(Double.parseDouble(data.getLogisticsMoney()));
            } else {
                PayMoney = df.format(Double.parseDouble(data.getOrderMoney()) + Double.parseDouble(data.getLogisticsMoney()));
            }


            Intent intent = new Intent(mActivity, PayActivity.class);
            intent.putExtra("OrderNo", data.getNo());
            intent.putExtra("PayMoney", PayMoney);
            intent.putExtra("ProductNames", productName.trim());
            intent.putExtra("tag", tag);
            intent.putExtra("isFrom", isFrom);

            // Request code 1 makes onActivityResult reload the list, whatever the result code.
            startActivityForResult(intent, 1);
        });
        adapter.setOnDetailClickListener((view, positon, data) -> {
            Intent intent = new Intent();
            intent.putExtra("orderId", data.getId());
            // Passes this tab's order type along with the order id.
            intent.putExtra("type", type);
            intent.setClass(mActivity, OrderDetailActivity.class);
            startActivityForResult(intent, 1);

        });
        // Confirming receipt needs a stored payment password; without one the user is offered the
        // setup screen instead of the password dialog.
        adapter.setOnAppReturnClickListener((view, positon, data) -> {
            if (data == null) {
                showShortToast("暂未获取到订单信息");
            } else {
                if (isEmpty(AppPreference.getAppPreference().getString("payPwd", ""))) {
                    ToStting();
                } else {
                    showIsConfimReceipt(data.getId());
                }
            }

        });
        // The listener receives an order item, not an order, so its id is sent as orderItemId.
        adapter.setmCommentListener((data) -> {
            Intent intent = new Intent(mActivity, AddCommentActivity.class);
            intent.putExtra("productId", data.getProductId());
            intent.putExtra("orderItemId", data.getId());
            intent.putExtra("thumbnail", data.getThumbnail());
            startActivityForResult(intent, 1);
        });
        // Cancels straight away with no confirmation; onCancelOrderSuccess then reloads the first
        // page.
        adapter.setOnCancelClickListener((view, positon, data) -> {
            showLoading();
            presenter.cancelOrder(data.getId(), memberId);
        });
        // Confirms that a return or exchange is finished. It uses the two-argument confimReceipt,
        // with no password, unlike showIsConfimReceipt.
        adapter.setConfimReturnListener((View v, int position, OrderClass data) -> {
            android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(mActivity);
            dialog.setTitle("确认完成").setMessage("是否确认退换货处理完成？").setPositiveButton("确定", (dialogInterface, which) -> {
                dialogInterface.dismiss();
                showLoading();
                presenter.confimReceipt(data.getId(), memberId);
            }).setNegativeButton("再想想", (dialogInterface, which) -> dialogInterface.dismiss());
            dialog.create().show();

        });
        // Passes the row position so that a successful delete can remove that row without a
        // reload.
        adapter.setOnDeleteListener((View v, int position, OrderClass data) -> {
            showIsDelete(data, position);
        });
        recyclerviewMyOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerviewMyOrder.setAdapter(adapter);
    }

    /**
     * No loading indicator is shown for delete; the result arrives in onDeleteOrderSuccess with
     * the same position.
     */
    private void showIsDelete(OrderClass item, int position) {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(mActivity);
        dialog.setTitle("删除该订单").setMessage("是否删除该订单？").setPositiveButton("确定", (dialogInterface, which) -> {
            dialogInterface.dismiss();
            presenter.deleteOrder(item.getId(), memberId, position);
        }).setNegativeButton("再想想", (dialogInterface, which) -> dialogInterface.dismiss());
        dialog.create().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the presenter the view is gone. The presenter field stays set, so onCreate does
        // not build a new one while this instance lives.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * No message is shown on failure. Both spinners are finished because either a refresh or a
     * load-more may have been running.
     */
    @Override
    public void onFail(String message) {
        dismissLoading();
        refresh.finishLoadmore();
        refresh.finishRefreshing();
    }

    /**
     * Replaces the whole list with the first page.
     */
    @Override
    public void onPullRefreshSuccess(List<OrderClass> data) {
        dismissLoading();
        refresh.finishRefreshing();

        // For type 1, rows of order types 21 to 26 are removed in place from the returned list, so
        // a page fewer than getCount rows long may remain.
        if (type == 1) {
            // Purchase-type orders are left out of this list
            Iterator<OrderClass> iterator = data.iterator();
            while (iterator.hasNext()) {
                OrderClass orderClass = iterator.next();
                if (orderClass.getOrderType().equals("21") || orderClass.getOrderType().equals("22") ||
                        orderClass.getOrderType().equals("23") || orderClass.getOrderType().equals("24") ||
                        orderClass.getOrderType().equals("25") || orderClass.getOrderType().equals("26")) {
                    iterator.remove();
                }

            }
        }
        adapter.setDataList(data);
        // The empty view is checked after filtering, so a page made only of removed types shows
        // it; a null list hides it.
        if (data != null && data.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoadMoreSuccess(List<OrderClass> data) {
        dismissLoading();
        refresh.finishLoadmore();
        // An empty page only shows a toast and leaves startSize unchanged, so the next load-more
        // asks for the same page.
        if (data.size() == 0) {
            showShortToast("没有更多了");
        } else {
            startSize++;
            adapter.addItems(data);
        }
    }

    /**
     * Failures whose text contains the busy-retry message are closed silently; all others are
     * toasted.
     */
    @Override
    public void onCancelOrderFail(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    /**
     * Reloads page 1 directly without calling dismissLoading, so the indicator shown on the cancel
     * click stays up here.
     */
    @Override
    public void onCancelOrderSuccess(String msg) {
        showShortToast(msg);
        startSize = 1;
        presenter.getData(AppPreference.getAppPreference().getString("memberId", ""), "" + startSize, "" + getCount, "" + type);
    }

    @Override
    public void onConfimReceiptSuccess(String msg) {
        showShortToast(msg);
        startSize = 1;
        presenter.getData(AppPreference.getAppPreference().getString("memberId", ""), "" + startSize, "" + getCount, "" + type);
    }

    @Override
    public void onConfimReceiptFail(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    /**
     * Reached after a return is cancelled; initData resets paging and shows loading again.
     */
    @Override
    public void onCancelSuccess(String msg) {
        showShortToast(msg);
        initData();

    }

    /**
     * Removes only the row at the position captured when the delete dialog was opened; no reload
     * follows.
     */
    @Override
    public void onDeleteOrderSuccess(String msg, int position) {
        showShortToast(msg);
        adapter.deletItem(position);
    }

    /**
     * Pay, detail and comment screens all use request code 1, so returning from any of them
     * reloads page 1, even when they were cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            initData();
        }
    }

    /**
     * Offers to open the payment-password setup screen. That screen is started without a request
     * code, so returning from it does not reload the list.
     */
    private void ToStting() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setTitle("提示").setIcon(R.mipmap.logo).setMessage("您还没有设置密码，设置后才可使用此功能，是否设置？").setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(mActivity, PaywordActivity.class));
            }
        }).setNegativeButton("再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * Password dialog for confirming receipt. It cannot be cancelled by back or by an outside tap;
     * only the commit and cancel views close it.
     */
    public void showIsConfimReceipt(final String id) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dialog_view, null);
        EditText pass = view.findViewById(R.id.input_password_et);
        TextView commit = view.findViewById(R.id.input_commit_tv);
        TextView cancel = view.findViewById(R.id.input_cancel_tv);
        CheckBox cbPassword = view.findViewById(R.id.cb_password);
        // Toggles between plain and masked text, then moves the cursor to the end of the input.
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                pass.setSelection(getText(pass).length());
            }
        });
        pass.setHint("请输入支付密码 (6位及以上)");
        cancel.setVisibility(View.VISIBLE);
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();
        // The soft keyboard is requested for the field before the dialog is created and shown.
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        builder.setTitle("请输入支付密码").setIcon(R.mipmap.logo).setView(view);
        final android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed and only an empty value is rejected; the six-digit minimum in
                // the hint is not checked.
                String password = pass.getText().toString().trim();
                if (password.equals("")) {
                    ToolUtils.showShortToast(mActivity, "请输入支付密码", false);
                } else {
                    inputManager.hideSoftInputFromWindow(pass.getWindowToken(), 0);
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    showLoading();
                    // The password goes through MyUtils.RePay before it is passed to the
                    // three-argument confimReceipt.
                    presenter.confimReceipt(id, memberId, MyUtils.RePay(password));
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

}
