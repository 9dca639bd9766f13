/*
 * Shows the subsidy breakdown for one order. onCreate reads an order id, a date label and a count
 * from the intent, and writes a title with the count in red. It then sets up the list, starts the
 * request and attaches the adapter. The request fetches the order by id and, on success, appends
 * its item rows to the list the adapter already holds before refreshing it.
 */
package com.quatetix.mysystem.center.credit;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.ShopSubsidyDetailBean;
import com.quatetix.mysystem.center.credit.adapter.ShopSubsidyDetailAdapter;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SubsidyActivity extends AppBaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindViews(R.id.tv_title)
    List<TextView> mTextViews;

    private ShopSubsidyDetailAdapter detailAdapter;
    /**
     * Shared with the adapter and filled in place by the success callback.
     */
    private List<ShopSubsidyDetailBean.ObjBean.OrderItemVosBean> itemVosBeans = new ArrayList<>();
    private String orderId;
    private int count;
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidy);
        setDisplayHomeAsUpEnabled(true);
        setTitle("补助明细");
        orderId = getIntent().getStringExtra("orderId");
        date = getIntent().getStringExtra("date");
        // count defaults to 0 when the extra is absent, so the title ends in " 0 单". A missing
        // date extra is joined into the title as the text null.
        count = getIntent().getIntExtra("count", 0);
        mTextViews.get(0).setText("您" + date + "份总计申请补贴 " + count + " 单");
        // The span is applied to a styled copy of the text just set, and that copy then replaces
        // the plain text.
        SpannableStringBuilder builder = new SpannableStringBuilder(mTextViews.get(0).getText().toString());
        ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);
        // The span covers the count digits, which sit just before the trailing " 单". For example,
        // a 20-character title with a one-digit count is coloured over [17, 18).
        builder.setSpan(red, mTextViews.get(0).getText().toString().length() - 2 - String.valueOf(count).length(), mTextViews.get(0).getText().toString().length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextViews.get(0).setText(builder);
        initView();
        initData();
        setData();
    }

    private void setData() {
        detailAdapter = new ShopSubsidyDetailAdapter(this, R.layout.subsidy_detail_item_layout, itemVosBeans);
        mRecyclerView.setAdapter(detailAdapter);
    }

    private void initData() {
        showLoading();
        // The order id is appended to the path, not sent as a parameter; a null id becomes the
        // text null in the URL.
        OkGo
                .get("http://shop.example/front/order/view/" + orderId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            ShopSubsidyDetailBean detailBean = new Gson().fromJson(s, ShopSubsidyDetailBean.class);
                            // A failure flag or a parse error leaves the list empty and shows no
                            // message.
                            if (detailBean.isSuccess()) {
                                itemVosBeans.addAll(detailBean.getObj().getOrderItemVos());
                                detailAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network-level failures only close the loading dialog, after the base
                        // callback has handled the error.
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
