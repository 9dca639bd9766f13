/*
 * Shows a paged, searchable product list filtered by up to three horizontal category bars, lets
 * the user change cart quantities per product spec, keeps a cart summary in the footer and sends
 * the cart to an order confirmation screen. Every category, popup or search choice sets
 * productClassId and searchContent, resets currentPage to 1 and calls getData. Load-more raises
 * currentPage and repeats the last search. Quantity changes post to the cart service, then
 * carListData recomputes the totals shown at the bottom. Settlement fetches the cart again, builds
 * order lines, checks the minimum amount held in paymoney when the status is ING, and opens
 * HealthOrderComfimActivity with the lines as JSON.
 */
package com.quatetix.mysystem.center.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.QuanTumProductAdapter;
import com.quatetix.mysystem.adapter.QuanTumTypeAdapter;
import com.quatetix.mysystem.adapter.ThirdTypeAdapter;
import com.quatetix.mysystem.adapter.TypeAdapter;
import com.quatetix.mysystem.adapter.TypeChildAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.CartBean;
import com.quatetix.mysystem.bean.CreditInfoBean;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.OrderProductBean;
import com.quatetix.mysystem.bean.ProdctPropertyBean;
import com.quatetix.mysystem.bean.QuanTumProductBean;
import com.quatetix.mysystem.bean.TypeBean;
import com.quatetix.mysystem.bean.TypeData;
import com.quatetix.mysystem.center.credit.ShopAddressActivity;
import com.quatetix.mysystem.center.health.activity.HealthOrderComfimActivity;
import com.quatetix.mysystem.home.typetab.TypePageFragment;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.quatetix.mysystem.widget.SelectTypePopwindow;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Helpers such as showLoading, dismissLoading, showShortToast, showKeyboard, isEmpty and
 * getColorCompat, and the memberId and mActivity fields, are not declared here, so they come from
 * AppBaseActivity or its supertypes.
 */
public class QuanTumMoreProductActivity extends AppBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recyclerview)
    MyRecyclerView recyclerview;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    //搜索
    @BindView(R.id.et_search_keyword)
    EditText etSearch;

    /**
     * Holds the product rows; getData replaces its list on page 1 and appends to it on later
     * pages.
     */
    private QuanTumProductAdapter adapter;
    /**
     * Last submitted keyword; load-more passes it to getData so later pages keep the same search,
     * and category clicks reset it to empty.
     */
    private String searchContent = "";
    /**
     * 1-based page number sent in the list URL; it is set to 1 before any fresh query and
     * decremented again when a load-more request fails.
     */
    private int currentPage = 1;
    private int pageSize = 20;


    @BindView(R.id.parent_type_recy)
    RecyclerView parent_type_recy;
    private QuanTumTypeAdapter typeAdapter;
    //一级分类
    private List<TypeData> dataTopTitle = new ArrayList<>();

    //二级分类
    @BindView(R.id.childtype_recycler)
    RecyclerView childtype_recycler;
    /**
     * Entries for the second-level bar, rebuilt on each top-level click and led by an "all" entry
     * only when the parent has more than one child.
     */
    private List<TypeData> dataChildTitle = new ArrayList<>();

    //三级级分类
    @BindView(R.id.thirdtype_recyview)
    RecyclerView thirdTypeRecyview;
    /**
     * Entries for the third-level bar, built the same way from the chosen second-level child.
     */
    private List<TypeData> fourDataChildTitle = new ArrayList<>();

    /**
     * Category tree indexed by top-level bar position; the click handlers walk it through
     * getListChild to find the children to show.
     */
    private List<TypeBean> dataType = new ArrayList<>();
    private List<ProdctPropertyBean.ObjBean.ListChildBean> dataProductProperty = new ArrayList<>();
    /**
     * Category filter put in the list URL; the empty string means no category filter, which is
     * what a keyword search uses.
     */
    private String productClassId = "";

    private List<TypeBean> typeMoreList = new ArrayList<>();
    private TypeAdapter parenttypeadapter;
    private TypeChildAdapter typeChildAdapter;
    private ThirdTypeAdapter thirdTypeAdapter;
    private TypeChildAdapter fourTypeChildAdapter;
    /**
     * Position of the top-level item clicked last; the second-level handler needs it to find which
     * parent its positions belong to.
     */
    private int secondTypeIndex;

    /*底部
     */
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;

    @BindView(R.id.tv_has_select)
    TextView tvHasSelectNumber;

    @BindView(R.id.tv_total_price)
    TextView tvTotalprice;

    /**
     * Minimum cart total for settlement in ING status, read from the server by getThemeSwitch;
     * while it is 0 the check always passes.
     */
    public double paymoney;
    private boolean isShowFreeDialog;

    private List<CartBean.ObjBean> datas;
    private  String tag= "";

    /**
     * Running cart totals rebuilt from zero by each carListData response.
     */
    private int totalnum = 0;
    private double totalPrise = 0;
    /**
     * Formats to two decimals, e.g. 25.5 becomes "25.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private CreditInfoBean infoBean;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_aurora_code)
    TextView tv_aurora_code;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_place)
    TextView tv_place;

    @BindView(R.id.tv_credit_settingAddress)
    TextView tv_credit_settingAddress;

    /**
     * Amount passed in by the caller; toSelement applies the minimum check only while it is below
     * mAccumulationMoney.
     */
    private BigDecimal orderMoney;
    /**
     * Threshold compared with orderMoney; it is 10000 when the launching intent has no such extra.
     */
    private double mAccumulationMoney;

    @BindView(R.id.tv_free)
    TextView tvFree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard pans the window up instead of resizing the layout, so the bars and footer
        // keep their size while typing in the search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_quan_tum_more_product);


        // Any exception in setup is printed and swallowed, leaving the screen open with whatever
        // was set up before the failure.
        try {
            hiddleTopAction();
            tag = getIntent().getStringExtra("status");
            orderMoney = (BigDecimal) getIntent().getSerializableExtra("orderMoney");
            // Falls back to 10000 when the extra is absent.
            mAccumulationMoney = getIntent().getDoubleExtra("AccumulationMoney", 10000);

            tvTitle.setText(getIntent().getStringExtra("title"));
            // Only the ING status loads the minimum amount; in other states paymoney stays 0.
            if ("ING".equals(tag)) {
                getThemeSwitch();
            }

            // The first product and cart loads are not started here; onResume, which runs right
            // after onCreate, issues them.
            initView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Reads a single server setting and stores it in paymoney. The call is asynchronous, so a
     * settlement tapped before it returns still sees the old value; on error or a false success
     * flag paymoney is left as it was.
     */
    private void getThemeSwitch() {
        String url = "http://api.shop.example/front/member/getValueByKey";
        OkGo.get(url).params("key", "san_wei_order_pay_money")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            Boolean isSuccess = jsonObject.getBoolean("success");
                            if (isSuccess) {
                                // The setting comes back as a string in obj; a non-numeric value
                                // throws NumberFormatException, which the catch below prints.
                                paymoney =  Double.parseDouble(jsonObject.getString("obj"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    /**
     * Wires the three category bars, the product list, paging and the quantity callbacks. The
     * top-level listener uses thirdTypeAdapter, which is created further down, and this works
     * because the lambda only runs on a click after this method has finished.
     */
    private void initView() {
        try {
            /*
            一级分类
             */
            parent_type_recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            parenttypeadapter = new TypeAdapter();
            parent_type_recy.setAdapter(parenttypeadapter);


            // Rebuilds the second-level bar from the clicked parent's children and filters the
            // product list by the parent itself.
            parenttypeadapter.setOnItemsClickListener((view, position, data) -> {
                secondTypeIndex = position;

                // The third-level bar belongs to the previous second-level choice, so it is hidden
                // whenever the parent changes.
                if (thirdTypeRecyview.getVisibility() == View.VISIBLE) {
                    thirdTypeRecyview.setVisibility(View.GONE);
                }
                if (dataType.get(position).getListChild().size() > 0) {

                    childtype_recycler.setVisibility(View.VISIBLE);

                    dataChildTitle.clear();
                    // With more than one child an "all" entry is added first, selected and
                    // carrying the parent's id, so positions shift by one: children [A, B] give
                    // entries [all, A, B]. With a single child that child is selected alone and
                    // its position maps straight to it.
                    if (dataType.get(position).getListChild().size() > 1) {

                        TypeData typeData1 = new TypeData();
                        typeData1.setSelect(true);
                        typeData1.setName("全部");
                        typeData1.setId(dataType.get(position).getId());
                        dataChildTitle.add(typeData1);

                        for (TypeBean child : dataType.get(position).getListChild()) {
                            TypeData typeData = new TypeData();
                            typeData.setSelect(false);
                            typeData.setName(child.getName());
                            typeData.setId(child.getId());

                            dataChildTitle.add(typeData);
                        }
                        thirdTypeAdapter.setDataList(dataChildTitle);
                    } else {


                        for (TypeBean child : dataType.get(position).getListChild()) {
                            TypeData typeData = new TypeData();
                            typeData.setSelect(true);
                            typeData.setName(child.getName());
                            typeData.setId(child.getId());

                            dataChildTitle.add(typeData);
                        }
                        thirdTypeAdapter.setDataList(dataChildTitle);
                    }


                } else {
                    childtype_recycler.setVisibility(View.GONE);
                }
                // The list is filtered by the parent id, not by a child. getData gets "" as its
                // argument, so clearing the field afterwards still affects only later load-more
                // calls.
                productClassId = dataType.get(position).getId();
                currentPage = 1;
                etSearch.setText("");
                getData("");
                searchContent = "";
            });


        /*
        二级分类
         */
            childtype_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            thirdTypeAdapter = new ThirdTypeAdapter();
            childtype_recycler.setAdapter(thirdTypeAdapter);
            childtype_recycler.setVisibility(View.GONE);

            thirdTypeAdapter.setOnItemsClickListener(new ThirdTypeAdapter.onItemClickListener() {
                @Override
                public void onClick(View view, int position, TypeData data) {


                    // Maps the clicked position back to a child of dataType[secondTypeIndex]. When
                    // there is more than one child, position 0 is the "all" entry and position p
                    // is child p-1, e.g. position 2 in [all, A, B] is B. When there is a single
                    // child, position 0 is that child.
                    if (dataType.get(secondTypeIndex).getListChild().size() > 1) {
                        // Position 0 is the "all" entry, which has no own children, so the
                        // third-level bar is hidden in the branch below.
                        if (position > 0) {
                            if (dataType.get(secondTypeIndex).getListChild().get(position - 1).getListChild().size() > 0) {


                                thirdTypeRecyview.setVisibility(View.VISIBLE);


                                fourDataChildTitle.clear();
                                // Same rule one level down: more than one grandchild adds a
                                // selected "all" entry with the second-level child's id, and a
                                // single grandchild is shown alone and selected.
                                if (dataType.get(secondTypeIndex).getListChild().get(position - 1).getListChild().size() > 1) {

                                    TypeData typeData1 = new TypeData();
                                    typeData1.setSelect(true);
                                    typeData1.setName("全部");
                                    typeData1.setId(dataType.get(secondTypeIndex).getListChild().get(position - 1).getId());
                                    fourDataChildTitle.add(typeData1);
                                    for (TypeBean child : dataType.get(secondTypeIndex).getListChild().get(position - 1).getListChild()) {
                                        TypeData typeData = new TypeData();
                                        typeData.setSelect(false);
                                        typeData.setName(child.getName());
                                        typeData.setId(child.getId());

                                        fourDataChildTitle.add(typeData);
                                    }
                                    fourTypeChildAdapter.setDataList(fourDataChildTitle);
                                } else {


                                    for (TypeBean child : dataType.get(secondTypeIndex).getListChild().get(position - 1).getListChild()) {
                                        TypeData typeData = new TypeData();
                                        typeData.setSelect(true);
                                        typeData.setName(child.getName());
                                        typeData.setId(child.getId());

                                        fourDataChildTitle.add(typeData);
                                    }
                                    fourTypeChildAdapter.setDataList(fourDataChildTitle);
                                }


                            } else {
                                thirdTypeRecyview.setVisibility(View.GONE);
                            }
                        } else {
                            thirdTypeRecyview.setVisibility(View.GONE);
                        }

                    } else {
                        if (dataType.get(secondTypeIndex).getListChild().get(position).getListChild().size() > 0) {


                            thirdTypeRecyview.setVisibility(View.VISIBLE);


                            fourDataChildTitle.clear();
                            if (dataType.get(secondTypeIndex).getListChild().get(position).getListChild().size() > 1) {

                                TypeData typeData1 = new TypeData();
                                typeData1.setSelect(true);
                                typeData1.setName("全部");
                                typeData1.setId(dataType.get(secondTypeIndex).getListChild().get(position).getId());
                                fourDataChildTitle.add(typeData1);
                                for (TypeBean child : dataType.get(secondTypeIndex).getListChild().get(position).getListChild()) {
                                    TypeData typeData = new TypeData();
                                    typeData.setSelect(false);
                                    typeData.setName(child.getName());
                                    typeData.setId(child.getId());

                                    fourDataChildTitle.add(typeData);
                                }
                                fourTypeChildAdapter.setDataList(fourDataChildTitle);
                            } else {


                                for (TypeBean child : dataType.get(secondTypeIndex).getListChild().get(position).getListChild()) {
                                    TypeData typeData = new TypeData();
                                    typeData.setSelect(true);
                                    typeData.setName(child.getName());
                                    typeData.setId(child.getId());

                                    fourDataChildTitle.add(typeData);
                                }
                                fourTypeChildAdapter.setDataList(fourDataChildTitle);
                            }


                        } else {
                            thirdTypeRecyview.setVisibility(View.GONE);
                        }
                    }


                    // data is the clicked entry, so choosing "all" filters by the parent id stored
                    // in that entry, and a real child filters by its own id.
                    productClassId = data.getId();
                    currentPage = 1;
                    etSearch.setText("");
                    getData("");
                    searchContent = "";

                }
            });

            // The third level only changes the filter; it has no further bar below it.
            fourTypeChildAdapter = new TypeChildAdapter();
            thirdTypeRecyview.setAdapter(fourTypeChildAdapter);
            thirdTypeRecyview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            fourTypeChildAdapter.setOnItemsClickListener(new TypeChildAdapter.onItemClickListener() {
                @Override
                public void onClick(View view, int position, TypeData data) {
                    productClassId = data.getId();
                    currentPage = 1;
                    etSearch.setText("");
                    getData("");
                    searchContent = "";
                }
            });


            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerview.setLayoutManager(layoutManager);
            recyclerview.setNestedScrollingEnabled(false);
            // Adds a transparent 4 dp gap between product rows.
            recyclerview.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(DpPxUtil.dp2px(mActivity, 4)));
            adapter = new QuanTumProductAdapter(this, false);
            recyclerview.setAdapter(adapter);
            // Pull-to-refresh and automatic load-more are off, so only an explicit pull-up at the
            // bottom triggers onLoadMore.
            refresh.setEnableRefresh(false);
            refresh.setEnableAutoLoadMore(false);
            refresh.setEnableOverScrollBounce(false);
            refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                    // The page is raised before the request; getData's error path lowers it again,
                    // so a failed load-more retries the same page.
                    currentPage++;
                    getData(searchContent);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    currentPage = 1;
                    getData("");
                }
            });
            //向购物车中加加商品
            adapter.setOnItemClickListener(new QuanTumProductAdapter.onItemClickListener() {
                @Override
                public void countclickreduce(int number, QuanTumProductBean.ObjBean.ListBean listBean, ProdctPropertyBean.ObjBean.ListChildBean childBean) {


                    // The member id is read from preferences and is "" when none is stored.
                    AddPurchaseCart(childBean.getUserCount() + "", childBean.getProductId(), childBean.getId(), listBean.getShopId(), AppPreference.getAppPreference().getString("memberId", ""), listBean.getBusinessId());

                }

                @Override
                public void countclickadd(int number, QuanTumProductBean.ObjBean.ListBean listBean, ProdctPropertyBean.ObjBean.ListChildBean childBean) {

                    AddPurchaseCart(childBean.getUserCount() + "", childBean.getProductId(), childBean.getId(), listBean.getShopId(), AppPreference.getAppPreference().getString("memberId", ""), listBean.getBusinessId());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //商品放入购物车
    private void AddPurchaseCart(String num, String productId, String productproertyId, String shopId, String memberId, String businessId) {
        showLoading();
        String url = "http://api.shop.example/front/cartLiangZi/add";
        PostRequest request = OkGo.post(url)
                .tag("Info")
                .params("productId", productId)
                .params("quantity", num)
                .params("productPropertyId", productproertyId)
                .params("shopId", shopId)
                .params("memberId", memberId);
        // businessId is sent only when it is non-empty.
        if (!isEmpty(businessId)) {
            request.params("businessId", businessId);
        }
        request.execute(new JsonCallback() {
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
                    Gson gson = new Gson();
                    HttpResultBean bean = gson.fromJson(s, HttpResultBean.class);
                    if (bean.getSuccess()) {
                        showShortToast(bean.getMsg());
                        // Totals are reloaded only after the server accepts the change, so the
                        // footer follows the server cart rather than local counts.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen reloads page 1 with the current keyword and refreshes the cart,
        // which also gives the first load after onCreate.
        currentPage = 1;
        getData(searchContent);
        carListData();
    }

    /**
     * Fetches the cart and sums quantity and orderGoodsPrice times quantity over every product of
     * every shop entry. Example: 2 × 10.00 and 1 × 5.50 give totalnum 3 and totalPrise 25.5, shown
     * as "￥25.50" and "已选3件". A null or empty cart writes zeros; a cart whose entries all have
     * empty product lists leaves the views unchanged.
     */
    private void carListData() {

        // The totals are reset before the request and again in the callback, so a late response
        // never adds to older sums.
        totalnum = 0;
        totalPrise = 0;
        String url = "http://api.shop.example/front/cartLiangZi/list" + "/" + memberId + "?isNew=1";
            GetRequest request = OkGo.get(url).tag("Cart");


            request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    Gson gson = new Gson();
                    CartBean bean = gson.fromJson(s, CartBean.class);

                    if (bean.isSuccess()) {
                        datas = bean.getObj();
                        totalnum = 0;
                        totalPrise = 0;
                        if (datas != null && datas.size() > 0) {
                            for (int i = 0; i < datas.size(); i++) {
                                if (datas.get(i).getProduceList() != null && datas.get(i).getProduceList().size() > 0) {
                                    for (int j = 0; j < datas.get(i).getProduceList().size(); j++) {

                                        totalnum += datas.get(i).getProduceList().get(j).getQuantity();
                                        totalPrise += datas.get(i).getProduceList().get(j).getOrderGoodsPrice()*datas.get(i).getProduceList().get(j).getQuantity();
                                        // The views are written inside the inner loop, so they end
                                        // up showing the sums after the last product. toSelement
                                        // later parses this text from its second character on, so
                                        // it must stay as one currency sign followed by a plain
                                        // number.
                                        tvTotalprice.setText("￥" + decimalFormat.format(totalPrise));
                                        tvHasSelectNumber.setText("已选" + totalnum + "件");
                                        tvOrderNumber.setText(totalnum + "");
                                    }
                                }
                            }
                        } else {
                            tvTotalprice.setText("￥" + decimalFormat.format(0));
                            tvHasSelectNumber.setText("已选" + 0 + "件");
                            tvOrderNumber.setText(0 + "");
                        }
                    } else {
                        // A server reply containing the "request in progress" message is not
                        // toasted; every other failure message is.
                        if (!bean.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(bean.getMsg());
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.more, R.id.rl_order, R.id.to_settlement, R.id.tv_credit_settingAddress, R.id.tv_settlement, R.id.iv_search_keyword})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_search_keyword:

                    // A keyword search spans all categories: it clears the top-level selection,
                    // hides both lower bars and sets productClassId to "".
                    for (TypeData typeData : dataTopTitle) {
                        typeData.setSelect(false);
                    }
                    parenttypeadapter.setDataList(dataTopTitle);
                    childtype_recycler.setVisibility(View.GONE);
                    thirdTypeRecyview.setVisibility(View.GONE);
                    showKeyboard(false);
                    searchContent = etSearch.getText().toString().trim();
                    currentPage = 1;
                    productClassId = "";
                    getData(searchContent);
                    break;

                case R.id.rl_order:
                    // Passes the status and the amounts on to the order list so it can apply the
                    // same rules.
                    Intent intent = new Intent(this, PurchaseOrderActivity.class);
                    intent.putExtra("Type", 0);
                    intent.putExtra("tag", tag);
                    intent.putExtra("paymoney", paymoney);
                    intent.putExtra("orderMoney", orderMoney);
                    intent.putExtra("AccumulationMoney", mAccumulationMoney);
                    this.startActivity(intent);
                    break;
                case R.id.to_settlement:

                    toSelement();

                    break;
                case R.id.more:
                    showPopuWindow();
                    break;
                case R.id.tv_credit_settingAddress:
                    // Opens the address screen with the receiver's name, phone and id taken from
                    // infoBean.
                    startActivity(new Intent(this, ShopAddressActivity.class)
                            .putExtra("name", infoBean.getData().getRealName())
                            .putExtra("phone", infoBean.getData().getMemberMibile())
                            .putExtra("id", infoBean.getData().getId())
                            .putExtra("tag","isPurchase"));
                    break;
                // Both settlement buttons take the same path through toSelement.
                case R.id.tv_settlement:

                    //跳转到订单确认页面
                    toSelement();

                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new popup from typeMoreList on each call and shows it under the top-level bar.
     * Choosing an entry clears the top-level selection, hides the second-level bar and filters the
     * list by that entry's id.
     */
    private void showPopuWindow() {
        try {
            popwindow = new SelectTypePopwindow(this, new SelectTypePopwindow.OnItemClick() {
                @Override
                public void onItemClick(int position, TypeBean data) {


                    for (TypeData typeData : dataTopTitle) {
                        typeData.setSelect(false);
                    }
                    parenttypeadapter.setDataList(dataTopTitle);
                    childtype_recycler.setVisibility(View.GONE);

                    productClassId = data.getId();
                    currentPage = 1;
                    etSearch.setText("");
                    getData("");
                    searchContent = "";
                }
            }, typeMoreList);
            popwindow.setAnimationStyle(-1);
            popwindow.showAsDropDown(parent_type_recy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SelectTypePopwindow popwindow;


    TypePageFragment.OnTypeClickListener onTypeClickListener;

    /**
     * Shows a dialog that cannot be cancelled from outside, telling how much more must be
     * selected; only the close icon dismisses it. The amount is coloured by a span that starts at
     * index 5, the length of the text before the number, and runs for the length of
     * String.valueOf(money); e.g. 180.0 colours characters 5 to 9.
     */
    private void showTip(double money) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_free_layout, null);
            ImageView closeIv = (ImageView) view.findViewById(R.id.iv_close);
            TextView tip = (TextView) view.findViewById(R.id.tip);
            tip.setTextSize(13);
            String strongTvContent ="您还需选择"+money+"元产品才能进入代理商资格审核,如果暂未选到中意产品,您可以先去预付健康优选产品货款以取得代理商资格！";

            SpannableString spannableString = new SpannableString(strongTvContent);
            spannableString.setSpan(new ForegroundColorSpan(getColorCompat(R.color.red)), 5, 5+String.valueOf(money).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tip.setText(spannableString);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The custom view is set on the window after show(), with a transparent background so
            // only the inflated layout is visible.
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(view);


            dialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });

            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks in order a delivery address, at least one spec, at least one spec with a count above
     * 0 and the minimum amount, then opens order confirmation with those lines as JSON. Specs with
     * a count of 0 are left out of the order.
     */
    private void generateOrder() {

        try {
            if (infoBean!=null&&isEmpty(infoBean.getData().getStreetAddress())) {
                showShortToast("需要先设置收货地址才可订货哦！");
            } else {
                if (dataProductProperty.size() == 0) {
                    showShortToast("还没选择规格，请先添加规格");
                } else {

                    List<OrderProductBean> datalist = new ArrayList<>();
                    for (int i = 0; i < dataProductProperty.size(); i++) {
                        OrderProductBean bean = new OrderProductBean();
                        bean.setProductId(dataProductProperty.get(i).getProductId());
                        bean.setPropertyId(dataProductProperty.get(i).getId());
                        bean.setQuantity(dataProductProperty.get(i).getUserCount());
                        if (dataProductProperty.get(i).getUserCount() > 0) {
                            datalist.add(bean);
                        }
                    }
                    if (datalist.size() == 0) {
                        showShortToast("还没选择数量，请先添加规格数量");
                    } else {

                        // substring(1) drops the currency sign from the footer total; a total
                        // below paymoney shows the shortfall instead of continuing.
                        if (Double.parseDouble(tvTotalprice.getText().toString().substring(1)) <paymoney){
                            showTip(paymoney-Double.parseDouble(tvTotalprice.getText().toString().substring(1)));
                        }else{
                            String orderProductListModelJson = new Gson().
                                    toJson(datalist);
                            // The product type for the confirmation screen comes from the first
                            // product of the first cart entry in the last cart loaded.
                            HealthOrderComfimActivity.indentStartAction(QuanTumMoreProductActivity.this, orderProductListModelJson, datas.get(0).getProduceList().get(0).getProduceType());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the cart again instead of using the stored one, turns every product in it into an
     * order line with product id, property id and quantity, and opens order confirmation. A cart
     * whose entries have no products produces no lines and nothing happens.
     */
    private void toSelement() {
        String url = "http://api.shop.example/front/cartLiangZi/list" + "/" + memberId + "?isNew=1";
        GetRequest request = OkGo.get(url).tag("Cart");

        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {


                try {
                    Gson gson = new Gson();
                    CartBean bean = gson.fromJson(s, CartBean.class);

                    if (bean.isSuccess()) {
                        datas = bean.getObj();


                        if (datas != null && datas.size() > 0) {

                            List<OrderProductBean> datalist = new ArrayList<>();
                            for (int i = 0; i < datas.size(); i++) {
                                if (datas.get(i).getProduceList() != null &&
                                        datas.get(i).getProduceList().size() > 0) {

                                    for (int j = 0; j < datas.get(i).getProduceList().size(); j++) {
                                        OrderProductBean productBean = new OrderProductBean();
                                        productBean.setProductId(datas.get(i).getProduceList().get(j).getProductId());
                                        productBean.setPropertyId(datas.get(i).getProduceList().get(j).getProductPropertyId());
                                        productBean.setQuantity(datas.get(i).getProduceList().get(j).getQuantity());
                                        datalist.add(productBean);
                                    }
                                }
                            }

                            if (datalist.size() > 0) {
                                //ing状态下 判断调转规则
                                if ("ING".equals(tag) && orderMoney.compareTo(BigDecimal.valueOf(mAccumulationMoney)) < 0){
                                    // The total compared is the one shown in the footer, not a sum
                                    // taken from this response.
                                    if (Double.parseDouble(tvTotalprice.getText().toString().substring(1)) < paymoney) {
                                        showTip(paymoney - Double.parseDouble(tvTotalprice.getText().toString().substring(1)));
                                        return;
                                    }
                                }

                                String orderProductListModelJson = new Gson().
                                        toJson(datalist);
                                // The product type passed on is that of the first product of the
                                // first cart entry.
                                HealthOrderComfimActivity.indentStartAction(QuanTumMoreProductActivity.this, orderProductListModelJson, datas.get(0).getProduceList().get(0).getProduceType());
                            }
                        } else {
                            showShortToast("还没选择规格，请先添加规格");
                        }
                    } else {
                        if (!bean.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(bean.getMsg());
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Loads the specs a member has for one product and attaches the first result's child list to
     * the row at position, then redraws only that row. position must still point at the same row
     * when the response comes back, so a page reload in between would attach the specs to whatever
     * row is now there.
     */
    public void querySpecificationsAndCartNumber(int position, String businessProductId) {
        try {
            GetRequest request = OkGo.get("http://api.shop.example/front/businessProduct/getProductPropertyByMemberId")
                    .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                            .params("productId",businessProductId)
                    ;
            request.execute(new JsonCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        dismissLoading();

                        Gson gson = new Gson();
                        ProdctPropertyBean bean = gson.fromJson(s, ProdctPropertyBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getObj() != null && bean.getObj().size() > 0) {
                                if (bean.getObj().get(0).getListChild() != null && bean.getObj().get(0).getListChild().size() > 0) {
                                    // Only a non-empty spec list replaces the row's data; an empty
                                    // reply leaves the row unchanged.
                                    adapter.getDataList().get(position).setListChild(bean.getObj().get(0).getListChild());
                                    adapter.notifyItemChanged(position);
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
     * Loads one page of products for the keyword, the current category and currentPage, replacing
     * the list on page 1 and appending on later pages. When the title extra contains "新品" the
     * isRecommend=1 filter is left out; both forms sort by adminOrderValue descending.
     */
    private void getData(String searchContent) {
        showLoading();
        try {
            String url = "";
            if (getIntent().getStringExtra("title").contains("新品")){
                // The keyword is URL-encoded as UTF-8, so a space becomes "+". productClassId is
                // put in as it is.
                url = "http://api.shop.example/front/businessProduct/quantum/" + currentPage + "/" + pageSize +
                        "?title=" + URLEncoder.encode(searchContent, "UTF-8") +
                        "&productClassId=" + productClassId + "&orderBy=adminOrderValue:desc";
            }else {
                url = "http://api.shop.example/front/businessProduct/quantum/" + currentPage + "/" + pageSize +
                        "?title=" + URLEncoder.encode(searchContent, "UTF-8") +
                        "&productClassId=" + productClassId +
                        "&isRecommend=1" +
                        "&orderBy=adminOrderValue:desc";

            }
           OkGo.post(url)
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                dismissLoading();
                                closeRefresh();
                                Gson gson = new Gson();
                                QuanTumProductBean bean = gson.fromJson(s, QuanTumProductBean.class);
                                if (bean.isSuccess()) {
                                    if (bean.getObj() != null) {
                                        if (bean.getObj().getList() != null && bean.getObj().getList().size() > 0) {
                                            // Page 1 replaces the rows and resets the adapter
                                            // state for that many rows; later pages append and
                                            // extend that state from its current size up to the
                                            // new item count.
                                            if (currentPage == 1) {
                                                adapter.setDataList(bean.getObj().getList());
                                                adapter.init(bean.getObj().getList().size());
                                            } else {
                                                adapter.addItemsPartRefressh(bean.getObj().getList());
                                                adapter.initMore(adapter.map.size(), adapter.getItemCount());
                                            }
                                        } else {
                                            // An empty first page clears the rows, the adapter map
                                            // and the selected specs, so nothing from an earlier
                                            // query stays on screen. An empty later page only
                                            // shows a toast and keeps the raised page number.
                                            if (currentPage == 1) {
                                                showShortToast("暂无数据");
                                                if (adapter.getItemCount() > 0) {
                                                    adapter.getDataList().clear();
                                                    adapter.notifyDataSetChanged();
                                                    adapter.map.clear();
                                                    dataProductProperty.clear();
                                                }
                                            } else {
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
                            // Undoes the increment from onLoadMore so the next pull asks for the
                            // same page; page 1 is never lowered.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            super.onError(call, response, e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page 1 means a first load or a refresh, so the refresh animation is finished; any higher
     * page finishes the load-more footer.
     */
    private void closeRefresh() {
        if (currentPage == 1) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
    }
}
