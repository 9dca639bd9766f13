/*
 * Shows a paged list of one business's stores, filtered by province, and hands the tapped store
 * back to the calling screen. onCreate works out the starting province, city and district names
 * from preferences, turns the province name into an id, then loads page 1. Pull-to-refresh reloads
 * page 1, load-more asks for the next page, and choosing a region in the picker changes the
 * province id and reloads from page 1. Each request records its page and a generation number, so
 * answers for a list that has since been replaced are ignored. Tapping a child view of a row
 * returns that row as the "select" extra with RESULT_OK.
 */
package com.quatetix.mysystem.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.address.mybean.ProvinceBean;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.SelectShopBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.adapter.SelectShopAdapter;
import com.quatetix.mysystem.utils.AppPreference;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectShopActivity extends AppBaseActivity {


    @BindView(R.id.rv_shop)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_province)
    TextView mProvince;
    @BindView(R.id.tv_city)
    TextView mCity;
    @BindView(R.id.tv_district)
    TextView mDistrict;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_title)
    LinearLayout mTitle;
    @BindView(R.id.ll_empty)
    LinearLayout mllEmpty;
    @BindView(R.id.root_rllayout)
    RelativeLayout root_rllayout;
    /**
     * Backing list shared with the adapter: page 1 replaces its contents, later pages append to
     * it.
     */
    private List<SelectShopBean.ObjBean> stringList = new ArrayList<>();
    private SelectShopAdapter selectShopAdapter;
    private int currentPage = 1;
    /**
     * Goes up by one each time a page-1 request starts, so any older answer still in flight no
     * longer matches.
     */
    private int listGeneration = 0;
    private int selectPosition = -1;
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    private String businessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop);
        setDisplayHomeAsUpEnabled(true);

        // When "cityName" is blank, all three names come from the lowercase keys. Otherwise only
        // the city is read, the province is derived from it, and districtName stays null, which
        // the district label below treats as empty.
        if (AppPreference.getAppPreference().getString("cityName", "").equals("")) {
            cityName = AppPreference.getAppPreference().getString("cityname", "");
            provinceName =  AppPreference.getAppPreference().getString("provincename", "");
            districtName =  AppPreference.getAppPreference().getString("District", "");
        }else {
            cityName =  AppPreference.getAppPreference().getString("cityName", "");
            // Municipalities are their own province
            if(cityName.equals("北京市") || cityName.equals("天津市") || cityName.equals("上海市") || cityName.equals("重庆市")){
                provinceName = cityName;
            }else if(cityName.equals("全国")){
                provinceName = cityName;
                cityName = "";
            }else {
                provinceName = getProvinceName();
            }
        }
        mProvince.setText(provinceName);
        mCity.setText(cityName);
        mDistrict.setText(districtName == null ? "" : districtName);


        // The order below matters: provinceId must be set before initData sends it, and setData
        // must create the adapter before setListener attaches listeners to it.
        businessId = getIntent().getStringExtra("businessId");
        setTitle("选择门店");
        initView();
        getIdByProvinceName();
        initData();
        setData();
        setListener();
    }

    private String cityName;
    private String provinceName;
    private String districtName;
    /**
     * Once set, getProvinceName stops scanning at once on any later call.
     */
    private boolean isSelect;

    /**
     * Walks every province's cities and takes the first province with a city whose name contains
     * cityName, stopping both loops there. If none matches, the current provinceName is kept, and
     * null becomes "".
     */
    private String getProvinceName() {
        for (int i = 0; i < APP.getInstance().options1Items.size(); i++) {
            if (isSelect) {
                break;
            }
            ProvinceBean provinceBean = APP.getInstance().options1Items.get(i);
            List<ProvinceBean.CityBean> cityBeans = provinceBean.getCity();
            for (int j = 0; j < cityBeans.size(); j++) {
                if (cityBeans.get(j).getName().contains(cityName)) {
                    provinceName = APP.getInstance().options1Items.get(i).getName();
                    isSelect = true;
                    break;
                }
            }
        }
        return provinceName == null ? "" : provinceName;
    }

    /**
     * Every province is checked without stopping, so if several names contain provinceName the
     * last one's id is used. If none match, provinceId keeps its value.
     */
    private void getIdByProvinceName() {
        for (int i = 0; i < APP.getInstance().options1Items.size(); i++) {
            if (APP.getInstance().options1Items.get(i).getName().contains(provinceName)) {
                provinceId = APP.getInstance().options1Items.get(i).getId();
            }
        }
    }

    private void setListener() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Page 1 makes initData start a new generation, so results from earlier load-more
                // requests are dropped.
                currentPage = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                currentPage++;
                initData();
            }
        });

        selectShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Only clicks on a row's child views return a result; the whole-row listener above does
        // nothing.
        selectShopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes stringList, the same list the adapter displays.
                intent.putExtra("select", (Serializable) stringList.get(position));
                setResult(RESULT_OK, intent);
                finish();


            }
        });
    }

    private void setData() {
        selectShopAdapter = new SelectShopAdapter(R.layout.item_selectshop_layout, stringList);
        mRecyclerView.setAdapter(selectShopAdapter);

    }

    private void initData() {
        showLoading();
        final int page = currentPage;
        // Example: a refresh moves the generation from 3 to 4, and a page-2 request sent under 3
        // is then ignored. A load-more for page 2 after the refresh reuses 4, so its answer is
        // accepted.
        final int gen = page == 1 ? ++listGeneration : listGeneration;

        OkGo.post("http://shop.example/front/storeAddress/getStoreAddress")
                .params("businessId", businessId)
                .params("provinceId", provinceId)
                .params("current", currentPage)
                .params("size", "20")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String o, Call call, Response response) {
                        try {
                            // An answer to a list that a refresh or a new region has replaced
                            // is dropped.
                            if (gen != listGeneration) {
                                return;
                            }
                            // Loading and both refresh indicators are closed before parsing, so a
                            // parse exception caught below still leaves the screen usable.
                            dismissLoading();
                            mRefreshLayout.finishRefreshing();
                            mRefreshLayout.finishLoadmore();
                            SelectShopBean shopBean = new Gson().fromJson(o, SelectShopBean.class);
                            if (shopBean.isSuccess()) {
                                if (page == 1) {
                                    stringList.clear();
                                }
                                stringList.addAll(shopBean.getObj());
                                // The empty view and white background show only when nothing has
                                // been loaded at all, not when just a later page comes back empty.
                                if (stringList == null || stringList.size() == 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    mllEmpty.setVisibility(View.VISIBLE);
                                    root_rllayout.setBackgroundColor(getResources().getColor(R.color.white));
                                } else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mllEmpty.setVisibility(View.GONE);
                                    root_rllayout.setBackgroundColor(getResources().getColor(R.color.color_e7e7e7));
                                }
                                selectShopAdapter.notifyDataSetChanged();
                            } else {
                                // Winds back the page a failed load-more moved forward, so the
                                // next load-more asks for the same page again. Example: page 3
                                // fails, so currentPage returns to 2.
                                if (page > 1) {
                                    currentPage--;
                                }
                                showMessage(shopBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failure for a replaced list changes nothing, as in onSuccess.
                        if (gen != listGeneration) {
                            return;
                        }
                        dismissLoading();
                        mRefreshLayout.finishRefreshing();
                        mRefreshLayout.finishLoadmore();
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        // Any error shown to the caller hides the list and shows the empty view,
                        // even if earlier pages were loaded.
                        mRecyclerView.setVisibility(View.GONE);
                        mllEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    @OnClick({R.id.ll_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title:
                selectRegion();
                break;
        }
    }

    /**
     * Opens a three-level picker over the app's province, city and district lists. The chosen
     * positions index those lists in the same order.
     */
    private void selectRegion() {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mProvince.setText(APP.getInstance().options1Items.get(options1).getPickerViewText());
                mCity.setText(APP.getInstance().options2Items.get(options1).get(options2));
                mDistrict.setText(APP.getInstance().options3Items.get(options1).get(options2).get(options3));

                // Only the province id goes into the request; the city and district picks change
                // only the labels.
                provinceId = APP.getInstance().options1Items.get(options1).getId();
                // Resetting to page 1 starts a new generation, so the new province's first page
                // replaces the list.
                currentPage = 1;
                initData();
            }
        })
                .setContentTextSize(20)
                .build();
        pickerView.setPicker(APP.getInstance().options1Items, APP.getInstance().options2Items, APP.getInstance().options3Items);
        pickerView.show();

    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

}
