/*
 * Shows a paged list of orders of type 22 for the current member, fetched by POST and displayed
 * through MyGrandOrderAdapter. The page counter current drives every request: onCreate loads page
 * 1, the load-more listener advances it, and returning from OrderDetailActivity resets it. getData
 * sends page and rows, then either replaces the list for page 1 or appends to it for later pages,
 * and closeRefresh ends whichever indicator matches the page. An empty or failed later page steps
 * current back, so the next load-more asks for the same page again.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.MyGrandOrderAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.OrderClass;
import com.quatetix.mysystem.bean.ResponseClass;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GrandDetailActivity extends AppBaseActivity {

  @BindView(R.id.recyclerview) RecyclerView recyclerview;
  @BindView(R.id.refresh) SmartRefreshLayout refresh;
  /**
   * 1-based page number sent as page. It stays raised only after a page that returned items, so it
   * matches what the adapter holds.
   */
  private int current = 1;
  /**
   * Rows per request. It is never compared with the returned count, so the end of the data is
   * found only when a page comes back empty.
   */
  private int size = 20;

  private MyGrandOrderAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_grand_detail);
    setTitle("补助明细");
    setDisplayHomeAsUpEnabled(true);
    initView();
    getData();
  }

  private void initView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerview.setLayoutManager(layoutManager);
    recyclerview.setNestedScrollingEnabled(false);
    recyclerview.addItemDecoration(
        new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(mActivity, 4)));
    adapter = new MyGrandOrderAdapter(this, 22);
    recyclerview.setAdapter(adapter);

    // Pull-to-refresh is off, so only load-more and onActivityResult start reloads after the first
    // load. Auto load-more is also off, so the user must pull up at the bottom to fetch the next
    // page.
    refresh.setEnableRefresh(false);
    refresh.setEnableAutoLoadMore(false);
    refresh.setEnableOverScrollBounce(false);
    refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request is sent. onSuccess and onError lower it again if that page
        // yields nothing.
        current++;
        getData();
      }

      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        current = 1;
        getData();
      }
    });
    adapter.setOnDetailClickListener(new MyGrandOrderAdapter.OnDetailClickListener() {
      @Override
      public void onDetailClickListener(View view, int positon, OrderClass data) {
        Intent intent = new Intent();
        intent.putExtra("orderId", data.getId());
        intent.putExtra("type", 22);
        intent.setClass(mActivity, OrderDetailActivity.class);
        // Request code 1 is the code onActivityResult checks before reloading the list.
        startActivityForResult(intent, 1);
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads on any return from the detail screen, whatever resultCode is, starting again from
    // page 1.
    if (requestCode == 1) {
      current = 1;
      getData();
    }
  }

  private void getData() {
    showLoading();
    OkGo.post("http://api.example/front/order/showOrderByType").tag("type").params("memberId", memberId)
        .params("page", current)
        .params("rows", size)
        .params("orderType", 22)
        .execute(new JsonCallback() {
          @Override public void onSuccess(String s, Call call, Response response) {
            try {
              dismissLoading();
              // Runs before any decrement below, so closeRefresh still sees the page that was
              // requested. For example, if page 2 fails, finishLoadMore is called and only then
              // does current fall back to 1.
              closeRefresh();
              ResponseClass responseClass =
                  JSON.parseObject(s, new TypeReference<ResponseClass>() {
                  });
              String message = responseClass.msg;
              // obj carries the order list as a JSON string, so it is parsed a second time. If
              // either parse throws, the catch below only logs, and the loading dialog has already
              // been dismissed.
              String data = responseClass.obj;
              String success = responseClass.success;
              List<OrderClass> Originallylist =
                  JSON.parseObject(data, new TypeReference<List<OrderClass>>() {
                  });
              if (Originallylist != null && Originallylist.size() > 0) {
                if (current == 1) {
                  adapter.setDataList(Originallylist);
                } else {
                  adapter.addItems(Originallylist);
                }
              } else {
                // An empty page keeps current at the last page that had items: if page 3 is empty,
                // current becomes 2 and the next load-more asks for 3 again. On page 1 nothing is
                // replaced, so the adapter keeps its items and only the server message is shown.
                if (current > 1) {
                  current--;
                }
                showShortToast(message);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            dismissLoading();
            closeRefresh();
            if (current > 1) {
              current--;
            }
            e.printStackTrace();
          }
        });
  }

  /**
   * Chooses the indicator from current alone: page 1 ends a refresh and any higher page ends a
   * load-more.
   */
  private void closeRefresh() {
    if (current == 1) {
      refresh.finishRefresh();
    } else {
      refresh.finishLoadMore();
    }
  }
}
