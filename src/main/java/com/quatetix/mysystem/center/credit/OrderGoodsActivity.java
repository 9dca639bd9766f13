/*
 * Shows a paged product list where a member picks quantities, places a goods order, confirms a
 * payment password and pays. The intent's type string picks the mode: 01 and 02 show the account
 * value as the credit balance, 03 orders against a subsidy balance, and 04 claims a fixed number
 * of subsidy units through a separate bottom bar. Every add first passes a stock check, and for 01
 * to 03 each quantity change re-calls settleOrder in preview mode so the total and fee on screen
 * follow the server. Confirming creates the order through settleOrder or settleSubsidyOrder, which
 * store orderNo, fee and pay fields that checkPayPwdNew and jumpPay then read, so those two must
 * run after a successful settle.
 */
package com.quatetix.mysystem.center.credit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.OrderGoodsBean;
import com.quatetix.mysystem.bean.OrderProductBean;
import com.quatetix.mysystem.center.credit.adapter.SubsidyAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.PayActivity;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class OrderGoodsActivity extends AppBaseActivity {

    /**
     * Shows the fee-inclusive total price, not a count; it is set from the preview settle or reset
     * when nothing is selected.
     */
    @BindView(R.id.tv_has_select_number)
    TextView tv_has_select_number;
    /**
     * Shows orderCount after each add or reduce.
     */
    @BindView(R.id.tv_can_select_number)
    TextView tv_can_select_number;
    @BindView(R.id.tfl_fresh)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_top)
    LinearLayout mLayoutTop;
    /**
     * Counters in the type 04 layout: this one holds the claim limit count, and mHasSelect holds
     * orderCount.
     */
    @BindView(R.id.tv_can_select_number2)
    TextView mCanSelect;
    @BindView(R.id.tv_has_select_number2)
    TextView mHasSelect;
    @BindView(R.id.tv_can_select_free)
    TextView mSelectFree;
    @BindView(R.id.tv_orderGoods_limitKey)
    TextView mLimitKey;
    @BindView(R.id.tv_orderGoods_limitValue)
    TextView mLimitValue;
    @BindView(R.id.tv_hint)
    TextView mHint;
    @BindView(R.id.instructions)
    TextView mInstructions;
    @BindView(R.id.action_bottom)
    RelativeLayout mBottom;
    @BindView(R.id.action_bottom2)
    LinearLayout mLinearLayout;
    @BindView(R.id.rl_title)
    RelativeLayout mLayout;
    /**
     * Mode code from the intent; onCreate calls equals on it at once, so the intent must carry a
     * "type" extra. Only 01, 02, 03 and 04 are tested below.
     */
    private String type = "";
    /**
     * Balance text from the intent, shown as the credit balance for every type except 03;
     * settleOrder parses it as a double to decide whether any credit is left.
     */
    private String account = "";
    /**
     * Number of subsidy units a type 04 user may claim; add stops at this limit and
     * tv_to_settlement2 requires orderCount to equal it exactly.
     */
    private int count;
    /**
     * Period text from the intent, shown in the type 04 instructions and sent as subSidyDate when
     * the subsidy order is placed.
     */
    private String date;
    /**
     * One-based page for QueryGoods; load-more advances it before the request, and initData's
     * error handler steps it back so a failed page can be asked for again.
     */
    private int currentPage = 1;
    /**
     * Total units selected across all items, kept in step with the per-item counts by the add and
     * reduce handlers.
     */
    private int orderCount;
    /**
     * Fee-inclusive total from the latest preview settle, or 0 after the last unit is removed;
     * compared with subsidyBalance before a type 03 settlement.
     */
    private double totalPrice;
    /**
     * Fee from the latest preview settle, shown in mSelectFree; the payment flow reads free
     * instead.
     */
    private double goodsFree;
    /**
     * Subsidy balance from the QueryGoods response, read only for type 03.
     */
    private double subsidyBalance;
    /**
     * isNotMoney flag from the latest preview settle; when true for types 01 and 02 the created
     * order takes the credit-shortfall path instead of isFreePay.
     */
    private boolean isNotmoney;
    /**
     * Items shown by the adapter; each item's count is the quantity the user picked and the only
     * source for the order payloads. Page 1 clears the list, later pages append to it.
     */
    private List<OrderGoodsBean.ObjBean.OrderGoodsProductVosBean> productVosBeans = new ArrayList<>();
    private SubsidyAdapter subsidyAdapter;
    /**
     * Fee returned by the latest settlement. When zero, payment goes through the
     * direct-pay endpoint.
     */
    private double free;
    /**
     * Order fields from the latest order-creating response; checkPayPwdNew and jumpPay forward
     * them, so they stay null until a settle succeeds.
     */
    private String orderNo;
    private String payMoney;
    private String productNames;
    /**
     * Password dialog, kept in a field so the nested pay callback can dismiss it after a
     * successful payment.
     */
    private AlertDialog alertDialog;
    private String orderStep;
    /**
     * Endpoint picked by type for the fee-free pay request in checkPayPwdNew.
     */
    private String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods);
        setDisplayHomeAsUpEnabled(true);
        ToolUtils.setWindowStatusBarColor(this, R.color.tab_tv);
        setTitle("我要订货");
        // Extras are read before the type checks below, which depend on them; a missing count
        // defaults to 0.
        type = getIntent().getStringExtra("type");
        account = getIntent().getStringExtra("account");
        count = getIntent().getIntExtra("count", 0);
        date = getIntent().getStringExtra("date");
        // Type 03 leaves mLimitValue empty here; initData fills it with the subsidy balance from
        // the server.
        if (type.equals("03")) {
            setTitle("补助订货");
            mLimitKey.setText("补助余额");
        } else {
            setTitle("我要订货");
            mLimitKey.setText("授信余额");
            mLimitValue.setText(account);
            // Type 04 swaps the title bar and settlement bar for the subsidy claim bar and the top
            // counters.
            if (type.equals("04")){
                setTitle("领取补助");
                mLayout.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
                mBottom.setVisibility(View.GONE);
                mLayoutTop.setVisibility(View.VISIBLE);
                mCanSelect.setText(count + "");
                String res = "亲，您" + date + "份可以申请补贴" + count + "单";
                SpannableStringBuilder style = new SpannableStringBuilder(res);
                // Colours just the count digits red: the span ends one character before the end,
                // skipping the trailing unit character, and starts as many characters earlier as
                // the count has digits. With count 12 the span covers the two characters before
                // the last one.
                style.setSpan(new ForegroundColorSpan(Color.RED), res.length() - 1 - (count + "").length(), res.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mInstructions.setText(style);
            }
        }
        // initData sends its request before setData builds the adapter; the response handler uses
        // subsidyAdapter, so the adapter must exist by the time it runs, and setListener must
        // follow setData because it registers on that adapter.
        initView();
        initData();
        setData();
        setListener();

    }

    private void setListener() {
        subsidyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.reduce:
                        // A zero count cannot go lower, so the click is ignored and orderCount
                        // stays untouched.
                        if (productVosBeans.get(position).getCount() != 0) {
                            productVosBeans.get(position).setCount(productVosBeans.get(position).getCount() - 1);
                            orderCount--;
                            if ((type.equals("01") || type.equals("02") || type.equals("03"))) {
                                // Re-prices only while something is left, since with nothing
                                // selected there is no payload to send. Type 04 never re-prices.
                                if (orderCount > 0) {
                                    showLoading();
                                    settleOrder("update", "sub");
                                }
                            }
                            // Resets both price labels locally, because no preview settle runs
                            // when the last unit is removed.
                            if (orderCount == 0){
                                totalPrice = 0;
                                tv_has_select_number.setText("¥  " + totalPrice);
                                mSelectFree.setText("¥0.0");
                            }

                            mHasSelect.setText(orderCount + "");
                            tv_can_select_number.setText("" + orderCount);
                            subsidyAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.add:
                        // Type 04 stops adding once orderCount reaches count, and break leaves the
                        // switch so no stock request is sent. With count 3 and three units picked,
                        // a fourth tap only shows the limit message.
                        if (type.equals("04")){
                            if (count <= orderCount){
                                showMessage("您的补助领取已达上限");
                                break;
                            }
                        }
                        showLoading();
                        // Asks whether the item has stock for its current count plus one; the
                        // count changes only after the server agrees.
                        OkGo.<String>get(API.CheckStock).params("propertyId", productVosBeans.get(position).getPropertyId())
                                .params("num", productVosBeans.get(position).getCount() + 1)
                                .execute(new JsonCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            if (jsonObject.getBoolean("success")) {
                                                // Type 04 has no follow-up request, so the loading
                                                // view is closed here; for the other types
                                                // settleOrder's callback closes it.
                                                if (type.equals("04")){
                                                    dismissLoading();
                                                }
                                                productVosBeans.get(position).setCount(productVosBeans.get(position).getCount() + 1);
                                                orderCount += 1;
                                                // Re-prices with the new quantity; the preview reply
                                                // refreshes totalPrice and the fee label.
                                                if ((type.equals("01") || type.equals("02") || type.equals("03"))) {
                                                    settleOrder("update", "add");
                                                }
                                                mHasSelect.setText(orderCount + "");
                                                tv_can_select_number.setText("" + orderCount);
                                                subsidyAdapter.notifyDataSetChanged();
                                            } else {
                                                dismissLoading();
                                                // Replies carrying that retry text are not toasted;
                                                // any other failure message is shown.
                                                if (!jsonObject.getString("msg").contains("请求中,请稍候重试")) {
                                                    showShortToast(jsonObject.getString("msg"));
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
                                    }
                                });
                        break;
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh does not reload anything; it only ends the animation after 1.5
                // seconds, so the list and the picked counts are kept.
                new Handler().postDelayed(() -> mRefreshLayout.finishRefreshing(), 1500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The next page is appended by initData, and its error handler undoes this
                // increment.
                currentPage++;
                initData();
            }
        });
    }

    private void setData() {
        subsidyAdapter = new SubsidyAdapter(this, R.layout.subsidy_item_layout, productVosBeans);
        mRecyclerView.setAdapter(subsidyAdapter);
    }


    private void initData() {
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        // The product class id is chosen by type; a type outside 01 to 04 sends no class id.
        if (type.equals("01") || type.equals("04")) {
            stringMap.put("classId", "927");
        } else if (type.equals("02") || type.equals("03")) {
            stringMap.put("classId", "926");
        }
        stringMap.put("current", "" + currentPage);
        stringMap.put("size", "" + 10);
        stringMap.put("memberId", memberId);
        OkGo.<String>get(API.QueryGoods).params(stringMap).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoading();
                mRefreshLayout.finishLoadmore();
                try {
                    // Parse failures are caught and printed, leaving the list as it was.
                    OrderGoodsBean goodsBean = new Gson().fromJson(s, OrderGoodsBean.class);
                    if (goodsBean.isSuccess()) {
                        // Only the first page replaces the list; later pages append, keeping
                        // counts already picked on earlier items.
                        if (currentPage == 1) {
                            productVosBeans.clear();
                        }
                        // Type 03 refreshes the shown balance from each page's response.
                        if (type.equals("03")) {
                            subsidyBalance = goodsBean.getObj().getSubsidyBalance();
                            mLimitValue.setText("" + subsidyBalance);
                        }
                        productVosBeans.addAll(goodsBean.getObj().getOrderGoodsProductVos());
                        subsidyAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                mRefreshLayout.finishLoadmore();
                // Undoes the load-more increment so the same page is retried; page 1 is never
                // lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        });
    }


    @OnClick({R.id.tv_to_settlement, R.id.tv_to_settlement2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_settlement:
                // Main settlement for types 01 to 03 needs at least one unit, and for type 03 the
                // fee-inclusive total may not exceed the subsidy balance: totalPrice 105.0 against
                // a balance of 100.0 is refused.
                if (orderCount == 0) {
                    showMessage("请选择产品");
                } else {
                    if (type.equals("03") && totalPrice > subsidyBalance) {
                        showMessage("补助余额不足");
                    } else {
                        // The dialog's confirm button calls settleOrder with an empty status,
                        // which creates the order instead of previewing it.
                        showHintDialog("" + orderCount, "" + totalPrice);
                    }
                }

                break;
            case R.id.tv_to_settlement2:
                if (orderCount == 0) {
                    showMessage("请选择产品");
                    break;
                }
                // A subsidy claim must use the whole allowance: with count 3, picking 2 units
                // shows the unclaimed message and nothing is sent.
                if (orderCount == count){
                    showLoading();
                    settleSubsidyOrder();
                }else {
                    showMessage("您还有未领取的补助");
                }
                break;
        }
    }

    /**
     * 结算弹窗
     */
    private void showHintDialog(String orderCount, String orderMoney) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您已选择" + orderCount + "单，合计金额" + orderMoney + "元，是否确认提交？");
        builder.setPositiveButton("确认结算", (dialogInterface, i) -> {
            showLoading();
            settleOrder("", "");
        }).setNegativeButton("再看看", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        builder.create().show();
    }

    /**
     * 领取补助
     */
    private void settleSubsidyOrder() {
        StringBuilder builder = new StringBuilder();
        StringBuilder builderId = new StringBuilder();
        // Builds two parallel comma lists, in list order, from items with a positive count, so the
        // n-th quantity belongs to the n-th product id. Counts 2 and 1 on items 7 and 9 give
        // quantitys "2,1" and productIds "7,9".
        for (int i = 0; i < productVosBeans.size(); i++) {
            if (productVosBeans.get(i).getCount() > 0) {
                builder.append(productVosBeans.get(i).getCount() + ",");
                builderId.append(productVosBeans.get(i).getId() + ",");
            }
        }
        // Strips the trailing comma; this relies on at least one selected item, which onClick
        // checks through orderCount before calling.
        builder.replace(builder.length() - 1, builder.length(), "");
        builderId.replace(builderId.length() - 1, builderId.length(), "");
        Map<String,String> stringMap2 = new HashMap<>();
        stringMap2.put("quantitys", builder.toString());
        // The account number comes from stored preferences under key "no", not from the intent.
        stringMap2.put("accountNo", AppPreference.getAppPreference().getString("no",""));
        stringMap2.put("productIds", builderId.toString());
        stringMap2.put("subsidyNumber", orderCount +"");
        stringMap2.put("subSidyDate", date);
        OkGo.<String>get(API.ShopSubsidyOrder)
                .params(stringMap2).execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        // Stores the order fields that checkPayPwdNew forwards to the pay endpoint
                        // or to PayActivity.
                        free = jsonObject.getJSONObject("obj").getDouble("free");
                        orderNo = jsonObject.getJSONObject("obj").getString("orderNo");
                        payMoney = jsonObject.getJSONObject("obj").getDouble("payMoney") + "";
                        productNames = jsonObject.getJSONObject("obj").getString("productNames");
                        orderStep = jsonObject.getJSONObject("obj").getInt("orderStep") + "";
                        // Only a fee of zero takes the no-fee path, calls checkPayPwdNew(true, 0)
                        // and pays directly without PayActivity.
                        if (free == 0) {
                            checkPayPwdNew(true, 0);
                        } else {
                            // A non-zero fee goes to PayActivity, where status 1 maps to pay type
                            // 9.
                            checkPayPwdNew(false, 1);
                        }
                    } else {
                        dismissLoading();
                        if (!jsonObject.getString("msg").contains("请求中,请稍候重试")) {
                            showShortToast(jsonObject.getString("msg"));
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
            }
        });
    }

    /**
     * 订货结算
     */
    private void settleOrder(String status, String operation) {
        // Sends one entry per item with a positive count, carrying product id, property id and
        // quantity, serialized by Gson as a JSON array.
        List<OrderProductBean> objectBeans = new ArrayList<>();
        for (int i = 0; i < productVosBeans.size(); i++) {
            if (productVosBeans.get(i).getCount() > 0) {
                OrderProductBean productBean = new OrderProductBean();
                productBean.setProductId(productVosBeans.get(i).getId());
                productBean.setPropertyId(productVosBeans.get(i).getPropertyId());
                productBean.setQuantity(productVosBeans.get(i).getCount());
                objectBeans.add(productBean);
            }
        }
        String json = new Gson().toJson(objectBeans);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("productJson", json);
        stringMap.put("memberId", memberId);
        stringMap.put("cityId", AppPreference.getAppPreference().getString("cityId", ""));
        // The status string picks the mode: "update" asks only for a price preview through
        // isShowMoney, and anything else creates the order.
        if (status.equals("update")) {
            stringMap.put("isShowMoney", "true");

        }
        OkGo.<String>get(API.AddOrderGoods).params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Closes the loading view that add, reduce or the confirm dialog opened.
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                if (status.equals("update")) {
                                    isNotmoney = jsonObject.getJSONObject("obj").getBoolean("isNotMoney");
                                    goodsFree = jsonObject.getJSONObject("obj").getDouble("free");
                                    mSelectFree.setText("¥" + goodsFree);
                                    // The shown total is the goods amount plus the fee: totmoney
                                    // 100.0 and free 5.0 give totalPrice 105.0.
                                    totalPrice = jsonObject.getJSONObject("obj").getDouble("totmoney")
                                            + jsonObject.getJSONObject("obj").getDouble("free");
                                    tv_has_select_number.setText("¥" + totalPrice);
                                } else {
                                    // The order was created, so store the fields the password
                                    // dialog and PayActivity need.
                                    free = jsonObject.getJSONObject("obj").getDouble("free");
                                    orderNo = jsonObject.getJSONObject("obj").getString("orderNo");
                                    payMoney = jsonObject.getJSONObject("obj").getDouble("payMoney") + "";
                                    productNames = jsonObject.getJSONObject("obj").getString("productNames");
                                    orderStep = jsonObject.getJSONObject("obj").getInt("orderStep") + "";
                                    // Type 03 skips the credit check and goes straight to the fee
                                    // choice.
                                    if (type.equals("03")) {
                                        isFreePay();

                                    } else {
                                        // isNotmoney comes from the last preview; false lets the
                                        // order go to the fee choice.
                                        if (!isNotmoney) {
                                            isFreePay();
                                        } else {
                                            // Credit shortfall: if the account text truncates to 0
                                            // the user goes straight to PayActivity with pay type
                                            // 10, e.g. "0.5" gives (int) 0.5 = 0. A null or empty
                                            // account skips this and shows the warning dialog.
                                            if((account != null && !account.equals("")) && (int) Double.parseDouble(account) == 0) {
                                                jumpPay(10);
                                            }else {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(OrderGoodsActivity.this);
                                                builder.setMessage("系统提示：该笔订单的商品金额已超出授信余额，只能使用除授信余额以外的支付方式进行支付差额，是否继续操作？")
                                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                                jumpPay(10);
                                                            }
                                                        })
                                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                                finish();
                                                            }
                                                        });
                                                AlertDialog dialog = builder.create();
                                                // Not cancelable, so the user must choose: confirm
                                                // opens PayActivity with pay type 10, cancel closes
                                                // this screen.
                                                dialog.setCancelable(false);
                                                dialog.show();
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (!jsonObject.getString("msg").contains("请求中,请稍候重试")) {
                                    showShortToast(jsonObject.getString("msg"));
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
                    }
                });
    }

    /**
     * 根据费用选择支付流程
     */
    private void isFreePay() {
        // A fee of zero goes to the direct-pay branch with status 3. Otherwise status 4 routes
        // to PayActivity for the fee.
        if (free == 0) {
            checkPayPwdNew(true, 3);
        } else {
            checkPayPwdNew(false, 4);
        }
    }

    /**
     * 支付
     * @param payStatus
     */
    public void jumpPay(int payStatus) {
        // Hands the stored order fields to PayActivity under request code 200, which
        // onActivityResult checks; both callers here pass 10.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("OrderNo", orderNo);
        intent.putExtra("PayMoney", payMoney);
        intent.putExtra("ProductNames", productNames);
        intent.putExtra("orderStep", orderStep);
        intent.putExtra("orderGoodsPayType", payStatus);
        startActivityForResult(intent, 200);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is Activity.RESULT_CANCELED, the code a back press also returns, so
        // leaving PayActivity that way closes this screen too.
        if (requestCode == 200 && resultCode == 0) {
            finish();
        }
    }

    /**
     * 校验支付密码
     */
    private void checkPayPwdNew(boolean isFree, int status) {
        // isFree and status come from the settle callers in four pairs: (true, 0), (false, 1),
        // (true, 3) and (false, 4). A true isFree pays directly after the password check; false
        // opens PayActivity for the fee.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_dialog_view, null);
        EditText pass = view.findViewById(R.id.input_password_et);
        TextView commit = view.findViewById(R.id.input_commit_tv);
        CheckBox cbPassword = view.findViewById(R.id.cb_password);
        // Switches between plain and masked text and keeps the cursor at the end of the input
        // after each toggle.
        cbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            pass.setSelection(getText(pass).length());
        });
        pass.setHint("请输入支付密码 (6位及以上)");
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        // Focuses the field and asks for the soft keyboard so the user can type at once.
        pass.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) pass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pass, 0);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);      //　　设置是否使用分组
        dialog.setTitle("请输入支付密码").setIcon(R.mipmap.logo).setView(view);
        // Stored in the field before it is shown so the inner pay callback can dismiss it.
        alertDialog = dialog.create();

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = pass.getText().toString().trim();
                // Only blank input is rejected here; the length in the hint is not checked
                // locally.
                if (password.equals("")) {
                    showShortToast("请输入支付密码");
                } else {
                    showLoading();
                    // The first request verifies the password; only a successful reply moves on to
                    // payment.
                    OkGo.<String>get("https://api.shop.example/front/order/checkPayPwdNew")
                            .params("memberId", memberId)
                            .params("password", MyUtils.RePay(password))
                            .execute(new JsonCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        dismissLoading();
                                        HttpResultBean data = new Gson().fromJson(s, HttpResultBean.class);
                                        if (data.getSuccess()) {
                                            if (isFree) {

                                                // Fee-free pay endpoint by type: 03 uses
                                                // BalancePayOrder, 04 uses SubsidyPayOrder, and the
                                                // rest use the goods-order endpoint.
                                                if (type.equals("03")){
                                                    path = API.BalancePayOrder;
                                                }else if (type.equals("04")){
                                                    path = API.SubsidyPayOrder;
                                                }else {
                                                    path = "https://api.shop.example/front/order/checkPayOrderGoods";
                                                }
                                                // The pay request carries only orderNo and a value
                                                // built from memberId and the password just entered.
                                                OkGo.<String>get(path)
                                                        .params("orderNo", orderNo)
                                                        .params("encrypt", MyUtils.RePay(memberId, password))
                                                        .execute(new JsonCallback() {
                                                            @Override
                                                            public void onSuccess(String s, Call call, Response response) {
                                                                try {
                                                                    dismissLoading();
                                                                    BaseBean paysuccess = new Gson().fromJson(s, BaseBean.class);
                                                                    // The server message is shown whatever the outcome;
                                                                    // only success closes the dialog, reports RESULT_OK
                                                                    // and finishes.
                                                                    showMessage(paysuccess.getMsg());
                                                                    if (paysuccess.isSuccess()) {
                                                                        alertDialog.dismiss();
                                                                        setResult(RESULT_OK);
                                                                        finish();
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Call call, Response response, Exception e) {
                                                                super.onError(call, response, e);
                                                                dismissLoading();
                                                                showMessage("请求失败,请稍后再试");
                                                            }
                                                        });
                                            } else {
                                                dismissLoading();
                                                Intent intent = new Intent(OrderGoodsActivity.this, PayActivity.class);
                                                intent.putExtra("OrderNo", orderNo);
                                                // PayActivity is asked to collect the fee, not
                                                // payMoney.
                                                intent.putExtra("PayMoney", free + "");
                                                intent.putExtra("ProductNames", productNames);
                                                intent.putExtra("orderStep", orderStep);
                                                // Status 1 comes from the subsidy claim and maps to
                                                // pay type 9; status 4 maps to 8 for type 03 and 6
                                                // for others. Statuses 0 and 3 never reach here
                                                // because they always come with isFree true.
                                                if (status == 1){
                                                    intent.putExtra("orderGoodsPayType", 9);
                                                }else if (status == 4){
                                                    if (type.equals("03")){
                                                        intent.putExtra("orderGoodsPayType", 8);
                                                    }else {
                                                        intent.putExtra("orderGoodsPayType", 6);
                                                    }

                                                }
                                                // Uses the same request code 200 as jumpPay, so a
                                                // cancelled payment here also closes this screen.
                                                startActivityForResult(intent, 200);
                                            }
                                        } else {
                                            showShortToast(data.getMsg());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    dismissLoading();
                                    showShortToast("网络异常,请稍后再试!" + e);
                                }
                            });
                }
            }
        });
        alertDialog.show();
    }

    private void initView() {
        // Vertical list layout, set before setData attaches the adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
