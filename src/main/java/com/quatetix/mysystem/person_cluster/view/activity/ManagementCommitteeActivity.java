/*
 * Loads an area's committee members, converts each into a SortModel with a pinyin initial letter,
 * and sorts them. The list shows letter headers, a touch side bar that jumps to a letter, and a
 * name filter. mAllList keeps the full sorted result, while mDateList, shared by the adapter and
 * TitleItemDecoration, holds the rows matching the current filter text. filterData rebuilds
 * mDateList from mAllList after every load and every keystroke. init must run initViews before
 * getData, because the response handler calls filterData, which notifies mAdapter.
 */
package com.quatetix.mysystem.person_cluster.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.mysystembase.MySystemBaseActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.person_cluster.adapter.SortAdapter;
import com.quatetix.mysystem.person_cluster.bean.CountyManagementBean;
import com.quatetix.mysystem.person_cluster.bean.SortModel;
import com.quatetix.mysystem.person_cluster.custom.PinyinComparator;
import com.quatetix.mysystem.person_cluster.custom.TitleItemDecoration;
import com.quatetix.mysystem.utils.PinyinUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.ClearEditText;
import com.quatetix.mysystem.widget.WaveSideBar;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 管委会 (全国 / 省级 / 市级): the committee members of the area, sorted by pinyin, with a letter
 * side bar and a name filter. enterType is national_committee, province or city; areaName is the
 * province or city (none for the national committee).
 */
public class ManagementCommitteeActivity extends MySystemBaseActivity {

    @BindView(R.id.wsb_recommend_sideBar)
    WaveSideBar mSideBar;
    @BindView(R.id.rv_recommend_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.cet_management_clear)
    ClearEditText mClearEditText;
    @BindView(R.id.srl_management_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindViews({R.id.tv_recommend_numKey, R.id.tv_recommend_numValue})
    List<TextView> mTextViews;

    /**
     * Every member of the committee as loaded; mDateList is what the list shows.
     */
    private List<SortModel> mAllList = new ArrayList<>();
    /**
     * Passed to both SortAdapter and TitleItemDecoration, so it is only cleared and refilled,
     * never reassigned.
     */
    private List<SortModel> mDateList = new ArrayList<>();
    private SortAdapter mAdapter;
    private PinyinComparator mComparator = new PinyinComparator();
    /**
     * Kept so the side bar can call scrollToPositionWithOffset, which is a LinearLayoutManager
     * method rather than a RecyclerView one.
     */
    private LinearLayoutManager manager;
    private String enterType;
    private String areaName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_management_committee;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        enterType = getIntent().getStringExtra("enterType");
        areaName = getIntent().getStringExtra("areaName");
        // Any enterType other than province or city, including null, is treated as national.
        // areaName is then forced to empty, so the request sends an empty areaName.
        if ("province".equals(enterType)) {
            setTitle("省级管委会", R.color.toolbar_textcolor);
        } else if ("city".equals(enterType)) {
            setTitle("市级管委会", R.color.toolbar_textcolor);
        } else {
            setTitle("全国管委会", R.color.toolbar_textcolor);
            areaName = "";
        }
        // Only the label is set here; the count value at index 1 is filled in after each
        // successful load.
        mTextViews.get(0).setText("当前成员数: ");
        initViews();
        setListener();
        getData();
    }

    private void initViews() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new TitleItemDecoration(this, mDateList));
        mAdapter = new SortAdapter(this, R.layout.recommend_item_name, mDateList, "management_commitiee", "");
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        //设置触摸导航，让列表滚动到所选字母对应的位置
        mSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Asks the adapter for the row matching the touched letter's first character; a -1
                // result leaves the list where it is.
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    // An offset of 0 puts that row at the top of the viewport.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        //按姓名过滤
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed so that spaces alone act like an empty filter and show every member.
                filterData(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 管委会成员
     */
    private void getData() {
        showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("areaName", areaName == null ? "" : areaName);
        // The signature covers areaName only; source is added afterwards and stays outside it.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        params.put("source", "WDXT");
        OkGo.get("http://api.example/commonFront/committee/getAreaCommitteeList.do")
                .tag("managementCommittee")
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        mRefreshLayout.finishRefresh();
                        try {
                            CountyManagementBean bean = new Gson().fromJson(s, CountyManagementBean.class);
                            if ("000000".equals(bean.getCode())) {
                                // Rebuilt from scratch on each success, so a refresh does not
                                // duplicate members.
                                mAllList.clear();
                                // Only the core-member list is read; the department and group
                                // lists in the same response are not shown on this screen.
                                if (bean.getData() != null && bean.getData().getCoreMemberList() != null) {
                                    for (CountyManagementBean.DataBean.CoreMemberListBean member : bean.getData().getCoreMemberList()) {
                                        mAllList.add(toSortModel(member));
                                    }
                                }
                                // Sorting mAllList before filtering lets mDateList inherit the
                                // letter order, which TitleItemDecoration needs to place one
                                // header per letter.
                                Collections.sort(mAllList, mComparator);
                                // Shows the size of the whole list, not the number of filtered
                                // rows.
                                mTextViews.get(1).setText(mAllList.size() + "");
                                // Reapplies the current search text, so refreshing while a filter
                                // is active keeps it; this also fills mDateList and notifies the
                                // adapter.
                                filterData(mClearEditText.getText().toString().trim());
                            } else {
                                ToolUtils.showShortToast(ManagementCommitteeActivity.this, bean.getMsg(), false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        mRefreshLayout.finishRefresh();
                        // Unlike the failure-code branch, a network error shows a fixed no-data
                        // toast, and the previous rows stay.
                        ToolUtils.showShortToast(ManagementCommitteeActivity.this, "暂无数据", false);
                    }
                });
    }

    /**
     * Builds one display row from a core member: name, positionName as attribute and mobile as
     * phone, plus the sort letter.
     */
    private SortModel toSortModel(CountyManagementBean.DataBean.CoreMemberListBean member) {
        SortModel sortModel = new SortModel();
        // A null name becomes empty, so the later contains and pinyin calls get a non-null string
        // and the row is filed under "#".
        String name = member.getMemberName() == null ? "" : member.getMemberName();
        sortModel.setName(name);
        sortModel.setAttribute(member.getPositionName());
        sortModel.setPhone(member.getMemberMobile());
        // Takes the first character of the name's pinyin and uppercases it, so a name whose pinyin
        // starts with "z" gives "Z".
        String sortString = TextUtils.isEmpty(name) ? "#" : PinyinUtils.getPingYin(name).substring(0, 1).toUpperCase();
        // Only exactly one uppercase letter from A to Z passes; digits, symbols and other
        // characters fall through to "#", which PinyinComparator puts last.
        if (sortString.matches("[A-Z]")) {
            sortModel.setLetters(sortString);
        } else {
            sortModel.setLetters("#");
        }
        return sortModel;
    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     */
    private void filterData(String filterStr) {
        // Rebuilt from mAllList on every call, so an earlier filter never narrows a later one.
        mDateList.clear();
        for (SortModel sortModel : mAllList) {
            String name = sortModel.getName();
            // A row stays when the filter is empty, when its name contains the text, or when the
            // string PinyinUtils.getFirstSpell returns for the name starts with the text, compared
            // in upper case. For example, the filter "zs" keeps a row whose returned string is
            // "ZSF".
            if (TextUtils.isEmpty(filterStr) || name.contains(filterStr)
                    || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toUpperCase())) {
                mDateList.add(sortModel);
            }
        }
        // The decoration reads the same list on its next draw, so this one notify updates rows and
        // headers together.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending committee request so its callback does not reach the destroyed views.
        OkGo.getInstance().cancelTag("managementCommittee");
    }
}
