/*
 * Shows a paged, searchable list of pre-sell products and keeps a cart summary (total price and
 * item count) under it. getData loads pages of 20 using the shared page and search fields. Every
 * reload back to page 1 first calls mSellHelper.clearExpend. Quantity changes from the adapter are
 * posted to the cart and then the totals are reloaded through carListData. Settlement fetches the
 * cart again and passes it as JSON to the order-confirmation screen. A refresh is also triggered
 * by the "PRESELLDELL" bus event and by the order screen's result.
 */
package com.quatetix.mysystem.home.optimizationorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseActivity;
import com.quatetix.mysystem.bean.CartBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.OrderProductBean;
import com.quatetix.mysystem.bean.ProdctPropertyBean;
import com.quatetix.mysystem.bean.QuanTumProductBean;
import com.quatetix.mysystem.center.health.activity.HealthOrderComfimActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hys.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 调理预售
 *
 */
public class OptimizationPreSellActivity extends BaseActivity implements OnRefreshLoadMoreListener {
  @BindView(R.id.atv_aggregate)
  AppCompatTextView mAtvAggregate;
  @BindView(R.id.atv_money)
  AppCompatTextView mAtvMoney;
  @BindView(R.id.atv_info)
  AppCompatTextView mAtvInfo;
  @BindView(R.id.to_settlement)
  TextView mToSettlement;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.tv_text)
  TextView mTvText;
  @BindView(R.id.tv_order_number)
  TextView mTvOrderNumber;
  @BindView(R.id.ll_empty)
  LinearLayout mLlEmpty;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.aet_search)
  AppCompatEditText mAetSearch;
  private OptimizationPreSellAdapter mAdapter;
  /**
   * Shared with the adapter; reset through clearExpend before every first-page reload, whether
   * from search, refresh, bus event or activity result.
   */
  private OptimizationPreSellHelper mSellHelper;

  private Unbinder mUnbinder;
  private DateUtils mDateUtils;
  private  String memberId;
  /**
   * Page number starting at 1. getData requests this page with a fixed size of 20, onLoadMore
   * increments it, and a failed load rolls it back.
   */
  private int page = 1;
  /**
   * Title filter sent URL-encoded in the list query; an empty value requests the unfiltered list.
   */
  private String search = "";
  /**
   * Makes the notice dialog appear only after the first successful first-page load that returns
   * items.
   */
  private boolean isFirst = true;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_optimization_presell);
    mUnbinder = ButterKnife.bind(this);
    // Registration is needed for TypeEventBus to receive events; onDestroy unregisters it.
    EventBus.getDefault().register(this);
    initView();
  }

  private void initView() {
    mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mSellHelper = new OptimizationPreSellHelper();
    // Both callbacks send the same request, with the property's current getUserCount as the
    // absolute quantity. The number argument is ignored, and memberId is read from preferences
    // again rather than from the field.
    mAdapter = new OptimizationPreSellAdapter(mSellHelper, new OptimizationPreSellAdapter.onItemClickListener() {
      @Override
      public void countReduce(int number, QuanTumProductBean.ObjBean.ListBean list, ProdctPropertyBean.ObjBean.ListChildBean content) {
        AddPurchaseCart(content.getUserCount() + "", content.getProductId(), content.getId(), list.getShopId(), AppPreference.getAppPreference().getString("memberId", ""), list.getBusinessId());
      }

      @Override
      public void countAdd(int number, QuanTumProductBean.ObjBean.ListBean list, ProdctPropertyBean.ObjBean.ListChildBean content) {
        AddPurchaseCart(content.getUserCount() + "", content.getProductId(), content.getId(), list.getShopId(), AppPreference.getAppPreference().getString("memberId", ""), list.getBusinessId());
      }
    });
    mAetSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Only a cleared field triggers a reload, which resets the search to the full list; typed
        // text waits for the search key or the search icon.
        String content = editable.toString();
        if (TextUtils.isEmpty(content)) {
          search = content;
          page = 1;
          mSellHelper.clearExpend();
          getData();
        }
      }
    });
    // Returning false leaves the editor action unconsumed, so the IME's default handling still
    // runs.
    mAetSearch.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        String content = mAetSearch.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
          ToastUtils.getInstance().show(this, "请输入商品名称");
        } else {
          search = content;
          page = 1;
          mSellHelper.clearExpend();
          getData();
        }
      }
      return false;
    });
    mRecyclerView.setAdapter(mAdapter);
    // memberId must be read before carListData, whose cart URL embeds it; an empty value yields a
    // URL ending in "list/".
    memberId = AppPreference.getAppPreference().getString("memberId", "");
    mDateUtils = new DateUtils();
    getData();
    carListData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // The adapter is disposed along with the activity, and ButterKnife views are unbound last.
    if (mAdapter != null) {
      mAdapter.dispose();
    }
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  @OnClick({R.id.iv_back, R.id.aiv_search, R.id.rl_order, R.id.to_settlement})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.aiv_search:
        String content = mAetSearch.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
          ToastUtils.getInstance().show(this, "请输入商品名称");
        } else {
          search = content;
          page = 1;
          mSellHelper.clearExpend();
          getData();
        }
        break;
      case R.id.iv_back:
        finish();
        break;
      case R.id.rl_order:
        Intent intent = new Intent(this, OptimizationPreSellOrderActivity.class);
        // Request code 200 is the one onActivityResult checks before refreshing.
        startActivityForResult(intent, 200);
        break;
      case R.id.to_settlement:
        toSelement();
        break;
      default:
        break;
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    page = 1;
    mSellHelper.clearExpend();
    getData();
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // The page is incremented before the request; onError undoes this so the same page is retried.
    page++;
    getData();
  }

  /**
   * Builds the list URL from the page, page size 20, the encoded search title, a fixed produceType
   * 8 and admin ordering. The recycler is made visible up front because an empty first page hides
   * it.
   */
  private void getData() {
    showLoading();
    mRecyclerView.setVisibility(View.VISIBLE);
    try {

      OkGo.<String>get("http://api.shop.example/front/businessProduct/quantum/" + page + "/20" + "?title=" + Uri.encode(search) + "&produceType=8&orderBy=adminOrderValue:desc")
        .execute(new JsonCallback() {
          @Override
          public void onSuccess(String s, Call call, Response response) {
            QuanTumProductBean bean;
            try {
              // The loading indicator and refresh state are cleared before parsing, so they stop
              // even when the JSON is malformed.
              dismissLoading();
              closeRefresh();
              bean = new Gson().fromJson(s, QuanTumProductBean.class);
              if (bean.isSuccess()) {
                if (bean.getObj() != null) {
                  if (bean.getObj().getList() != null && bean.getObj().getList().size() > 0) {
                    int size = bean.getObj().getList().size();
                    for (int i = 0; i < size; i++) {
                      // Each item's sell end time string is converted by DateUtils.dateToStamp and
                      // stored as specialSellTime on the item.
                      long startTime = DateUtils.dateToStamp(bean.getObj().getList().get(i).getSpecialSellEndTime()) - System.currentTimeMillis() + System.currentTimeMillis();
                      bean.getObj().getList().get(i).setSpecialSellTime(startTime);
                    }
                    // The first page replaces the adapter data and hides the empty view; later
                    // pages are appended.
                    if (page == 1) {
                      if (isFirst) {
                        showNotice();
                      }
                      isFirst = false;
                      mLlEmpty.setVisibility(View.GONE);
                      mAdapter.setDataList(bean.getObj().getList());
                    } else {
                      mAdapter.addItemsPartRefressh(bean.getObj().getList());
                    }
                  } else {
                    // An empty first page shows the empty view and clears the adapter. An empty
                    // later page stops further load-more and shows a toast.
                    if (page == 1) {
                      mLlEmpty.setVisibility(View.VISIBLE);
                      mRecyclerView.setVisibility(View.GONE);
                      mAdapter.clearDatas();
                    } else {
                      mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                      showShortToast("暂无更多数据");
                    }
                  }
                }
              }
            } catch (JsonSyntaxException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(Call call, Response response, Exception e) {
            dismissLoading();
            closeRefresh();
            // A failed load-more rolls the page back; for example, if page 3 fails the value
            // returns to 2, and the next pull asks for 3 again.
            if (page > 1) {
              page--;
            }
            super.onError(call, response, e);
          }
        });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //规格属性
  public void querySpecificationsAndCartNumber(int position, String id) {
    mRecyclerView.smoothScrollToPosition(position);
    try {

      OkGo.<String>get("http://api.shop.example/front/businessProduct/getProductPropertyHealthyByMemberId").params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
        .params("productId", id).execute(new JsonCallback() {
        @Override
        public void onSuccess(String o, Call call, Response response) {
          ProdctPropertyBean bean;
          try {
            dismissLoading();
            bean = new Gson().fromJson(o, ProdctPropertyBean.class);
            if (bean.isSuccess()) {
              if (bean.getObj() != null && bean.getObj().size() > 0) {
                if (bean.getObj().get(0).getListChild() != null && bean.getObj().get(0).getListChild().size() > 0) {
                  mAdapter.getDataList().get(position).setListChild(bean.getObj().get(0).getListChild());
                  mAdapter.notifyItemChanged(position);
                }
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
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sums quantity and price × quantity over every shop's product list. For example, 2 × 9.9 plus 1
   * × 5 shows ¥24.80 and "已选3件". An empty cart shows zero.
   */
  private void carListData() {
    String cartListUrl = "http://api.shop.example/front/cartHealthy/list/" + memberId;
    OkGo.<String>get(cartListUrl).tag("Cart").execute(new JsonCallback() {
      @Override
      public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
      }

      @Override
      public void onSuccess(String s, Call call, Response response) {
        try {
          CartBean cartBean = new Gson().fromJson(s, CartBean.class);
          if (cartBean.isSuccess()) {
            List<CartBean.ObjBean> datas = cartBean.getObj();
            ConversionUtils utils = new ConversionUtils();
            if (datas != null && datas.size() > 0) {
              double totalPrise = 0;
              int totalNum = 0;
              for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getProduceList() != null && datas.get(i).getProduceList().size() > 0) {
                  for (int j = 0; j < datas.get(i).getProduceList().size(); j++) {
                    totalNum = totalNum + datas.get(i).getProduceList().get(j).getQuantity();
                    totalPrise = totalPrise + datas.get(i).getProduceList().get(j).getOrderGoodsPrice() * datas.get(i).getProduceList().get(j).getQuantity();
                  }
                }
              }
              utils.splitNumber(mAtvMoney, totalPrise);
              mAtvInfo.setText(String.format(Locale.CHINA, "已选%d件", totalNum));
              mTvOrderNumber.setText(totalNum + "");
            } else {
              mAtvMoney.setText("￥" + utils.convertUnit(0));
              mAtvInfo.setText(String.format(Locale.CHINA, "已选%d件", 0));
              mTvOrderNumber.setText(0 + "");
            }
          } else {
            // Failure messages containing "请求中,请稍候重试" are not shown as toasts.
            if (!cartBean.getMsg().contains("请求中,请稍候重试")) {
              showShortToast(cartBean.getMsg());
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

      }
    });
  }

  /**
   * Fetches the cart again at settlement time, so the order reflects the server's cart rather than
   * the on-screen totals.
   */
  private void toSelement() {
    String cartListUrl = "http://api.shop.example/front/cartHealthy/list/" + memberId;
    OkGo.<String>get(cartListUrl).tag("Cart").execute(new JsonCallback() {
      @Override
      public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
      }

      @Override
      public void onSuccess(String s, Call call, Response response) {
        try {
          CartBean cartBean = new Gson().fromJson(s, CartBean.class);
          if (cartBean.isSuccess()) {
            List<CartBean.ObjBean> datas = cartBean.getObj();
            if (datas != null && datas.size() > 0) {
              List<OrderProductBean> datalist = new ArrayList<>();
              // Index of the first shop whose product list is non-empty. If every list is empty it
              // stays -1 and nothing is launched, and no toast is shown either.
              int first = -1;
              for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getProduceList() != null && datas.get(i).getProduceList().size() > 0) {
                  if (first < 0) {
                    first = i;
                  }
                  for (int j = 0; j < datas.get(i).getProduceList().size(); j++) {
                    OrderProductBean productBean = new OrderProductBean();
                    productBean.setProductId(datas.get(i).getProduceList().get(j).getProductId());
                    productBean.setPropertyId(datas.get(i).getProduceList().get(j).getProductPropertyId());
                    productBean.setQuantity(datas.get(i).getProduceList().get(j).getQuantity());
                    datalist.add(productBean);
                  }
                }
              }
              if (first >= 0) {
                // The flattened (productId, propertyId, quantity) list is passed as a JSON string,
                // together with the produceType of the first product in the first non-empty shop.
                String jsonArr = new Gson().toJson(datalist);
                //调理预售需要传值
                HealthOrderComfimActivity.indentStartAction(
                  OptimizationPreSellActivity.this, jsonArr,datas.get(first).getProduceList().get(0).getProduceType());
              }
            } else {
              showShortToast("还没选择规格，请先添加规格");
            }
          } else {
            if (!cartBean.getMsg().contains("请求中,请稍候重试")) {
              showShortToast(cartBean.getMsg());
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

      }
    });

  }

  /*
  修改购物车商品数量
 */
  private void AddPurchaseCart(String quantity, String productId, String productPropertyId, String shopId, String memberId, String businessId) {
    showLoading();
    PostRequest cart = OkGo.post("http://api.shop.example/front/cartHealthy/add").tag("Info").params("productId", productId)
      .params("quantity", quantity).params("productPropertyId", productPropertyId).params("shopId", shopId)
      .params("memberId", memberId);
    if (!TextUtils.isEmpty(businessId)) {
      cart.params("businessId", businessId);
    }
    cart.execute(new JsonCallback() {
      @Override
      public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        dismissLoading();
        showShortToast("加载失败");
      }

      @Override
      public void onSuccess(String s, Call call, Response response) {
        try {
          dismissLoading();
          HttpResultBean bean = new Gson().fromJson(s, HttpResultBean.class);
          if (bean.getSuccess()) {
            showShortToast(bean.getMsg());
            carListData();
          } else {
            showShortToast(bean.getMsg());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Shows the notice dialog. The inflated layout is set on the window after show(), over a
   * transparent background, and the close icon dismisses it.
   */
  private void showNotice() {
    try {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      View v = LayoutInflater.from(this).inflate(R.layout.dialog_free_layout, null);
      ImageView close = v.findViewById(R.id.iv_close);
      AlertDialog dialog = builder.create();
      dialog.show();
      Window window = dialog.getWindow();
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.setContentView(v);
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {

        }
      });
      close.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (dialog.isShowing()) {
            dialog.dismiss();
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //收到消息后刷新列表和购物车
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void TypeEventBus(String event) {
    if (event.equals("PRESELLDELL")) {
      mSellHelper.clearExpend();
      if (mSmartRefreshLayout != null) {
        mSmartRefreshLayout.autoRefresh();
      }
      carListData();
    }
  }

  /**
   * Page 1 means a refresh or initial load, so the refresh header is finished; any other page
   * finishes the load-more footer.
   */
  private void closeRefresh() {
    if (page == 1) {
      mSmartRefreshLayout.finishRefresh();
    } else {
      mSmartRefreshLayout.finishLoadMore();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the order screen's result (request 200, RESULT_OK) with isRefresh set reloads the cart
    // and the list from page 1.
    if (requestCode == 200 && resultCode == RESULT_OK) {
      boolean isRefresh = data.getBooleanExtra("isRefresh", false);
      if (isRefresh) {
        carListData();
        page = 1;
        mSellHelper.clearExpend();
        getData();
      }
    }
  }

}
