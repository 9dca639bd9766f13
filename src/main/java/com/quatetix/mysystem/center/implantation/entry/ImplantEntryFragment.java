/*
 * Shows a searchable, paged list of one of two member kinds; the "State" argument, 0 or 1, picks
 * the kind. getInstance stores the state, onCreate reads it, and initView then picks the endpoint,
 * backing list and adapter for that state, and wires pull-to-refresh, load-more and the search
 * box. loadData, refresh, load-more and search all end in getData, which posts a signed page
 * request. Its callback fills or clears the shared list, turns load-more on or off and closes the
 * refresh control, ignoring replies to older requests. mPageNumber is shared state: callers set it
 * before each request, and the callback reads it again to decide whether to clear.
 */
package com.quatetix.mysystem.center.implantation.entry;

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
import com.quatetix.mysystem.center.implantation.AddConsumptionRecordActivity;
import com.quatetix.mysystem.center.implantation.EntryOrderActivity;
import com.quatetix.mysystem.center.implantation.FamilyOrderRecordActivity;
import com.quatetix.mysystem.center.implantation.adapter.ImplantCardMemberAdapter;
import com.quatetix.mysystem.center.implantation.adapter.ImplantationMemberAdapter;
import com.quatetix.mysystem.center.implantation.bulk.OrderRecordActivity;
import com.quatetix.mysystem.center.implantation.entity.ImplantCardMemberEntity;
import com.quatetix.mysystem.center.implantation.entity.ImplantationMemberEntity;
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

public class ImplantEntryFragment extends BaseFragment {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_common)
    RecyclerView mRvCommon;
    @BindView(R.id.trl_common)
    TwinklingRefreshLayout mTrlCommon;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    private Unbinder mUnbinder;
    /**
     * Read once in onCreate; it decides the endpoint and adapter here and the name of the search
     * parameter in getData.
     */
    private int mState;//0 会员卡会员 1 家庭健康礼包会员
    private String mUrl;
    /**
     * Zero-based page index sent as pageNo; when it is 0 a successful reply replaces the list
     * instead of adding to it.
     */
    private int mPageNumber = 0;
    /**
     * Raised for each request; a response whose number no longer matches is ignored.
     */
    private int mRequestCount = 0;

    /**
     * Last submitted search text, sent as the member-code filter; search compares it with the box
     * so unchanged text does not fetch again.
     */
    private String mSearch = "";
    /**
     * 种植会员
     */
    private ImplantationMemberAdapter mImplantationMemberAdapter;
    /**
     * Backing list for state 1 only; the adapter holds this same instance, so clear and addAll
     * followed by notifyDataSetChanged update the rows.
     */
    private List<ImplantationMemberEntity.DataBean.WarehouseMemberDTOListBean> mExperienceMemberList;
    /**
     * 会员卡会员
     */
    private ImplantCardMemberAdapter mImplantCardMemberAdapter;
    /**
     * Backing list for state 0 only, shared with mImplantCardMemberAdapter in the same way; both
     * stay null in state 1.
     */
    private List<ImplantCardMemberEntity.DataBean.MemberCardDTOListBean> mImplantationMemberList;


    /**
     * The state travels in the arguments bundle, which Fragment keeps when the system recreates
     * it, so it is not lost the way a constructor field would be.
     */
    public static ImplantEntryFragment getInstance(int state) {
        ImplantEntryFragment implantEntryFragment = new ImplantEntryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("State", state);
        implantEntryFragment.setArguments(bundle);
        return implantEntryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only set when the fragment was made through getInstance.
        mState = getArguments().getInt("State");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_entry, container, false);
        // The Unbinder is kept so onDestroyView can release these view references.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Any exception during setup is printed and swallowed, so the steps after the failing one
        // are skipped without notice.
        try {
            if (mState == 0) {
                mUrl = "https://api.backend.example/commonFront/warehouse/queryMemberCardList.do";
                mImplantationMemberList = new ArrayList<>();
                // The adapter is given the exact list object that getData later changes; putting a
                // new list in the field would leave the adapter showing the old one.
                mImplantCardMemberAdapter = new ImplantCardMemberAdapter(1, R.layout.item_implant_card_member, mImplantationMemberList);
                mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
                mRvCommon.setNestedScrollingEnabled(false);
                mRvCommon.setAdapter(mImplantCardMemberAdapter);
                // position indexes the backing list directly: tapping the entry button on the
                // third row reads element 2 and passes its codes, name, level, balance and
                // discount, with State 1.
                mImplantCardMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    switch (view.getId()) {
                        case R.id.tv_entry_order:
                            startActivity(new Intent(mActivity, EntryOrderActivity.class)
                                    .putExtra("State", 1)
                                    .putExtra("WarehouseAuroraCode", mImplantationMemberList.get(position).getWarehouseAuroraCode())
                                    .putExtra("MemberName", mImplantationMemberList.get(position).getRealName())
                                    .putExtra("MemberNumber", mImplantationMemberList.get(position).getAuroraCode())
                                    .putExtra("MemberLevel", mImplantationMemberList.get(position).getLevelName())
                                    .putExtra("MemberBalance", mImplantationMemberList.get(position).getAccountPrice())
                                    .putExtra("MemberDiscount", mImplantationMemberList.get(position).getDiscount()));
                            break;
                        case R.id.tv_look_record:
                            // Opens the record screen with Type 0 and the same member details,
                            // except the warehouse code.
                            startActivity(new Intent(mActivity, OrderRecordActivity.class)
                                    .putExtra("Type", 0)
                                    .putExtra("MemberName", mImplantationMemberList.get(position).getRealName())
                                    .putExtra("MemberNumber", mImplantationMemberList.get(position).getAuroraCode())
                                    .putExtra("MemberLevel", mImplantationMemberList.get(position).getLevelName())
                                    .putExtra("MemberBalance", mImplantationMemberList.get(position).getAccountPrice())
                                    .putExtra("MemberDiscount", mImplantationMemberList.get(position).getDiscount()));
                            break;
                    }
                });
            } else if (mState == 1) {
                mUrl = "https://api.backend.example/commonFront/warehouse/queryWarehouseMemberList.do";
                mExperienceMemberList = new ArrayList<>();
                mImplantationMemberAdapter = new ImplantationMemberAdapter(1, R.layout.item_implantation_member, mExperienceMemberList);
                mRvCommon.setLayoutManager(new LinearLayoutManager(mActivity));
                mRvCommon.setNestedScrollingEnabled(false);
                mRvCommon.setAdapter(mImplantationMemberAdapter);
                mImplantationMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    switch (view.getId()) {
                        case R.id.tv_operation:
                            // Both buttons check runStatus; only a value of 1 opens a screen, and
                            // any other value shows a toast instead.
                            if (mExperienceMemberList.get(position).getRunStatus() == 1) {
                                startActivity(new Intent(mActivity, AddConsumptionRecordActivity.class)
                                        .putExtra("State", 1)
                                        .putExtra("WarehouseAuroraCode", mExperienceMemberList.get(position).getWarehouseAuroraCode())
                                        .putExtra("MemberName", mExperienceMemberList.get(position).getRealName())
                                        .putExtra("MemberNumber", mExperienceMemberList.get(position).getAuroraCode())
                                        .putExtra("ResidueNumber", mExperienceMemberList.get(position).getRemainCount()));
                            } else {
                                showShortToast("暂未开通服务");
                            }
                            break;
                        case R.id.tv_look_record:
                            if (mExperienceMemberList.get(position).getRunStatus() == 1) {
                                startActivity(new Intent(mActivity, FamilyOrderRecordActivity.class)
                                        .putExtra("MemberName", mExperienceMemberList.get(position).getRealName())
                                        .putExtra("MemberNumber", mExperienceMemberList.get(position).getAuroraCode())
                                        .putExtra("ResidueNumber", mExperienceMemberList.get(position).getRemainCount())
                                        .putExtra("Deadline", mExperienceMemberList.get(position).getFlushTime()));
                            } else {
                                showShortToast("暂未开通服务");
                            }
                            break;
                    }
                });
            }
            // Refresh goes back to page 0, while load-more raises the page before fetching, so the
            // request and the callback both see the new page.
            mTrlCommon.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    mPageNumber = 0;
                    getData();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    mPageNumber++;
                    getData();
                }
            });
            // Load-more starts off; it is turned on only after a first page that has rows arrives.
            mTrlCommon.setEnableLoadmore(false);
            // The keyboard's search action runs the same search as the button; returning false
            // leaves the editor's default handling in place.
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
        // Shows the loading indicator, then fetches with whatever page and search text are
        // current.
        showLoading();
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        Map<String, String> stringMap = new HashMap<>();
        // memberNo is inherited; it is sent with every request, whatever the state.
        stringMap.put("auroraCode", memberNo);
        // The search text goes under a different key for each state, on the same shared map.
        if (mState == 0) {
            stringMap.put("cardAuroraCode", mSearch);//会员 编号
        } else if (mState == 1) {
            stringMap.put("memberAuroraCode", mSearch);//会员 编号
        }
        stringMap.put("codeType", "2");
        stringMap.put("pageNo", String.valueOf(mPageNumber));//分页页码
        stringMap.put("pageSize", "10");//分页长度
        // The signature is computed over the map as it is at this point, so any parameter added
        // after this line would be sent unsigned.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        // Example: a search sends request 3 while request 2 is still pending; when 2 replies, its
        // captured 2 no longer equals mRequestCount 3, so its rows are never applied.
        final int requestCount = ++mRequestCount;
        OkGo.post(mUrl)
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The stale check comes first so an old reply cannot close the loading
                            // indicator or refresh state that belong to the newer request.
                            if (requestCount != mRequestCount) {
                                return;
                            }
                            dismissLoading();
                            // finishRefresh reads mPageNumber to choose which indicator to close,
                            // so it must run before anything here changes the page.
                            finishRefresh();
                            if (mState == 0) {
                                ImplantCardMemberEntity implantCarMember = new Gson().fromJson(s, ImplantCardMemberEntity.class);
                                if (implantCarMember.getCode().equals("000000")) {
                                    // Example: page 0 returns 10 rows, so the list holds 10 and
                                    // load-more turns on; page 1 returns 4, giving 14; page 2
                                    // returns none, which shows a message, turns load-more off and
                                    // keeps the 14.
                                    if (implantCarMember.getData().getMemberCardDTOList() != null && implantCarMember.getData().getMemberCardDTOList().size() > 0) {
                                        //如果是第一页，先清空
                                        if (mPageNumber == 0) {
                                            mImplantationMemberList.clear();
                                            mTrlCommon.setEnableLoadmore(true);
                                        }
                                        mImplantationMemberList.addAll(implantCarMember.getData().getMemberCardDTOList());
                                    } else {
                                        // An empty first page also clears the list, so earlier
                                        // results disappear when a new search finds nothing.
                                        if (mPageNumber == 0) {
                                            mImplantationMemberList.clear();
                                            showMessage("暂无数据");
                                        } else {
                                            showMessage("暂无更多数据");
                                        }
                                        mTrlCommon.setEnableLoadmore(false);
                                    }
                                    mImplantCardMemberAdapter.notifyDataSetChanged();
                                } else {
                                    // A failure message is shown as a toast unless it contains the
                                    // fixed text tested here, which suppresses that one message.
                                    if (!implantCarMember.getMsg().contains("请求中,请稍候重试")) {
                                        showShortToast(implantCarMember.getMsg());
                                    }
                                }
                            } else if (mState == 1) {
                                // Same flow as state 0, using the state 1 entity, list and
                                // adapter.
                                ImplantationMemberEntity implantationMember = new Gson().fromJson(s, ImplantationMemberEntity.class);
                                if (implantationMember.getCode().equals("000000")) {
                                    if (implantationMember.getData().getWarehouseMemberDTOList() != null && implantationMember.getData().getWarehouseMemberDTOList().size() > 0) {
                                        //如果是第一页，先清空
                                        if (mPageNumber == 0) {
                                            mExperienceMemberList.clear();
                                            mTrlCommon.setEnableLoadmore(true);
                                        }
                                        mExperienceMemberList.addAll(implantationMember.getData().getWarehouseMemberDTOList());
                                    } else {
                                        if (mPageNumber == 0) {
                                            mExperienceMemberList.clear();
                                            showMessage("暂无数据");
                                        } else {
                                            showMessage("暂无更多数据");
                                        }
                                        mTrlCommon.setEnableLoadmore(false);
                                    }
                                    mImplantationMemberAdapter.notifyDataSetChanged();
                                } else {
                                    if (!implantationMember.getMsg().contains("请求中,请稍候重试")) {
                                        showShortToast(implantationMember.getMsg());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or null-data exception is printed and dropped; by then
                            // loading and refresh have already been closed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure the loading and refresh states are closed and a load-more
                        // page is stepped back; the list is left as it was.
                        super.onError(call, response, e);
                        // A stale failure is ignored in the same way, so it cannot step back a
                        // page that a newer request now owns.
                        if (requestCount != mRequestCount) {
                            return;
                        }
                        dismissLoading();
                        finishRefresh();
                        // Example: if the load of page 2 fails, mPageNumber goes back to 1, so the
                        // next load-more asks for page 2 again; page 0 is never decremented below
                        // zero.
                        if (mPageNumber > 0) {
                            mPageNumber--;
                        }
                    }
                });
    }

    /**
     * 刷新控件的关闭
     */
    private void finishRefresh() {
        // Returns quietly when the refresh view field is null, so a late reply has nothing to
        // close.
        if (mTrlCommon == null) {
            return;
        }
        // Page 0 covers pull-to-refresh, the first load and search, so the pull indicator is
        // closed; any higher page came from load-more.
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
        // Example: when the box still holds the last submitted text, pressing search does nothing;
        // changing it hides the keyboard, stores the text and reloads from page 0.
        if (!mSearch.equals(getText(mEtSearch))) {
            showKeyboard(false);
            mSearch = getText(mEtSearch);
            showLoading();
            // Resetting to page 0 makes the reply replace the old results instead of being added
            // after them.
            mPageNumber = 0;
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references, since the view is gone while the fragment itself may
        // live on.
        mUnbinder.unbind();
    }
}
