/*
 * Shows the orders matching one order-number search and lets the user act on them. onCreate reads
 * the title and businessId extras, builds the list in initView and fetches rows with initData. An
 * empty businessId selects the regular order adapter with its row actions; any other value selects
 * the virtual order adapter. initData picks the adapter by testing its own businessid argument,
 * and every caller passes either businessId or an empty string that matches it. Row actions open
 * dialogs or other screens, or call MyOrderPresenter, whose results come back through the
 * MyOrderView methods here; a successful cancel or receipt confirmation reruns initData with the
 * stored content.
 */
package com.quatetix.mysystem.center.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.MyOrderAdapter;
import com.quatetix.mysystem.adapter.ProductInforAdapter;
import com.quatetix.mysystem.adapter.VirtualOrderAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.OrderClass;
import com.quatetix.mysystem.bean.ProductInfo;
import com.quatetix.mysystem.bean.ResponseClass;
import com.quatetix.mysystem.center.presenter.MyOrderPresenter;
import com.quatetix.mysystem.center.presenter.MyOrderPresenterImpl;
import com.quatetix.mysystem.center.view.MyOrderView;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.PayActivity;
import com.quatetix.mysystem.utils.AppPreference;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchOrderResultActivity extends AppBaseActivity implements MyOrderView {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_order_all)
    TextView tvOrderAll;
    @BindView(R.id.tv_order_sell)
    TextView tvOrderSell;
    @BindView(R.id.search_et_search)
    EditText searchEtSearch;
    @BindView(R.id.search_home_menu_iv)
    ImageView searchHomeMenuIv;
    @BindView(R.id.rv_type)
    TextView rvType;
    @BindView(R.id.tv_sx)
    TextView tvSx;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Sent as the last path segment of the list request; nothing in this class changes it from 0.
     */
    int type = 0;

    LinearLayoutManager linearLayoutManager;
    MyOrderAdapter myOrderAdapter;
    VirtualOrderAdapter virtualOrderAdapter; //虚拟订单适配器
    private MyOrderPresenter presenter;
    private int startSize = 1;
    private int getCount = 20;
    private String businessId;
    /**
     * Search text from the launching intent, shown in the search box and used as the first query;
     * it is returned unchanged when the search box is tapped.
     */
    String title;
    /**
     * Order number of the latest initData call, written there so that reloads after a cancel or a
     * receipt confirmation repeat the same query.
     */
    String content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order_result);
        hideToolBar();
        ButterKnife.bind(this);
        // The presenter is built with this activity as its view, so its results arrive in the
        // callback methods below.
        if (presenter == null) {
            presenter = new MyOrderPresenterImpl(this);
        }
        title = getIntent().getStringExtra("title");
        businessId = getIntent().getStringExtra("businessId");
        initView();
        // Both branches end in the same emptiness test inside initData, so the adapter it fills is
        // the one initView created.
        if(isEmpty(businessId)){
            initData("",title);
        }else {
            initData(businessId,title);
        }

    }

    /**
     * This callback and the two success callbacks below only stop the loading dialog and the
     * refresh layout's indicators.
     */
    @Override
    public void onFail(String message) {
        dismissLoading();
        refresh.finishLoadmore();
        refresh.finishRefreshing();
    }

    /**
     * The list argument is not read; the rows on screen come only from initData.
     */
    @Override
    public void onPullRefreshSuccess(List<OrderClass> data) {
        dismissLoading();
        refresh.finishLoadmore();
        refresh.finishRefreshing();
    }

    @Override
    public void onLoadMoreSuccess(List<OrderClass> data) {
        dismissLoading();
        refresh.finishLoadmore();
        refresh.finishRefreshing();
    }

    @Override
    public void onCancelOrderFail(String msg) {
        // Messages containing "请求中,请稍候重试" (request in progress, retry later) are not shown as a
        // toast; every other failure text is.
        dismissLoading();
        if(!msg.contains("请求中,请稍候重试"))
            showShortToast(msg);
    }

    @Override
    public void onCancelOrderSuccess(String msg) {
        showShortToast(msg);
        // Reloads the last searched order number through initData.
        startSize = 1;
        initData(businessId, content);
    }

    /**
     * Reached both from the receipt confirmation dialog and from the return-and-exchange
     * completion dialog, since both call confimReceipt.
     */
    @Override
    public void onConfimReceiptSuccess(String msg) {
        showShortToast(msg);
        dismissLoading();
        startSize = 1;
        initData(businessId, content);
    }

    @Override
    public void onConfimReceiptFail(String msg) {
        dismissLoading();
        if(!msg.contains("请求中,请稍候重试"))
            showShortToast(msg);
    }

    /**
     * Does not dismiss the loading dialog itself; the initData call it starts dismisses it when
     * its response or error arrives.
     */
    @Override
    public void onCancelSuccess(String msg) {
        showShortToast(msg);
        startSize = 1;
        initData(businessId, content);
    }

    @Override
    public void onDeleteOrderSuccess(String msg, int position) {
        showShortToast(msg);
        myOrderAdapter.deletItem(position);
    }

    private void initView() {
        // With refresh and load-more both off, the layout's pull gestures do nothing and the whole
        // result arrives in the single request from initData.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadmore(false);
        searchEtSearch.setText(title);
        linearLayoutManager = new LinearLayoutManager(this);
        rvGoodsList.setLayoutManager(linearLayoutManager);
        // The regular adapter receives every row-action listener below; the virtual adapter
        // receives none.
        if(isEmpty(businessId)){
            myOrderAdapter = new MyOrderAdapter(this, 0);
            rvGoodsList.setAdapter(myOrderAdapter);
            // Cancelling a return request first asks for confirmation and passes only the
            // product's return id onward.
            myOrderAdapter.setmCancelListener(new ProductInforAdapter.OnCancelReturnClickListener() {
                @Override
                public void onCancelReturnClick(ProductInfo data, int position) {
                    showIsCancelReturn(data.getReturnId());
                }
            });
            myOrderAdapter.setmProgressListener(new ProductInforAdapter.OnProgressClickListener() {
                @Override
                public void onProgressReturnClick(ProductInfo data, int position) {
                    // The audit details are copied from the tapped product into the extras so that
                    // InteruptActivity can show them without loading them again.
                    Intent intent = new Intent(getApplicationContext(), InteruptActivity.class);
                    intent.putExtra("auditTime", data.getAuditTime());
                    intent.putExtra("auditorName", data.getAuditorName());
                    intent.putExtra("progress", data.getProgress());
                    startActivity(intent);
                }
            });
            myOrderAdapter.setOnDetailClickListener(new MyOrderAdapter.OnDetailClickListener() {
                @Override
                public void onDetailClickListener(View view, int positon, OrderClass data) {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", data.getId());
                    intent.putExtra("type",data.getOrderStatus());
                    intent.setClass(getApplicationContext(), OrderDetailActivity.class);
                    // The detail, pay and comment screens are all started with request code 1.
                    startActivityForResult(intent, 1);
                }
            });
            myOrderAdapter.setOnPayClickListener(new MyOrderAdapter.OnPayClickListener() {
                @Override
                public void onPayClickListener(View view, int positon, OrderClass data) {
                    String productName = "";
                    // getOrderItemVos holds a JSON array as a string, and it is parsed here into
                    // products only to build the name line for the pay screen.
                    List<ProductInfo> lists = JSON.parseObject(data.getOrderItemVos(), new TypeReference<List<ProductInfo>>() {
                    });
                    if (lists != null && lists.size() > 0) {
                        if (lists.size() == 1) {
                            productName = lists.get(0).getProductName();
                        } else {
                            // With more than one item, the first product's name gets the suffix
                            // "等商品" (and other items); with none, productName stays empty.
                            productName = lists.get(0).getProductName() + "等商品";
                        }
                    }
                    DecimalFormat df = new DecimalFormat("0.00");
                    // Order money plus logistics money, formatted to two decimals: "12.5" and "6"
                    // give 18.5, shown as "18.50". Both values must be numeric strings, because
                    // parseDouble throws otherwise.
                    String PayMoney = df.format(Double.parseDouble(data.getOrderMoney()) + Double.parseDouble(data.getLogisticsMoney()));
                    Intent intent = new Intent(getApplicationContext(), PayActivity.class);
                    intent.putExtra("OrderNo", data.getNo());
                    intent.putExtra("PayMoney", PayMoney);
                    intent.putExtra("ProductNames", productName.trim());
                    startActivityForResult(intent, 1);
                }
            });
            myOrderAdapter.setOnAppReturnClickListener(new MyOrderAdapter.OnAppReturnClickListener() {
                @Override
                public void onAppReturnClickListener(View view, int positon, OrderClass data) {
                    // A null row shows the "order not yet loaded" toast instead of opening the
                    // dialog.
                    if(data == null){
                        showShortToast("暂未获取到订单信息");
                    }else {
                        showIsConfimReceipt(data.getId());
                    }
                }
            });
            myOrderAdapter.setmCommentListener(new MyOrderAdapter.OnCommentListener() {
                @Override
                public void onCommentClick(ProductInfo data) {
                    Intent intent = new Intent(getApplicationContext(), AddCommentActivity.class);
                    intent.putExtra("productId", data.getProductId());
                    intent.putExtra("orderItemId", data.getId());
                    intent.putExtra("thumbnail", data.getThumbnail());
                    startActivityForResult(intent, 1);
                }
            });
            myOrderAdapter.setOnCancelClickListener(new MyOrderAdapter.OnCancelClickListener() {
                @Override
                public void onCancelClickListener(View view, int positon, OrderClass data) {
                    // Cancelling an order skips any confirmation dialog; the result comes back in
                    // onCancelOrderSuccess or onCancelOrderFail.
                    showLoading();
                    presenter.cancelOrder(data.getId(),memberId);
                }
            });
            myOrderAdapter.setConfimReturnListener(new MyOrderAdapter.OnConfimReturnListener() {
                @Override
                public void onConfimReturnClick(View v, int position,final OrderClass data) {
                    // Confirming that a return or exchange is finished calls the same
                    // confimReceipt request as receipt confirmation, so its result also lands in
                    // onConfimReceiptSuccess or onConfimReceiptFail.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(SearchOrderResultActivity.this);
                    dialog.setTitle("提示").setIcon(R.mipmap.logo)
                            .setMessage("是否确认退换货处理完成？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showLoading();
                                    presenter.confimReceipt(data.getId(),memberId);
                                }
                            }).setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();
                }
            });
            myOrderAdapter.setOnDeleteListener(new MyOrderAdapter.OnDeleteListener() {
                @Override
                public void onDeleteClick(View v, int position,final OrderClass data) {
                    showIsDelete(data, position);
                }
            });
        }else {
            // Built without listeners, so rows in virtual-order mode offer no actions from this
            // screen.
            virtualOrderAdapter = new VirtualOrderAdapter();
            rvGoodsList.setAdapter(virtualOrderAdapter);
        }
    }

    private void showIsCancelReturn(final String returnId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(SearchOrderResultActivity.this);
        dialog.setTitle("提示").setIcon(R.mipmap.logo)
                .setMessage("是否撤销退货申请？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Uses showProcess rather than showLoading, and passes memberId before
                        // returnId, unlike the other presenter calls here.
                        showProcess(true);
                        presenter.cancelReturn(memberId, returnId);
                    }
                }).setNegativeButton("再想想", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    private void showIsDelete(final OrderClass item, final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(SearchOrderResultActivity.this);
        dialog.setTitle("提示").setIcon(R.mipmap.logo)
                .setMessage("是否删除该订单？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // No loading dialog is shown here; the position travels through the
                        // presenter so that onDeleteOrderSuccess can drop that row.
                        presenter.deleteOrder(item.getId(), memberId, position);
                    }
                }).setNegativeButton("再想想", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    private void showIsConfimReceipt(final String id) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(SearchOrderResultActivity.this);
        dialog.setTitle("提示").setIcon(R.mipmap.logo)
                .setMessage("是否确认收货，确认收货后就不可退换货!")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoading();
                        presenter.confimReceipt(id, memberId);
                    }
                }).setNegativeButton("再想想", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    private void initData(final String businessid,String orderNo) {
        showLoading();
        content = orderNo;
        // The path joins fixed segments with the inherited memberId and type, while the order
        // number goes in as a query parameter.
        GetRequest request = OkGo.get("https://mysystem.example/front/order/" + "list/1/100/" + memberId + "/" + type)
                .params("orderNo",orderNo);
        // businessId is added only when it is non-empty, which is the virtual-order case.
        if(!isEmpty(businessid)){
            request.params("businessId",businessid);
        }
        request.execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoading();
                try {
                    // success is compared as the string "true"; a null success or a malformed body
                    // throws here and ends in the catch below.
                    ResponseClass responseClass = JSON.parseObject(s, new TypeReference<ResponseClass>() {});
                    String data = responseClass.obj;
                    if (responseClass.success.equals("true")) {
                        List<OrderClass> orderList = JSON.parseObject(data, new TypeReference<List<OrderClass>>() {});
                        // An empty or null list clears the adapter's rows and shows a toast.
                        if(orderList!=null&&orderList.size()>0){
                            // Tests the businessid argument rather than the field, so callers must
                            // pass a value with the same emptiness as businessId or the unused
                            // adapter, which is null, would be touched.
                            if(isEmpty(businessid))
                                myOrderAdapter.setDataList(orderList);
                            else
                                virtualOrderAdapter.setDataList(orderList);
                        }else {
                            if(isEmpty(businessid))
                                myOrderAdapter.setDataList(new ArrayList<OrderClass>());
                            else
                                virtualOrderAdapter.setDataList(new ArrayList<OrderClass>());
                            showShortToast("暂无数据");
                        }
                    } else {
                        showShortToast("加载失败");
                    }
                } catch (Exception e) {
                    showShortToast("加载失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network or HTTP errors dismiss the loading dialog and show the load-failed
                // toast, leaving the current rows unchanged.
                super.onError(call, response, e);
                dismissLoading();
                showShortToast("加载失败");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns isFinish=1 to the caller, the same result the menu icon gives, and closes
        // the screen with a fade.
        if (keyCode == event.KEYCODE_BACK) {
            Intent intentr = new Intent();
            intentr.putExtra("isFinish", 1);
            setResult(RESULT_OK, intentr);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // Returns false for every key, the back key included, so no key is reported as handled.
        return false;
    }

    @OnClick({R.id.search_home_menu_iv, R.id.search_et_search, R.id.tv_order_all, R.id.tv_sx, R.id.tv_order_sell, R.id.rv_type, R.id.search_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the search box closes this screen and hands back the original title rather
            // than the edited text, so the caller can reopen its own search input.
            case R.id.search_et_search:
                Intent intent = new Intent();
                intent.putExtra("title", title);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // The menu icon returns the same isFinish=1 result as the back key.
            case R.id.search_home_menu_iv:
                Intent intentr = new Intent();
                intentr.putExtra("isFinish", 1);
                setResult(RESULT_OK, intentr);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.search_tv:
                // This local shadows the content field, and initData then stores the same value
                // into the field.
                final String content = searchEtSearch.getText().toString().trim();
                if (isEmpty(content)) {
                    showShortToast("请输入订单编号");
                } else {
                    initData(businessId,content);
                }
                break;
            // The other bound ids, such as tv_order_all, tv_sx, tv_order_sell and rv_type, fall
            // through here and do nothing.
            default:
                break;
        }
    }
}
