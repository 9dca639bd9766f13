/*
 * Lets the user search a paged list of records by a typed code or name plus an optional province,
 * city and district, and hands the tapped record back to the calling screen as the activity
 * result. initView wires a RecyclerView into a TwinklingRefreshLayout and flattens a bundled
 * region asset into three index-aligned lists for a three-column picker. Typing search, the
 * retrieve button and a picker choice all restart from page 0 through getData, which posts the
 * filters with OkGo. mPageNumber is shared by the UI thread and the response callbacks, so each
 * reply checks the page it was sent for before touching the list or the indicators.
 */
package com.quatetix.mysystem.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.StoreAddressAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.SelectRegionBean;
import com.quatetix.mysystem.bean.StoreAddressBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 检索品牌运营商.
 */

public class StoreAddressActivity extends AppBaseActivity {

    @BindView(R.id.trl_refresh_list)
    TwinklingRefreshLayout mTrlRefreshList;
    @BindView(R.id.rv_refresh_list)
    RecyclerView mRvRefreshList;
    @BindView(R.id.et_store)
    EditText mEtStore;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    /**
     * Backing list handed to the adapter. It is cleared and appended in place, never replaced, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<StoreAddressBean.DataBean.CreditInfoDTOListBean> mAuditSupplyList;
    /**
     * Zero-based page sent as pageNo. 0 means refresh or a new search; anything higher means
     * load-more. The response callbacks read it to tell their own page from a newer one.
     */
    private int mPageNumber = 0;
    private StoreAddressAdapter mStoreAddressAdapter;
    private SelectRegionBean regionBean;
    /**
     * These ids start empty and stay empty until a picker choice sets them. The empty string is
     * sent as the filter value.
     */
    private String mProvinceId = "";
    private String mCityId = "";
    private String mDistrictId = "";
    /**
     * These three lists are kept index-aligned with regionBean: provinceList[i], cityList[i][j]
     * and districtList[i][j][k] name the province, city and district that the picker positions map
     * back to.
     */
    private List<String> provinceList = new ArrayList<>();
    private List<ArrayList<String>> cityList = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> districtList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_address);
        ButterKnife.bind(this);
        setTitle("检索品牌运营商");
        setDisplayHomeAsUpEnabled(true);
        initView();
        setListener();
    }

    private void initView() {
        try {
            mAuditSupplyList = new ArrayList<>();
            mStoreAddressAdapter = new StoreAddressAdapter(R.layout.item_store_address, mAuditSupplyList);
            // A tap returns that row under "store" with RESULT_OK and closes the screen. The cast
            // fails at runtime unless the bean is Serializable.
            mStoreAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("store", (Serializable) mAuditSupplyList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            mRvRefreshList.setLayoutManager(new LinearLayoutManager(this));
            mRvRefreshList.setAdapter(mStoreAddressAdapter);
            mTrlRefreshList.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    mPageNumber = 0;
                    getData();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    mPageNumber++;
                    getData();
                }
            });
            // Load-more stays off until a page-0 reply with a success code turns it on, so it
            // cannot be pulled before any data exists.
            mTrlRefreshList.setEnableLoadmore(false);
            // The listener is attached before this call, so the refresh started here reaches
            // onRefresh and fetches page 0.
            mTrlRefreshList.startRefresh();

            //地址
            String result = ToolUtils.getJson(this, "area.json");//获取assets目录下的json文件数据
            regionBean = gson.fromJson(result, SelectRegionBean.class);//将json格式的数据解析成实体类
            //初始化三级联动数据
            //省份列表
            for (int i = 0; i < regionBean.getLocalList().size(); i++) {
                provinceList.add(regionBean.getLocalList().get(i).getProvinceName());
                //市级
                ArrayList<String> CityList = new ArrayList<>();
                //地区级
                ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
                for (int j = 0; j < regionBean.getLocalList().get(i).getRegion().size(); j++) {
                    String city = regionBean.getLocalList().get(i).getRegion().get(j).getCityName();
                    CityList.add(city);
                    //区位级
                    ArrayList<String> City_AreaList = new ArrayList<>();

                    //是否有区域 如果没有 加入一个 “”
                    if (regionBean.getLocalList().get(i).getRegion().get(j).getState() != null && regionBean.getLocalList().get(i).getRegion().get(j).getState().size()!=0) {
                        ArrayList<String> City_areaStrings = new ArrayList<>();
                        for (int k = 0; k < regionBean.getLocalList().get(i).getRegion().get(j).getState().size(); k++) {
                            String area = regionBean.getLocalList().get(i).getRegion().get(j).getState().get(k).getAreaName();
                            City_areaStrings.add(area);
                        }
                        City_AreaList.addAll(City_areaStrings);
                    } else {
                        // The "" placeholder keeps the third picker column from being empty for
                        // such a city. The selection handler maps it back to an empty district id.
                        City_AreaList.add("");
                    }
                    Province_AreaList.add(City_AreaList);
                }
                cityList.add(CityList);
                districtList.add(Province_AreaList);
            }

        } catch (Exception e) {
            // Any exception is printed and swallowed, so the region lists keep whatever entries
            // were added before it and the picker may show a partial tree.
            e.printStackTrace();
        }
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        mEtStore.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for other actions
                // leaves them to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 搜索
     */
    private void search(){
        showKeyboard(false);
        // a new search always starts from the first page
        mPageNumber = 0;
        getData();//network request
    }

    /**
     * Builds the request from the current text, the region ids and mPageNumber with a fixed page
     * size of 20. The reply either replaces the list (page 0) or extends it (later pages).
     */
    public void getData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("codeOrName", getText(mEtStore));
        stringMap.put("provinceId", mProvinceId);
        stringMap.put("cityId", mCityId);
        stringMap.put("areaId", mDistrictId);
        stringMap.put("pageNo", String.valueOf(mPageNumber));
        stringMap.put("pageSize", String.valueOf(20));
        // sortValueByKey runs before "sign" is put, so the signature covers only the six entries
        // above. Any new parameter must be added before this line to be signed.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));

        // Captures the page this request is for, so the callbacks can compare it with mPageNumber
        // after a newer search may have reset it.
        final int pageNo = mPageNumber;
        PostRequest request = OkGo.post("http://api.store-service.example/commonFront/credit/queryCreditInfoList.do");
        request.params(stringMap).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (isStale(pageNo)) {
                    return;
                }
                // Stop the spinner even on network failure. The list is left as it was, and a later
                // page number steps back.
                finishRefresh();
                // Stepping back makes the next load-more ask for the same page again. Example: a
                // load-more from page 1 to 2 fails, mPageNumber returns to 1, and the next pull
                // requests 2 once more.
                if (mPageNumber > 0) {
                    mPageNumber--;
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    if (isStale(pageNo)) {
                        return;
                    }
                    finishRefresh();
                    // A reply whose code is not "000000" leaves the list untouched and shows the
                    // server's msg instead.
                    StoreAddressBean auditSupplyList = new Gson().fromJson(s, StoreAddressBean.class);
                    if (auditSupplyList.getCode().equals("000000")) {
                        // A page-0 reply replaces the old results and re-enables load-more that an
                        // earlier end of data may have switched off.
                        if (mPageNumber == 0) {
                            mAuditSupplyList.clear();
                            mTrlRefreshList.setEnableLoadmore(true);
                        }
                        // An empty or null page ends paging. The message depends on whether
                        // nothing was found at all or a later page simply ran out.
                        if (auditSupplyList.getData().getCreditInfoDTOList() != null && auditSupplyList.getData().getCreditInfoDTOList().size() > 0) {
                            mAuditSupplyList.addAll(auditSupplyList.getData().getCreditInfoDTOList());
                        } else {
                            if (mPageNumber == 0) {
                                showMessage("暂无数据");
                            } else {
                                showMessage("加载完毕");
                            }
                            mTrlRefreshList.setEnableLoadmore(false);
                        }
                        mStoreAddressAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(auditSupplyList.getMsg());
                    }
                } catch (Exception e) {
                    // A parse failure or null field lands here after the indicator has already
                    // been closed above, so the list just stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An answer for a page that a new search has replaced only closes its own indicator.
     */
    private boolean isStale(int pageNo) {
        // Example: the user is on page 2 and starts a new search, so mPageNumber becomes 0. When
        // the page-2 reply arrives, 2 differs from 0, so only the load-more indicator closes and
        // the caller returns without changing the list.
        if (pageNo == mPageNumber) {
            return false;
        }
        if (pageNo == 0) {
            mTrlRefreshList.finishRefreshing();
        } else {
            mTrlRefreshList.finishLoadmore();
        }
        return true;
    }

    private void finishRefresh() {
        // Chooses the indicator from the current page: page 0 was started by refresh or search,
        // any higher page by load-more.
        if (mPageNumber == 0) {
            mTrlRefreshList.finishRefreshing();
        } else {
            mTrlRefreshList.finishLoadmore();
        }
    }

    @OnClick({R.id.btn_retrieve, R.id.tv_store_address})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both bound views share this handler, and the view id picks the action.
            case R.id.btn_retrieve://检索
                search();
                break;
            case R.id.tv_store_address://选择城市
                ShowPickerView();
                break;
        }
    }

    //条件选择器初始化
    private void ShowPickerView() {// 弹出选择器
        showKeyboard(false);
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceList.get(options1)
                        + cityList.get(options1).get(options2)
                        + districtList.get(options1).get(options2).get(options3);
                // For a city with only the placeholder, the label ends with the empty string, so
                // it shows just province and city.
                mTvStoreAddress.setText(tx);
                mProvinceId = regionBean.getLocalList().get(options1).getProvinceId();
                mCityId = regionBean.getLocalList().get(options1).getRegion().get(options2).getCityId();
                // cities without districts only have the "" placeholder entry
                if (regionBean.getLocalList().get(options1).getRegion().get(options2).getState() != null
                        && regionBean.getLocalList().get(options1).getRegion().get(options2).getState().size() > options3) {
                    // Example: a city whose state list is null or empty is shown with options3
                    // equal to 0; the size check fails, so mDistrictId becomes "" rather than
                    // indexing a missing entry.
                    mDistrictId = regionBean.getLocalList().get(options1).getRegion().get(options2).getState().get(options3).getAreaId();
                } else {
                    mDistrictId = "";
                }
                // A new region restarts the search from page 0 with the updated ids.
                search();
            }
        })

                .setTitleText("地区选择") //标题
                .setDividerColor(Color.GRAY) //设置分割线的颜色
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .build();
        // These lists are the ones filled in initView, so the picker's three positions index the
        // same entries that regionBean is read with above.
        pvOptions.setPicker(provinceList, cityList, districtList);
        pvOptions.show();
    }
}
