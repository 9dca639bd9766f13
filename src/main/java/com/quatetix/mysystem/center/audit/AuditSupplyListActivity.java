/*
 * Shows supply-side entries for auditing in three tabs, each backed by an AuditSupplyListFragment
 * with its own status code. Every reload goes through getSupplyList, which hands the current
 * search text, the chosen industry id and the tab's status code to one fragment's setType. Reloads
 * are triggered by a tab change, a search, an industry pick or a string event posted on EventBus.
 * On start it fetches the industry list once from the server and builds a picker from it. Until
 * that request succeeds, tapping the industry label does nothing.
 */
package com.quatetix.mysystem.center.audit;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.IndustryBean;
import com.quatetix.mysystem.center.adapter.BusinessPageAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AuditSupplyListActivity extends AppBaseActivity {

    @BindView(R.id.tl_audit_supply_list)
    TabLayout mTlAuditSupplyList;
    @BindView(R.id.vp_audit_supply_list)
    ViewPager mVpAuditSupplyList;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    /**
     * The order of fragments here must match the order of mTitle, because the adapter pairs tabs
     * and titles by position.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private BusinessPageAdapter mPageAdapter;
    private AuditSupplyListFragment NotAuditFragment;
    private AuditSupplyListFragment ApprovedFragment;
    private AuditSupplyListFragment AuditFailedFragment;
    private String[] mTitle = {"未审核", "审核通过", "审核未通过"};
    /**
     * Starts at 0, which matches the first tab shown on open; it is updated only in
     * onPageSelected.
     */
    private int mCurrentPage;
    private List<IndustryBean.DataBean.IndustryDTOListBean> mIndustryList;
    /**
     * Index 0 holds a placeholder, so picker index n maps to mIndustryList index n - 1.
     */
    private List<String> mIndustryStrList;
    private OptionsPickerView optionsPickerView;
    /**
     * Empty until an industry is picked, and set back to empty when the placeholder is picked; it
     * is passed on unchanged to setType.
     */
    private String mIndustry = "";
    @BindView(R.id.tv_industry)
    TextView mTvIndustry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_supply_list);
        // Binding must come before initView and setListener, since both use the annotated views.
        ButterKnife.bind(this);
        setTitle("审核供应端资质");
        setDisplayHomeAsUpEnabled(true);
        // Registered here and unregistered in onDestroy; onMessageEvent can run only between the
        // two.
        EventBus.getDefault().register(this);
        initView();
        setListener();
        initData();
        // Loads the first tab directly, because setting the adapter does not call onPageSelected
        // for the starting page.
        getSupplyList(true, false, false);
    }

    @Subscribe
    public void onMessageEvent(String search) {
        // Only the exact strings compared here select a tab; for example "Approved" gives (false,
        // true, false) and reloads ApprovedFragment, while any other string changes nothing.
        getSupplyList(search.equals("NotAudit"), search.equals("Approved"), search.equals("AuditFailed"));
    }

    private void initView() {
        // Any exception is only printed, which can leave the pager without an adapter and the
        // fragment fields null for later calls.
        try {
            NotAuditFragment = AuditSupplyListFragment.getInstance("", "", "00");
            ApprovedFragment = AuditSupplyListFragment.getInstance("", "", "01");
            AuditFailedFragment = AuditSupplyListFragment.getInstance("", "", "02");

            mFragmentList.add(NotAuditFragment);
            mFragmentList.add(ApprovedFragment);
            mFragmentList.add(AuditFailedFragment);
            mPageAdapter = new BusinessPageAdapter(getSupportFragmentManager(), mFragmentList, mTitle);
            mVpAuditSupplyList.setAdapter(mPageAdapter);
            // With three pages and a limit of 3, every fragment stays attached when you swipe, so
            // setType always reaches a live fragment.
            mVpAuditSupplyList.setOffscreenPageLimit(3);
            mTlAuditSupplyList.setupWithViewPager(mVpAuditSupplyList);
            mVpAuditSupplyList.setPageTransformer(true, new ZoomInTransform());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        mVpAuditSupplyList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Saved before the reload so that later searches and industry picks reload the
                // same tab.
                mCurrentPage = position;
                getSupplyList(mCurrentPage == 0, mCurrentPage == 1, mCurrentPage == 2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void initData() {
        mIndustryList = new ArrayList<>();
        mIndustryStrList = new ArrayList<>();
        mIndustryStrList.add("请选择");
        getBelongsIndustry();
    }

    private void search() {
        showKeyboard(false);
        // An empty keyword shows a hint and does not reload, so clearing the box and pressing
        // search leaves the old results in place.
        if (isEmpty(getText(mEtSearch))) {
            showShortToast("请输入搜索关键字哟");
        } else {
            getSupplyList(mCurrentPage == 0, mCurrentPage == 1, mCurrentPage == 2);
        }
    }

    /**
     * Only the first true flag counts; if all three are false, no fragment is reloaded.
     */
    private void getSupplyList(boolean notAudit, boolean approved, boolean auditFailed) {
        if (notAudit) {
            NotAuditFragment.setType(getText(mEtSearch), mIndustry, "00");
        } else if (approved) {
            ApprovedFragment.setType(getText(mEtSearch), mIndustry, "01");
        } else if (auditFailed) {
            AuditFailedFragment.setType(getText(mEtSearch), mIndustry, "02");
        }
    }

    @OnClick({R.id.iv_search, R.id.tv_industry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_industry:
                // The picker exists only after getBelongsIndustry has succeeded, so a tap before
                // then is ignored.
                if (optionsPickerView != null) {
                    optionsPickerView.show();
                }
                break;
            case R.id.iv_search:
                search();
                break;
        }
    }

    private void getBelongsIndustry() {
        Map<String, String> map = new HashMap<>();
        // The signature is computed over the map's contents at this point, before any other
        // parameter is added.
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.post("http://backend.example/commonFront/supply_side/queryIndustryList.do")
                .params(map).execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
                showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                try {
                    dismissLoading();
                    IndustryBean industryBean = new Gson().fromJson(data, IndustryBean.class);
                    // Any other code skips filling the list and shows the server's msg; a parse
                    // failure or a null field is caught below and only printed.
                    if (industryBean.getCode().equals("000000")) {
                        // Appends rather than replaces, and the loop then walks the whole list,
                        // which stays correct only while this runs once per screen.
                        mIndustryList.addAll(industryBean.getData().getIndustryDTOList());
                        for (IndustryBean.DataBean.IndustryDTOListBean industryDTOListBean : mIndustryList) {
                            mIndustryStrList.add(industryDTOListBean.getIndustryName());
                        }
                        showIndustry();
                    } else {
                        showMessage(industryBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showIndustry() {
        //条件选择器初始化
        optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    // Index 0 is the placeholder entry, so it clears the filter and resets the
                    // label before reloading.
                    if (options1 == 0) {
                        mIndustry = "";
                        mTvIndustry.setText("所属行业");
                        getSupplyList(mCurrentPage == 0, mCurrentPage == 1, mCurrentPage == 2);
                    } else if (mIndustryList.get(options1 - 1) != null) {
                        mIndustry = mIndustryList.get(options1 - 1).getId();
                        mTvIndustry.setText(mIndustryList.get(options1 - 1).getIndustryName());
                        getSupplyList(mCurrentPage == 0, mCurrentPage == 1, mCurrentPage == 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setTitleText("所属行业").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(18).build();
        optionsPickerView.setPicker(mIndustryStrList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events are delivered to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
