/*
 * Shows one shop order's details and lets the user claim its goods. onCreate reads the order id
 * from the intent, sets up the list, starts the detail request and attaches the adapter. The
 * detail callback then fills the order header, the recipient and member blocks and the item list,
 * and decides whether the claim button is shown. itemVosBeans is the same list the adapter holds,
 * so items are added to it in place and the adapter is told to refresh. Tapping the claim button
 * sends a second request with the same order id and, on success, disables the button.
 */
package com.quatetix.mysystem.center.credit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ShopOrderDetailAdapter;
import com.quatetix.mysystem.bean.ShopOrderDetailBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ShopOrderDetailActivity extends AppBaseActivity {

    @BindView(R.id.vw_line)
    View mView;
    @BindView(R.id.tv_numberShop)
    TextView mNumberShop;
    @BindView(R.id.tv_nameShop)
    TextView mNameShop;
    @BindView(R.id.tv_phoneShop)
    TextView mPhoneShop;
    @BindView(R.id.tv_address)
    TextView mAddress;
    @BindView(R.id.tv_numberValue)
    TextView mNumber;
    @BindView(R.id.tv_nameValue)
    TextView mName;
    @BindView(R.id.tv_phoneValue)
    TextView mPhone;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.myorder_number)
    TextView mOrderNo;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.ordertime)
    TextView mOrderTime;
    @BindView(R.id.paymenttime)
    TextView mPayTime;
    @BindView(R.id.ordercount)
    TextView mOrderCount;
    @BindView(R.id.orderprice)
    TextView mOrderPrice;
    @BindView(R.id.freight)
    TextView mFreight;
    @BindView(R.id.claimGoods)
    TextView mClaimGoods;
    @BindViews(R.id.orderdetail)
    List<TextView> mTextViewList;
    @BindViews({R.id.ll_detail_client, R.id.ll_detail_shop})
    List<LinearLayout> mLayouts;

    private ShopOrderDetailAdapter itemAdapter;
    /**
     * Holds the order's item rows. The same list object is handed to the adapter in setData, so it
     * is filled in place and never replaced.
     */
    private List<ShopOrderDetailBean.ObjBean.OrderBean.OrderItemVosBean> itemVosBeans = new ArrayList<>();
    /**
     * Comes from the launching intent's "orderId" extra and is null if that extra is absent. It is
     * sent as "id" in the detail request and as "orderId" in the claim request.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_detail);
        orderId = getIntent().getStringExtra("orderId");
        setDisplayHomeAsUpEnabled(true);
        setTitle("订单详情");
        // initView runs first so the RecyclerView has a layout manager. setData runs right after
        // the request starts, and the adapter must exist before the success callback calls
        // notifyDataSetChanged on it.
        initView();
        initData();
        setData();
    }

    private void setData() {
        itemAdapter = new ShopOrderDetailAdapter(this, R.layout.productinfo_item, itemVosBeans);
        mRecyclerView.setAdapter(itemAdapter);
    }

    private void initData() {
        showLoading();
        OkGo
                .get(API.GainOrderDetail)
                .params("id", orderId)
                .execute(new JsonCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Loading is dismissed before parsing, so the dialog closes even if the
                        // parsing below throws.
                        dismissLoading();
                        try {
                            ShopOrderDetailBean detailBean = new Gson().fromJson(s, ShopOrderDetailBean.class);
                            // When the response flags failure, nothing is filled in and no message
                            // is shown, so the layout's default text stays.
                            if (detailBean.isSuccess()) {
                                // The order number, creation time and pay time each fall back to
                                // the placeholder 暂无 when the server value is empty.
                                mOrderNo.setText("订单号：" + (isEmpty(detailBean.getObj().getOrder().getNo()) ? "暂无" : detailBean.getObj().getOrder().getNo()));
                                mOrderTime.setText("订单时间：" + (isEmpty(detailBean.getObj().getOrder().getCreateTime()) ? "暂无" : detailBean.getObj().getOrder().getCreateTime()));
                                mPayTime.setText("支付时间：" + (isEmpty(detailBean.getObj().getOrder().getPayTime()) ? "暂无" : detailBean.getObj().getOrder().getPayTime()));
                                // Adds up the quantity of every item. For example, items with
                                // quantities 2 and 3 give 5 in the count line.
                                int count = 0 ;
                                for (int i = 0; i < detailBean.getObj().getOrder().getOrderItemVos().size(); i++) {
                                    count+=detailBean.getObj().getOrder().getOrderItemVos().get(i).getQuantity();
                                }
                                mOrderCount.setText("共" + count + "件商品  合计¥");
                                mOrderPrice.setText(detailBean.getObj().getOrder().getOrderMoney() + detailBean.getObj().getOrder().getLogisticsMoney() + "");
                                mFreight.setText("(含运费¥" + detailBean.getObj().getOrder().getLogisticsMoney() + ")");
                                // The recipient block comes from accountAddress. The address joins
                                // province, city, area and street with no separators.
                                mNumberShop.setText(detailBean.getObj().getAccountAddress().getAuroraCode());
                                mNameShop.setText(detailBean.getObj().getAccountAddress().getRealName());
                                mPhoneShop.setText(detailBean.getObj().getAccountAddress().getMemberMobile());
                                mAddress.setText(detailBean.getObj().getAccountAddress().getProvinceName() + detailBean.getObj().getAccountAddress().getCityName() +
                                        detailBean.getObj().getAccountAddress().getAreaName() + detailBean.getObj().getAccountAddress().getStreetAddress());
                                mNumber.setText(detailBean.getObj().getNo());
                                mName.setText(detailBean.getObj().getRealeName());
                                mPhone.setText(detailBean.getObj().getPhone());
                                // Appends to the list the adapter already holds, then refreshes
                                // the adapter so the rows appear.
                                itemVosBeans.addAll(detailBean.getObj().getOrder().getOrderItemVos());
                                itemAdapter.notifyDataSetChanged();
                                // Maps status codes to labels. Codes other than 1, 2, 3, 4, 9 and
                                // 11 leave the status text as it was.
                                switch (detailBean.getObj().getOrder().getOrderStatus()) {
                                    case 1:
                                        orderStatus.setText("未付款");
                                        break;
                                    case 2:
                                        orderStatus.setText("待发货");
                                        break;
                                    case 3:
                                        orderStatus.setText("已发货");
                                        break;
                                    case 4:
                                        orderStatus.setText("已确认");
                                        break;
                                    case 9:
                                        orderStatus.setText("已关闭");
                                        break;
                                    case 11:
                                        orderStatus.setText("已取消");
                                        break;
                                }
                                // The claim button stays visible only for status 2 or 3 combined
                                // with order type 16 or 17; every other combination hides it. If
                                // the goods are already claimed, the button gets the claimed
                                // background and is disabled so it cannot be tapped again.
                                if ((detailBean.getObj().getOrder().getOrderStatus() == 2
                                        || detailBean.getObj().getOrder().getOrderStatus() == 3)
                                        && (detailBean.getObj().getOrder().getOrderType() == 16
                                        || detailBean.getObj().getOrder().getOrderType() == 17)) {
                                    if (detailBean.getObj().getOrder().isQuGoods()) {
                                        mClaimGoods.setBackgroundResource(R.drawable.award_geted);
                                        mClaimGoods.setEnabled(false);
                                    }
                                } else {
                                    mClaimGoods.setVisibility(View.GONE);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("订单详情加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTextViewList.get(0).setVisibility(View.GONE);
        mView.setVisibility(View.VISIBLE);
        mLayouts.get(0).setVisibility(View.VISIBLE);
        mLayouts.get(1).setVisibility(View.VISIBLE);
    }

    /**
     * Claims the order's goods for the account number stored under the "no" preference key. An
     * empty string is sent if no number is stored.
     */
    @OnClick(R.id.claimGoods)
    public void onClik() {
        showLoading();
        OkGo
                .get(API.ClaimGoods)
                .params("orderId", orderId)
                .params("accountNo", AppPreference.getAppPreference().getString("no", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // On success the button is disabled the same way the detail load
                            // disables it for already-claimed orders.
                            if (jsonObject.getBoolean("success")) {
                                mClaimGoods.setBackgroundResource(R.drawable.award_geted);
                                mClaimGoods.setEnabled(false);
                            }
                            // The server message is shown whether or not the claim succeeded. The
                            // only exception is a message containing the in-progress retry text,
                            // which is not shown.
                            if (!jsonObject.getString("msg").contains("请求中,请稍候重试")) {
                                showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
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
}
