/*
 * Shows product categories as swipeable pages under a sliding tab strip, with a search box and a
 * popup category picker. Every tab comes from mDatas, whose index is the page index. Index 0 is a
 * local entry. The entries from the first request are appended after it, and the entries from the
 * chained second request come after those. Each time mDatas grows, the activity posts TAG on
 * EventBus and TypeEventBus rebuilds the whole pager. Searches are posted as SearchMessage events
 * and move the pager to a fixed page or a tab found by title. The flag isFirst decides which text
 * and page changes trigger those posts.
 */
package com.quatetix.mysystem.home.optimization;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.TypeBean;
import com.quatetix.mysystem.bean.TypePuchaseBean;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.SharedPreferencesUtils;
import com.quatetix.mysystem.widget.SelectTypePopwindow;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.hys.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OptimizationActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.atv_title)
    AppCompatTextView mAtvTitle;
    @BindView(R.id.aet_search)
    AppCompatEditText mAetSearch;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.stl_column_diversification)
    SlidingTabLayout mStlColumnDiversification;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Holds the tab models, where each index equals the page index. The select flag of each entry
     * is kept on the current page and is handed to the popup.
     */
    private List<OptimizationTypeEntity> mDatas = new ArrayList<>();
    private OptimizationTypePopWindow popwindow;
    private List<Fragment> mFragments;
    /**
     * Also used as the event payload, so posting this exact string is what triggers a pager
     * rebuild.
     */
    private String TAG = "TYPE";
    private List<String> mTitles;
    private Unbinder mUnbinder;
    /**
     * Starts at 0 to match the local entry, which requestData creates already selected.
     */
    private int mCurrentPosition = 0;
    /**
     * Is true until a non-empty search is submitted, and is set back to true whenever a page other
     * than 1 is selected. It gates both the text watcher and the page-1 post in onPageSelected.
     */
    private boolean isFirst = true;

    /**
     * 设置状态栏颜色为红色
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setStatusBarColor only takes effect with the translucent flag cleared and the
        // system-bar-background flag added. All three calls need API 21, which is why the method
        // carries RequiresApi.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.brightred));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimization);
        mUnbinder = ButterKnife.bind(this);
        // Registration has to come before requestData, which posts TAG right away on the main
        // thread. Registering later would mean the first rebuild never reaches this activity.
        EventBus.getDefault().register(this);
        initSearchView();
        requestData();
    }

    /**
     * 初始化搜索框
     */
    private void initSearchView() {
        mAetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only after a search has been submitted: clearing the box then returns to page 1
                // and posts an empty SearchMessage.
                if (!isFirst) {
                    String content = editable.toString();
                    if (TextUtils.isEmpty(content)) {
                        mViewPager.setCurrentItem(1, true);
                        EventBus.getDefault().post(new SearchMessage(content));
                    }
                }
            }
        });
        mAetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning false leaves the IME action unconsumed, even after a search has been
                // posted.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String content = mAetSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.getInstance().show(OptimizationActivity.this, "请输入商品名称");
                    } else {
                        // Page 1 is the first tab after the local entry at index 0.
                        isFirst = false;
                        SharedPreferencesUtils.getInstance().put("isLaze", true);
                        mViewPager.setCurrentItem(1, true);
                        EventBus.getDefault().post(new SearchMessage(content));
                    }
                }
                return false;
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData() {

        // The local entry has no id and no children, and it starts selected because page 0 is
        // shown first. Posting TAG at once builds a one-tab pager before any network reply
        // arrives.
        OptimizationTypeEntity entity = new OptimizationTypeEntity();
        entity.setName("推荐");
        entity.setListChild(null);
        entity.setSelect(true);
        mDatas.add(0, entity);
        EventBus.getDefault().post(TAG);

        // Tagging the request with this lets onDestroy cancel it.
        OkGo.get("http://api.shop.example/front/product/getProductClassBySystemConfig")
                .tag(this)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            TypePuchaseBean data = gson.fromJson(s, TypePuchaseBean.class);
                            // On success, the new entries are appended after index 0, the pager is
                            // rebuilt and the second request is chained. If isSuccess is false,
                            // none of this happens and the second request is never sent.
                            if (data.isSuccess()) {
                                List<TypeBean> lists = data.getObj();
                                for (TypeBean typeBean : lists) {
                                    OptimizationTypeEntity entity = new OptimizationTypeEntity();
                                    entity.setName(typeBean.getName());
                                    entity.setId(typeBean.getId());
                                    entity.setListChild(null);
                                    entity.setSelect(false);
                                    mDatas.add(entity);
                                }
                                EventBus.getDefault().post(TAG);
                                requestType();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The catch covers parse failures and a null obj list. Like onError,
                            // it still chains requestType, so the second list loads even when the
                            // first fails.
                            ToastUtils.getInstance().show(OptimizationActivity.this, "特殊分类获取失败");
                            requestType();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        e.printStackTrace();
                        ToastUtils.getInstance().show(OptimizationActivity.this, "特殊分类获取失败");
                        requestType();
                    }
                });
    }

    //第二种类的数据
    private void requestType() {
        // Entries from this request are appended after those of the first request. The tab order
        // is therefore: the local entry, then the system-config categories, then the child-tree
        // categories.
        OkGo.get("http://api.shop.example/front/product/listChildTree")
                .tag(this)
                .params("id", "928")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Gson gson = new Gson();
                            TypePuchaseBean quanTypeBean = gson.fromJson(s, TypePuchaseBean.class);
                            if (quanTypeBean.isSuccess()) {
                                List<TypeBean> lists = quanTypeBean.getObj();
                                for (TypeBean typeBean : lists) {
                                    OptimizationTypeEntity entity = new OptimizationTypeEntity();
                                    entity.setName(typeBean.getName());
                                    entity.setId(typeBean.getId());
                                    List<TypeBean> listChild = typeBean.getListChild();
                                    // A "全部" head carrying the parent's id, already selected, is
                                    // put first in each non-empty child list. An empty list gets
                                    // no head. A null list gets no head either.
                                    if (listChild != null && listChild.size() >= 1) {
                                        TypeBean headTypeBean = new TypeBean();
                                        headTypeBean.setName("全部");
                                        headTypeBean.setId(typeBean.getId());
                                        headTypeBean.setSelect(true);
                                        listChild.add(0, headTypeBean);
                                    }
                                    entity.setListChild(listChild);
                                    entity.setSelect(false);
                                    mDatas.add(entity);
                                }
                                // A non-success reply shows the server message, while parse
                                // failures and network errors are only logged. In all three cases
                                // the pager keeps the tabs it already had.
                                EventBus.getDefault().post(TAG);
                            } else {
                                ToastUtils.getInstance().show(OptimizationActivity.this, quanTypeBean.getMsg());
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TypeEventBus(String message) {
        if (message.equals(TAG)) {
            initView();
        }
    }

    /**
     * Rebuilds fragments, titles and the adapter from scratch, so it can run up to three times:
     * once after the local entry and once after each successful request. For example, one local
     * entry plus 3 and 5 fetched categories gives 9 tabs.
     */
    private void initView() {
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        for (int i = 0, size = mDatas.size(); i < size; i++) {
            OptimizationTypeEntity entity = mDatas.get(i);
            // Index 0 gets fragment type 0, and every other index gets type 1, each paired with
            // its entity.
            if (i == 0) {
                mFragments.add(OptimizationFragment.newInstance(0, entity));
            } else {
                mFragments.add(OptimizationFragment.newInstance(1, entity));
            }
            mTitles.add(entity.getName());
            mIvMore.setVisibility(View.VISIBLE);
        }
        ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(viewPagerAdpter);
        // Keeps up to 10 pages on each side of the current one alive. Pages farther away are
        // destroyed and recreated when the user returns to them.
        mViewPager.setOffscreenPageLimit(10);

        // initView runs more than once, so without this clear, each rebuild would add another
        // listener and every page change would run all of them.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the single select flag from the old page's entry to the new one, keeping
                // it in step with mCurrentPosition for the popup.
                if (mCurrentPosition != position) {
                    mDatas.get(mCurrentPosition).setSelect(false);
                    mCurrentPosition = position;
                    mDatas.get(position).setSelect(true);
                }
                // isFirst is set before the box is cleared. The setText call fires
                // afterTextChanged, and with isFirst already true the watcher posts nothing.
                if (position != 1) {
                    isFirst = true;
                    mAetSearch.setText("");
                } else if (position == 1 && isFirst) {
                    String content = mAetSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        EventBus.getDefault().post(new SearchMessage(content));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The tab strip is bound after the new adapter is set, so it reads the rebuilt titles.
        mStlColumnDiversification.setViewPager(mViewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the tagged requests before unbinding keeps events and
        // pending request callbacks from reaching this activity once its views are released.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        mUnbinder.unbind();
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.aiv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                showPopWindow();
                break;
            case R.id.aiv_search:

                String content = mAetSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.getInstance().show(this, "请输入商品名称");
                } else {
                    isFirst = false;
                    SharedPreferencesUtils.getInstance().put("isLaze", true);
                    // Scans the tab titles for 全部, selects every match and posts one SearchMessage
                    // per match. For example, with 9 tabs and 全部 only at index 4, the pager moves
                    // to page 4 and one post is made. If no tab matches, isFirst and the stored
                    // flag still change, but no page switch or post happens.
                    int tabCount = mStlColumnDiversification.getTabCount();
                    for (int i = 0; i < tabCount; i++) {
                        TextView titleView = mStlColumnDiversification.getTitleView(i);
                        String title = titleView.getText().toString();
                        if (title.equals("全部")) {
                            mViewPager.setCurrentItem(i, true);
                            EventBus.getDefault().post(new SearchMessage(content));
                        }
                    }

                }
                break;
        }
    }

    private void showPopWindow() {
        try {
            // The popup is created once around mDatas. Later calls only refresh it with the list
            // and the current page. A picked item's position is passed straight to setCurrentItem,
            // and any exception while showing is only logged.
            if (popwindow == null) {
                popwindow = new OptimizationTypePopWindow(this, new SelectTypePopwindow.OnItemClick() {
                    @Override
                    public void onItemClick(int position, TypeBean data) {
                        mViewPager.setCurrentItem(position);
                    }
                }, mDatas);
            }
            popwindow.setDataList(mDatas, mCurrentPosition);
            popwindow.setAnimationStyle(-1);
            popwindow.showAsDropDown(mIvMore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
