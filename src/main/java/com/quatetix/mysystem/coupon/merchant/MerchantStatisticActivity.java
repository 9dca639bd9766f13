/*
 * Shows a shop's coupon statistics for one month: a total count and amount, plus a paged list of
 * records. The "type" extra chooses the labels (1 for sales, 2 for refunds) and, with shopId, is
 * sent on every presenter request. initView builds yearMonth as yyyyMM for the current month and a
 * horizontal strip of twelve months. initData, which must run after it, requests the totals and
 * the first list page. Tapping a month rebuilds yearMonth and reloads both. Refresh and load-more
 * reload only the list, paging with startSize the same way as the shop list.
 */
package com.quatetix.mysystem.coupon.merchant;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.MerchantStatisticAdapter;
import com.quatetix.mysystem.adapter.MonthAdapter;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.MerchantStatisticBean;
import com.quatetix.mysystem.bean.MerchantStatisticTotal;
import com.quatetix.mysystem.bean.MonthBean;
import com.quatetix.mysystem.coupon.presenter.MerchantStatisticPresenter;
import com.quatetix.mysystem.coupon.view.MerchantStatisticView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MerchantStatisticActivity extends AppBaseActivity implements MerchantStatisticView{
    @BindView(R.id.rv_month)
    RecyclerView rvMonth;
    @BindView(R.id.rv_recored)
    RecyclerView rvRecored;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    MerchantStatisticPresenter presenter;
    MonthAdapter monthAdapter;
    MerchantStatisticAdapter merchantStatisticAdapter;
    int startSize = 1;
    int getCount = 20;
    /**
     * Defaults to 0 when the extra is absent, in which case neither label branch below sets a
     * title.
     */
    int type;
    String shopId;
    /**
     * Empty until initView sets it; initData depends on that order.
     */
    String yearMonth;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("优惠券");
        setDisplayHomeAsUpEnabled(true);
        type = getIntent().getIntExtra("type",0);
        shopId=getIntent().getStringExtra("shopId");
        presenter=new MerchantStatisticPresenter(this);
        setContentView(R.layout.activity_merchant_statistic);
        ButterKnife.bind(this);
        initView();
        initData();
    }
    private void initData() {
        // The totals request takes type as an int, while the list request below takes it as a
        // string.
        presenter.initTotal(shopId,yearMonth,type);
        presenter.initList(startSize,getCount,shopId,yearMonth,""+type);
    }

    private void initView() {
        Calendar cal = Calendar.getInstance();
        String year = cal.get(Calendar.YEAR) + "";
        // Calendar.MONTH is zero-based; the ++ in the test below makes mon 1 to 12, and it stays
        // that way for the rest of the method.
        int mon = cal.get(Calendar.MONTH);
        String month;
        // Pads to two digits: March gives MONTH 2, mon becomes 3, month becomes "03" and yearMonth
        // becomes the year plus "03".
        if(++mon < 10)
            month = "0" +mon;
        else
            month =mon + "";
        yearMonth = year + month;
        if (type == 1) {
            tvTitle1.setText("本月销量：");
            tvTitle2.setText("金额：");
        } else if (type == 2) {
            tvTitle1.setText("退款量：");
            tvTitle2.setText("退款金额：");
        }
        List<MonthBean> monthList = new ArrayList<>();
        // Adds twelve entries numbered 1 to 12, and only the current month is marked selected.
        for (int i = 0; i < 12; i++){
            if (i + 1 ==mon){
                monthList.add(new MonthBean(i + 1,true));
            }else {
                monthList.add(new MonthBean(i + 1,false));
            }
        }
        merchantStatisticAdapter = new MerchantStatisticAdapter(type);
        rvRecored.setLayoutManager(new LinearLayoutManager(this));
        rvRecored.setAdapter(merchantStatisticAdapter);
        monthAdapter = new MonthAdapter();
        rvMonth.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvMonth.setAdapter(monthAdapter);
        monthAdapter.setDataList(monthList);
        // mon is one-based, so mon - 1 is the list position of the current month.
        rvMonth.scrollToPosition(mon - 1);
        monthAdapter.setOnItemClickListener(new MonthAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int month) {
                Calendar cal = Calendar.getInstance();
                // The year always comes from today's date, so picking a month always queries the
                // current year.
                String year = cal.get(Calendar.YEAR) + "";
                // same yyyyMM format as built in initView
                String monthText = month < 10 ? "0" + month : month + "";
                yearMonth=year+monthText;
                // The page resets because a different month starts its list from page 1.
                startSize = 1;
                presenter.initTotal(shopId,yearMonth,type);
                presenter.initList(startSize,getCount,shopId,yearMonth,""+type);
            }
        });
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                startSize = 1;
                // Refresh reloads only the list; the totals are fetched again only on a month tap
                // or in initData.
                presenter.initList(startSize, getCount,shopId,yearMonth,""+type);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                startSize = startSize + 1;
                presenter.initList(startSize, getCount,shopId,yearMonth,""+type);

            }
        });

    }

    public void doRefresh(List<MerchantStatisticBean> datas) {
        refresh.finishRefreshing();
        merchantStatisticAdapter.setDataList(datas);
    }

    public void doLoadMore(List<MerchantStatisticBean> datas) {
        refresh.finishLoadmore();
        merchantStatisticAdapter.addItems(datas);
    }

    public void onFail(String msg) {
        // A failed load-more gives back its page number so the next load-more requests the same
        // page again.
        if (startSize > 1)
            startSize = startSize - 1;
        refresh.finishLoadmore();
        refresh.finishRefreshing();
    }

    @Override
    public void initTotalInfo(MerchantStatisticTotal obj) {
        // A null result is shown as zero orders and zero amount instead of leaving the previous
        // month's totals on screen.
        if(obj==null){
            tvCount.setText("0单");
            tvMoney.setText("0元");
        }else{
            tvCount.setText(obj.getTotNum()+"单");
            tvMoney.setText(obj.getTotMoney()+"元");
        }
    }
}
