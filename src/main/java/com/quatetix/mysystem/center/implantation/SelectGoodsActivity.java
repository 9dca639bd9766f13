/*
 * Shows a paged, searchable product list and returns the tapped product to the caller. getData
 * loads the page in pageNo using the current search text in mSearch. Pull-to-refresh, load-more
 * and search each set pageNo before calling it. The response either replaces the list (page 1) or
 * appends to it, and load-more is turned off once a page comes back empty. Tapping an item
 * finishes with RESULT_OK and the product under "SelectGoods".
 */
package com.quatetix.mysystem.center.implantation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.implantation.adapter.SelectGoodsAdapter;
import com.quatetix.mysystem.center.implantation.entity.AutotrophyProductEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择植入商品
 */
public class SelectGoodsActivity extends AppBaseActivity {

  @BindView(R.id.et_search)
  EditText mEtSearch;
  @BindView(R.id.rv_select_goods)
  RecyclerView mRvSelectGoods;
  @BindView(R.id.trl_select_goods)
  TwinklingRefreshLayout mTrlSelectGoods;
  private SelectGoodsAdapter mSelectGoodsAdapter;
  private List<AutotrophyProductEntity.ObjBean.ProductsBean> mSelectGoodsList;

  /**
   * The search term last sent. It starts empty, so the first load is unfiltered.
   */
  private String mSearch = "";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_goods);

    ButterKnife.bind(this);

    setDisplayHomeAsUpEnabled(true);
    setTitle("选择植入商品");

    initView();

    showLoading();
    getData();
  }

  private void initView() {
    mSelectGoodsList = new ArrayList<>();
    mSelectGoodsAdapter = new SelectGoodsAdapter(R.layout.item_select_goods, mSelectGoodsList);
    mRvSelectGoods.setLayoutManager(new LinearLayoutManager(this));
    mRvSelectGoods.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, getColorCompat(R.color.floralwhite)));
    mRvSelectGoods.setAdapter(mSelectGoodsAdapter);
    mSelectGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
      Intent intent = new Intent();
      // The key "SelectGoods" and RESULT_OK are what the calling activity checks before reading
      // the product.
      intent.putExtra("SelectGoods", mSelectGoodsList.get(position));
      setResult(RESULT_OK, intent);
      finish();
    });

    // 加载监听
    mTrlSelectGoods.setOnRefreshListener(new RefreshListenerAdapter() {

      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Refresh restarts at page 1, and the response handler then clears the old list before
        // adding the new one.
        pageNo = 1;
        getData();
      }

      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Incremented before the request. onError undoes it so the same page is asked for again
        // next time.
        pageNo++;
        getData();
      }
    });

    mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        search();
      }
      // Returning false leaves the editor action unconsumed, so the default IME handling still
      // runs after a search.
      return false;
    });
  }

  private void getData() {
    OkGo.<String>get("https://portal.example/front/businessProduct/getBUsinessProductBybusinessMemberNo")
        .params("memberNo", memberNo)
        .params("memberId", memberId)
        .params("title", mSearch)
        .params("current", pageNo)
        .params("size", pageSize)
        .execute(new JsonCallback() {
          @Override
          public void onSuccess(String s, Call call, Response response) {
            try {
              dismissLoading();
              // finishRefresh reads pageNo to pick which indicator to stop, so it must run before
              // pageNo changes.
              finishRefresh();

              AutotrophyProductEntity autotrophyProductEntity = gson.fromJson(s, AutotrophyProductEntity.class);
              if (autotrophyProductEntity.isSuccess()) {
                if (autotrophyProductEntity.getObj() != null && autotrophyProductEntity.getObj().getProducts() != null
                    && !autotrophyProductEntity.getObj().getProducts().isEmpty()) {
                  if (pageNo == 1) {
                    mSelectGoodsList.clear();
                    // A non-empty first page turns load-more back on, in case an earlier empty
                    // page turned it off.
                    mTrlSelectGoods.setEnableLoadmore(true);
                  }

                  mSelectGoodsList.addAll(autotrophyProductEntity.getObj().getProducts());
                } else {
                  if (pageNo == 1) {
                    mSelectGoodsList.clear();
                    showMessage("暂无数据");
                  } else { // 没数据了
                    showMessage("暂无更多数据");
                  }
                  // Any empty page, first or later, stops further load-more until a refresh or
                  // search brings back a non-empty first page.
                  mTrlSelectGoods.setEnableLoadmore(false);
                }

                mSelectGoodsAdapter.notifyDataSetChanged();

              } else {

                // A message containing "请求中,请稍候重试" is not shown as a toast. Other failure messages
                // are.
                if (!(autotrophyProductEntity.getMsg().contains("请求中,请稍候重试"))) {
                  showShortToast(autotrophyProductEntity.getMsg());
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            dismissLoading();
            finishRefresh();
            // Rolls back the increment from onLoadMore, for example from 3 to 2, so a failed page
            // is retried. Page 1 is never lowered.
            if (pageNo > 1) {
              pageNo--;
            }
          }
        });
  }

  @OnClick(R.id.tv_search)
  public void onViewClicked() {
    search();
  }

  private void search() {
    // Reloads only when the text differs from mSearch. Pressing search twice with the same text
    // does nothing the second time.
    if (!mSearch.equals(getText(mEtSearch))) {
      showKeyboard(false);
      mSearch = getText(mEtSearch);
      showLoading();
      pageNo = 1;
      getData();
    }
  }

  private void finishRefresh() {
    // Page 1 comes from refresh or search, so the refresh header is closed. Later pages close the
    // load-more footer.
    if (pageNo == 1) {
      mTrlSelectGoods.finishRefreshing();
    } else {
      mTrlSelectGoods.finishLoadmore();
    }
  }
}
