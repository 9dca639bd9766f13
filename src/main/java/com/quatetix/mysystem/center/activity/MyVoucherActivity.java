/*
 * Shows the member's voucher balance above two paged lists of voucher records. onCreate binds the
 * views, then initView builds a two-page pager with a tab strip over it, and initData posts a
 * signed request whose reply fills the balance text. Both pages are instances of the same
 * fragment, told apart only by the index each is created with. The tab titles come from a list
 * kept in the same order as the fragments. The balance is requested once per creation, and nothing
 * here refreshes it.
 */
package com.quatetix.mysystem.center.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.fragment.VoucherConsumptionFragment;
import com.quatetix.mysystem.center.health.model.VoucherAmountEntity;
import com.quatetix.mysystem.home.optimization.ViewPagerAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.AutoHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述:我的代金券.
 */
public class MyVoucherActivity extends AppBaseActivity {
    @BindView(R.id.tv_voucher_total_amount)
    TextView mTvVoucherTotalAmount;
    @BindView(R.id.stl_column_diversification)
    SlidingTabLayout mStlColumnDiversification;
    @BindView(R.id.ahvp_my_voucher)
    AutoHeightViewPager mAhvpMyVoucher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_voucher);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("我的代金券");
        initView();
        initData();
    }

    private void initView() {
        List<String> titleList = new ArrayList<>();
        titleList.add("收入明细");
        titleList.add("支出明细");

        List<Fragment> fragmentList = new ArrayList<>();
        // Index 0 pairs with the first title (income details) and index 1 with the second
        // (spending details), so both lists must keep the same order when handed to the adapter
        // together.
        VoucherConsumptionFragment incomeDetailFragment = VoucherConsumptionFragment.getInstance(0);
        VoucherConsumptionFragment spendingDetailFragment = VoucherConsumptionFragment.getInstance(1);

        fragmentList.add(incomeDetailFragment);
        fragmentList.add(spendingDetailFragment);
        ViewPagerAdapter viewPagerAdpter = new ViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        // The adapter is set before the tab strip is attached at the end of this method, because
        // the tab strip builds its tabs from the pager's adapter.
        mAhvpMyVoucher.setAdapter(viewPagerAdpter);
        mAhvpMyVoucher.setOffscreenPageLimit(2);

        //监听ViewPager滑动位置
        mAhvpMyVoucher.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Makes the pager measure and lay out again each time a page is selected, so its
                // size is recomputed for the page now shown.
                mAhvpMyVoucher.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //给SlidingTabLayout设置ViewPager
        mStlColumnDiversification.setViewPager(mAhvpMyVoucher);
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("auroraCode", memberNo);
        // The sign is computed before it is put into the map, so it covers only the auroraCode
        // entry, sorted by key and passed through ToolUtils.encrypt32.
        map.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(map)));
        OkGo.post("https://api.shop.example/commonFront/voucher/queryMemberShopPoint.do")
                .params(map)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dismissLoading();
                            VoucherAmountEntity voucherAmountEntity = gson.fromJson(s, VoucherAmountEntity.class);
                            // Only the code "000000" shows the balance. Any other code toasts the
                            // server's message unless that message contains the retry text. Any
                            // exception here, such as bad JSON or a null field, is caught and
                            // printed, and the balance text stays as it was.
                            if (voucherAmountEntity.getCode().equals("000000")) {
                                String salesMoney = "￥" + new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(voucherAmountEntity.getData().getAvailablePoint());
                                SpannableStringBuilder ssb = new SpannableStringBuilder();
                                ssb.append(salesMoney);
                                // The "0.00" pattern with US symbols always yields a dot and two
                                // decimals, so indexOf(".") finds it. For 12.5 the text is
                                // "￥12.50" and the dot sits at index 3, so ".50" is drawn at 75%
                                // size while "￥12" keeps full size.
                                ssb.setSpan(new RelativeSizeSpan(0.75f), salesMoney.indexOf("."), salesMoney.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                mTvVoucherTotalAmount.setText(ssb);
                            } else {
                                if (!voucherAmountEntity.getMsg().contains("请求中,请稍候重试"))
                                    showShortToast(voucherAmountEntity.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
