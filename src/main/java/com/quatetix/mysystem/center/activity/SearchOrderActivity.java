/*
 * Search entry screen for orders that keeps a history of past search terms and passes each query
 * to the result screen. initView loads the history from a saved file and shows it as tags in a
 * flow layout. doSearch updates it newest-first, and onDestroy writes it back to the same file.
 * Tapping a tag and pressing the search button both go through doSearch, which opens
 * SearchOrderResultActivity with request code 1. When that screen returns, onActivityResult either
 * closes this screen or puts the returned query back into the input.
 */
package com.quatetix.mysystem.center.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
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
import com.quatetix.mysystem.bean.TagBean;
import com.quatetix.mysystem.fulllayoutmanager.FlowLayoutManager;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.ObjSaveUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderActivity extends AppBaseActivity {
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_et_search)
    EditText searchEtSearch;
    @BindView(R.id.search_home_menu_iv)
    ImageView searchHomeMenuIv;

    TagAdapter hisTagAdapter;
    FlowLayoutManager hisFlowLayoutManager;
    List<TagBean> historyList;
    @BindView(R.id.rv_history_tag)
    RecyclerView rvHistoryTag;
    @BindView(R.id.tv_his)
    TextView tvHis;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * History cap: doSearch and onDestroy both drop entries beyond this many and keep the newest
     * ones.
     */
    private static final int MAX_HISCASH_LENTH = 10;
    /**
     * Passed unchanged to the result screen.
     */
    private String businessId ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        hideToolBar();
        ButterKnife.bind(this);
        businessId=getIntent().getStringExtra("businessId");
        initView();
    }

    private void initView() {
        //历史记录初始化
        hisTagAdapter = new TagAdapter();
        hisFlowLayoutManager = new FlowLayoutManager();
        rvHistoryTag.setLayoutManager(hisFlowLayoutManager);
        rvHistoryTag.setAdapter(hisTagAdapter);
        // A transparent 10 dp divider acts as spacing between the tags.
        rvHistoryTag.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(this, 10)));
        hisTagAdapter.setOnItemClickListener(new TagAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, TagBean bean, View view) {
                doSearch(bean.getName());
            }
        });
        // Unchecked cast of whatever was saved under this file name. It is null when nothing was
        // saved, and then the history header and clear button are hidden.
        historyList = (List<TagBean>) ObjSaveUtil.getObject(this, "search_history.data");
        if (historyList != null && historyList.size() != 0) {
            hisTagAdapter.setDataList(historyList);
        } else {
            tvHis.setVisibility(View.GONE);
            tv_clear.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.search_home_menu_iv,
            R.id.search_tv, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_home_menu_iv://返回按钮
               finish();
                break;
            case R.id.search_tv://搜索
                String searchContent = searchEtSearch.getText().toString();
                // Empty input shows a prompt and starts no search.
                if (TextUtils.isEmpty(searchContent)) {
                    showShortToast("请输入关键字");
                    return;
                }
                doSearch(searchContent);
                break;
            case R.id.tv_clear:
                // Clearing empties only the in-memory list. The saved file is overwritten with the
                // empty list in onDestroy.
                if (historyList != null) {
                    historyList.clear();
                }
                hisTagAdapter.setDataList(historyList);
                tvHis.setVisibility(View.GONE);
                tv_clear.setVisibility(View.GONE);
                break;
        }
    }

    private void doSearch(String searchContent) {
        TagBean tagBean = new TagBean();
        tagBean.setName(searchContent);
        if (historyList == null) {
            historyList = new ArrayList<>();
        }

        // contains compares entries through TagBean.equals. An existing term keeps its position,
        // and a new term goes to the front.
        if (!historyList.contains(tagBean)) {
            historyList.add(0, tagBean);
        }
        //简单控制 缓存历史 的长度
        if (historyList.size() > MAX_HISCASH_LENTH) {
            // Example: 11 entries give removeTime 1, and removing index 10 drops the oldest.
            // Removing at index 10 again and again works because later items shift down.
            int removeTime = historyList.size() - MAX_HISCASH_LENTH;
            for (int i = 0; i < removeTime; i++) {
                historyList.remove(MAX_HISCASH_LENTH);
            }
        }
        hisTagAdapter.setDataList(historyList);
        Intent intent = new Intent(SearchOrderActivity.this, SearchOrderResultActivity.class);
        intent.putExtra("title", searchContent);
        intent.putExtra("businessId", businessId);
        // Request code 1 is the value onActivityResult checks.
        startActivityForResult(intent, 1);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {//搜索结果页返回
            // After any return from the result screen, the history controls are shown again
            // because a search was just added.
            tvHis.setVisibility(View.VISIBLE);
            tv_clear.setVisibility(View.VISIBLE);
            if (resultCode == Activity.RESULT_OK) {
                // isFinish 1 in the result tells this screen to close as well. Otherwise the
                // returned title is put back into the input with the cursor at its end, and the
                // soft keyboard is toggled.
                if (data.getIntExtra("isFinish", 0) == 1) {
                    finish();
                } else {
                    searchEtSearch.setText(data.getStringExtra("title"));
                    searchEtSearch.setFocusable(true);
                    searchEtSearch.requestFocus();
                    Editable etext = searchEtSearch.getText();
                    Selection.setSelection(etext, etext.length());
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending OkGo requests that carry the "search_first" tag.
        OkGo.getInstance().cancelTag("search_first");

        if (historyList != null) {
            // The list is trimmed again before saving, so the file holds at most the cap. A null
            // list, which remains when nothing was loaded and no search was made, is not saved.
            if (historyList.size() > MAX_HISCASH_LENTH) {
                int removeTime = historyList.size() - MAX_HISCASH_LENTH;
                for (int i = 0; i < removeTime; i++) {
                    historyList.remove(MAX_HISCASH_LENTH);
                }
            }
            ObjSaveUtil.saveObject(this, "search_history.data", historyList);
        }
    }
}
