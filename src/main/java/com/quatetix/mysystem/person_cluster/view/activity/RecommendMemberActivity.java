/*
 * Shows one of two lists in a pinyin-sorted RecyclerView with a letter side bar, chosen by the
 * intent's "enterType": members fetched with the stored "no" preference value, or an area's
 * commissioners fetched by "areaName". Each request in getRecommendData or getWaiterData turns the
 * JSON reply into beans and then into SortModel rows with a section letter. It appends the rows to
 * mDateList, re-sorts the whole list with PinyinComparator and refreshes the adapter.
 * Pull-to-refresh, load-more, the keyboard search key and clearing the search box all feed back
 * into these two methods. curretPage holds the page shared by every one of these paths.
 */
package com.quatetix.mysystem.person_cluster.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.mysystembase.MySystemBaseActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.person_cluster.adapter.SortAdapter;
import com.quatetix.mysystem.person_cluster.bean.RecommendMemberBean;
import com.quatetix.mysystem.person_cluster.bean.SortModel;
import com.quatetix.mysystem.person_cluster.bean.WaiterBean;
import com.quatetix.mysystem.person_cluster.custom.PinyinComparator;
import com.quatetix.mysystem.person_cluster.custom.TitleItemDecoration;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.PinyinUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.ClearEditText;
import com.quatetix.mysystem.widget.WaveSideBar;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RecommendMemberActivity extends MySystemBaseActivity {

    @BindView(R.id.wsb_recommend_sideBar)
    WaveSideBar mSideBar;
    @BindView(R.id.rv_recommend_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.cet_recommend_clear)
    ClearEditText mClearEditText;
    @BindView(R.id.ll_recommend_total)
    LinearLayout mLayout;
    @BindView(R.id.srl_recommend_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindViews({R.id.tv_recommend_numKey, R.id.tv_recommend_numValue})
    List<TextView> mTextViews;

    /**
     * Static, so one list is shared by every instance of this activity; initViews replaces it with
     * a new empty list on each init.
     */
    public static List<RecommendMemberBean.DataBean.MemberListBean> mMemberListBeans;
    /**
     * Holds only the beans of the most recent page: both fetch methods clear it before each
     * request, so converting it never duplicates rows already in mDateList.
     */
    private List<WaiterBean.DataBean.WaiterListBean> mWaiterListBeans;

    /**
     * The single list that the adapter and TitleItemDecoration receive in setData; fetches and
     * filters change it in place rather than replacing it.
     */
    private List<SortModel> mDateList;  //存放数据
    private SortAdapter mAdapter;
    private PinyinComparator mComparator;

    /**
     * Read once, when the field is initialised; an empty string is sent if the preference is
     * absent.
     */
    private String auroraCode = AppPreference.getAppPreference().getString("no", "");
    private String enterType;   //进入方式（区分"我的会员"和"服务专员"）
    /**
     * Zero-based page of the last request; load-more raises it before fetching and the error
     * callbacks step it back.
     */
    private int curretPage;
    private LinearLayoutManager manager;
    private String areaName;
    private TitleItemDecoration mDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_member;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // enterType must be present, because every branch calls equals on it. Any value other than
        // the two handled here sets no title and leaves mAdapter unassigned.
        enterType = getIntent().getStringExtra("enterType");
        areaName = getIntent().getStringExtra("areaName");
        if (enterType.equals("recommend_member")) {
            setTitle("我的会员", R.color.toolbar_textcolor);
            // Index 0 of mTextViews is the label and index 1 is the count, following the order of
            // ids in @BindViews.
            mTextViews.get(0).setText("推行系统共识，参与既有收获！当前会员数: ");
            mClearEditText.setVisibility(View.GONE);
        } else if (enterType.equals("commissioner")) {
            setTitle("服务专员", R.color.toolbar_textcolor);
            mLayout.setVisibility(View.GONE);
        }
        // Order matters: initViews creates mDateList and the bean lists, which setData and the
        // fetches use. setData assigns mAdapter, which the response callbacks and the side bar
        // listener call.
        initViews();
        initData();
        setData();
        setListener();
    }

    /**
     * Both branches use the same layout and the "member" argument; only the last argument, the
     * enterType value, differs.
     */
    private void setData() {
        mDecoration = new TitleItemDecoration(this, mDateList);
        mRecyclerView.addItemDecoration(mDecoration);

        if (enterType.equals("recommend_member"))
            mAdapter = new SortAdapter(this, R.layout.recommend_item_name, mDateList, "member", "recommend_member");
        else if (enterType.equals("commissioner"))
            mAdapter = new SortAdapter(this, R.layout.recommend_item_name, mDateList, "member", "commissioner");
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 监听事件处理
     */
    private void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 0, which makes the fetch clear mDateList instead
                // of appending to it.
                curretPage = 0;
                if (enterType.equals("recommend_member")) {
                    getRecommendData(curretPage, mClearEditText.getText().toString().trim());
                } else if (enterType.equals("commissioner")) {
                    getWaiterData(curretPage, mClearEditText.getText().toString().trim());
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request. For example, after pages 0 and 1 have loaded, a
                // load-more asks for page 2; if it fails, onError sets it back to 1, so the next
                // load-more asks for page 2 again.
                curretPage++;
                if (enterType.equals("recommend_member")) {
                    getRecommendData(curretPage, mClearEditText.getText().toString().trim());
                } else if (enterType.equals("commissioner")) {
                    getWaiterData(curretPage, mClearEditText.getText().toString().trim());
                }
            }
        });

        //输入框清空时重新加载数据
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Fires only when the text becomes empty (typing or deleting that leaves text does
                // nothing) and reloads page 0 with no keyword.
                if (TextUtils.isEmpty(s.toString())) {
                    initData();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //设置触摸导航，让列表滚动到所选字母对应的位置
        mSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Only the first character of the touched letter is used, and the list scrolls
                // only when the adapter returns something other than -1.
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        //键盘中搜索事件监听
        mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (returns true); any other action returns
                // false and is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box sends no request. A non-empty one restarts at page 0 with the
                    // trimmed text as the name filter.
                    if (!TextUtils.isEmpty(mClearEditText.getText().toString())) {
                        if (enterType.equals("commissioner")) {
                            curretPage = 0;
                            getWaiterData(curretPage, mClearEditText.getText().toString().trim());
                        } else if (enterType.equals("recommend_member")) {
                            curretPage = 0;
                            getRecommendData(curretPage, mClearEditText.getText().toString().trim());
                            ToolUtils.showShortToast(RecommendMemberActivity.this, "我推荐会员", false);
                        }
                    } else {
                        ToolUtils.showShortToast(RecommendMemberActivity.this, "搜索内容为空", false);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Always asks for page 0, so the fetch clears mDateList first. The member branch passes the
     * current box text, and the commissioner branch passes an empty keyword.
     */
    private void initData() {
        if (enterType.equals("recommend_member"))
            getRecommendData(0, mClearEditText.getText().toString());
        else if (enterType.equals("commissioner")) {
            getWaiterData(0, "");
        }
    }

    /**
     * 得到某地区服务专员数据
     */
    private void getWaiterData(int page, String keywork) {
        // Page 0 replaces the visible list, while a later page only resets the bean buffer, so its
        // rows are appended after the ones already shown.
        showLoading(this);
        if (page == 0) {
            mDateList.clear();
            mWaiterListBeans.clear();
        } else {
            mWaiterListBeans.clear();
        }
        Map<String, String> sortMap = new HashMap<>();
        sortMap.put("pageNo", page + "");
        sortMap.put("pageSize", "20");
        sortMap.put("memberName", keywork);
        sortMap.put("areaName", areaName == null ? "" : areaName);
        // "sign" is computed from all four parameters above, so it must be added last; a parameter
        // put after this line would not be covered.
        sortMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(sortMap)));
        OkGo.get("http://api.memberhub.example/commonFront/committee/getAreaCommissionerList.do")
                .tag("recommendMember")
                .params(sortMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        // Both the refresh and the load-more indicators are stopped whichever
                        // gesture started the request, and before parsing, so they stop even if
                        // the body fails to parse.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        Gson gson = new Gson();
                        WaiterBean backBean = gson.fromJson(s, WaiterBean.class);
                        if (backBean != null) {
                            try {
                                // Rows are appended only when the code is "000000"; any other code
                                // shows the server's msg and leaves the list unchanged.
                                if (backBean.getCode().equals("000000")) {
                                    mWaiterListBeans.addAll(backBean.getData().getWaiterList());
                                    mDateList.addAll(fillWaiterData(mWaiterListBeans));
                                    // The whole list is re-sorted, so a later page's rows are
                                    // merged into the alphabetical order, not placed after the
                                    // earlier pages. For example, 20 rows plus 20 more become one
                                    // sorted list of 40.
                                    Collections.sort(mDateList, mComparator);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    ToolUtils.showShortToast(RecommendMemberActivity.this, backBean.getMsg(), false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToolUtils.showShortToast(RecommendMemberActivity.this, "暂无数据", false);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (curretPage > 0) {
                            curretPage--;
                        }
                        ToolUtils.showShortToast(RecommendMemberActivity.this, "暂无数据", false);
                    }
                });
    }

    /**
     * 得到推荐会员数据
     */
    private void getRecommendData(int page, String keyword) {
        showLoading(this);
        if (page == 0) {
            mDateList.clear();
            mMemberListBeans.clear();
        } else {
            mMemberListBeans.clear();
        }
        Map<String, String> sortMap = new HashMap<>();
        sortMap.put("pageNo", page + "");
        sortMap.put("auroraCode", auroraCode);
        sortMap.put("pageSize", "10");
        sortMap.put("memberName", keyword);
        // The signature covers pageNo, auroraCode, pageSize and memberName; "source" is added
        // afterwards and so is sent unsigned.
        sortMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(sortMap)));
        sortMap.put("source", "WDXT");
        OkGo.get("http://api.memberhub.example/commonFront/member/getRecommendMemberList.do").tag("recommendMember")
                .params(sortMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        Gson gson = new Gson();
                        RecommendMemberBean backBean = gson.fromJson(s, RecommendMemberBean.class);
                        if (backBean != null) {
                            try {
                                // A code other than "000000" leaves the list and count unchanged
                                // and shows no message.
                                if (backBean.getCode().equals("000000")) {
                                    List<RecommendMemberBean.DataBean.MemberListBean> list = mMemberListBeans;
                                    list.addAll(backBean.getData().getMemberList());
                                    // memberTotal comes from the server's data, not from the
                                    // number of rows loaded, so it can exceed what the list shows.
                                    mTextViews.get(1).setText(backBean.getData().getMemberTotal() + "");
                                    mDateList.addAll(filledData(list));
                                    Collections.sort(mDateList, mComparator);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToolUtils.showShortToast(RecommendMemberActivity.this, "暂无数据", false);
                            }
                        }
                    }

                    // Unlike the commissioner request, a failure here shows no toast; only the
                    // indicators stop and the page steps back.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (curretPage > 0) {
                            curretPage--;
                        }
                    }
                });
    }

    /**
     * 为会员列表填充数据
     */
    private List<SortModel> filledData(List<RecommendMemberBean.DataBean.MemberListBean> memberListBeans) {
        // Builds one SortModel per bean, in input order; sorting is left to the caller. A member
        // name feeds both the display name and the section letter.
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < memberListBeans.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(memberListBeans.get(i).getMemberName());
            sortModel.setImagPath(memberListBeans.get(i).getMemberHead());
            sortModel.setAttribute(memberListBeans.get(i).getGradeName());
            sortModel.setPhone(memberListBeans.get(i).getMemberMobile());
            sortModel.setTime(memberListBeans.get(i).getJoinTime());

            String memberName = memberListBeans.get(i).getMemberName();
            // An empty or null name skips pinyin conversion and goes straight to "#". Otherwise
            // the first character of the pinyin is upper-cased.
            String sortString = TextUtils.isEmpty(memberName) ? "#" : PinyinUtils.getPingYin(memberName).substring(0, 1).toUpperCase();
            // Only a single A–Z letter is kept; anything else, such as "3", becomes "#", which
            // groups those rows under one side-bar section.
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 为服务专员列表填充数据
     */
    private List<SortModel> fillWaiterData(List<WaiterBean.DataBean.WaiterListBean> waiterListBeans) {
        // Same conversion as filledData, except that commissioners carry no phone or join time.
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < waiterListBeans.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(waiterListBeans.get(i).getWaiterName());
            sortModel.setImagPath(waiterListBeans.get(i).getWaiterHead());
            sortModel.setAttribute(waiterListBeans.get(i).getGradeName());

            String waiterName = waiterListBeans.get(i).getWaiterName();
            String sortString = TextUtils.isEmpty(waiterName) ? "#" : PinyinUtils.getPingYin(waiterName).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }


    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            if (enterType.equals("recommend_member")) {
                filterDateList = filledData(mMemberListBeans);
            } else if (enterType.equals("commissioner")) {
                filterDateList = fillWaiterData(mWaiterListBeans);
            }
        } else {
            filterDateList.clear();
            for (SortModel sortModel : mDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 ||
                        PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                        ) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, mComparator);
        mDateList.clear();
        mDateList.addAll(filterDateList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //按拼音排序的比较器
        mComparator = new PinyinComparator();
        // Kept in a field because the side bar listener scrolls through it with
        // scrollToPositionWithOffset.
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The bean lists and mDateList are created here, before setData and the first fetch use
        // them.
        mMemberListBeans = new ArrayList<>();
        mWaiterListBeans = new ArrayList<>();
        mDateList = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the "recommendMember" tag drops pending requests of both kinds, so their
        // callbacks do not run against this finished activity.
        super.onDestroy();
        OkGo.getInstance().cancelTag("recommendMember");
    }
}
