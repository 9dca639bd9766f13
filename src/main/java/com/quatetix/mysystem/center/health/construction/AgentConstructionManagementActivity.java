/*
 * Shows one of two screens chosen by the "Type" intent extra. Type 0 shows a subsidy balance
 * panel. Type 1 shows a healthy-sale account panel with an order-record action in the title bar.
 * Both modes share a two-column product grid, filled once by initData, and a click on an item
 * opens InfoActivity with extras that depend on mType. onResume refreshes the shown amount with a
 * signed request each time the screen returns to the front, and in type 1 it also updates
 * mHealthySaleAccount, which later clicks forward to other screens.
 */
package com.quatetix.mysystem.center.health.construction;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.DataEntity;
import com.quatetix.mysystem.bean.QuanTumProductBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.center.health.activity.HealthOrderRecordActivity;
import com.quatetix.mysystem.center.health.model.SubsidyEntity;
import com.quatetix.mysystem.center.implantation.IncomeSpendDetailActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.GridItemDecoration;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AgentConstructionManagementActivity extends AppBaseActivity {

    @BindView(R.id.cl_balance)
    ConstraintLayout mClBalance;
    @BindView(R.id.atv_balance_account)
    AppCompatTextView mAtvBalanceAccount;
    @BindView(R.id.cl_healthy_sale_management)
    ConstraintLayout mClHealthySaleManagement;
    @BindView(R.id.rv_product_recommend)
    RecyclerView mRvProductRecommend;
    @BindView(R.id.aiv_product_zone)
    AppCompatImageView mAivProductZone;
    @BindView(R.id.atv_healthy_sale_account)
    AppCompatTextView mAtvHealthySaleAccount;

    /**
     * Screen mode from the "Type" extra, 0 when the extra is absent; only 0 and 1 have branches,
     * so any other value changes neither panel and sends product clicks without a tag.
     */
    private int mType;
    /**
     * Account text for type 1, first taken from the launching intent and then replaced in onResume
     * by the server's account money; forwarded to InfoActivity and HotZoneActivity so they receive
     * the latest value.
     */
    private String mHealthySaleAccount;
    private HotSellAdapter mHotSellAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_construction_management);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        // Read before initView and initData because both branch on it.
        mType = getIntent().getIntExtra("Type", 0);
        initView();
        initData();
    }

    private void initView() {
        // Type 0 uses the centre title; type 1 moves the label to the left title, blanks the
        // centre one and adds a white right-side action that opens order records with order type
        // "40".
        if (mType == 0) {
            setTitle("招商部代理商补贴活动");
            mClBalance.setVisibility(View.VISIBLE);
        } else if (mType == 1) {
            setLeftTitle("健康销售管理");
            setTitle("");
            setRightTitle("订单记录", "#ffffff");
            setRightListener(v -> {
                startActivity(new Intent(mActivity, HealthOrderRecordActivity.class).putExtra("HealthOrderType", "40"));
            });
            mClHealthySaleManagement.setVisibility(View.VISIBLE);
            mAivProductZone.setImageResource(R.mipmap.ic_subsidy_activity_zone);
            // Null if the launcher sent no such extra, in which case the text view stays empty
            // until the onResume reply overwrites it.
            mHealthySaleAccount = getIntent().getStringExtra("HealthySaleAccount");
            mAtvHealthySaleAccount.setText(mHealthySaleAccount);
        }
        mHotSellAdapter = new HotSellAdapter();
        // The listener reads mType and mHealthySaleAccount when the click happens, not when it is
        // registered, so it forwards the value most recently refreshed by onResume.
        mHotSellAdapter.setOnItemClickListener((position, productId, view, residualQuantity) -> {
            Intent intent = new Intent(mActivity, InfoActivity.class);
            intent.putExtra("residualQuantity", residualQuantity);
            if (mType == 0) {
                intent.putExtra("tag", "HotZone");
            } else if (mType == 1) {
                intent.putExtra("tag", "HealthySale");
                intent.putExtra("HealthySaleAccount", mHealthySaleAccount);
            }
            intent.putExtra("isFront", false);
            intent.putExtra("productID", productId);
            startActivity(intent);
        });
        // Two columns with an 8dp transparent gap between items; nested scrolling is turned off so
        // the grid does not run its own nested scroll.
        mRvProductRecommend.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvProductRecommend.addItemDecoration(new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.spacing_8)
                .setVerticalSpan(R.dimen.spacing_8)
                .setColorResource(R.color.transparent)
                .build());
        mRvProductRecommend.setAdapter(mHotSellAdapter);
        mRvProductRecommend.setNestedScrollingEnabled(false);
    }

    private void initData() {
        // The loader is dismissed in both callbacks, and on success before parsing, so a parse
        // failure cannot leave it showing.
        showLoading();
        // Requests a single first page of 20 products sorted by a descending order value; no later
        // pages are ever requested.
        OkGo.<String>get("http://shop.example/front/businessProduct/quantum/1/20?produceType=11&orderBy=adminOrderValue:desc")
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
                            QuanTumProductBean bean = new Gson().fromJson(s, QuanTumProductBean.class);
                            // A failed result or a null list leaves the adapter's data unchanged;
                            // a null obj throws inside the try and is only printed.
                            if (bean.isSuccess()) {
                                if (bean.getObj().getList() != null) {
                                    mHotSellAdapter.setDataList(bean.getObj().getList());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the amount is fetched again after returning from any screen
        // started here.
        if (mType == 0) {
            Map<String, String> map = new HashMap<>();
            // The sign is computed over the map as it stands at that moment, which holds only
            // auroraCode, so it has to be added last or later parameters would not be covered.
            map.put("auroraCode", memberNo);
            map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
            OkGo.<String>post("https://api.example/commonFront/erect/queryErectInfo.do")
                    .params(map)
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                SubsidyEntity subsidyEntity = gson.fromJson(s, SubsidyEntity.class);
                                if (subsidyEntity.getCode().equals("000000")) {
                                    // Formatted to exactly two decimals, e.g. 12.5 becomes "12.50"
                                    // and 0 becomes "0.00".
                                    mAtvBalanceAccount.setText(new DecimalFormat("0.00").format(subsidyEntity.getData().getBalanceAccount()));
                                } else {
                                    // Any other code shows the server's message as a toast and
                                    // leaves the old balance in place.
                                    showShortToast(subsidyEntity.getMsg());
                                }
                                dismissLoading();
                            } catch (Exception e) {
                                dismissLoading();
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            dismissLoading();
                            // The exception's text is appended to the network error toast.
                            showShortToast("网络异常,请稍后再试!" + e);
                        }
                    });
        } else if (mType == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("auroraCode", memberNo);
            map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
            // Type 1 sends the same signed parameters but as a GET and updates only the
            // healthy-sale account; a non-matching code is ignored without a message.
            OkGo.<String>get("https://api.example/commonFront/repay/queryDealerSubsidiesInfo.do")
                    .params(map)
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
                                DataEntity dataEntity = new Gson().fromJson(s, DataEntity.class);
                                if (dataEntity.getCode().equals("000000")) {
                                    // String.valueOf keeps the number's raw form, so unlike the
                                    // type 0 balance no fixed two-decimal format is applied.
                                    mHealthySaleAccount = String.valueOf(dataEntity.getData().getAccountMoney());
                                    mAtvHealthySaleAccount.setText(mHealthySaleAccount);
                                }
                            } catch (Exception e) {
                                dismissLoading();
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * One handler serves six views; the two zone buttons share one case and so do the two cash
     * buttons.
     */
    @OnClick({R.id.atv_get_balance, R.id.atv_expenditure_detail, R.id.atv_healthy_sale_log, R.id.atv_get_subsidy, R.id.atv_hot_sell_zone, R.id.atv_go_zone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.atv_get_subsidy:
            case R.id.atv_get_balance:
                // The cash screen receives Type 0 for the subsidy button and 1 for the balance
                // button.
                startActivity(new Intent(mActivity, ReceiveCashBalanceActivity.class).putExtra("Type", view.getId() == R.id.atv_get_subsidy ? 0 : 1));
                break;
            case R.id.atv_expenditure_detail:
                startActivity(new Intent(mActivity, ExpenditureDetailActivity.class).putExtra("Type", 0));
                break;
            case R.id.atv_hot_sell_zone:
            case R.id.atv_go_zone:
                // Type 0 opens the hot zone with order type "29"; type 1 uses "40" and also passes
                // the current account; any other type does nothing.
                if (mType == 0) {
                    startActivity(new Intent(mActivity, HotZoneActivity.class).putExtra("HealthOrderType", "29"));
                } else if (mType == 1) {
                    startActivity(new Intent(mActivity, HotZoneActivity.class).putExtra("HealthOrderType", "40").putExtra("HealthySaleAccount", mHealthySaleAccount));
                }
                break;
            case R.id.atv_healthy_sale_log:
                // Opens the income and spend detail list in mode 1.
                startActivity(new Intent(mActivity, IncomeSpendDetailActivity.class).putExtra("Type", 1));
                break;
            default:
                break;
        }
    }
}
