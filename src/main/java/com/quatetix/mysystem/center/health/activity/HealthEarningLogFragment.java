/*
 * Loads the member's monthly sale-proceeds records from the server and shows them in a list, or an
 * empty-state layout when there are none. onCreateView binds the views and attaches the adapter to
 * a shared list, loadData triggers getData, and the success callback fills that list and swaps
 * which panel is visible. Every path through the callback, success, empty, failed or erroneous,
 * ends by dismissing the loading state and, except for a filled list, showing a toast.
 */
package com.quatetix.mysystem.center.health.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.center.health.adapter.SaleProceedsAdapter;
import com.quatetix.mysystem.center.health.model.SaleMonthEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Title: HealthEarningLogFragment
 * @Package com.quatetix.mysystem.center.health.activity
 * @Description: 销售提成Fragment
 */
public class HealthEarningLogFragment extends BaseFragment {

    /**
     * The card and the empty-state layout below are shown alternately, so each data branch sets
     * both of them.
     */
    @BindView(R.id.cv_sale_proceeds)
    CardView mCvSaleProceeds;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.rv_sale_proceeds)
    RecyclerView mRvSaleProceeds;
    @BindView(R.id.tv_sale_proceeds)
    TextView mTvSaleProceeds;

    private Unbinder mUnbinder;
    /**
     * The same list is given to the adapter in initView and later filled by the success callback.
     */
    private List<SaleMonthEntity.DataBean.InviteProfitDTOListBean> mSaleList = new ArrayList<>();
    private SaleProceedsAdapter mSaleProceedsAdapter;

    public static HealthEarningLogFragment getInstance() {
        return new HealthEarningLogFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sale_proceeds, container, false);
        // Binding has to happen before initView, which uses the bound RecyclerView.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void loadData() {
        // getData also calls showLoading, so the loading state is shown twice on this path.
        showLoading();
        getData();
    }

    /**
     * 初始化
     */
    private void initView() {
        // The cast needs the host activity to be a SaleProceedsActivity; any other host throws
        // ClassCastException when the view is created.
        mSaleProceedsAdapter = new SaleProceedsAdapter((SaleProceedsActivity) mActivity, R.layout.item_sale_proceeds,
                mSaleList);
        mRvSaleProceeds.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvSaleProceeds.setAdapter(mSaleProceedsAdapter);
    }

    /**
     * 请求服务器获取数据
     */
    private void getData() {
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", memberNo);
        // The sign is computed from the map while it holds only auroraCode, so the sign itself is
        // not part of its own input.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.post("https://api.example/commonFront/quantum/queryInviteMonthList.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Malformed JSON, a null body or a null code throws inside this block and
                        // lands in the catch, which hides the loading state and shows a
                        // message.
                        try {
                            SaleMonthEntity saleMonthEntity = new Gson().fromJson(s, SaleMonthEntity.class);
                            // Only the code "000000" leads to reading data; any other code shows
                            // the server's msg as a toast.
                            if (saleMonthEntity.getCode().equals("000000")) {
                                if (saleMonthEntity.getData() != null) {
                                    // A null list and an empty list both take the empty-state
                                    // branch below.
                                    if (saleMonthEntity.getData().getInviteProfitDTOList() != null &&
                                            saleMonthEntity.getData().getInviteProfitDTOList().size() > 0) {
                                        //加载有销售提成
                                        if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                            mLlEmpty.setVisibility(View.GONE);
                                        }
                                        if (mCvSaleProceeds.getVisibility() == View.GONE) {
                                            mCvSaleProceeds.setVisibility(View.VISIBLE);
                                        }
                                        // Records are appended without clearing earlier entries,
                                        // then the adapter is told the whole data set changed.
                                        mSaleList.addAll(saleMonthEntity.getData().getInviteProfitDTOList());
                                        mSaleProceedsAdapter.notifyDataSetChanged();
                                        // The header text comes from the same response's msgStr.
                                        mTvSaleProceeds.setText(saleMonthEntity.getData().getMsgStr());
                                    } else {
                                        //销售提成为空
                                        showShortToast("暂无数据");
                                        if (mLlEmpty.getVisibility() == View.GONE) {
                                            mLlEmpty.setVisibility(View.VISIBLE);
                                        }
                                        if (mCvSaleProceeds.getVisibility() == View.VISIBLE) {
                                            mCvSaleProceeds.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // A matching code with null data only shows a toast and leaves
                                    // both panels' visibility unchanged.
                                    showShortToast("数据获取异常,请稍后再试!");
                                }
                            } else {
                                showShortToast(saleMonthEntity.getMsg());
                            }
                            // Reached after whichever branch ran above, so the loading state is
                            // dismissed once the response is handled.
                            dismissLoading();
                        } catch (Exception e) {
                            dismissLoading();
                            showShortToast("数据获取异常,请稍后再试!");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The parent callback runs first, then loading is dismissed and the
                        // exception's text is appended to the network message.
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("网络异常,请稍后再试!" + e);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        mUnbinder.unbind();
    }
}
