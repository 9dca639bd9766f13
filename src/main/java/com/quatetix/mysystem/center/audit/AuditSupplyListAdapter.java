/*
 * Binds each supply-side list entry to a row showing its logo, name, industry and apply time. The
 * mType given at construction decides the text of the action label for every row in this adapter.
 */
package com.quatetix.mysystem.center.audit;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AuditSupplyListAdapter extends BaseQuickAdapter<AuditSupplyListBean.DataBean.ResClusterPortListBean, BaseViewHolder> {

    private Context mContext;
    private String mType;

    /**
     * The type is fixed for the adapter's lifetime; "00" gives one label text, and every other
     * value, including an unknown one, gives the other.
     */
    public AuditSupplyListAdapter(Context context, int layoutResId, @Nullable List<AuditSupplyListBean.DataBean.ResClusterPortListBean> data, String type) {
        super(layoutResId, data);
        mContext = context;
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AuditSupplyListBean.DataBean.ResClusterPortListBean item) {
        try {
            // The logo is requested only for a non-empty path, which is appended to a fixed host
            // prefix; the error and placeholder images cover failed and pending loads.
            if (!TextUtils.isEmpty(item.getLogoImage())) {
                Glide.with(mContext).load("http://pictures.example" + item.getLogoImage()).apply(new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.defaul)).into((ImageView) helper.getView(R.id.iv_supply_side));
            }
            // A missing name falls back to a fixed string, but a null industry name is
            // concatenated as the text "null".
            helper.setText(R.id.tv_supply_side, TextUtils.isEmpty(item.getResClusterName()) ? "我的系统" : item.getResClusterName())
                    .setText(R.id.tv_audit, mType.equals("00") ? "审核" : "查看")
                    .setText(R.id.tv_belongs_industry, "所属行业：" + item.getIndustryName())
                    .setText(R.id.tv_apply_time, "申请时间：" + DateUtils.times(item.getCreateTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
