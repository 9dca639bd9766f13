/*
 * Shows a paged list of implantation orders, filtered by a state and an order type passed in as
 * fragment arguments, and lets the user mark an order as implanted. onCreate reads the arguments.
 * onCreateView binds the views, and initView picks one of three adapters by type; every adapter
 * shares the same mQueryOrderList. loadData then fetches page 0 through getData, which posts a
 * signed query and either replaces or appends the rows, switches the empty view and load-more, and
 * notifies the chosen adapter. Tapping the completion button posts a signed confirmation; if the
 * server accepts it, the list reloads from page 0.
 */
package com.quatetix.mysystem.center.implantation.operation;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.quatetix.mysystem.center.implantation.entity.ImplantationOrderNumberEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.ToolUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 植入处理
 */
public class ImplantOrderFragment extends BaseFragment {
    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;

    /**
     * Set in onCreateView and released in onDestroyView; after unbinding, the bound view fields
     * are cleared.
     */
    private Unbinder mUnbinder;
    /**
     * 状态
     */
    private int mState;
    /**
     * 订单类型
     */
    private int mType;

    /**
     * 页数 从0开始
     */
    private int mPageNumber = 0;
    /**
     * 会员植入
     */
    private MemberImplantAdapter mMemberImplantAdapter;
    /**
     * 自有商品植入适配器
     */
    private ProprietaryImplantAdapter mProprietaryImplantAdapter;
    /**
     * 家装商品植入适配器
     */
    private FamilyImplantAdapter mFamilyImplantAdapter;

    /**
     * The fragment owns this list and every adapter gets the same instance, so adding or clearing
     * rows here and then calling notifyDataSetChanged is how the screen updates.
     */
    private List<ImplantationOrderNumberEntity.DataBean.QueryOrderListBean> mQueryOrderList;

    /**
     * Stores state and type under the keys "State" and "Type", which onCreate reads back. If the
     * fragment is built without these arguments, getArguments() returns null and onCreate throws.
     */
    public static ImplantOrderFragment getInstance(int state, int type) {
        ImplantOrderFragment implantOrderFragment = new ImplantOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("State", state);
        bundle.putInt("Type", type);
        implantOrderFragment.setArguments(bundle);
        return implantOrderFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mState = getArguments().getInt("State");
        mType = getArguments().getInt("Type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        try {
            // The same 12dp value, converted to pixels for the screen density, pads all four sides
            // of the list.
            mRvCommon.setPadding(DpPxUtil.dp2px(mActivity, 12), DpPxUtil.dp2px(mActivity, 12), DpPxUtil.dp2px(mActivity, 12), DpPxUtil.dp2px(mActivity, 12));
            mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvCommon.setNestedScrollingEnabled(false);
            // The list is created before any adapter so that each adapter wraps this exact
            // instance.
            mQueryOrderList = new ArrayList<>();
            // Type 1 gets the family adapter, type 2 gets the member adapter, and types 3 to 5
            // share the proprietary adapter, which also receives the type to choose its nested
            // detail rows. Any other value sets no adapter.
            switch (mType) {
                case 1://家装商品
                    mFamilyImplantAdapter = new FamilyImplantAdapter(mState, R.layout.item_family_implant, mQueryOrderList);
                    mRvCommon.setAdapter(mFamilyImplantAdapter);
                    // The listener reads the order id and order type from the shared list at the
                    // tapped position and sends the type as a string.
                    mFamilyImplantAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        if (view.getId() == R.id.tv_implant_completion) {
                            //植入完毕
                            implantCompletion(mQueryOrderList.get(position).getId(), String.valueOf(mQueryOrderList.get(position).getOrderType()));
                        }
                    });
                    break;
                case 2://会员卡
                    mMemberImplantAdapter = new MemberImplantAdapter(mState, R.layout.item_implant_order, mQueryOrderList);
                    mRvCommon.setAdapter(mMemberImplantAdapter);
                    mMemberImplantAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        if (view.getId() == R.id.tv_implant_completion) {
                            //植入完毕
                            implantCompletion(mQueryOrderList.get(position).getId(), String.valueOf(mQueryOrderList.get(position).getOrderType()));
                        }
                    });
                    break;
                case 3://自有商品
                    mProprietaryImplantAdapter = new ProprietaryImplantAdapter(mState, mType, R.layout.item_implant_order, mQueryOrderList);
                    mRvCommon.setAdapter(mProprietaryImplantAdapter);
                    mProprietaryImplantAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        if (view.getId() == R.id.tv_implant_completion) {
                            //植入完毕
                            implantCompletion(mQueryOrderList.get(position).getId(), String.valueOf(mQueryOrderList.get(position).getOrderType()));
                        }
                    });
                    break;
                case 4://定制商品
                    mProprietaryImplantAdapter = new ProprietaryImplantAdapter(mState, mType, R.layout.item_implant_order, mQueryOrderList);
                    mRvCommon.setAdapter(mProprietaryImplantAdapter);
                    mProprietaryImplantAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        if (view.getId() == R.id.tv_implant_completion) {
                            //植入完毕
                            implantCompletion(mQueryOrderList.get(position).getId(), String.valueOf(mQueryOrderList.get(position).getOrderType()));
                        }
                    });
                    break;
                case 5://半成品
                    mProprietaryImplantAdapter = new ProprietaryImplantAdapter(mState, mType, R.layout.item_implant_order, mQueryOrderList);
                    mRvCommon.setAdapter(mProprietaryImplantAdapter);
                    mProprietaryImplantAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        if (view.getId() == R.id.tv_implant_completion) {
                            //植入完毕
                            implantCompletion(mQueryOrderList.get(position).getId(), String.valueOf(mQueryOrderList.get(position).getOrderType()));
                        }
                    });
                    break;
            }
            mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Pull-to-refresh goes back to page 0, so onSuccess replaces the rows instead
                    // of appending them.
                    mPageNumber = 0;
                    getData();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    // The page is advanced before the request is sent; onError steps it back so
                    // that the next attempt asks for the same page.
                    mPageNumber++;
                    getData();
                }
            });
            // Load-more stays off until a first page with rows arrives and onSuccess turns it on.
            mTrlCommon.setEnableLoadmore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void loadData() {
        // The loading indicator shown here is dismissed in either callback of getData.
        showLoading();
        getData();
    }

    /**
     * 获取订单列表
     */
    private void getData() {
        // The query sends the operator code, state, type, page and a fixed page size of 20.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("operatorAuroraCode", memberNo);
        stringMap.put("orderStatus", String.valueOf(mState));
        stringMap.put("orderType", String.valueOf(mType));
        stringMap.put("pageNo", String.valueOf(mPageNumber));
        stringMap.put("pageSize", "20");
        // The sign is computed over the parameters already in the map, sorted by key, before
        // "sign" itself is added. Any new parameter must be put before this line to be covered by
        // it.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.post("https://api.shop.example/commonFront/warehouse/listOrder.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        // finishRefresh runs before the page is rolled back because it decides by
                        // mPageNumber. For example, if load-more moved the page from 2 to 3 and
                        // the request fails, the page is still 3 here, so finishLoadmore is
                        // called, and then the page drops back to 2.
                        finishRefresh();
                        if (mPageNumber > 0) {
                            mPageNumber--;
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            finishRefresh();
                            ImplantationOrderNumberEntity implantationOrderNumberEntity = new Gson().fromJson(s, ImplantationOrderNumberEntity.class);
                            // Only a response code equal to "000000" counts as success; any other
                            // code goes to the message branch below.
                            if (implantationOrderNumberEntity.getCode().equals("000000")) {
                                if (implantationOrderNumberEntity.getData() != null && implantationOrderNumberEntity.getData().getQueryOrderList() != null && implantationOrderNumberEntity.getData().getQueryOrderList().size() > 0) {
                                    // Page 0 replaces the rows and turns on load-more; later pages
                                    // only append.
                                    if (mPageNumber == 0) {
                                        mQueryOrderList.clear();
                                        mTrlCommon.setEnableLoadmore(true);
                                    }
                                    if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                        mLlEmpty.setVisibility(View.GONE);
                                    }
                                    mQueryOrderList.addAll(implantationOrderNumberEntity.getData().getQueryOrderList());
                                } else {
                                    // An empty page 0 clears the list and shows the empty view
                                    // with its text. An empty later page shows a toast and turns
                                    // load-more off.
                                    if (mPageNumber == 0) {
                                        mQueryOrderList.clear();
                                        if (mLlEmpty.getVisibility() == View.GONE) {
                                            mLlEmpty.setVisibility(View.VISIBLE);
                                            mTvRecord.setText("您还没有相关的处理订单！");
                                        }
                                    } else {
                                        showMessage("暂无更多数据");
                                        mTrlCommon.setEnableLoadmore(false);
                                    }
                                }
                                //刷新
                                switch (mType) {
                                    // Only the adapter that initView created for this type is
                                    // non-null, so this switch follows the same type mapping.
                                    case 1://家装商品
                                        mFamilyImplantAdapter.notifyDataSetChanged();
                                        break;
                                    case 2://会员卡
                                        mMemberImplantAdapter.notifyDataSetChanged();
                                        break;
                                    case 3://自有商品
                                    case 4://定制商品
                                    case 5://半成品
                                        mProprietaryImplantAdapter.notifyDataSetChanged();
                                        break;
                                }
                            } else {
                                //弹出错误信息
                                if (!implantationOrderNumberEntity.getMsg().contains("请求中,请稍候重试")) {
                                    // A message containing the busy-retry text is not shown; any
                                    // other message is shown as a toast.
                                    showShortToast(implantationOrderNumberEntity.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // Loading was already dismissed at the top of this method, so a parse
                            // failure here only prints the stack trace.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Ends whichever gesture matches the current page: page 0 ends a refresh, any higher page ends
     * a load-more. The null check covers a reply that arrives after onDestroyView has unbound the
     * views.
     */
    private void finishRefresh() {
        if (mTrlCommon == null) {
            return;
        }
        if (mPageNumber == 0) {
            mTrlCommon.finishRefreshing();
        } else {
            mTrlCommon.finishLoadmore();
        }
    }

    /**
     * 植入完毕
     *
     * @param orderId  订单ID
     * @param orderType 订单类型
     */
    private void implantCompletion(String orderId, String orderType) {
        // On success, loading is not dismissed here; it stays up until the reload started by
        // getData finishes. The error branches dismiss it directly.
        showLoading();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("orderId", orderId);
        stringMap.put("orderType", orderType);
        stringMap.put("operatorAuroraCode", memberNo);
        // Signed the same way as getData, over the order id, order type and operator code, sorted
        // by key.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.post("https://api.shop.example/commonFront/warehouse/confirmMemberCardOrder.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("000000")) {
                                showShortToast("植入完毕");
                                // Resetting to page 0 makes the reload replace the list, so the
                                // confirmed order's new status is shown.
                                mPageNumber=0;
                                getData();
                            } else {
                                dismissLoading();
                                showShortToast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissLoading();
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null, which finishRefresh checks before using
        // the refresh layout.
        mUnbinder.unbind();
    }
}
