/*
 * Shows a product catalogue with a multi-level category bar, a search box, horizontal "new" and
 * "hot" strips, and a paged product list whose rows change cart quantities. onCreate reads the
 * launch extras and builds the views before any request is sent, because the request callbacks
 * write into adapters that initView creates. Category taps, the search button and the popup each
 * set productClassId, reset currentPage to 1 and call getData. Cart changes go through
 * AddPurchaseCart, which then calls carListData to redraw the total labels. toSelement reads those
 * totals when it checks the minimum amount against paymoney.
 */
package com.quatetix.mysystem.center.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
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
import com.quatetix.mysystem.adapter.QuanTumStubAdapter;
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
import com.quatetix.mysystem.bean.TypePuchaseBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.center.credit.ShopAddressActivity;
import com.quatetix.mysystem.center.health.activity.HealthOrderComfimActivity;
import com.quatetix.mysystem.home.optimization.OptimizationBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.widget.ItemDivider;
import com.quatetix.mysystem.widget.MyRecyclerView;
import com.quatetix.mysystem.widget.SelectTypePopwindow;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Its requests all use the tag "quan". The category lists dataTopTitle and dataType must stay
 * aligned by index, because the top bar's click position is used directly as an index into
 * dataType.
 */
public class QuanTumProductActivity extends AppBaseActivity {

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.parent_type_recy)
    RecyclerView parent_type_recy;
    @BindView(R.id.childtype_recycler)
    RecyclerView childtype_recycler;
    @BindView(R.id.thirdtype_recyview)
    RecyclerView thirdTypeRecyview;
    @BindView(R.id.health_hot_recyclerView)
    RecyclerView healthHotRecyclerView;
    @BindView(R.id.health_new_recyclerView)
    RecyclerView healthNewRecyclerView;


    @BindView(R.id.recyclerview)
    MyRecyclerView recyclerview;
    @BindView(R.id.et_search_keyword)
    EditText etSearch;
    /**
     * Adapter for the top category bar. It receives data only once both category requests in
     * getTypeData have succeeded.
     */
    private TypeAdapter parenttypeadapter;
    /**
     * 订单总金额
     */
    private BigDecimal orderMoney;
    /**
     * 从后台参数获取的订单需满足的金额
     */
    public double paymoney;


    /**
     * Keyword of the current search. Load-more reuses it so that later pages continue the same
     * search. Category changes clear it only after getData has already built its URL.
     */
    private String searchContent = "";
    /**
     * One-based page number sent in the list URL. Every new query sets it back to 1, load-more
     * adds 1, and a failed request undoes the increment.
     */
    private int currentPage = 1;
    /**
     * Page size sent in the list URL, so each page brings at most 20 products.
     */
    private int pageSize = 20;

    /**
     * Holds the "status" extra. Only the value "ING" fetches paymoney at start and turns on the
     * minimum-amount check in toSelement.
     */
    private String tag = "";


    @BindView(R.id.layout_hot_area)
    View layoutHotArea;
    @BindView(R.id.layout_new_area)
    View layoutNewArea;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.tv_aurora_code)
    TextView tv_aurora_code;
    @BindView(R.id.tv_credit_settingAddress)
    TextView tv_credit_settingAddress;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_place)
    TextView tv_place;
    @BindView(R.id.tv_type)
    TextView tv_type;


    private CreditInfoBean infoBean;

    private ThirdTypeAdapter thirdTypeAdapter;

    private TypeChildAdapter typeChildAdapter;

    private TypeChildAdapter fourTypeChildAdapter;

    /**
     * Threshold that orderMoney is compared against in toSelement. It falls back to 10000 when the
     * launching intent has no "AccumulationMoney" extra.
     */
    private double mAccumulationMoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With ADJUST_PAN, opening the keyboard for the search box pans the window instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_quan_tum_product);
        try {
            hiddleTopAction();

            tag = getIntent().getStringExtra("status");
            orderMoney = (BigDecimal) getIntent().getSerializableExtra("orderMoney");

            // A double extra is read here, so the caller must put it as a double and not as a
            // BigDecimal like orderMoney.
            mAccumulationMoney = getIntent().getDoubleExtra("AccumulationMoney",10000);

            // Only this state loads paymoney. In every other state paymoney stays 0.0, so the
            // checks "total < paymoney" can never be true.
            if ("ING".equals(tag)) {
                getThemeSwitch();
            }

            // initView must run before the two requests below, because getTypeData's callback
            // calls parenttypeadapter.setDataList and the list callbacks use
            // mQuanTumProductAdapter.
            initView();

            // There is no direct product-list load here. The first page comes from onResume, which
            // runs right after onCreate.
            newAndHotProduct();
            getTypeData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新品上市和热门推荐数据   来源 健康优选
     */
    private void newAndHotProduct() {
        // Fills the "new" and "hot" strips from one response. Each strip is set up only when its
        // list is non-empty, so an empty list leaves that strip without an adapter.
        OkGo.<String>post("http://api.shop.example/front/product/healthyIndexAdmin").tag("quan").execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    OptimizationBean optimizationBean = gson.fromJson(s, OptimizationBean.class);
                    if (optimizationBean.isSuccess()) {
                        OptimizationBean.ObjBean objBean = optimizationBean.getObj();
                        //新品上市
                        if (objBean != null && objBean.getNewProducts() != null && objBean.getNewProducts().size() > 0) {
                            // A change duration of zero stops the default change animation when a
                            // card is refreshed in place.
                            healthNewRecyclerView.getItemAnimator().setChangeDuration(0);
                            healthNewRecyclerView.setLayoutManager(new LinearLayoutManager(QuanTumProductActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            QuanTumStubAdapter healthNewHotAdapter = new QuanTumStubAdapter(R.layout.item_card, objBean.getNewProducts());
                            healthNewRecyclerView.setAdapter(healthNewHotAdapter);
                            // Each click reads the product from objBean by the clicked position.
                            // It opens the detail page with tag "quantum", isFront false, the
                            // product id and its give number.
                            healthNewHotAdapter.setOnItemClickListener((adapter, view, position) -> {
                                Intent intent = new Intent(QuanTumProductActivity.this, InfoActivity.class);
                                intent.putExtra("tag","quantum");
                                intent.putExtra("isFront",false);
                                intent.putExtra("productID",objBean.getNewProducts().get(position).getId());
                                intent.putExtra("givenumber",objBean.getNewProducts().get(position).getGiveNumber());
                                startActivity(intent);
                            });
                        }
                        //热门推荐
                        if (objBean != null && objBean.getSellWellProducts() != null && objBean.getSellWellProducts().size() > 0) {
                            healthHotRecyclerView.getItemAnimator().setChangeDuration(0);
                            healthHotRecyclerView.setLayoutManager(new LinearLayoutManager(QuanTumProductActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            // The local name healthNewHotAdapter is reused here, but this adapter
                            // holds the sell-well list, not the new-product list.
                            QuanTumStubAdapter healthNewHotAdapter = new QuanTumStubAdapter(R.layout.item_card, objBean.getSellWellProducts());
                            healthHotRecyclerView.setAdapter(healthNewHotAdapter);
                            healthNewHotAdapter.setOnItemClickListener((adapter, view, position) -> {
                                Intent intent = new Intent(QuanTumProductActivity.this, InfoActivity.class);
                                intent.putExtra("tag","quantum");
                                intent.putExtra("isFront",false);
                                intent.putExtra("productID",objBean.getSellWellProducts().get(position).getId());
                                intent.putExtra("givenumber",objBean.getSellWellProducts().get(position).getGiveNumber());
                                startActivity(intent);
                            });
                        }

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showMessage(e.getMessage());
            }
        });
    }


    /**
     * 开启量子计划后动态获取订单需满足的金额
     */
    private void getThemeSwitch() {
        // Fetches the minimum order amount under the key "san_wei_order_pay_money". The response
        // must have a boolean "success" and a numeric string in "obj".
        OkGo.<String>get("http://api.shop.example/front/member/getValueByKey").tag("quan").params("key", "san_wei_order_pay_money").execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // If "obj" is not a number, parseDouble throws, the catch swallows it and
                        // paymoney keeps its old value (0.0 when not yet set).
                        paymoney = Double.parseDouble(jsonObject.getString("obj"));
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
     * Set after the first successful list load, so the notice dialog appears at most once for each
     * instance of this activity, even though onResume reloads the list again.
     */
    private boolean isShowFreeDialog;


    /**
     * Opens the notice dialog with the custom layout dialog_free_layout, which only its close icon
     * dismisses here.
     */
    private void showNotice() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_free_layout, null);
            ImageView closeIv = view.findViewById(R.id.iv_close);
            AlertDialog dialog = builder.create();
            dialog.show();
            Window window = dialog.getWindow();
            // The transparent background lets the custom layout draw its own shape, instead of
            // sitting on the dialog's default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The custom view is set on the window after show(). AlertDialog builds its default
            // content while it is first shown, and that content would otherwise replace this view.
            window.setContentView(view);
            dialog.setOnDismissListener(dialog1 -> {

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
     * Titles shown in the top bar: first the top-level types, with index 0 selected, then the
     * children of the fixed id that getTypeData appends.
     */
    private List<TypeData> dataTopTitle = new ArrayList<>();

    /**
     * Titles for the second bar (childtype_recycler). It is rebuilt on each top-bar click and gets
     * a leading "全部" entry when there is more than one child.
     */
    private List<TypeData> dataChildTitle = new ArrayList<>();

    /**
     * Titles for the third bar (thirdTypeRecyview), rebuilt from the chosen second-level entry's
     * own children.
     */
    private List<TypeData> fourDataChildTitle = new ArrayList<>();

    /**
     * Category tree in the same order as dataTopTitle. The click handlers use
     * dataType.get(position) and dataType.get(secondTypeIndex), so any change to one list must
     * keep the other aligned.
     */
    private List<TypeBean> dataType = new ArrayList<>();

    /**
     * Property rows that generateOrder turns into order lines. They are cleared when a first page
     * comes back empty.
     */
    private List<ProdctPropertyBean.ObjBean.ListChildBean> dataProductProperty = new ArrayList<>();


    private QuanTumTypeAdapter typeAdapter;

    /**
     * 当前选中的分类id
     */
    private String productClassId = "";

    /**
     * Loads the categories in two chained requests: top-level types first, then the children of
     * the fixed id "928". The second request starts only after the first one succeeds, which keeps
     * the top-level entries ahead of the child entries in dataTopTitle and dataType.
     */
    private void getTypeData() {
        OkGo.<String>get("http://api.shop.example/front/product/getProductClassBySystemConfig").tag("quan").execute(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    TypePuchaseBean typePurchase = gson.fromJson(s, TypePuchaseBean.class);
                    if (typePurchase.isSuccess()) {
                        // typeBeanList is never cleared. A second call would append the types
                        // again and push dataTopTitle and dataType out of step with what is shown.
                        typeBeanList.addAll(typePurchase.getObj());
                        for (int i = 0; i < typeBeanList.size(); i++) {
                            TypeData typeData = new TypeData();
                            typeData.setName(typeBeanList.get(i).getName());
                            // Only the first top-level entry starts selected, which matches
                            // productClassId being "" (no class filter) for the first list load.
                            if (i == 0) {
                                typeData.setSelect(true);
                            } else {
                                typeData.setSelect(false);
                            }
                            dataTopTitle.add(typeData);
                        }
                        // Same objects as typeBeanList, in the same order, so index i in
                        // dataTopTitle maps to index i in dataType.
                        dataType.addAll(typePurchase.getObj());

                        // The id "928" is sent as is. Its children are added as extra top-bar
                        // entries and are also listed in the "more" popup.
                        OkGo.<String>get("http://api.shop.example/front/product/listChildTree").tag("quan")
                                .params("id", "928")
                                .execute(new JsonCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            Gson gson = new Gson();
                                            TypePuchaseBean typePuchaseBean = gson.fromJson(s, TypePuchaseBean.class);
                                            if (typePuchaseBean.isSuccess()) {
                                                for (TypeBean child : typePuchaseBean.getObj()) {
                                                    TypeData typeData = new TypeData();
                                                    typeData.setName(child.getName());
                                                    typeData.setSelect(false);
                                                    dataTopTitle.add(typeData);
                                                }
                                                // The top bar is filled only here. If this nested
                                                // request fails, the bar stays empty even though the
                                                // first request succeeded.
                                                parenttypeadapter.setDataList(dataTopTitle);

                                                // typeMoreList is what showPopuWindow passes to
                                                // SelectTypePopwindow, so the popup lists only these
                                                // children.
                                                typeMoreList.addAll(typePuchaseBean.getObj());


                                                // Appended after the top-level types in the same
                                                // order as the titles added above, which keeps the
                                                // index alignment with dataTopTitle.
                                                dataType.addAll(typePuchaseBean.getObj());
                                            } else {
                                                showShortToast(typePuchaseBean.getMsg());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        e.printStackTrace();
                                    }
                                });


                    } else {
                        showShortToast(typePurchase.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                e.printStackTrace();
                showShortToast("获取分类失败");
            }
        });
    }

    /**
     * Top-bar position of the last tapped category. The second-level click handler uses it to find
     * the parent in dataType. It also decides whether search and the popup scroll to the list,
     * since the strips are visible only at index 0.
     */
    private int secondTypeIndex;


    /**
     * Wires the three category bars, the product list and the pull-to-load layout. Each category
     * click ends with the same reset: set productClassId, page 1, empty search box, getData(""),
     * then clear searchContent.
     */
    private void initView() {
        try {
            parent_type_recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            parenttypeadapter = new TypeAdapter();
            parent_type_recy.setAdapter(parenttypeadapter);
            parenttypeadapter.setOnItemsClickListener((view, position, data) -> {
                secondTypeIndex = position;
                // The new and hot strips show only for the first top-bar entry. They are hidden
                // for every other entry, so the product list moves up.
                if (position == 0) {
                    layoutNewArea.setVisibility(View.VISIBLE);
                    layoutHotArea.setVisibility(View.VISIBLE);
                } else {
                    layoutNewArea.setVisibility(View.GONE);
                    layoutHotArea.setVisibility(View.GONE);
                }
                // Any open third-level bar belongs to the old selection, so it is hidden before
                // the second bar is rebuilt.
                if (thirdTypeRecyview.getVisibility() == View.VISIBLE) {
                    thirdTypeRecyview.setVisibility(View.GONE);
                }

                // A category with no children hides the second bar and filters by its own id only.
                if (dataType.get(position).getListChild() != null && dataType.get(position).getListChild().size() > 0) {
                    childtype_recycler.setVisibility(View.VISIBLE);
                    dataChildTitle.clear();
                    // With more than one child, a leading "全部" entry carries the parent's id, so
                    // its position is one ahead of the child index. For example, children [A, B]
                    // give the titles [全部, A, B]. A single child is shown alone and selected, with
                    // no offset.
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

                // The list is filtered by the tapped category's own id, even when a second bar
                // with children appears.
                productClassId = dataType.get(position).getId();

                currentPage = 1;

                etSearch.setText("");

                // getData builds its URL from the argument at call time. Clearing searchContent
                // afterwards still matters, because load-more reads searchContent for the next
                // pages.
                getData("");

                searchContent = "";

            });


            // thirdTypeAdapter feeds childtype_recycler, the second bar. The bar stays hidden
            // until a top-level category with children is tapped.
            childtype_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            thirdTypeAdapter = new ThirdTypeAdapter();
            childtype_recycler.setAdapter(thirdTypeAdapter);
            childtype_recycler.setVisibility(View.GONE);

            //三级分类点击事件逻辑
            thirdTypeAdapter.setOnItemsClickListener(new ThirdTypeAdapter.onItemClickListener() {
                @Override
                public void onClick(View view, int positions, TypeData data) {

                    // This mirrors the rule used to build dataChildTitle. With more than one
                    // child, position 0 is "全部" and child k sits at position k+1. For example,
                    // tapping position 2 in [全部, A, B] reads listChild index 1 (B).
                    if (dataType.get(secondTypeIndex).getListChild().size() > 1) {

                        // Tapping "全部" (position 0) has no child list to open, so the third bar is
                        // hidden and only the parent id is used.
                        if (positions > 0) {
                            // The third bar is built by the same rule one level down: a leading
                            // "全部" with this child's id when it has more than one child, otherwise
                            // its only child selected.
                            if (dataType.get(secondTypeIndex).getListChild().get(positions - 1).getListChild() != null && dataType.get(secondTypeIndex).getListChild().get(positions - 1).getListChild().size() > 0) {
                                thirdTypeRecyview.setVisibility(View.VISIBLE);

                                fourDataChildTitle.clear();
                                if (dataType.get(secondTypeIndex).getListChild().get(positions - 1).getListChild().size() > 1) {
                                    TypeData typeData1 = new TypeData();
                                    typeData1.setSelect(true);
                                    typeData1.setName("全部");
                                    typeData1.setId(dataType.get(secondTypeIndex).getListChild().get(positions - 1).getId());
                                    fourDataChildTitle.add(typeData1);
                                    for (TypeBean child : dataType.get(secondTypeIndex).getListChild().get(positions - 1).getListChild()) {
                                        TypeData typeData = new TypeData();
                                        typeData.setSelect(false);
                                        typeData.setName(child.getName());
                                        typeData.setId(child.getId());
                                        fourDataChildTitle.add(typeData);
                                    }
                                    fourTypeChildAdapter.setDataList(fourDataChildTitle);
                                } else {
                                    for (TypeBean child : dataType.get(secondTypeIndex).getListChild().get(positions - 1).getListChild()) {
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

                        // With a single child there is no "全部" entry, so positions indexes
                        // listChild directly.
                        if (dataType.get(secondTypeIndex).getListChild().get(positions).getListChild() != null && dataType.get(secondTypeIndex).getListChild().get(positions).getListChild().size() > 0) {
                            thirdTypeRecyview.setVisibility(View.VISIBLE);

                            fourDataChildTitle.clear();
                            if (dataType.get(secondTypeIndex).getListChild().get(positions).getListChild().size() > 1) {
                                TypeData typeData1 = new TypeData();
                                typeData1.setSelect(true);
                                typeData1.setName("全部");
                                typeData1.setId(dataType.get(secondTypeIndex).getListChild().get(positions).getId());
                                fourDataChildTitle.add(typeData1);
                                for (TypeBean child : dataType.get(secondTypeIndex).getListChild().get(positions).getListChild()) {
                                    TypeData typeData = new TypeData();
                                    typeData.setSelect(false);
                                    typeData.setName(child.getName());
                                    typeData.setId(child.getId());
                                    fourDataChildTitle.add(typeData);
                                }
                                fourTypeChildAdapter.setDataList(fourDataChildTitle);
                            } else {
                                for (TypeBean child : dataType.get(secondTypeIndex).getListChild().get(positions).getListChild()) {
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
                    // data is the tapped title. For "全部" its id is the parent category's id, so
                    // the list shows the whole parent category.
                    productClassId = data.getId();
                    currentPage = 1;

                    etSearch.setText("");

                    getData("");

                    searchContent = "";
                }
            });


            // fourTypeChildAdapter feeds thirdTypeRecyview, the third bar. Tapping it only changes
            // the filter and does not open further levels.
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
            // Nested scrolling is turned off so the list scrolls together with the
            // NestedScrollView around it, along with the strips and bars above.
            recyclerview.setNestedScrollingEnabled(false);
            // A transparent 4dp divider acts as plain spacing between product rows.
            int spaceHeight = DpPxUtil.dp2px(mActivity, 4);
            recyclerview.addItemDecoration(new ItemDivider().setDividerColor(Color.TRANSPARENT).setDividerWith(spaceHeight));
            mQuanTumProductAdapter = new QuanTumProductAdapter(this, false);
            recyclerview.setAdapter(mQuanTumProductAdapter);

            // Pull-to-refresh and auto load-more are both off, so only a manual pull-up reaches
            // onLoadMore. onRefresh stays wired, but this setting keeps it from being triggered by
            // a pull.
            refresh.setEnableRefresh(false);
            refresh.setEnableAutoLoadMore(false);
            refresh.setEnableOverScrollBounce(false);


            refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // currentPage is raised before the request. getData's onError lowers it again,
                    // so a failed page is asked for again on the next pull.
                    currentPage += 1;
                    getData(searchContent);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    currentPage = 1;
                    getData("");
                }
            });

            // Both quantity callbacks send the same add request. The quantity is read from
            // data.getUserCount(), so it is whatever count the adapter holds for that property
            // when the callback fires.
            mQuanTumProductAdapter.setOnItemClickListener(new QuanTumProductAdapter.onItemClickListener() {
                @Override
                public void countclickreduce(int position, QuanTumProductBean.ObjBean.ListBean listBean, ProdctPropertyBean.ObjBean.ListChildBean data) {
                    // memberId is read from AppPreference at click time and falls back to "" when
                    // the key is not stored.
                    AddPurchaseCart("" + data.getUserCount(), data.getProductId(), data.getId(), listBean.getShopId(), AppPreference.getAppPreference().getString("memberId", ""), listBean.getBusinessId());
                }

                @Override
                public void countclickadd(int position, QuanTumProductBean.ObjBean.ListBean listBean, ProdctPropertyBean.ObjBean.ListChildBean data) {
                    AddPurchaseCart("" + data.getUserCount(), data.getProductId(), data.getId(), listBean.getShopId(), AppPreference.getAppPreference().getString("memberId", ""), listBean.getBusinessId());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private QuanTumProductAdapter mQuanTumProductAdapter;


    /**
     * 加入购物车请求数据
     */
    private void AddPurchaseCart(String count, String productId, String productPropertyId, String shopId,
                                 String memberId, String businessId) {
        // The loading indicator is dismissed in both onError and onSuccess. A failure inside the
        // parse still finds it already dismissed, because dismissLoading runs first in onSuccess.
        showLoading();
        PostRequest post = OkGo.<String>post("http://api.shop.example/front/cartLiangZi/add")
                .tag("quan")
                .params("productId", productId)
                .params("quantity", count)
                .params("productPropertyId", productPropertyId)
                .params("shopId", shopId)
                .params("memberId", memberId);
        // businessId is sent only when it is non-empty. Otherwise the request carries no
        // businessId parameter at all.
        if (!isEmpty(businessId)) {
            post.params("businessId", businessId);
        }
        post.execute(new JsonCallback() {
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
                    HttpResultBean data = gson.fromJson(s, HttpResultBean.class);
                    if (data.getSuccess()) {
                        showShortToast(data.getMsg());
                        // After a successful change the cart is fetched again, so the total, count
                        // and badge labels show the server's totals rather than a local sum.
                        carListData();
                    } else {
                        showShortToast(data.getMsg());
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
        // Each return to this screen reloads page 1 with the current keyword and redraws the cart
        // totals. This is also what performs the very first list load after onCreate.
        currentPage = 1;
        getData(searchContent);
        carListData();
    }

    private List<CartBean.ObjBean> datas;
    /**
     * totalnum and totalPrise are rebuilt from scratch by each carListData response. Nothing else
     * adds to them.
     */
    private int totalnum = 0;
    private double totalPrise = 0;
    /**
     * It formats every price label shown here. toSelement and generateOrder later strip the
     * leading "￥" with substring(1) and parse the rest, so these labels must keep that
     * one-character prefix.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
    List<TypeBean> typeBeanList = new ArrayList<>();

    /**
     * 获取购物车商品详情
     */
    private void carListData() {
        // The totals are reset both before the request and in the success branch, so a stale sum
        // never carries into the next calculation.
        totalnum = 0;
        totalPrise = 0;

        String url = "http://api.shop.example/front/cartLiangZi/list/" + memberId + "?isNew=1";

        OkGo.<String>get(url).tag("quan").execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    CartBean data = gson.fromJson(s, CartBean.class);
                    if (data.isSuccess()) {
                        // datas keeps the last cart response. generateOrder reads datas.get(0)
                        // from it for the produce type, so it depends on a cart fetch having
                        // finished first.
                        datas = data.getObj();
                        totalnum = 0;
                        totalPrise = 0;
                        if (datas != null && datas.size() > 0) {
                            for (int i = 0; i < datas.size(); i++) {
                                if (datas.get(i).getProduceList() != null && datas.get(i).getProduceList().size() > 0) {
                                    for (int j = 0; j < datas.get(i).getProduceList().size(); j++) {
                                        // Totals add up quantity and price × quantity over every
                                        // item of every group. For example, items (12.5 × 2) and
                                        // (30 × 1) give 3 items and 55.0, shown as "￥55.00" and
                                        // "已选3件".
                                        totalnum += datas.get(i).getProduceList().get(j).getQuantity();
                                        totalPrise += datas.get(i).getProduceList().get(j).getOrderGoodsPrice() * datas.get(i).getProduceList().get(j).getQuantity();
                                        // The labels are rewritten inside the inner loop, so they
                                        // end with the sums after the last item. If every group's
                                        // list is empty, no label is touched and the previous text
                                        // stays.
                                        tvTotalprice.setText("￥" + decimalFormat.format(totalPrise));
                                        tvHasSelectNumber.setText("已选" + totalnum + "件");
                                        tvOrderNumber.setText(totalnum + "");

                                    }
                                }
                            }
                        } else {

                            // An empty or null cart shows zero everywhere, which the threshold
                            // checks later read as a total of 0.
                            tvTotalprice.setText("￥" + decimalFormat.format(0));
                            tvHasSelectNumber.setText("已选" + 0 + "件");
                            tvOrderNumber.setText("0");
                        }
                    } else {
                        // Failure messages that contain this in-progress text are not shown; every
                        // other failure message is shown as a toast.
                        if (!data.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(data.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    private SelectTypePopwindow popwindow;

    @BindView(R.id.tv_has_select)
    TextView tvHasSelectNumber;
    @BindView(R.id.tv_total_price)
    TextView tvTotalprice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;

    /**
     * One handler for all clickable views bound here. The switch also has a tv_settlement case,
     * but tv_settlement is not among the ids in this annotation.
     */
    @OnClick({R.id.hot_more, R.id.iv_search_keyword, R.id.iv_back, R.id.more, R.id.rl_order, R.id.to_settlement, R.id.new_more,
            R.id.health_hot_recyclerView, R.id.health_new_recyclerView, R.id.tv_credit_settingAddress})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.tv_credit_settingAddress:
                    startActivity(new Intent(this, ShopAddressActivity.class).putExtra("name", infoBean.getData().getRealName()).putExtra("phone", infoBean.getData().getMemberMibile()).putExtra("id", infoBean.getData().getId()).putExtra("tag", "isPurchase"));
                    break;
                case R.id.iv_search_keyword:
                    // A keyword search drops the category context: no top entry stays selected,
                    // both sub-bars close and productClassId becomes "" below.
                    for (TypeData data : dataTopTitle) {
                        data.setSelect(false);
                    }
                    parenttypeadapter.setDataList(dataTopTitle);

                    childtype_recycler.setVisibility(View.GONE);
                    thirdTypeRecyview.setVisibility(View.GONE);

                    showKeyboard(false);
                    // Only the first top entry shows the strips above the list. In that case the
                    // scroll view jumps to the list's top so the results are visible.
                    if (secondTypeIndex==0) {
                        scrollview.scrollTo(0, recyclerview.getTop());

                    }
                    // The trimmed keyword is stored before getData so that load-more pages use the
                    // same search.
                    searchContent = etSearch.getText().toString().trim();
                    currentPage = 1;

                    productClassId = "";

                    getData(searchContent);
                    break;
                case R.id.tv_settlement:
                    generateOrder();
                    break;
                case R.id.to_settlement:
                    toSelement();
                    break;
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.more:

                    showPopuWindow();
                    break;
                case R.id.rl_order:
                    // The order page gets the same state values this screen holds (status tag,
                    // paymoney, orderMoney, AccumulationMoney), plus Type 0.
                    Intent intent = new Intent(this, PurchaseOrderActivity.class);
                    intent.putExtra("Type", 0);
                    intent.putExtra("tag", tag);
                    intent.putExtra("paymoney", paymoney);
                    intent.putExtra("orderMoney", orderMoney);
                    intent.putExtra("AccumulationMoney", mAccumulationMoney);

                    startActivity(intent);
                    break;
                case R.id.new_more:

                    // The new and hot "more" pages get the same status, orderMoney and
                    // AccumulationMoney that this screen received, with a title naming the
                    // section.
                    Intent newIntent = new Intent(this, QuanTumMoreProductActivity.class);
                    newIntent.putExtra("title", "新品上市");
                    newIntent.putExtra("status", tag);
                    newIntent.putExtra("orderMoney", orderMoney);
                    newIntent.putExtra("AccumulationMoney", mAccumulationMoney);

                    startActivity(newIntent);
                    break;
                case R.id.hot_more:

                    Intent hotIntent = new Intent(this, QuanTumMoreProductActivity.class);
                    hotIntent.putExtra("title", "热门推荐");
                    hotIntent.putExtra("status", tag);
                    hotIntent.putExtra("orderMoney", orderMoney);
                    hotIntent.putExtra("AccumulationMoney", mAccumulationMoney);

                    startActivity(hotIntent);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Children of the fixed category id from getTypeData. It is the list shown in the "more"
     * popup.
     */
    private List<TypeBean> typeMoreList = new ArrayList<>();

    /**
     * Opens the category popup under the top bar. A pick clears the top-bar selection and hides
     * the second bar, then filters by the picked type's id. The third bar's visibility is not
     * changed here.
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

                    if (secondTypeIndex==0) {
                        scrollview.scrollTo(0, recyclerview.getTop());
                    }
                    currentPage = 1;
                    etSearch.setText("");
                    getData("");
                    searchContent = "";
                }
            }, typeMoreList);
            // In the Android PopupWindow API, -1 selects the default animation style.
            popwindow.setAnimationStyle(-1);
            popwindow.showAsDropDown(parent_type_recy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 提示还需选购的产品金额
     */
    private void showTip(double money) {
        // Shows how much more has to be chosen, with the amount in red. money is the shortfall
        // computed by the caller.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so back presses and outside taps do not close it. Only the close
            // icon dismisses it.
            builder.setCancelable(false);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_free_layout, null);
            ImageView closeIv = view.findViewById(R.id.iv_close);
            TextView tip = view.findViewById(R.id.tip);
            tip.setTextSize(13);
            // The message starts with the five characters "您还需选择", so the amount always begins at
            // index 5 of this string.
            String needMoney = "您还需选择" + money + "元产品才能进入代理商资格审核,如果暂未选到中意产品,您可以先去预付健康优选产品货款以取得代理商资格！";
            SpannableString spannableString = new SpannableString(needMoney);
            // The red span covers the amount's text form. For example, paymoney 500 and a total of
            // 380.00 give money 120.0, written "120.0" (5 chars), so characters 5 to 10 turn red.
            spannableString.setSpan(new ForegroundColorSpan(getColorCompat(R.color.red)), 5, String.valueOf(money).length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tip.setText(spannableString);
            AlertDialog dialog = builder.create();
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(view);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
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
     * Re-reads the cart from the server, flattens every group's items into order lines, applies
     * the minimum-amount check and then opens the confirmation page. Using the fresh cart instead
     * of local state means the checkout lists what the server holds.
     */
    private void toSelement() {
        String url = "http://api.shop.example/front/cartLiangZi/list/" + memberId + "?isNew=1";
        OkGo.<String>get(url).tag("quan").execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    CartBean data = gson.fromJson(s, CartBean.class);
                    if (data.isSuccess()) {
                        datas = data.getObj();
                        if (datas != null && datas.size() > 0) {
                            // Each cart item becomes one OrderProductBean with product id,
                            // property id and quantity, kept in cart order.
                            List<OrderProductBean> datalist = new ArrayList<>();
                            for (int i = 0; i < datas.size(); i++) {
                                if (datas.get(i).getProduceList() != null && datas.get(i).getProduceList().size() > 0) {
                                    for (int j = 0; j < datas.get(i).getProduceList().size(); j++) {
                                        OrderProductBean productBean = new OrderProductBean();
                                        productBean.setProductId(datas.get(i).getProduceList().get(j).getProductId());
                                        productBean.setPropertyId(datas.get(i).getProduceList().get(j).getProductPropertyId());
                                        productBean.setQuantity(datas.get(i).getProduceList().get(j).getQuantity());
                                        datalist.add(productBean);
                                    }
                                }
                            }

                            // If every group has an empty item list, nothing happens and no
                            // message is shown. The "add specs first" toast appears only when the
                            // cart list itself is empty or null.
                            if (datalist.size() > 0) {
                                //开启量子计划状态   并且未满足金额条件   判断是否选择了足额的价格
                                if ("ING".equals(tag)) {
                                    // The check applies only while tag is "ING" and orderMoney is
                                    // below the threshold. For example, orderMoney 8000 with the
                                    // default 10000 applies the check, while 12000 skips it.
                                    if (orderMoney.compareTo(BigDecimal.valueOf(mAccumulationMoney)) < 0) {
                                        // The total is read from the label and not recomputed, so
                                        // it reflects the last carListData response. "￥380.00"
                                        // parses to 380.0 and is compared with paymoney.
                                        if (Double.parseDouble(tvTotalprice.getText().toString().substring(1)) < paymoney) {
                                            showTip(paymoney - Double.parseDouble(tvTotalprice.getText().toString().substring(1)));
                                            return;
                                        }
                                    }
                                }
                                Gson gsons = new Gson();

                                String json = gsons.toJson(datalist);

                                // The order lines go over as a Gson JSON array. The produce type
                                // is taken from the first item of the first group, so it applies
                                // to the whole order.
                                HealthOrderComfimActivity.indentStartAction(QuanTumProductActivity.this, json, datas.get(0).getProduceList().get(0).getProduceType());
                            }
                        } else {
                            showShortToast("还没选择规格，请先添加规格");
                        }
                    } else {
                        if (!data.getMsg().contains("请求中,请稍候重试")) {
                            showShortToast(data.getMsg());

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds an order from dataProductProperty instead of the server cart. It stops with a toast
     * when the address is empty, no properties are held, every count is zero, or the shown total
     * is below paymoney.
     */
    private void generateOrder() {
        try {
            if (infoBean != null && isEmpty(infoBean.getData().getStreetAddress())){
                showShortToast("需要先设置收货地址才可订货哦！");
                return;
            }
            if (dataProductProperty.size() == 0) {
                showShortToast("还没选择规格，请先添加规格");
                return;
            } else {
                List<OrderProductBean> datalist = new ArrayList<>();
                for (int i = 0; i < dataProductProperty.size(); i++) {
                    OrderProductBean productBean = new OrderProductBean();
                    productBean.setProductId(dataProductProperty.get(i).getProductId());
                    productBean.setPropertyId(dataProductProperty.get(i).getId());
                    productBean.setQuantity(dataProductProperty.get(i).getUserCount());
                    // Properties with a count of 0 are dropped. If none remain, the "choose a
                    // quantity" toast is shown instead of going on.
                    if (dataProductProperty.get(i).getUserCount() > 0) {
                        datalist.add(productBean);
                    }
                }

                if (datalist.size() == 0) {
                    showShortToast("还没选择数量，请先添加规格数量");
                    return;
                }


                // This check has no tag condition. When paymoney is 0.0 (not fetched), no total
                // can fall below it.
                if (Double.parseDouble(tvTotalprice.getText().toString().substring(1)) < paymoney) {
                    showTip(paymoney - Double.parseDouble(tvTotalprice.getText().toString().substring(1)));
                    return;
                }


                String json = new Gson().toJson(datalist);
                // The produce type comes from datas, the last cart response, not from
                // dataProductProperty.
                HealthOrderComfimActivity.indentStartAction(QuanTumProductActivity.this, json, datas.get(0).getProduceList().get(0).getProduceType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the property list for one product and the current member and stores it on the adapter
     * row at position. Only the first entry's listChild is used. It is applied only when
     * non-empty, so an empty reply leaves the row as it was.
     */
    public void querySpecificationsAndCartNumber(int position, String productId) {
        try {
            OkGo.<String>get("http://api.shop.example/front/businessProduct/getProductPropertyByMemberId").tag("quan")
                    .params("memberId", memberId)
                    .params("productId", productId)
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                dismissLoading();
                                Gson gson = new Gson();
                                ProdctPropertyBean productPropertyBean = gson.fromJson(s, ProdctPropertyBean.class);
                                if (productPropertyBean.isSuccess()) {

                                    if (productPropertyBean.getObj() != null && productPropertyBean.getObj().size() > 0) {
                                        if (productPropertyBean.getObj().get(0).getListChild() != null && productPropertyBean.getObj().get(0).getListChild().size() > 0) {
                                            // Setting the row's listChild and then calling
                                            // notifyItemChanged redraws only that row. position
                                            // must still point at the same product when the reply
                                            // arrives.
                                            mQuanTumProductAdapter.getDataList().get(position).setListChild(productPropertyBean.getObj().get(0).getListChild());
                                            mQuanTumProductAdapter.notifyItemChanged(position);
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
     * Requests one page of products for the current page, class id and keyword, ordered by
     * adminOrderValue descending. Page 1 replaces the list and any later page is appended.
     */
    private void getData(final String keyword) {
        showLoading();
        // Uri.encode percent-encodes the keyword, so spaces or "&" in a search cannot break the
        // query. productClassId is inserted as is, and "" means no class filter.
        final String url;
        // 搜索词需编码后再拼入查询参数
        url = "http://api.shop.example/front/businessProduct/quantum/" + currentPage + "/" + pageSize + "?" + "title=" + Uri.encode(keyword) + "&productClassId=" + productClassId + "&orderBy=adminOrderValue:desc";
        try {
            OkGo.<String>post(url)
                    .tag("quan")
                    .execute(new JsonCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                dismissLoading();
                                closeRefresh();
                                // The notice dialog appears after the first successful list
                                // response, whatever that response contains. The flag stops it
                                // from showing again.
                                if (!isShowFreeDialog) {

                                    showNotice();
                                }
                                isShowFreeDialog = true;
                                Gson gson = new Gson();
                                QuanTumProductBean data = gson.fromJson(s, QuanTumProductBean.class);
                                if (data.isSuccess() && data.getObj() != null) {
                                    if (data.getObj().getList() != null && data.getObj().getList().size() > 0) {
                                        // Page 1 replaces the adapter's data, and init receives
                                        // the row count. For example, a first page of 20 products
                                        // calls init(20).
                                        if (currentPage == 1) {
                                            mQuanTumProductAdapter.setDataList(data.getObj().getList());
                                            mQuanTumProductAdapter.init(data.getObj().getList().size());
                                        } else {
                                            // Later pages are appended. initMore receives the
                                            // adapter's current map size and the new item count,
                                            // so with 20 rows already tracked and 20 added it gets
                                            // (20, 40).
                                            mQuanTumProductAdapter.addItemsPartRefressh(data.getObj().getList());
                                            mQuanTumProductAdapter.initMore(mQuanTumProductAdapter.map.size(), mQuanTumProductAdapter.getItemCount());
                                        }
                                    } else {
                                        // An empty first page clears the rows, the adapter's map
                                        // and dataProductProperty together, so no stale selection
                                        // from the previous query survives. An empty later page
                                        // only shows a toast and keeps what is already loaded.
                                        if (currentPage == 1) {
                                            showShortToast("暂无数据");
                                            if (mQuanTumProductAdapter.getItemCount() > 0) {
                                                mQuanTumProductAdapter.getDataList().clear();
                                                mQuanTumProductAdapter.notifyDataSetChanged();
                                                //不能忽略清空map数据
                                                mQuanTumProductAdapter.map.clear();
                                                dataProductProperty.clear();
                                            }
                                        } else {
                                            showShortToast("暂无更多数据");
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
                            // closeRefresh runs before this decrement, so a failed page 2 still
                            // finishes the load-more state. Then the page goes back to 1, and the
                            // next pull asks for page 2 again.
                            if (currentPage > 1) {
                                currentPage -= 1;
                            }
                            super.onError(call, response, e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends whichever indicator matches the page just requested: refresh for page 1, load-more for
     * any later page. It must run before currentPage is changed.
     */
    private void closeRefresh() {
        if (currentPage == 1) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
