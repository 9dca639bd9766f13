/*
 * Drives a home-screen fragment. It binds views with ButterKnife, asks an IFirstPresenter for home
 * data, message counts and gift access, and receives the results through IFirstView callbacks that
 * fill the category grid, banner, zone images, certificate strip and voucher strip. loadData fires
 * the presenter requests only while isFirst is true; HandleData clears that flag after a
 * successful load, and pull-to-refresh sets it again. Scrolling fades the toolbar in and shows a
 * pinned copy of the tab strip, and both tab strips drive one ViewPager whose current page is
 * refreshed together with this fragment. Unread counts from the presenter and from the NIMClient
 * system-message observer are combined into one badge.
 */
package com.quatetix.mysystem.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.FirstTypeAdapter;
import com.quatetix.mysystem.adapter.HomePageAdapter;
import com.quatetix.mysystem.banner.Banner;
import com.quatetix.mysystem.banner.listenner.OnBannerListener;
import com.quatetix.mysystem.banner.loader.GlideImageLoader;
import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.AccessGiftBean;
import com.quatetix.mysystem.bean.City;
import com.quatetix.mysystem.bean.FirstBean;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.bean.MessageCountBean;
import com.quatetix.mysystem.bean.NewFirstBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.center.activity.H5Activity;
import com.quatetix.mysystem.center.activity.WebViewActivity;
import com.quatetix.mysystem.center.health.activity.HealthGetGiftActivity;
import com.quatetix.mysystem.home.CertificateGoodsMoreActivity;
import com.quatetix.mysystem.home.CitySelectActivity;
import com.quatetix.mysystem.home.LatestGoodsActivity;
import com.quatetix.mysystem.home.MessageMainActivity;
import com.quatetix.mysystem.home.SearchActivity;
import com.quatetix.mysystem.home.SecondTypeActivity;
import com.quatetix.mysystem.home.TimeLimitActivity;
import com.quatetix.mysystem.home.TypeActivity;
import com.quatetix.mysystem.home.adapter.HomeCertificateListAdapter;
import com.quatetix.mysystem.home.optimization.OptimizationActivity;
import com.quatetix.mysystem.home.optimization.voucher.VoucherAdapter;
import com.quatetix.mysystem.home.optimization.voucher.VoucherConvertActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.payadvance.NewPayAdvanceActivity;
import com.quatetix.mysystem.tab.present.i.IFirstPresenter;
import com.quatetix.mysystem.tab.present.iml.FirstPresenter;
import com.quatetix.mysystem.tab.view.IFirstView;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.widget.CompatToolbar;
import com.quatetix.mysystem.widget.HomeViewPager;
import com.quatetix.mysystem.widget.ObservableScrollView;
import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements IFirstView so the FirstPresenter created in onCreate can hand its results back.
 * memberNo, memberId, mActivity and isViewCreated are used below but not declared here, so they
 * are inherited.
 */
public class MySystemFragment extends BaseFragment implements IFirstView {
    @BindView(R.id.first_refresh)
    TwinklingRefreshLayout firstRefresh;
    @BindView(R.id.first_type_cyclerView)
    RecyclerView firstTypeCyclerView;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.first_scrollview)
    ObservableScrollView firstScrollview;
    @BindView(R.id.home_viewpager)
    HomeViewPager homeViewpager;
    /**
     * homeTablayout is the pinned strip, toggled by the scroll listener. homeTablayoutBottom sits
     * in the page content, and its top edge is the threshold for showing the pinned copy.
     */
    @BindView(R.id.home_tablayout)
    TabLayout homeTablayout;
    @BindView(R.id.home_tablayout_bottom)
    TabLayout homeTablayoutBottom;
    /**
     * Created once in onCreate and released in onDestroy, so it outlives view recreation.
     */
    private IFirstPresenter presenter;
    /**
     * Last list from onGetMessageCountSuccess, handed to MessageMainActivity. It stays null until
     * a non-null list arrives.
     */
    private List<MessageCountBean> msgCount;
    private View view;
    private List<View> views;
    /**
     * Assigned in initView. The refresh callbacks and setCity call getItem on it, so they rely on
     * initView having run without an exception.
     */
    HomePageAdapter  homePageAdapter;
    private FirstTypeAdapter typeAdapter;
    private List<String> bannerList;
    /**
     * Set only when a city comes back from CitySelectActivity. Once true, setCity no longer calls
     * userVersionRecord.
     */
    private boolean isSelectCity = false;
    @BindView(R.id.tv_select_city)
    TextView tvSelectCity;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.ll_tool_bar)
    CompatToolbar llToolBar;

    /**
     * Request code that onActivityResult uses to recognise the city picker result.
     */
    private static final int GET_CITY = 1001;
    /**
     * Request code that makes onActivityResult refetch message counts when MessageMainActivity
     * returns.
     */
    private static final int MESSAGE = 1002;
    @BindView(R.id.certificate_recyclerView)
    RecyclerView mCertificateRecyclerView;
    @BindView(R.id.voucher_recyclerView)
    RecyclerView mVoucherRecyclerView;
    /**
     * Gates the presenter requests in loadData. It starts true, HandleData sets it false after
     * data with a non-null obj, and onRefresh sets it true again.
     */
    private boolean isFirst = true;
    /**
     * Scroll distance over which the toolbar background goes from nearly transparent to opaque. It
     * is a float, so the alpha division below is done in floating point.
     */
    private float alphaHeigh = 400;
    /**
     * Filled only by setCity once the view exists, and mirrored into the "cityId" preference.
     */
    public String mCityId = "";

    @BindView(R.id.iv_advance_sale_left)
    ImageView ivAdvanceSaleLeft;//预售专区
    @BindView(R.id.iv_advance_sale_right)
    ImageView ivAdvanceSaleRight;
    @BindView(R.id.iv_promotion_left)
    ImageView ivPromotionLeft; //促销活动
    @BindView(R.id.iv_promotion_right)
    ImageView ivPromotionRight;
    @BindView(R.id.iv_hot_rec_left)
    ImageView ivHotRecLeft;//热门推荐
    @BindView(R.id.iv_hot_rec_right)
    ImageView ivHotRecRight;
    @BindView(R.id.iv_recom_left)
    ImageView ivRecomLeft;  //最新推荐
    @BindView(R.id.iv_recom_right)
    ImageView ivRecomRight;
    @BindView(R.id.iv_member_preferential_left)
    ImageView ivMemberPreferentialLeft;  //会员优惠
    @BindView(R.id.iv_member_preferential_right)
    ImageView ivMemberPreferentialRight;
    @BindView(R.id.iv_today_will_select_left)
    ImageView ivTodayWillSelectLeft;  //今日必选
    @BindView(R.id.iv_today_will_select_right)
    ImageView ivTodayWillSelectRight;

    @BindView(R.id.iv_enter_gift)
    ImageView ivEnterGift;
    @BindView(R.id.certificate_zone)
    ConstraintLayout certificateZone;
    @BindView(R.id.tv_mysystem_permission)
    TextView mTvPermission;

    HomeCertificateListAdapter mHomeCertificateListAdapter;

    /**
     * Routes each bound view's click to its screen. The same LatestGoodsActivity or TemaiActivity
     * opens for several entries, told apart only by the status, activeId, isMySystem and isAllCity
     * extras, so changing a value here changes what that screen shows.
     */
    @OnClick({R.id.et_search, R.id.tv_select_city, R.id.tv_message,R.id.ll_advance_sale_prefecture,R.id.ll_promotion_activity,R.id.ll_hot_recom,
            R.id.ll_recommend_new,R.id.ll_recommend_server,R.id.ll_member_preferential,R.id.ll_today_will_select,R.id.iv_enter_gift,R.id.atv_certificate_more,
            R.id.atv_voucher_more,R.id.tv_mysystem_permission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                //去搜索界面
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
            case R.id.tv_select_city:
                // Uses startActivityForResult so the chosen city comes back through
                // onActivityResult with GET_CITY.
                startActivityForResult(new Intent(mActivity, CitySelectActivity.class), GET_CITY);
                break;
            case R.id.tv_message:
                goMessage();
                break;

            case R.id.ll_advance_sale_prefecture:
                startActivity(new Intent(mActivity, NewPayAdvanceActivity.class));
                break;
            case R.id.ll_promotion_activity:
                startActivity(new Intent(mActivity, LatestGoodsActivity.class).putExtra("status", 1));
                break;
            case R.id.ll_hot_recom:
                startActivity(new Intent(mActivity, LatestGoodsActivity.class).putExtra("status", 2));
                break;
            case R.id.ll_recommend_new:
                startActivity(new Intent(mActivity, LatestGoodsActivity.class).putExtra("status", 3).putExtra("isMySystem", true));
                break;
            case R.id.ll_recommend_server:
                startActivity(new Intent(mActivity, LatestGoodsActivity.class).putExtra("status", 4).putExtra("isMySystem",  false).putExtra("isAllCity",  true));
                break;
            case R.id.ll_member_preferential:
                startActivity(new Intent(mActivity, TemaiActivity.class).putExtra("status", 0).putExtra("activeId", 11));
                break;
            case R.id.ll_today_will_select:
                startActivity(new Intent(mActivity, TemaiActivity.class).putExtra("status", 1).putExtra("activeId", 3));
                break;
            case R.id.iv_enter_gift: //入会礼包
                startActivity(new Intent(getActivity(), HealthGetGiftActivity.class));
                break;
            case R.id.atv_certificate_more: //潜力好货列表
                startActivity(new Intent(mActivity, CertificateGoodsMoreActivity.class));
                break;
            case R.id.atv_voucher_more:
                startActivity(new Intent(getActivity(), VoucherConvertActivity.class));
                break;
            case R.id.tv_mysystem_permission:
                startActivity(new Intent(getActivity(), LicenseActivity.class));
                break;
        }
    }

    /**
     * The cast lets the list travel as a Serializable extra; msgCount may still be null if no
     * counts have arrived. Using MESSAGE as the request code makes onActivityResult reload counts
     * on return, so the badge reflects messages read on that screen.
     */
    private void goMessage() {
        Intent intent = new Intent(getContext(), MessageMainActivity.class);
        intent.putExtra("msgCount", (Serializable)msgCount);
        startActivityForResult(intent, MESSAGE);
    }



    /**
     * Ignores the count it is given and recomputes the badge as the NIMClient total unread count
     * plus mySystemMsgUnreadCount. For example, 95 + 10 = 105, which is over 99, so the badge
     * shows "99+"; a total of 0 hides it.
     */
    private Observer<Integer> sysMsgUnreadCountChangedObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer unreadCount) {
            int total = NIMClient.getService(MsgService.class).getTotalUnreadCount() + mySystemMsgUnreadCount;
            if (total == 0) {
                tvMessageNum.setVisibility(View.GONE);
            } else if (total > 99) {
                tvMessageNum.setVisibility(View.VISIBLE);
                tvMessageNum.setText("99+");
            } else {
                tvMessageNum.setVisibility(View.VISIBLE);
                tvMessageNum.setText(total + "");
            }
        }
    };
    /**
     * Last sum computed in onGetMessageCountSuccess. It is read by the observer above at event
     * time, so declaring it after the observer is fine.
     */
    private int mySystemMsgUnreadCount = 0;

    /**
     * true adds the observer to the SDK and false removes it; onDestroyView calls it with false.
     */
    public void registerSystemMessageObservers(boolean register) {
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(sysMsgUnreadCountChangedObserver, register);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The lists and presenter are made here rather than in onCreateView because onCreate runs
        // once per fragment instance, while the view can be rebuilt.
        super.onCreate(savedInstanceState);
        views = new ArrayList<>();
        presenter = new FirstPresenter(this);
        bannerList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_system, container, false);
        ButterKnife.bind(this, view);
        // Clears the stored city name every time the view is built, so "cityName" only reflects a
        // pick made after that.
        AppPreference.getAppPreference().putString("cityName", "");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scroll listener is installed only on KitKat and later. On older versions the toolbar
        // keeps its layout alpha and the pinned tab strip is never toggled here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // mutate() gives this toolbar its own drawable state, so changing alpha does not
            // affect other views sharing the same background resource. Alpha starts at 1, not 0.
            llToolBar.getBackground().mutate().setAlpha(1);
            firstScrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // Scrolling down can only show the pinned strip, and scrolling up can only
                    // hide it. The threshold is the moment the in-page strip reaches the toolbar's
                    // bottom edge: with its top at 1200 px and a 150 px toolbar, the strip appears
                    // once y reaches 1050.
                    if (y - oldy > 0) {
                        if (y >= (homeTablayoutBottom.getTop() - llToolBar.getHeight()) && homeTablayout.getVisibility() == View.GONE) {
                            homeTablayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (y < (homeTablayoutBottom.getTop() - llToolBar.getHeight()) && homeTablayout.getVisibility() == View.VISIBLE) {
                            homeTablayout.setVisibility(View.GONE);
                        }
                    }
                    if (y <= 0) {   //设置标题的背景颜色
                        llToolBar.getBackground().mutate().setAlpha(1);
                    } else if (y > 0 && y < alphaHeigh) {    //滑动距离小于400的时候，逐渐变化
                        // Linear fade. For example, y = 200 gives 200 × 255 / 400 = 127.5,
                        // truncated to 127. From 400 onward the next branch pins alpha at 255.
                        int alpha = (int) (y * 255 / alphaHeigh);
                        llToolBar.getBackground().mutate().setAlpha(alpha);
                        if (llToolBar.getVisibility() == View.GONE) {
                            llToolBar.setVisibility(View.VISIBLE);
                        }
                    } else {    //滑动到banner下面设置普通颜色
                        llToolBar.getBackground().mutate().setAlpha(255);
                        if (llToolBar.getVisibility() == View.GONE) {
                            llToolBar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        initView();
    }

    /**
     * Most of the setup sits in one try block, so an exception skips every remaining step in it.
     * The certificate and voucher setup after the catch still runs.
     */
    private void initView() {
        try {
            // Keeps up to four pages on each side of the current one alive, so switching tabs does
            // not rebuild their fragments.
            homeViewpager.setOffscreenPageLimit(4);
            homeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    homeViewpager.resetHeight(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            homePageAdapter=new HomePageAdapter(getChildFragmentManager());
            homeTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            homeTablayoutBottom.setTabMode(TabLayout.MODE_SCROLLABLE);
            homeViewpager.setAdapter(homePageAdapter);
            // Both strips are attached to the same pager, so a tap in either one changes the page
            // and both show the same selected tab.
            homeTablayout.setupWithViewPager(homeViewpager);
            homeTablayoutBottom.setupWithViewPager(homeViewpager);

            DisplayMetrics outMetrics = new DisplayMetrics();
             mActivity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            // Banner height follows screen width. A 1080 px wide screen gives 1080 ×
            // 0.5277777777777778 ≈ 570.0, so the height is set to 570 px.
            double height=outMetrics.widthPixels*0.5277777777777778;
            ViewGroup.LayoutParams params=homeBanner.getLayoutParams();
            params.height= (int) height;
            homeBanner.setLayoutParams(params);




            typeAdapter = new FirstTypeAdapter(getActivity());
            typeAdapter.setOnItemClickListener(new FirstTypeAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, String typeId, String name) {
                    // Checked before the position test, so an item with one of these three ids
                    // opens search with productClassId even at index 9. Index 9 is the tenth cell,
                    // appended by getMore without a typeId, so it opens TypeActivity; "928" opens
                    // OptimizationActivity, and every other id opens SecondTypeActivity with its
                    // id and name.
                    if ("925".equals(typeId) || "926".equals(typeId) || "927".equals(typeId)) {
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        intent.putExtra("productClassId", typeId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        if (position == 9) {
                            Intent intent = new Intent(mActivity, TypeActivity.class);
                            startActivity(intent);

                        } else {
                            if ("928".equals(typeId)) {
                                Intent intent = new Intent(mActivity, OptimizationActivity.class);
                                intent.putExtra("typeId", typeId);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mActivity, SecondTypeActivity.class);
                                intent.putExtra("typeId", typeId);
                                intent.putExtra("typeName", name);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            firstTypeCyclerView.setAdapter(typeAdapter);
            firstTypeCyclerView.setNestedScrollingEnabled(false);
            // Five columns, so nine classes plus the appended item fill exactly two rows.
            firstTypeCyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));

            //下拉刷新相关配置
            firstRefresh.setTargetView(firstScrollview);
            firstRefresh.setEnableOverScroll(false);
            firstRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Must be reset before loadData, because after the first successful load
                    // loadData otherwise sends nothing.
                    isFirst = true;
                    loadData();
                    // The current page is refreshed as well. The cast requires every page returned
                    // by HomePageAdapter to be a HomePageFragment.
                    HomePageFragment fragment = (HomePageFragment) homePageAdapter.getItem(homeViewpager.getCurrentItem());
                    fragment.doRefresh();
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    HomePageFragment fragment = (HomePageFragment) homePageAdapter.getItem(homeViewpager.getCurrentItem());
                    // Load-more is delegated to the current page, and the footer spinner stops
                    // only when that page calls onLoadFinish.
                    fragment.doLoadMore(new HomePageFragment.OnLoadDataListener() {
                        @Override
                        public void onLoadFinish() {
                            firstRefresh.finishLoadmore();
                        }
                    });
                }

                @Override
                public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                    super.onPullingDown(refreshLayout, fraction);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // The toolbar is hidden while pulling so it does not cover the refresh
                        // header. Because this is limited to KitKat and later, the toolbar never
                        // hides on older versions.
                        llToolBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                    super.onPullDownReleasing(refreshLayout, fraction);
                    // The toolbar comes back only when the release animation has returned all the
                    // way to 0; onFinishRefresh also restores it after a refresh completes.
                    if (fraction == 0) {
                        llToolBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFinishRefresh() {
                    super.onFinishRefresh();
                    llToolBar.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Horizontal certificate strip. LinearSnapHelper settles the item closest to the centre
        // into the centre after a fling.
        mCertificateRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mHomeCertificateListAdapter = new HomeCertificateListAdapter();
        mCertificateRecyclerView.setAdapter(mHomeCertificateListAdapter);
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(mCertificateRecyclerView);

        mVoucherRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        // This adapter starts empty; onVoucherGoods swaps in a new, filled adapter.
        VoucherAdapter adapter = new VoucherAdapter();
        mVoucherRecyclerView.setAdapter(adapter);
        final LinearSnapHelper snapHelper1 = new LinearSnapHelper();
        snapHelper1.attachToRecyclerView(mVoucherRecyclerView);

    }

    @Override
    protected void loadData() {
        if (isFirst) {
            showLoading();
            presenter.getData(memberNo);
            presenter.getMessageNum(memberId);
            presenter.getAccessGifts(memberNo);
            Log.e("重复请求 loadData", "loadData : loadData");
        }

        isViewCreated = true;
    }

    private void isShowCertificateZOne() {
    }


    /**
     * 用户记录
     */
    public void userVersionRecord(String cityName) {
        // Sends a GET with device type 1, the app versionCode, MyUtils.getMacAddress(), the given
        // city name and the stored memberId ("" when absent). Neither callback uses the reply
        // beyond the JsonCallback error handling.
        OkGo.get("http://api.store.example/front/useVersionRecord/add")
                .params("deviceType", 1)
                .params("appVersion", APP.getInstance().pInfo.versionCode)
                .params("deviceUuid", MyUtils.getMacAddress())
                .params("address", cityName)
                .params("memberId", AppPreference.getAppPreference().getString("memberId", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {

                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // isSelectCity is set before setCity so that setCity skips userVersionRecord for a city
        // the user picked. The same City extra is read again to store its name under "cityName".
        if (requestCode == GET_CITY && resultCode == Activity.RESULT_OK) {
            isSelectCity = true;
            setCity((City) data.getSerializableExtra("city"));
            AppPreference.getAppPreference().putString("cityName", ((City) data.getSerializableExtra("city")).getName());
        }
        // Checked apart from resultCode, so counts are refetched however MessageMainActivity
        // closes.
        if (requestCode == MESSAGE) {
            presenter.getMessageNum(memberId);
        }
    }

    @Override
    public void HandleData(FirstBean bean) {
        try {
            // The loading dialog and refresh header are stopped first, so they end even when obj
            // is null or a later step throws.
            dismissLoading();
            firstRefresh.finishRefreshing();
            // getActivity() is null once the fragment is detached, and Glide below needs it, so
            // late replies are dropped.
            if (bean.getObj() != null&&getActivity()!=null) {
                UpdataType(bean);
                UpdataBanner(bean);
                // Cleared only here. When obj is null, isFirst stays true and the next loadData
                // sends the requests again.
                isFirst = false;
                if (bean.getObj().getMembershipCollection() != null) {
                    // The picture path is relative; it is appended to the image host prefix. An
                    // empty path leaves ivEnterGift as it was.
                    if (!isEmpty(bean.getObj().getMembershipCollection().getPicture())) {
                        Glide.with(getActivity()).load("http://img.store.example" + bean.getObj().getMembershipCollection().getPicture()).into(ivEnterGift);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Called only from a banner whose link is "aurora". Success and failure both dismiss the
     * loading dialog that was shown first.
     */
    private void goToAurora() {
        showLoading();
        OkGo.get(ARLConfig.queryAuroraUrl)
                .params("number", AppPreference.getAppPreference().getString("no", ""))
                .params("appKey", ARLConfig.appKey)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String  s, Call call, okhttp3.Response response) {
                        try {
                            dismissLoading();
                            JSONObject jsonObject = new JSONObject(s);
                            // A count of 1 opens a WebViewActivity whose url ends with the "error"
                            // field used as the mtoken value. Any other count shows that same
                            // field as a toast. A reply that fails to parse or lacks these fields
                            // shows the parse-failure toast.
                            if (jsonObject.getInt("count") == 1){
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("title", "每天砸金蛋");
                                intent.putExtra("url", "http://lottery.store.example/s!lottery.xhtml?mtoken=" + jsonObject.getString("error"));
                                startActivity(intent);
                            } else {
                                showShortToast(jsonObject.getString("error"));
                            }
                        } catch (Exception e) {
                            showShortToast("数据解析失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        showShortToast("数据请求失败");
                    }
                });
    }

    private void UpdataBanner(FirstBean bean) {
        // The list is cleared even when the new image list turns out to be null. In that case the
        // banner is not restarted and keeps showing what it already had.
        bannerList.clear();
        final List<FirstBean.ObjBean.ListIndexImgVoBean> indexImgVoBeanList = bean.getObj().getListIndexImgVo();
        if (indexImgVoBeanList != null) {

            for (int i = 0; i < indexImgVoBeanList.size(); i++) {
                bannerList.add("http://img.store.example" + indexImgVoBeanList.get(i).getPicture());
            }

            homeBanner.setImages(bannerList).setImageLoader(new GlideImageLoader()).start();
            // An empty but non-null list starts the banner with no images and falls back to the
            // placeholder background.
            if (bannerList.size() == 0) {
                homeBanner.setBackgroundResource(R.mipmap.defaul_rectange);
            }
            homeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Positions match bannerList because both come from the same captured list in
                    // the same order.
                    String realLink = indexImgVoBeanList.get(position).getLinkAddress();
                    String title = indexImgVoBeanList.get(position).getTitle();
                    // A link of "aurora" wins over linkType.
                    if ("aurora".equals(indexImgVoBeanList.get(position).getLink())) {
                        goToAurora();
                    } else {
                        // intent is declared under case 2, but all cases share one switch block
                        // scope, so cases 1, 4, 5 and 6 assign that same variable. Wrapping case 2
                        // in braces would stop them compiling.
                        switch (indexImgVoBeanList.get(position).getLinkType()) {
                            case 2: //新型购买
                                Intent intent = new Intent(getActivity(), NewPayAdvanceActivity.class);
                                startActivity(intent);
                                break;

                            case 3:
                                // Same three class ids that the category grid sends to search. Any
                                // other link opens TypeActivity without extras.
                                if ("925".equals(realLink) || "926".equals(realLink) || "927".equals(realLink)) {
                                    Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                                    searchIntent.putExtra("productClassId", realLink);
                                    searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(searchIntent);
                                } else {
                                    Intent intent2 = new Intent(getActivity(), TypeActivity.class);
                                    startActivity(intent2);
                                }
                                break;
                            case 1: //跳转到限时抢购
                                intent = new Intent(getActivity(), TimeLimitActivity.class);
                                startActivity(intent);
                                break;
                            case 4: //跳转到详情页

                                intent = new Intent(getActivity(), InfoActivity.class);
                                intent.putExtra("productID", realLink);
                                startActivity(intent);
                                break;
                            case 5:
                                intent = new Intent(getActivity(), TemaiActivity.class);
                                intent.putExtra("productID", realLink);
                                startActivity(intent);
                                break;
                            case 6:
                                intent = new Intent(getActivity(), H5Activity.class);
                                intent.putExtra("content", realLink);
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Needs at least nine product classes and copies only the first nine; with 12 classes, indices
     * 0 to 8 are kept. A null list or fewer than nine leaves the grid untouched.
     */
    private void UpdataType(FirstBean bean) {
        List<FirstBean.ObjBean.ListProductClassVoBean> listActiveVoBeen = new ArrayList<>();
        if (bean.getObj().getListProductClassVo() != null && bean.getObj().getListProductClassVo().size() >= 9) {
            for (int i = 0; i < 9; i++) {
                listActiveVoBeen.add(bean.getObj().getListProductClassVo().get(i));
            }
            getMore(listActiveVoBeen);
        }
    }

    /**
     * The grid is filled only inside the success branch, after the tenth item is appended. A
     * failed request or a false "success" leaves the adapter with its previous data, not a
     * nine-item list. The appended item carries only a name and a picture.
     */
    private void getMore(final List<FirstBean.ObjBean.ListProductClassVoBean> listActiveVoBeen) {
        OkGo.get("http://api.store.example/front/indexImage/getIndexImageByCode")
                .params("code", "shouManyImg")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                FirstBean.ObjBean.ListProductClassVoBean classVoBean = new FirstBean.ObjBean.ListProductClassVoBean();
                                classVoBean.setName(jsonObject.getJSONObject("obj").getString("title"));
                                classVoBean.setPicture(jsonObject.getJSONObject("obj").getString("picture"));
                                listActiveVoBeen.add(classVoBean);
                                typeAdapter.setDataList(listActiveVoBeen);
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

    @Override
    public void onError(String msg) {
        dismissLoading();
        firstRefresh.finishRefreshing();
    }

    @Override
    public void onGetMessageCountSuccess(List<MessageCountBean> obj) {
        int num = 0;
        if (obj != null) {
            msgCount = obj;
            for (int i = 0; i < obj.size(); i++) {
                num += obj.get(i).getNum();
            }
        }
        mySystemMsgUnreadCount = num;
        if (num == 0) {
            tvMessageNum.setVisibility(View.GONE);
        } else if (num > 99) {
            tvMessageNum.setVisibility(View.VISIBLE);
            tvMessageNum.setText("99+");
        } else {
            tvMessageNum.setVisibility(View.VISIBLE);
            tvMessageNum.setText(num + "");
        }
    }

    @Override
    public void onActiveImgSuccess(NewFirstBean bean) {
        //加载活动/专区 图片
        NewFirstBean.ObjBean picData = bean.getObj();
        if (picData != null) {
            //预售专区
            if (picData.getAdvanceSale() != null) {
                if (picData.getAdvanceSale().size() >= 2) {
                    Glide.with(mActivity).load("http://img.store.example" + picData.getAdvanceSale().get(0).getPicture()).into(ivAdvanceSaleLeft);
                    Glide.with(mActivity).load("http://img.store.example" + picData.getAdvanceSale().get(1).getPicture()).into(ivAdvanceSaleRight);
                }
            }
            //促销活动
            if (picData.getLimitedTime() != null) {
                if (picData.getLimitedTime().size() >= 2) {
                    Glide.with(mActivity).load("http://img.store.example" + picData.getLimitedTime().get(0).getPicture()).into(ivPromotionLeft);
                    Glide.with(mActivity).load("http://img.store.example" + picData.getLimitedTime().get(1).getPicture()).into(ivPromotionRight);
                }
            }
            //热门推荐
            if (picData.getHotPush() != null) {
                if (picData.getHotPush().size() >= 2) {
                    Glide.with(mActivity).load("http://img.store.example" + picData.getHotPush().get(0).getPicture()).into(ivHotRecLeft);
                    Glide.with(mActivity).load("http://img.store.example" + picData.getHotPush().get(1).getPicture()).into(ivHotRecRight);
                }
            }
            //最新推荐
            if (picData.getRecommend() != null) {
                if (picData.getRecommend().size() >= 2) {
                    Glide.with(mActivity).load("http://img.store.example" + picData.getRecommend().get(0).getPicture()).into(ivRecomLeft);
                    Glide.with(mActivity).load("http://img.store.example" + picData.getRecommend().get(1).getPicture()).into(ivRecomRight);
                }
            }
            // 会员优惠
            if (picData.getPreferential() != null) {
                if (picData.getPreferential().size() >= 2) {
                    Glide.with(mActivity).load("http://img.store.example" + picData.getPreferential().get(0).getPicture()).into(ivMemberPreferentialLeft);
                    Glide.with(mActivity).load("http://img.store.example" + picData.getPreferential().get(1).getPicture()).into(ivMemberPreferentialRight);
                }
            }
            //今日必选
            if (picData.getMandatory() != null) {
                if (picData.getMandatory().size() >= 2) {
                    Glide.with(mActivity).load("http://img.store.example" + picData.getMandatory().get(0).getPicture()).into(ivTodayWillSelectLeft);
                    Glide.with(mActivity).load("http://img.store.example" + picData.getMandatory().get(1).getPicture()).into(ivTodayWillSelectRight);
                }
            }
        }
    }

    @Override
    public void onVoucherError(String msg) {

    }

    @Override
    public void onVoucherGoods(List<GoodsListBean> lists) {
        // A new adapter replaces the empty one set in initView each time vouchers arrive.
        VoucherAdapter adapter = new VoucherAdapter();
        adapter.setDataList(lists);
        mVoucherRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onAccessGiftSuccess(AccessGiftBean bean) {
        try {
            // "Y" shows the gift entry and any other value hides it. A null data or isPower throws
            // and is caught, which leaves the visibility as it was.
            if (bean.getData().getIsPower().equals("Y")) {
                ivEnterGift.setVisibility(View.VISIBLE);
            } else {
                ivEnterGift.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCertificateGoods(List<GoodsListBean> lists) {
        // Replaces the certificate strip's data with the latest list.
        mHomeCertificateListAdapter.setDataList(lists);
    }

    @Override
    public void onCertificateError(String msg) {

    }

    @Override
    public void onCertificatePermissionSuccess() {
        // The permission result alone decides whether the certificate zone is visible;
        // onCertificatePermissionError hides it.
        certificateZone.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCertificatePermissionError() {
        certificateZone.setVisibility(View.GONE);
    }

    /**
     * 选择城市返回
     */
    public void setCity(City city) {
        // The label is always updated. The rest waits for isViewCreated, which loadData sets, so a
        // city set earlier only changes the text and stores no cityId. It then reloads home data
        // and the current page, and reports the city only if it did not come from the picker.
        tvSelectCity.setText(city.getName());
        if (isViewCreated) {
            mCityId = city.getId();
            AppPreference.getAppPreference().putString("cityId", mCityId);
            presenter.getData(memberNo);
            HomePageFragment fragment = (HomePageFragment) homePageAdapter.getItem(homeViewpager.getCurrentItem());
            fragment.doRefresh();
            if (!isSelectCity) {
                userVersionRecord(city.getName());
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the NIMClient observer so it stops updating tvMessageNum after the view is gone.
        registerSystemMessageObservers(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in onCreate, at the end of the fragment's life.
        presenter.onDestroy();
    }
}
