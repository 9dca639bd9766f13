/*
 * Shows one paged, searchable list of member cards whose card type (1, 2 or 4) is fixed when the
 * fragment is created. The type picks the adapter and row layout, both backed by the same list.
 * loadData, pull-to-refresh, load-more and search all end in getData, which sends type, search
 * text and page as signed form parameters and merges the reply into the list. The page counter is
 * shared state: refresh and search reset it, load-more advances it, and failures step it back.
 */
package com.quatetix.mysystem.center.myservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.okgo.JsonCallback;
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

public class MemberCardFragment extends BaseFragment {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    /**
     * Released in onDestroyView so the bound views are dropped with the view hierarchy.
     */
    private Unbinder mUnbinder;

    private int mState;
    /**
     * Shared by whichever adapter is created, so changing it and calling notifyDataSetChanged
     * updates the rows.
     */
    private List<MemberCardEntity.DataBean.CardListDTOListBean> mMemberCardList;
    private MemberCardAdapter mMemberCardAdapter;
    private FamilyMemberCardAdapter mFamilyMemberCardAdapter;
    /**
     * Zero-based page sent as pageNo; 0 means the reply replaces the list instead of being
     * appended.
     */
    private int mPageNumber = 0;
    /**
     * Last submitted search text; search compares against it to skip repeating the same query.
     */
    private String mSearch = "";

    /**
     * Stores the type in the arguments bundle so onCreate can read it back, also when the system
     * recreates the fragment.
     */
    public static MemberCardFragment getInstance(int state) {
        MemberCardFragment memberCardFragment = new MemberCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("State", state);
        memberCardFragment.setArguments(bundle);
        return memberCardFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment being built through getInstance; getArguments returns null
        // otherwise.
        mState = getArguments().getInt("State");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_entry, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        try {
            mMemberCardList = new ArrayList<>();

            // Types 1, 2 and 4 each get an adapter; any other type leaves the RecyclerView without
            // one.
            if (mState == 1) {
                mMemberCardAdapter = new MemberCardAdapter(R.layout.item_service_member, mMemberCardList);
                mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
                mRvCommon.setNestedScrollingEnabled(false);
                mRvCommon.setAdapter(mMemberCardAdapter);
                // Reads the tapped entry from the shared list by position and opens its top-up
                // record screen with that entry's code.
                mMemberCardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    switch (view.getId()) {
                        case R.id.tv_top_up:
                            startActivity(new Intent(mActivity, TopUpRecordActivity.class)
                                    .putExtra("AuroraCode", mMemberCardList.get(position).getAuroraCode()));
                            break;
                    }
                });
            } else if (mState == 2) {
                mFamilyMemberCardAdapter = new FamilyMemberCardAdapter(mState, R.layout.item_service_family_member, mMemberCardList);
                mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
                mRvCommon.setNestedScrollingEnabled(false);
                mRvCommon.setAdapter(mFamilyMemberCardAdapter);
            } else if (mState == 4) {
                mFamilyMemberCardAdapter = new FamilyMemberCardAdapter(mState, R.layout.item_service_family_member, mMemberCardList);
                mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
                mRvCommon.setNestedScrollingEnabled(false);
                mRvCommon.setAdapter(mFamilyMemberCardAdapter);
            }

            mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Refresh restarts at page 0 so the reply replaces the list.
                    mPageNumber = 0;
                    getData();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    // Advanced before the request; a failed or unsuccessful reply steps it back.
                    mPageNumber++;
                    getData();
                }
            });

            // Load-more stays off until a first page with entries arrives.
            mTrlCommon.setEnableLoadmore(false);

            mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        showLoading();
        getData();
    }

    private void getData() {
        Map<String, String> stringMap = new HashMap<>();
        // Every entry is added before sign so the signature covers all five: sortValueByKey orders
        // them and encrypt32 turns the result into the sign value, which is why sign must be put
        // last.
        stringMap.put("auroraCode", memberNo);
        stringMap.put("searchAuroraCode", mSearch);
        stringMap.put("cardType", String.valueOf(mState));
        stringMap.put("pageNo", String.valueOf(mPageNumber));
        stringMap.put("pageSize", "20");
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));

        OkGo.post("http://api.shop.example/commonFront/warehouse/queryCardListByServiceCode.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // finishRefresh runs before the rollback because it picks the spinner by
                        // page number; undoing first would turn a failed page 1 into 0 and close
                        // the refresh spinner instead of the load-more one.
                        dismissLoading();
                        finishRefresh();
                        // Guarded so a failed first page never goes below zero.
                        if (mPageNumber > 0) {
                            mPageNumber--;
                        }
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            finishRefresh();
                            MemberCardEntity memberCardEntity = new Gson().fromJson(s, MemberCardEntity.class);
                            // Any code other than "000000" also undoes a load-more step, as in
                            // onError.
                            if (!memberCardEntity.getCode().equals("000000") && mPageNumber > 0) {
                                mPageNumber--;
                            }
                            if (memberCardEntity.getCode().equals("000000")) {
                                if (memberCardEntity.getData().getCardListDTOList() != null && memberCardEntity.getData().getCardListDTOList().size() > 0) {
                                    if (mLlEmpty.getVisibility() == View.VISIBLE) {
                                        mLlEmpty.setVisibility(View.GONE);
                                    }

                                    // On page 0 the old rows are cleared first and load-more is
                                    // switched on; later pages append.
                                    if (mPageNumber == 0) {
                                        mMemberCardList.clear();
                                        mTrlCommon.setEnableLoadmore(true);
                                    }
                                    mMemberCardList.addAll(memberCardEntity.getData().getCardListDTOList());
                                } else {
                                    // An empty first page shows the empty view; an empty later
                                    // page only shows a message and keeps its number, so an empty
                                    // page 3 stays 3 until a refresh resets it.
                                    if (mPageNumber == 0) {
                                        mMemberCardList.clear();
                                        mLlEmpty.setVisibility(View.VISIBLE);
                                        mTvRecord.setText("您还没有相关会员!");
                                    } else {
                                        showMessage("暂无更多数据");
                                    }
                                    // Both empty cases turn load-more off.
                                    mTrlCommon.setEnableLoadmore(false);
                                }

                                if (mState == 1) {
                                    mMemberCardAdapter.notifyDataSetChanged();
                                } else if (mState == 2 || mState == 4) {
                                    mFamilyMemberCardAdapter.notifyDataSetChanged();
                                }
                            } else if (!memberCardEntity.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(memberCardEntity.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void finishRefresh() {
        // Page 0 means the request came from the first load, a refresh or a search, so the top
        // spinner is closed; otherwise the bottom one.
        if (mPageNumber == 0) {
            mTrlCommon.finishRefreshing();
        } else {
            mTrlCommon.finishLoadmore();
        }
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        search();
    }

    private void search() {
        // Only a query that differs from the last one reloads; tapping search again with the same
        // text sends no request.
        if (!mSearch.equals(getText(mEtSearch))) {
            showKeyboard(false);
            mSearch = getText(mEtSearch);
            showLoading();
            // A new query restarts at page 0 so its results replace the old list.
            mPageNumber = 0;
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
