/*
 * Binds each audit item into one list row: title, offer price, struck-through market price, reward
 * count, supplier name, creation time and a thumbnail. The list library calls convert for every
 * row it shows, including rows whose views are being reused. The status passed to the constructor
 * is fixed for the adapter's life and decides only the audit button's label.
 */
package com.quatetix.mysystem.center.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.CommodityAuditBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品审核适配器
 */
public class CommodityAuditListAdapter extends BaseQuickAdapter<CommodityAuditBean.ObjBean, BaseViewHolder> {

    /**
     * Passed to Glide.with so image loads follow this context's lifecycle.
     */
    private Context context;
    /**
     * Only the value 0 is checked; any other value leaves the button text from the layout.
     */
    private int status;

    public CommodityAuditListAdapter(Context context, int layoutResId, @Nullable List<CommodityAuditBean.ObjBean> data,int status) {
        super(layoutResId, data);
        this.context=context;
        this.status=status;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityAuditBean.ObjBean item) {
        TextView tvOriginal = helper.getView(R.id.tv_commodityAduit_priceOriginal);
        // The flag is added with a bitwise OR, so setting it again on a reused view keeps the
        // paint's other flags.
        tvOriginal.getPaint().setFlags(tvOriginal.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //为商品原价的TextView设置中划线

        // A null or empty shop name falls back to the default supplier label, and the reward value
        // gets a unit suffix.
        helper.setText(R.id.tv_commodityAduit_name,item.getTitle())//商品名称
                .setText(R.id.tv_commodityAduit_priceValue,"¥"+item.getSpikePrice())//商品秒约价
                .setText(R.id.tv_commodityAduit_priceOriginal,"¥"+item.getMarketPrice())//商品原价
                .setText(R.id.tv_commodityAduit_unitsValue,item.getReturnUab()+"个")//积分奖励
                .setText(R.id.tv_commodityAduit_nameValue,TextUtils.isEmpty(item.getShopName())?"我的系统":item.getShopName())//供应商名称
                .setText(R.id.tv_commodityAduit_timeValue,item.getCreateTime())

        ;//审核时间
        // The thumbnail path is appended to a fixed host prefix, and the same default drawable is
        // used as placeholder and on error.
        Glide.with(context).load("http://img.shop.example" + item.getThumbnail())
                .apply(new RequestOptions().error(R.mipmap.defaul).placeholder(R.mipmap.defaul).centerCrop()).into((ImageView) helper.getView(R.id.iv_commodityAduit_image));//加载图片
        if (status==0) {//待审核
            helper.setText(R.id.tv_commodityAduit_examine, "审核");
        }
    }
}
