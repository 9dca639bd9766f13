/*
 * Shows a balance and a two-column grid of recommended products, with links to a product zone and
 * to an income and spend detail screen. onCreate binds views and builds the grid, then initData
 * starts an unsigned GET for the products. onResume separately posts a signed request for the
 * balance each time the screen comes to the front. The first showLoading comes from initData, and
 * the callbacks of both requests dismiss it. The "Administrator" extra this activity receives is
 * passed on unchanged to the product screen and the zone screen.
 */
package com.quatetix.mysystem.center.implantation.semi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.QuanTumProductBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.center.health.construction.HotSellAdapter;
import com.quatetix.mysystem.center.health.construction.HotZoneActivity;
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

public class SemiFinishedProductSubsidyActivity extends AppBaseActivity {
    @BindView(R.id.atv_balance_account)
    AppCompatTextView mAtvBalanceAccount;
    @BindView(R.id.rv_product_recommend)
    RecyclerView mRvProductRecommend;
    private HotSellAdapter mHotSellAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semi_finished_product_subsidy);
        // Views must be bound before initView and the callbacks use them.
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("半成品订货等额赠送额度管理");
        initView();
        initData();
    }

    private void initView() {
        mHotSellAdapter = new HotSellAdapter();
        // Each product tap opens the detail screen with the tapped product id and its remaining
        // quantity. The tag marks this screen as the origin, and isFront is false.
        mHotSellAdapter.setOnItemClickListener((position, productId, productTag, residualQuantity) -> {
            Intent intent = new Intent(mActivity, InfoActivity.class);
            intent.putExtra("residualQuantity", residualQuantity);
            intent.putExtra("tag","SemiFinishedProductSubsidy");
            intent.putExtra("Administrator", getIntent().getSerializableExtra("Administrator"));
            intent.putExtra("isFront",false);
            intent.putExtra("productID", productId);
            startActivity(intent);
        });
        // Two columns, with an 8-unit transparent gap on both axes from the decoration below.
        mRvProductRecommend.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvProductRecommend.addItemDecoration(new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.spacing_8)
                .setVerticalSpan(R.dimen.spacing_8)
                .setColorResource(R.color.transparent)
                .build());
        mRvProductRecommend.setAdapter(mHotSellAdapter);
        // Nested scrolling is off so the grid scrolls with its parent instead of on its own.
        mRvProductRecommend.setNestedScrollingEnabled(false);
    }

    private void initData() {
        showLoading();
        // Query values are fixed in the URL and no sign is computed, unlike the POST calls.
        OkGo.get("http://catalog.example/front/businessProduct/quantum/" + "1/20" + "?produceType=19" + "&orderBy=adminOrderValue:desc")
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
                            // The grid is updated only when the success flag is set and the list
                            // is not null; otherwise it keeps its earlier contents. A null getObj
                            // throws and is caught below.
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
        // Placed in onResume so the balance is requested again whenever the user returns from a
        // screen this one opened.
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", memberNo);
        // The sign is computed over the sorted params, which here hold only auroraCode.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));

        // 半成品账户信息接口
        OkGo.post("http://api.shop.example/commonFront/repay/queryHalfFinishedAccount.do")// 请求方式和请求url
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Uses the inherited gson instance instead of building a new one as
                            // initData does.
                            SubsidyEntity subsidyEntity = gson.fromJson(s, SubsidyEntity.class);
                            if (subsidyEntity.getCode().equals("000000")) {
                                // The "0.00" pattern always gives two decimals, so 12.5 shows as
                                // "12.50" and 3.456 as "3.46".
                                mAtvBalanceAccount.setText(new DecimalFormat("0.00").format(subsidyEntity.getData().getAccountBalance()));
                            } else {
                                showShortToast(subsidyEntity.getMsg());
                            }
                            // Called on both branches, so the loading closes whether or not the
                            // code matched.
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
                        // The exception's text is appended to the toast.
                        showShortToast("网络异常,请稍后再试!" + e);
                    }
                });
    }

    @OnClick({R.id.atv_go_zone, R.id.atv_expenditure_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.atv_go_zone:
                // Balance is whatever text the balance view currently holds, so it reflects the
                // last successful onResume result, or the layout's initial text if none has
                // arrived yet.
                startActivity(new Intent(mActivity, HotZoneActivity.class)
                        .putExtra("HealthOrderType", "38")
                        .putExtra("Balance", getText(mAtvBalanceAccount))
                        .putExtra("Administrator", getIntent().getSerializableExtra("Administrator")));
                break;
            case R.id.atv_expenditure_detail:
                // Opens the detail screen with Type 0 and does not pass the Administrator extra.
                startActivity(new Intent(mActivity, IncomeSpendDetailActivity.class).putExtra("Type", 0));
                break;
            default:
                break;
        }
    }
}
