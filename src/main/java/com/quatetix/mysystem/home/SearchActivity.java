/*
 * Search entry screen that shows two flow-laid tag lists, hot search tags and the user's own
 * search history, and starts a search when a tag or the search button is tapped. Hot tags come
 * from a local file at once, then from a network request whose list is shown only when no cached
 * list exists and is saved on destroy for the next launch. Each search puts its term at the front
 * of the history, trims it to ten entries and opens NewSearchResultActivity with request code 1.
 * onDestroy writes the history to disk. Launching with a productClassId opens SearchResultActivity
 * at once, also with request code 1. Results from either screen come back through
 * onActivityResult, which refreshes the history view and then passes the result upward, closes, or
 * puts the returned title back into the search box.
 */
package com.quatetix.mysystem.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.TagAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.TagBean;
import com.quatetix.mysystem.fulllayoutmanager.FlowLayoutManager;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.ObjSaveUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索首页
 */

public class SearchActivity extends AppBaseActivity {

    /**
     * Upper bound on remembered history entries. doSearch and onDestroy both trim the list to this
     * size by removing entries from index 10 onward, which are the oldest because new terms go in
     * at index 0.
     */
    private static final int MAX_HISCASH_LENTH = 10;

    @BindView(R.id.search_et_search)
    EditText searchEtSearch;
    @BindView(R.id.search_home_menu_iv)
    ImageView searchHomeMenuIv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.rv_hot_tag)
    RecyclerView rvHotTag;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rv_history_tag)
    RecyclerView rvHistoryTag;

    /**
     * Adapter for the hot tag list; hisTagAdapter below serves the history list, and each has its
     * own FlowLayoutManager.
     */
    TagAdapter tagAdapter;
    TagAdapter hisTagAdapter;
    FlowLayoutManager flowLayoutManager, hisFlowLayoutManager;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_his)
    TextView tvHis;


    /**
     * List read from the local cache file. It stays null when no file exists, and that null is
     * what lets network results be displayed.
     */
    List<TagBean> hotTagList;
    /**
     * Shared by doSearch, the clear button, onActivityResult and onDestroy. It may be null until
     * the first search or cache read.
     */
    List<TagBean> historyList;//历史纪录
    /**
     * Latest hot tags from the network or OkGo's cache. It is only saved in onDestroy, so a cached
     * screen picks it up on the next launch.
     */
    List<TagBean> newshotTagList;

    private String productClassId;
    /**
     * Caller mode passed on to the result screen and compared with "pna" in onActivityResult.
     */
    private String isFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        hideToolBar();
        ButterKnife.bind(this);
        productClassId = getIntent().getStringExtra("productClassId");
        isFrom = getIntent().getStringExtra("isFrom");

        // With a class id, the result screen opens right away, while this screen is still
        // initialised underneath so that returning to it works.
        if (productClassId != null) {
            startClassSearch();
        }

        initView();
        initData();
    }

    /**
     * 主页面 产品分类 跳转
     */
    public void startClassSearch() {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("productClassId", productClassId);
        startActivityForResult(intent, 1);
    }

    private void initView() {
        tagAdapter = new TagAdapter();
        flowLayoutManager = new FlowLayoutManager();
        rvHotTag.setLayoutManager(flowLayoutManager);
        rvHotTag.setAdapter(tagAdapter);
        // A transparent 10dp divider spaces the tags apart; the history list below uses the same
        // spacing.
        rvHotTag.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(this, 10)));
        tagAdapter.setOnItemClickListener(new TagAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, TagBean bean, View view) {
                doSearch(bean.getName());
            }
        });
        hisTagAdapter = new TagAdapter();
        hisFlowLayoutManager = new FlowLayoutManager();
        rvHistoryTag.setLayoutManager(hisFlowLayoutManager);
        rvHistoryTag.setAdapter(hisTagAdapter);
        rvHistoryTag.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(this, 10)));
        hisTagAdapter.setOnItemClickListener(new TagAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, TagBean bean, View view) {
                doSearch(bean.getName());
            }
        });
    }

    private void initData() {
        //热搜
        //查看本地缓存
        hotTagList = (List<TagBean>) ObjSaveUtil.getObject(this, "search_hot_tag.dat");
        // The cached tags are shown before the request finishes, so the screen is not empty while
        // waiting.
        if (hotTagList != null) {
            tagAdapter.setDataList(hotTagList);
        }

        //请求最新热搜
        OkGo.get(API.GetHotTag + "1/10").tag("search_first").execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Type type = new TypeToken<HttpResultBean<List<TagBean>>>() {
                    }.getType();
                    HttpResultBean<List<TagBean>> resultBean = new Gson().fromJson(s, type);
                    if (resultBean.getSuccess()) {
                        newshotTagList = resultBean.getObj();
                        // Fresh tags replace the display only when there was no cache; otherwise
                        // the cached tags stay on screen and the new list only takes effect after
                        // it is saved.
                        if (hotTagList == null) {
                            tagAdapter.setDataList(newshotTagList);
                        }

                    }
                } catch (Exception e) {
                    // A parse failure is only logged, and the adapter keeps whatever list it
                    // already has.
                    e.printStackTrace();
                }

            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                try {
                    Type type = new TypeToken<HttpResultBean<List<TagBean>>>() {
                    }.getType();
                    HttpResultBean<List<TagBean>> resultBean = new Gson().fromJson(s, type);
                    if (resultBean.getSuccess()) {
                        newshotTagList = resultBean.getObj();
                        if (hotTagList == null) {
                            tagAdapter.setDataList(newshotTagList);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On error nothing changes, so either the cached tags or an empty list remains.
                super.onError(call, response, e);

            }
        });

        //搜索历史记录
        historyList = (List<TagBean>) ObjSaveUtil.getObject(this, "search_history.dat");

        // With no history, the header and the clear button are hidden. onActivityResult shows them
        // again once a search has added an entry.
        if (historyList == null || historyList.size() == 0) {
            tvHis.setVisibility(View.GONE);
            tvClear.setVisibility(View.GONE);
        } else {
            hisTagAdapter.setDataList(historyList);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag("search_first");

        if (historyList != null) {
            // 只保留最近的记录
            int length = historyList.size();
            // Example: 13 entries give n = 3, and removing index 10 three times leaves the 10
            // newest entries.
            if (length > MAX_HISCASH_LENTH) {
                int n = length - MAX_HISCASH_LENTH;
                for (int i = 0; i < n; i++) {
                    historyList.remove(MAX_HISCASH_LENTH);
                }
            }
            ObjSaveUtil.saveObject(this, "search_history.dat", historyList);
        }
        // Only a non-empty network list overwrites the cache, so a failed or empty fetch keeps the
        // previous file.
        if (newshotTagList != null && newshotTagList.size() > 0) {
            ObjSaveUtil.saveObject(this, "search_hot_tag.dat", newshotTagList);
        }
    }

    @OnClick({R.id.search_home_menu_iv, R.id.search_tv, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_home_menu_iv: {//返回键
                finish();
                break;
            }
            case R.id.search_tv: {
                // The raw text is passed on. doSearch leaves blank terms out of the history but
                // still opens the result screen with them.
                String searchContent = searchEtSearch.getText().toString();
                doSearch(searchContent);

                break;
            }
            case R.id.tv_clear: {
                //如果有历史 清除历史
                if (historyList != null) {
                    // The list is emptied in place, so onDestroy later saves an empty history.
                    historyList.clear();
                }
                hisTagAdapter.setDataList(historyList);
                tvHis.setVisibility(View.GONE);
                tvClear.setVisibility(View.GONE);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Both startClassSearch and doSearch use request code 1. doSearch may have added an
            // entry before leaving, so the visibility is recomputed and the list is rebound here.
            boolean hasHis = historyList != null && historyList.size() > 0;
            tvHis.setVisibility(hasHis ? View.VISIBLE : View.GONE);
            tvClear.setVisibility(hasHis ? View.VISIBLE : View.GONE);
            hisTagAdapter.setDataList(historyList);

            if (resultCode == RESULT_OK) {
                // In "pna" mode, the child's result intent is forwarded unchanged to this screen's
                // caller, and this screen closes too.
                if (isFrom != null && "pna".equals(isFrom)) {
                    setResult(RESULT_OK, data);
                    finish();
                } else if (data.getIntExtra("isFinish", 0) == 1) {
                    finish();
                } else {
                    // Otherwise the returned title is put back into the box with the caret at its
                    // end, and the soft keyboard is toggled so the user can edit the query.
                    searchEtSearch.setText(data.getStringExtra("title"));
                    searchEtSearch.setFocusable(true);
                    searchEtSearch.requestFocus();
                    Editable edittext = searchEtSearch.getText();
                    Selection.setSelection(edittext, edittext.length());
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    private void doSearch(String searchContent) {
        // A TagBean is built from the term to check for duplicates with contains, which depends on
        // TagBean's equals.
        TagBean tagBean = new TagBean();
        tagBean.setName(searchContent);
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // Duplicates and blank or whitespace-only terms are not added. A new term goes in at index
        // 0, so the newest entry comes first.
        if (!historyList.contains(tagBean) && !isEmpty(tagBean.getName().trim())) {
            historyList.add(0, tagBean);
        }
        int length = historyList.size();
        if (length > MAX_HISCASH_LENTH) {
            int n = length - MAX_HISCASH_LENTH;
            for (int i = 0; i < n; i++) {
                historyList.remove(MAX_HISCASH_LENTH);
            }
        }
        // The fade transition and request code 1 are used together so that the result returns to
        // onActivityResult.
        Intent intent = new Intent(this, NewSearchResultActivity.class);
        intent.putExtra("title", searchContent);
        intent.putExtra("isFrom", isFrom);
        startActivityForResult(intent, 1);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
