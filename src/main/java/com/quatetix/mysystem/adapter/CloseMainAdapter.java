/*
 * Shows one checkout group per supplier: the supplier name, a freight line, an item count with a
 * total, and a nested CloseAdapter listing that supplier's products. The totals depend on static
 * flags read from CloseActivity and on the productType and isShow values held here, so these must
 * be set before rows bind. Taps on the freight row go to the listener given to setOnItemClick,
 * with the row position stored as the view tag.
 */
package com.quatetix.mysystem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.CloseBean;
import com.quatetix.mysystem.pay.CloseActivity;
import com.quatetix.mysystem.widget.MyRecyclerView;

import java.text.DecimalFormat;
import java.util.List;

public class CloseMainAdapter extends BaseRecyclerAdapter<CloseBean.ObjBean.ListProductBean> {
    /**
     * Read at bind time to show or hide the freight row, so a change reaches only rows that are
     * bound again.
     */
    public boolean isShow = true;
    private Context context;
    /**
     * Compared with 14 and 22 in bindData: 14 drops freight from the display, and 22 skips wiring
     * the freight click.
     */
    private int productType;
    private View.OnClickListener listener;

    public CloseMainAdapter(Context context, int productType) {
        this.context = context;
        this.productType = productType;
    }

    @Override
    public CommonHolder<CloseBean.ObjBean.ListProductBean> setViewHolder(ViewGroup parent) {
        CloseHolder holder = new CloseHolder(parent.getContext(), parent);
        return holder;
    }

    /**
     * 设置事件
     */
    public void setOnItemClick(View.OnClickListener listener) {
        // Must be set before rows bind; rows bound while it is null get no freight click handler.
        this.listener = listener;
    }


    class CloseHolder extends CommonHolder<CloseBean.ObjBean.ListProductBean> {
        @BindView(R.id.tv_supply_name)
        TextView mTvSupplyName;
        @BindView(R.id.tv_supply_carriage)
        TextView mTvSupplyCarriage;
        @BindView(R.id.rv_close_main)
        MyRecyclerView mRvCloseMain;
        @BindView(R.id.tv_supply_count)
        TextView mCount;
        @BindView(R.id.tv_supply_total)
        TextView mTotal;
        @BindView(R.id.rl_close_freight)
        RelativeLayout mFreight;

        public CloseHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_close_main);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(CloseBean.ObjBean.ListProductBean listProductBean, int positon) {
            // Any exception while binding clears the name, count and total text and is only
            // logged; the other views stay as they were when the failure happened.
            try {
                DecimalFormat df = new DecimalFormat("0.00");
                double count = 0;
                double subtotal = 0.0;
                double finalTotal = 0.0;
                // The line items are read from getDataList() at this position, not from the
                // listProductBean argument. Example: items at 10.00 x2 and 5.00 x1 give count 3.0
                // and subtotal 25.0.
                List<CloseBean.ObjBean.ListProductBean.ListProductVoBean> listProductVo = getDataList().get(positon).getListProductVo();
                for (int i = 0; i < listProductVo.size(); i++) {
                    count += listProductVo.get(i).getQuantity();
                    double quantity = listProductVo.get(i).getQuantity();
                    subtotal += listProductVo.get(i).getShowPrice() * quantity;
                }
                double subtotalNotFreight = subtotal;
                // getFreeMoney is added as the freight, so a freight of 8 turns the example into
                // 33.0. finalTotal takes this value only when CloseActivity.isNoutoasiakas is
                // false; otherwise it stays 0.0 unless store pickup replaces it below.
                subtotal += listProductBean.getFreeMoney();
                if (!CloseActivity.isNoutoasiakas) {
                    finalTotal = subtotal;
                }
                String carriage = listProductBean.getFreightName() == null ? "" : listProductBean.getFreightName();
                if (CloseActivity.isStore) { // 如果当前点击为店取货，则不显示运费
                    if (carriage == null || carriage.equals("")) {
                        mTvSupplyCarriage.setText(Html.fromHtml("    <font color='#d7283f'>¥ 0.0</font> 元"));
                    } else {
                        mTvSupplyCarriage.setText(Html.fromHtml(carriage + "    <font color='#d7283f'>¥ 0.0</font> 元"));
                    }
                    // Store pickup removes the freight from the total, so the example shows
                    // ¥25.00, even if isNoutoasiakas had left the total at 0.0.
                    finalTotal = subtotalNotFreight;
                } else {
                    // The freight amount is joined in unformatted, so 8.0 appears as ¥8.0 and not
                    // with two decimals.
                    mTvSupplyCarriage.setText(Html.fromHtml(carriage + "    <font color='#d7283f'>¥" + listProductBean.getFreeMoney() + "</font> 元"));
                }
                // count is a double, so three items appear as 3.0.
                mCount.setText("共" + count + "件商品" + "    小计：");
                mTotal.setText("¥" + df.format(finalTotal));
                mTvSupplyName.setText(listProductBean.getBusinessName());
                //购物项的列表
                final CloseAdapter closeAdapter = new CloseAdapter(context);
                // A new CloseAdapter and layout manager are created on every bind. Turning off
                // nested scrolling leaves the scrolling to the outer list.
                mRvCloseMain.setLayoutManager(new LinearLayoutManager(context));
                mRvCloseMain.setNestedScrollingEnabled(false);
                mRvCloseMain.setAdapter(closeAdapter);
                // 设置数据源
                closeAdapter.setDataList(listProductBean.getListProductVo());
                // 类型14不计运费
                if (productType == 14) {
                    // Type 14 overwrites both the freight text and the total set above and always
                    // uses the subtotal without freight, whatever the CloseActivity flags were.
                    mTvSupplyCarriage.setText(Html.fromHtml("<font color='#d7283f'>¥" + 0.0 + "</font> 元"));
                    mTotal.setText("¥" + df.format(subtotalNotFreight));
                } else {
                    mFreight.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    // For type 22, or when no listener is set, the row is still shown or hidden
                    // but gets no click handler or tag.
                    if (productType == 22) {
                        return;
                    }
                    if (listener == null) {
                        return;
                    }
                    mFreight.setOnClickListener(listener);
                    // The tag holds the adapter position, so the shared listener can tell which
                    // supplier's freight row was tapped.
                    mFreight.setTag(positon);
                }
            } catch (Exception e) {
                mTvSupplyName.setText("");
                mCount.setText("");
                mTotal.setText("");
                e.printStackTrace();
            }
        }
    }
}
