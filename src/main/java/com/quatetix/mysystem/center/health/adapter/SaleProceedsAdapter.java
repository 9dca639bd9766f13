/*
 * Lists months as collapsible rows; checking a month's box expands it and, on first expansion,
 * fetches that month's sale detail from the server. The fetched detail is cached on the month item
 * and the row is rebound, and binding then fills the monthly totals and a nested list of earnings.
 * The expanded flag also lives on the item, so recycled rows show each month's own state. The
 * loading indicator and toasts go through the owning activity, which also supplies the Gson
 * instance.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.activity.SaleProceedsActivity;
import com.quatetix.mysystem.center.health.model.BaseSaleEntity;
import com.quatetix.mysystem.center.health.model.SaleMonthEntity;
import com.quatetix.mysystem.center.health.model.SaleProceedsEntivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.DateUtils;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SaleProceedsAdapter extends BaseQuickAdapter<SaleMonthEntity.DataBean.InviteProfitDTOListBean, BaseViewHolder> {
    /**
     * Owning screen, used for the loading dialog, toasts and JSON parsing in the request callback.
     */
    private SaleProceedsActivity mSaleProceedsActivity;

    public SaleProceedsAdapter(SaleProceedsActivity context, int layoutResId, @Nullable List<SaleMonthEntity.DataBean.InviteProfitDTOListBean> data) {
        super(layoutResId, data);
        mSaleProceedsActivity = context;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void convert(BaseViewHolder helper, SaleMonthEntity.DataBean.InviteProfitDTOListBean item) {
        try {
            View view = helper.getView(R.id.view);
            RelativeLayout relativeLayout = helper.getView(R.id.rl_sale);
            RecyclerView recyclerView = helper.getView(R.id.rv_sale);
            CheckBox checkBox = helper.getView(R.id.cb_date);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
            // The month string must be in year-month form; a parse failure is caught below and the
            // row is left partly bound.
            Date date = sdf1.parse(item.getMonthStr());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
            checkBox.setText(sdf.format(date));
            // The listener is removed before setChecked so that restoring a recycled box to this
            // item's state does not fire the previous item's listener and toggle or fetch for the
            // wrong month.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isUnfold());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        view.setVisibility(View.VISIBLE);
                        relativeLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        item.setUnfold(true);
                        // Only fetch when no detail is cached, so collapsing and re-expanding
                        // reuses the stored data; a failed fetch leaves it null and the next
                        // expansion retries.
                        if (item.getSaleProceeds() == null) {
                            mSaleProceedsActivity.showLoading();
                            Map<String, String> stringMap = new HashMap<>();
                            stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
                            stringMap.put("monthStr", item.getMonthStr());
                            // The signature is computed over the two parameters already in the
                            // map, sorted by key, and only then added, so it never covers itself.
                            stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
                            OkGo.post("https://service.example/commonFront/quantum/queryInviteProfitList.do")
                                    .params(stringMap)
                                    .execute(new JsonCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {
                                                BaseSaleEntity bean = mSaleProceedsActivity.gson.fromJson(s, BaseSaleEntity.class);
                                                // Only this literal code counts as success; a
                                                // success without data and any other code both show
                                                // a toast, and the loading dialog is dismissed on
                                                // every path, including a parse exception.
                                                if (bean.getCode().equals("000000")) {
                                                    if (bean.getData() != null) {
                                                        item.setSaleProceeds(bean.getData());
                                                        // Rebinding the row runs convert again, which now
                                                        // finds the cached detail and builds the totals and
                                                        // nested list; the position is read when the
                                                        // response arrives.
                                                        notifyItemChanged(helper.getLayoutPosition());
                                                    } else {
                                                        mSaleProceedsActivity.showShortToast("数据获取异常,请稍后再试!");
                                                    }
                                                } else {
                                                    mSaleProceedsActivity.showShortToast(bean.getMsg());
                                                }
                                                mSaleProceedsActivity.dismissLoading();
                                            } catch (Exception e) {
                                                mSaleProceedsActivity.dismissLoading();
                                                e.printStackTrace();
                                            }
                                        }

                                        // A network failure dismisses the loader and shows a toast
                                        // with the exception text appended; nothing is cached.
                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            mSaleProceedsActivity.dismissLoading();
                                            mSaleProceedsActivity.showShortToast("网络异常,请稍后再试!" + e);
                                        }
                                    });
                        }
                    } else {
                        view.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        item.setUnfold(false);
                    }
                }
            });
            // Totals missing from the detail show as 0 with the unit suffix, otherwise the value
            // with that suffix; a new nested adapter is built on each bind with 12 dp side
            // padding.
            if (item.getSaleProceeds() != null) {
                helper.setText(R.id.tv_monthly_sale, item.getSaleProceeds().getMonthTotalMoney() == null ? "0元" : item.getSaleProceeds().getMonthTotalMoney() + "元")
                        .setText(R.id.tv_predict_sale, item.getSaleProceeds().getProfitTotalMoney() == null ? "0元" : item.getSaleProceeds().getProfitTotalMoney() + "元");
                SaleBeanAdapter mSaleBeanAdapter = new SaleBeanAdapter(R.layout.item_health_earning, item.getSaleProceeds().getProfitDTOList());
                recyclerView.setPadding(DpPxUtil.dp2px(mContext, 12), 0, DpPxUtil.dp2px(mContext, 12), 0);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(mSaleBeanAdapter);
            }
            // The tag marks that this recycled RecyclerView already has the divider, since
            // addItemDecoration adds another divider on every call.
            if (recyclerView.getTag(R.id.rv_sale) == null) {
                recyclerView.addItemDecoration(new RecycleViewDivider(
                        mContext, LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(mContext, R.color.whitegrey)));
                recyclerView.setTag(R.id.rv_sale, Boolean.TRUE);
            }
            // Visibility is applied from the item's flag on every bind because setChecked ran with
            // no listener and so did not toggle the views.
            if (item.isUnfold()) {
                view.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Nested adapter for one month's earnings: estimated profit with a prefix, the creation time
     * passed through DateUtils.foundMinute, and the order number with a prefix when present.
     */
    private class SaleBeanAdapter extends BaseQuickAdapter<SaleProceedsEntivity.ProfitDTOListBean, BaseViewHolder> {

        SaleBeanAdapter(int layoutResId, @Nullable List<SaleProceedsEntivity.ProfitDTOListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaleProceedsEntivity.ProfitDTOListBean item) {
            helper.setText(R.id.tv_health_earning, "预估收益：¥" + item.getProfitMoney())
                    .setText(R.id.tv_health_time, DateUtils.foundMinute(item.getCreateTime()))
                    .setText(R.id.tv_order_number, TextUtils.isEmpty(item.getOrderNo()) ? "" : ("订单号：" + item.getOrderNo()));
        }
    }
}
