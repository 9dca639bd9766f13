/*
 * Runs the voucher product browsing screen. On create it requests the hot tags and, once they
 * arrive, builds a ViewPager with an "all" page plus one VoucherProductFragment per tag, and fills
 * a horizontal tag strip. The keyboard search, the search icon, the filter popup's confirm and
 * reset each move to page 0 and call getVoucherProduct there with the search text and the shared
 * mMinPrice/mMaxPrice range. mFragments stays null until the tag request succeeds, so those
 * actions do nothing before then.
 */
package com.quatetix.mysystem.home.optimization.voucher;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.HttpResultBean;
import com.quatetix.mysystem.bean.TypeData;
import com.quatetix.mysystem.home.optimization.ViewPagerAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.API;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class VoucherConvertActivity extends AppBaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.aet_search)
    AppCompatEditText mAetSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_hot_tag)
    RecyclerView rvHotTag;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.atv_title)
    AppCompatTextView mAtvTitle;
    /**
     * Parallel lists: index 0 is the "all" page, and index i+1 is the tag at hotTagList index i.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private Unbinder mUnbinder;
    private List<TypeData> hotTagList;
    HotTagSelectAdapter hotTagSelectAdapter;
    /**
     * An empty string means no price bound. The filter confirm sets these, and doReset clears
     * them.
     */
    String mMinPrice = "", mMaxPrice = "";

    /**
     * Built on the first filter click and reused afterwards; doReset nulls it so the next click
     * builds a new one.
     */
    VoucherFilterPopwindow mVoucherFilterPopwindow;
    /**
     * The page last chosen in code; swiping the pager does not update it.
     */
    VoucherProductFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_convert);
        mUnbinder = ButterKnife.bind(this);
        rvHotTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hiddleTopAction();
        initSearchView();
        // The request is asynchronous, so the pager and the strip are built later, in the success
        // callback.
        requestData();
        ScreenUtil.init(this);


    }

    private void initSearchView() {
        mAetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query. Returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = mAetSearch.getText().toString().trim();
                    if (mFragments != null && mFragments.size() > 0) {
                        setHotTagNoSelect();
                        // Jumps to the "all" page without animation before loading it with the
                        // typed text and the current price range.
                        mViewPager.setCurrentItem(0, false);
                        currentFragment = (VoucherProductFragment) mFragments.get(0);
                        currentFragment.getVoucherProduct(true, 1, 20, content, mMinPrice, mMaxPrice);
                    }
                }
                return false;
            }
        });
    }

    private void requestData() {
        // Fetches the hot tags; the OkGo tag groups this request under the activity name.
        OkGo.get(API.GetHotTag + "1/9")
                .params("type", 2)
                .tag("VoucherConvertActivity")
                .execute(new JsonCallback() {

                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {

                        try {
                            // The TypeToken keeps the generic type, so Gson can build
                            // HttpResultBean<List<TypeData>>.
                            Type jsonType = new TypeToken<HttpResultBean<List<TypeData>>>() {
                            }.getType();
                            HttpResultBean<List<TypeData>> resultBean = new Gson().fromJson(s, jsonType);
                            // If the result is not a success, or parsing throws, initView never
                            // runs and the screen is left with no pages.
                            if (resultBean.getSuccess()) {
                                hotTagList = resultBean.getObj();
                                initView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                });
    }

    private void initView() {
        hotTagSelectAdapter = new HotTagSelectAdapter();
        hotTagSelectAdapter.setDataList(hotTagList);
        rvHotTag.setAdapter(hotTagSelectAdapter);
        // Strip position p maps to pager page p+1 because page 0 is "all"; for example, tapping
        // the second tag (p=1) shows page 2.
        hotTagSelectAdapter.setOnItemsClickListener(new HotTagSelectAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position, TypeData data) {
                mViewPager.setCurrentItem(position + 1, false);
                currentFragment = (VoucherProductFragment) mFragments.get(position + 1);
            }
        });
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();

        // The "all" page is created with no tag.
        mFragments.add(VoucherProductFragment.newInstance(null));
        currentFragment = (VoucherProductFragment) mFragments.get(0);
        mTitles.add("全部");
        // A null or empty tag list leaves only the "all" page.
        if (hotTagList != null && hotTagList.size() > 0) {
            for (int i = 0; i < hotTagList.size(); i++) {
                mFragments.add(VoucherProductFragment.newInstance(hotTagList.get(i)));
                mTitles.add(hotTagList.get(i).getName());
            }
        }

        ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(viewPagerAdpter);
        // Keeps up to 10 pages on each side alive, so tag pages are not recreated while swiping.
        mViewPager.setOffscreenPageLimit(10);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    /**
     * Butter Knife routes clicks from these four view ids to this method.
     */
    @OnClick({R.id.iv_back, R.id.aiv_search, R.id.tv_all, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.aiv_search:
                // Does the same as the keyboard search action.
                String content = mAetSearch.getText().toString().trim();
                if (mFragments != null && mFragments.size() > 0) {
                    setHotTagNoSelect();
                    mViewPager.setCurrentItem(0, false);
                    currentFragment = (VoucherProductFragment) mFragments.get(0);
                    currentFragment.getVoucherProduct(true, 1, 20, content, mMinPrice, mMaxPrice);
                }
                break;
            case R.id.tv_all:
                // The "all" button clears the search and the filters.
                doReset();

                break;
            case R.id.tv_filter:

                showPopWindow();
                break;
        }
    }

    private void showPopWindow() {
        try {
            if (mVoucherFilterPopwindow == null) {
                // The preset labels are in the same order as the pricePosition cases 0 to 4 in the
                // confirm handler.
                List<TypeData> priceTag = new ArrayList<>();
                priceTag.add(new TypeData("0-200", "1"));
                priceTag.add(new TypeData("201-500", "2"));
                priceTag.add(new TypeData("501-1000", "3"));
                priceTag.add(new TypeData("1001-2000", "4"));
                priceTag.add(new TypeData("2001-5000", "5"));
                // Copies each hot tag into a new TypeData, so selection changes inside the popup
                // don't alter hotTagList. A popup built before the tags arrive stays without them
                // until doReset drops it.
                List<TypeData> hotTag = new ArrayList<>();
                if (hotTagList != null) {
                    for (int i = 0; i < hotTagList.size(); i++) {
                        hotTag.add(new TypeData(hotTagList.get(i).getName(), hotTagList.get(i).getId(), hotTagList.get(i).isSelect()));
                    }
                }
                mVoucherFilterPopwindow = new VoucherFilterPopwindow(VoucherConvertActivity.this, hotTag, priceTag);
                mVoucherFilterPopwindow.setOnResetButtonClickListener(new VoucherFilterPopwindow.OnResetButtonClickListener() {
                    @Override
                    public void onResetButtonClick() {
                        doReset();
                    }
                });
                mVoucherFilterPopwindow.setOnConfimButtonClickListener(new VoucherFilterPopwindow.OnConfimButtonClickListener() {
                    @Override
                    public void onConfimButtonClick(String minPrice, String maxPrice, TypeData hotTag, int pricePosition) {
                        if (mFragments != null && mFragments.size() > 0) {
                            setHotTagNoSelect();
                            mViewPager.setCurrentItem(0, false);
                            currentFragment = (VoucherProductFragment) mFragments.get(0);

                            // -1 takes the custom minPrice/maxPrice passed in; 0 to 4 pick the
                            // preset ranges, for example 2 gives "501" to "1000". Any other value
                            // keeps the previous range.
                            switch (pricePosition) {
                                case -1:
                                    mMinPrice = minPrice;
                                    mMaxPrice = maxPrice;
                                    break;
                                case 0:
                                    mMinPrice = "0";
                                    mMaxPrice = "200";
                                    break;
                                case 1:
                                    mMinPrice = "201";
                                    mMaxPrice = "500";
                                    break;
                                case 2:
                                    mMinPrice = "501";
                                    mMaxPrice = "1000";
                                    break;
                                case 3:
                                    mMinPrice = "1001";
                                    mMaxPrice = "2000";
                                    break;
                                case 4:
                                    mMinPrice = "2001";
                                    mMaxPrice = "5000";
                                    break;

                            }

                            String searchTitle;
                            // With no tag chosen, the text in the search box is used; with a tag,
                            // its name becomes the search text and is also written into the box.
                            if (hotTag == null) {
                                searchTitle = mAetSearch.getText().toString();
                            } else {
                                searchTitle = hotTag.getName();
                                mAetSearch.setText(searchTitle);
                            }

                            currentFragment.getVoucherProduct(true, 1, 20, searchTitle, mMinPrice, mMaxPrice);

                        }
                    }
                });
            }
            // Shown at the right edge of the toolbar's window; any exception while building or
            // showing it is only logged.
            mVoucherFilterPopwindow.showAtLocation(toolbar, Gravity.RIGHT, 0, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Moves the strip's selection, but only once the strip adapter exists.
     */
    private void changeHotTagPosition(int hotTagPosition) {
        if (hotTagSelectAdapter != null)
            hotTagSelectAdapter.changeSelected(hotTagPosition);
    }

    /**
     * Clears the select flag on the shared hotTagList objects and redraws the strip, so no tag
     * looks chosen while the "all" page shows.
     */
    private void setHotTagNoSelect() {
        if (hotTagList != null) {
            for (TypeData data : hotTagList) {
                data.setSelect(false);
            }
            if (hotTagSelectAdapter != null)
                hotTagSelectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the price range, drops the popup, empties the search box, then reloads the "all" page
     * with no text. Unlike the other paths, this page change is animated.
     */
    private void doReset() {
        mMinPrice = "";
        mMaxPrice = "";
        mVoucherFilterPopwindow = null;
        mAetSearch.setText("");
        if (mFragments != null && mFragments.size() > 0) {
            setHotTagNoSelect();
            mViewPager.setCurrentItem(0);
            currentFragment = (VoucherProductFragment) mFragments.get(0);
            currentFragment.getVoucherProduct(true, 1, 20, "", mMinPrice, mMaxPrice);
        }
    }
}
