/*
 * Shows the products a member can claim under a sales subsidy, tracks which ones and how many the
 * member picks, and submits that selection as a subsidy order. onCreate reads the subsidy id and
 * an optional period label from the launching intent, sets up the list and EventBus in initView,
 * then calls loadData. The adapter reports each quantity change through a callback that keeps
 * subsidyProductList in step with the running total shown on screen. Tapping the settlement button
 * sends that list to the server in addOrder and, on success, opens the order confirmation screen.
 * A "关闭" string posted on EventBus closes this screen.
 */
package com.quatetix.mysystem.center.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.SubsidyApplyAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.SettlementBean;
import com.quatetix.mysystem.bean.SubsidyBean;
import com.quatetix.mysystem.bean.SubsidyProductInfo;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.ConfirmSubsidyOrderActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaleSubsidyActivity extends AppBaseActivity {


    @BindView(R.id.instructions)
    TextView instructions;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.tv_can_select_number)
    TextView tv_can_select_number;
    @BindView(R.id.tv_has_select_number)
    TextView tv_has_select_number;
    @BindView(R.id.tv_to_settlement)
    TextView tv_to_settlement;
    private SubsidyApplyAdapter mSubsidyApplyAdapter;
    /**
     * page is the 1-based page number sent as current, and rows is the page size of 100 sent as
     * size. Load-more is turned off in initView, so page stays 1 and one request fills the list.
     */
    private int page = 1;
    private int rows = 100;
    /**
     * Holds the last parsed response and is replaced on every successful load.
     */
    private SubsidyBean subsidyBean;
    /**
     * Running count of units picked across all products, as last reported by the adapter.
     * Comparing it with the new total tells a decrease from an increase.
     */
    private int numberSelect = 0;
    /**
     * How many products the member may claim: the server's productNum when the subsidy is
     * unclaimed, and 0 when it has already been claimed.
     */
    public int totalNumber = 0;
    /**
     * The selection sent as productsJson. Entries are matched by product title, so there is one
     * entry per title.
     */
    private List<SubsidyProductInfo> subsidyProductList;//选中的产品
    /**
     * Both values are overwritten from the launching intent and can be null if the extra is
     * absent. date only changes the wording of the instructions text.
     */
    private String subsidyId = "";
    private String date="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_subsidy);
        setDisplayHomeAsUpEnabled(true);
        setTitle("销售补助");
        setRightTitle("补助记录", "#ffffff");
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SaleSubsidyActivity.this, SaleSubsidyRecordActivity.class));
            }
        });
        subsidyId=getIntent().getStringExtra("subsidyId");
        date=getIntent().getStringExtra("date");
        initView();

        loadData();
    }


    private void initView() {
        // Registered here and unregistered in onDestroy, so helloEventBus gets events only while
        // this screen exists.
        EventBus.getDefault().register(this);
        subsidyProductList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        mSubsidyApplyAdapter = new SubsidyApplyAdapter(this);
        recyclerview.setAdapter(mSubsidyApplyAdapter);

        // Both gestures are off, so onLoadMore below does not fire while this setting stands.
        refresh.setEnableLoadmore(false);//上拉加载功能
        refresh.setEnableRefresh(false);//下拉刷新功能
        mSubsidyApplyAdapter.setClickReduceOrAddListener(new SubsidyApplyAdapter.ClickReduceOrAddListener() {
            @Override
            public void onButtonClick(SubsidyBean.ObjBean.OrderGoodsProductsBean bean, String quantity, int total) {
                // A total lower than the previous one means a unit was removed. Example: with
                // numberSelect 3 and total 2, the entry with the same title drops by one; if that
                // takes it from 1 to 0, the entry is removed instead.
                if (numberSelect > total) {//数量减少
                    if (subsidyProductList.size() > 0) {
                        for (SubsidyProductInfo subsidyProductInfo : subsidyProductList) {
                            if (subsidyProductInfo.getTitle().equals(bean.getTitle())) {
                                int reducedQuantity = Integer.valueOf(subsidyProductInfo.getQuantity()) - 1;
                                if (reducedQuantity > 0) {
                                    subsidyProductInfo.setQuantity(String.valueOf(reducedQuantity));
                                } else {
                                    // The removal inside the for-each loop is followed at once by
                                    // break, so the iterator is not advanced again.
                                    subsidyProductList.remove(subsidyProductInfo);
                                }
                                break;
                            }
                        }
                    }
                } else {
                    //数量增加
                    if (!getSubsidyProduct(bean, quantity)) {
                        // An increase with no entry for this title yet creates a new entry from
                        // the adapter's bean. When an entry already exists, getSubsidyProduct has
                        // already set its quantity to the new value.
                        SubsidyProductInfo subsidyProductInfo = new SubsidyProductInfo();
                        subsidyProductInfo.setTitle(bean.getTitle());
                        subsidyProductInfo.setProductId(bean.getId());
                        subsidyProductInfo.setQuantity(quantity);
                        subsidyProductInfo.setPropertyId(bean.getPropertyId());
                        subsidyProductInfo.setProperty(bean.getProperty());
                        subsidyProductList.add(subsidyProductInfo);
                    }
                }
                // This is stored after the list update, so the next callback compares against this
                // total.
                numberSelect = total;
                tv_has_select_number.setText(String.valueOf(numberSelect));
            }
        });
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {


            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page advances before loading. onError steps it back so that a failed page can be
                // requested again.
                page++;
                loadData();
            }
        });
    }

    /**
     * Returns true after setting the quantity on the first entry whose title equals the bean's
     * title. A false result tells the caller to add a new entry.
     */
    private boolean getSubsidyProduct(SubsidyBean.ObjBean.OrderGoodsProductsBean bean, String quantity) {
        for (SubsidyProductInfo subsidyProductInfo : subsidyProductList) {
            if (subsidyProductInfo.getTitle().equals(bean.getTitle())) {
                subsidyProductInfo.setQuantity(quantity);
                return true;
            }
        }
        return false;
    }

    private void loadData() {

        showLoading();

        // Requests the claimable products for this member and subsidy, paged by current and size.
        OkGo.get("http://shop.example/front/subsidy/listAbleSubsidyProduct")
                .params("memberNo", memberNo)
                .params("current", page)
                .params("size", rows)
                .params("subsidyId", subsidyId)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // Undoes the increment from onLoadMore so the same page is retried. Page 1
                        // is never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    @SuppressLint({"SetTextI18n", "ResourceAsColor", "NewApi"})
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            // Parse and UI errors are caught below and only logged, which leaves
                            // the screen unchanged.
                            subsidyBean = gson.fromJson(s, SubsidyBean.class);
                            if (subsidyBean != null) {
                                // isApply true means the subsidy was already claimed. The text
                                // then reports the sales amount as received, the settlement button
                                // is greyed and disabled, and the claimable count shows 0.
                                if (subsidyBean.getObj() != null && subsidyBean.getObj().isApply()) {//已申请补助
                                    // When date is empty, the text refers to last month instead of
                                    // a named period.
                                    if(isEmpty(date)){
                                        instructions.setText("亲，您上个月的销售额为" + subsidyBean.getObj().getConsentLimit() + "，已领取");
                                    }else{
                                        instructions.setText("亲，您 " + date + " 的销售额为" + subsidyBean.getObj().getConsentLimit() + "，已领取");
                                    }
                                    tv_to_settlement.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.elegantgray));
                                    tv_to_settlement.setEnabled(false);
                                    totalNumber =  0;
                                    tv_can_select_number.setText( "0");
                                } else if (subsidyBean.getObj() != null) {//未申请补助
                                    if(isEmpty(date)){
                                        instructions.setText("亲，您上个月的销售额为" + subsidyBean.getObj().getConsentLimit() + "，可以领取" +  subsidyBean.getObj().getProductNum() + "款产品。");
                                    }else{
                                        instructions.setText( "亲，您" + date + " 的销售额为" + subsidyBean.getObj().getConsentLimit() + "，可以领取" + subsidyBean.getObj().getProductNum() + "款产品。");
                                    }
                                    totalNumber =  subsidyBean.getObj().getProductNum();
                                    tv_can_select_number.setText(String.valueOf(totalNumber));
                                }

                                // Later pages are appended to the adapter. The first page replaces
                                // the adapter's data and calls init with 0 and the item count.
                                if (page > 1) {
                                    if (subsidyBean.getObj() != null && subsidyBean.getObj().getOrderGoodsProducts() != null && subsidyBean.getObj().getOrderGoodsProducts().size() > 0) {
                                        mSubsidyApplyAdapter.addItems(subsidyBean.getObj().getOrderGoodsProducts());
                                    } else {
                                        showShortToast("暂无更多数据");
                                    }
                                } else {
                                    if (subsidyBean.getObj() != null && subsidyBean.getObj().getOrderGoodsProducts() != null && subsidyBean.getObj().getOrderGoodsProducts().size() > 0) {
                                        mSubsidyApplyAdapter.setDataList(subsidyBean.getObj().getOrderGoodsProducts());
                                        mSubsidyApplyAdapter.init(0, subsidyBean.getObj().getOrderGoodsProducts().size());
                                    } else {
                                        showShortToast("暂无数据");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Sends the current selection as JSON to the apply endpoint, together with the member number,
     * member id and subsidy id.
     */
    private void addOrder() {
        showLoading();
        String url = "http://shop.example/front/subsidy/apply";

        OkGo.get(url)
                .params("memberNo", memberNo)
                .params("memberId", memberId)
                .params("subsidyId", subsidyId)
                .params("productsJson", gson.toJson(subsidyProductList))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            SettlementBean bean = gson.fromJson(s, SettlementBean.class);
                            // On success, the parsed SettlementBean is passed whole to the
                            // confirmation screen under the extra "bean".
                            if (bean.isSuccess()) {
                                Intent intent = new Intent(SaleSubsidyActivity.this, ConfirmSubsidyOrderActivity.class);
                                intent.putExtra("bean", bean);
                                startActivity(intent);
                            } else {
                                // A failure message that contains the request-in-progress notice
                                // "请求中,请稍候重试" is not shown. Any other message is toasted.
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
     * Only the settlement button is bound here. loadData disables it when the subsidy was already
     * claimed.
     */
    @OnClick({R.id.tv_to_settlement})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_settlement://提交后进入订单界面
                addOrder();
                break;
        }
    }

    /**
     * Runs on the main thread for any String posted to the default EventBus. Only the exact text
     * "关闭" closes the screen, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(String message) {
        if (message.equals("关闭")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
