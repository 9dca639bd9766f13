/*
 * Shows the items of one order so the user can choose which ones to return, then passes the chosen
 * items on to the return application screen. onCreate reads the order id and type from the intent,
 * registers on the event bus, sets up the list and fetches the order data with a tagged GET
 * request. A successful reply stores three ids and fills the adapter, with each item's select
 * quantity preset to its full quantity. The select-all toggle and item clicks keep isSelectAll and
 * the toggle's label and icon in step. A "returnSuccess" event closes the screen, and onDestroy
 * cancels the request and unregisters from the bus.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.ReturnProductAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ApplicationReturnBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.ProductBackInfo;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请售后页面（产品列表页面）
 */
public class ReturnProductList extends AppBaseActivity {
    @BindView(R.id.is_all_tv)
    TextView isAllTv;
    @BindView(R.id.bt_confim)
    TextView btConfim;
    @BindView(R.id.cart_commom_lin)
    LinearLayout cartCommomLin;
    @BindView(R.id.product_list)
    RecyclerView productList;
    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;

    private ReturnProductAdapter adapter;
    /**
     * Mirrors the toggle state: setSelect sets it true and shows "取消", setNotSelect sets it false
     * and shows "全选". The toggle click decides which way to flip from this value.
     */
    private Boolean isSelectAll = false;
    private String orderid;
    private int type;
    /**
     * Stays null until a load succeeds; both click branches check it so nothing can be selected or
     * confirmed before data arrives.
     */
    private List<ProductBackInfo> datas;


    /**
     * Taken from the load reply and forwarded unchanged in the confirm intent.
     */
    private String uploadOrderId, uploadUuid, uploadReturnId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择商品列表");
        setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_return_product_list);
        ButterKnife.bind(this);
        orderid = getIntent().getStringExtra("orderid");
        type = getIntent().getIntExtra("type", 0);
        // Must run before any event can arrive so that helloEventBus is called; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * Receives every String posted on the default bus on the main thread; only "returnSuccess"
     * closes the list, and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(String message) {
        if (message.equals("returnSuccess")){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending load with the tag set in showReturnPruductInfo, so a late reply does
        // not reach views that have been destroyed.
        OkGo.getInstance().cancelTag("ApplicationReturns");
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        showReturnPruductInfo();
    }

    private void initView() {
        adapter = new ReturnProductAdapter();
        // After each item click the list passed by the adapter is scanned, and the first unchecked
        // item switches the toggle off and stops. For example, with 3 items where the second is
        // unchecked, it stops at index 1. Only when every item is checked, which includes an empty
        // list, does the toggle switch on.
        adapter.setOnItemClickListener(new ReturnProductAdapter.ItemOnClickListener() {
            @Override
            public void onClick(int position, List<ProductBackInfo> beanlist, View v) {
                for (int i = 0; i < beanlist.size(); i++) {
                    //判断是否全部选中
                    if (!beanlist.get(i).isChecked()) {
                        setNotSelect();
                        return;
                    }
                }
                setSelect();
            }
        });
        productList.setLayoutManager(new LinearLayoutManager(this));
        productList.setAdapter(adapter);
    }

    /**
     * 全选
     */
    private void setSelect() {
        isSelectAll = true;
        isAllTv.setText("取消");
        // setCompoundDrawables draws a drawable only within the bounds it already has, so the
        // bounds are set to the icon's own size first.
        Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_redio_h);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        isAllTv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 全不选
     */
    private void setNotSelect() {
        isSelectAll = false;
        isAllTv.setText("全选");
        Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ico_redio);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        isAllTv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 获取售后申请页面数据
     */
    private void showReturnPruductInfo() {
        showLoading();
        // The tag must match the one cancelled in onDestroy.
        OkGo.<String>get("http://shop.example/front/orderReturns/addUI/" + orderid)
                .tag("ApplicationReturns")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Loading is dismissed first so the spinner closes even if parsing fails.
                        // Any exception, including a reply without obj, is only printed, and datas
                        // then keeps its previous value.
                        try {
                            dismissLoading();
                            Gson gson = new Gson();
                            Type jsonType = new TypeToken<HttpResultBean<ApplicationReturnBean>>() {
                            }.getType();
                            HttpResultBean<ApplicationReturnBean> data = gson.fromJson(s, jsonType);
                            if (data.getSuccess()) {
                                uploadOrderId = data.getObj().getOrderId();
                                uploadUuid = data.getObj().getUuid();
                                uploadReturnId = data.getObj().getId();
                                datas = data.getObj().getOrderItemVos();
                                initList(datas);
                            } else {
                                // Failure messages containing this phrase are not shown; any other
                                // server message is toasted.
                                if (!data.getMsg().contains("请求中,请稍候重试")) {
                                    showShortToast(data.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dismissLoading();
                        super.onError(call, response, e);
                        showShortToast("加载失败");
                    }
                });

    }

    /**
     * Presets each item's select quantity to its ordered quantity, so by default the whole
     * quantity is returned. A null or empty list skips the loop and is passed to the adapter as it
     * is.
     */
    private void initList(List<ProductBackInfo> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                //默认选择数量为商品原数量
                list.get(i).setSelectQuantity(list.get(i).getQuantity());
            }

        }
        adapter.setDataList(list);
    }


    /**
     * 已全选，并且每个商品的选择数量和原数量相等时返回 true
     */
    private boolean isSelectAllProduct() {
        if (isSelectAll) {
            //全选
            List<ProductBackInfo> products = adapter.getDataList();
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getSelectQuantity() != products.get(i).getQuantity()) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }


    @OnClick({R.id.is_all_tv, R.id.bt_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.is_all_tv:
                if (datas == null) {
                    showShortToast("暂未获取到数据");
                    return;

                }
                // If the toggle is currently selected, both the label and the adapter are cleared;
                // otherwise both are set, so the two stay in agreement.
                if (isSelectAll) {
                    //全选
                    setNotSelect();
                    adapter.setSelectAll(false);

                } else {
                    setSelect();
                    adapter.setSelectAll(true);
                }
                break;
            case R.id.bt_confim:
                if (datas == null) {
                    showShortToast("暂未获取到数据");
                    return;

                }
                // Only items the adapter reports as selected are passed on; an empty selection
                // shows a hint and does not open the next screen.
                List<ProductBackInfo> selectData = adapter.getSelectData();
                if (selectData.size() == 0) {
                    showShortToast("请先选择商品");
                } else {
                    Intent intent = new Intent(this, ProductApplyReturnActivity.class);
                    // The cast requires the adapter to return a list implementation that is
                    // Serializable.
                    intent.putExtra("productList", (Serializable) selectData);
                    intent.putExtra("uploadReturnId",uploadReturnId);
                    intent.putExtra("uploadUuid",uploadUuid);
                    intent.putExtra("uploadOrderId",uploadOrderId);
                    // The type read from this screen's own intent is forwarded unchanged.
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
                break;
        }
    }


}
