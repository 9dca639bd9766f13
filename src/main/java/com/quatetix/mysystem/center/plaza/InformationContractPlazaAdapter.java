/*
 * Binds one contract to each row of the plaza list: text fields with empty-string fallbacks, a
 * type icon, the supplier avatar and contract image loaded through Glide, and a state label. The
 * state label is set in two passes: first from startTime compared with the current time, then
 * overridden to ended when flag is "isover" or the status is 2, 3 or 4. Rows are recycled, so each
 * branch sets or resets every view it touches. Any exception during binding is printed, and the
 * row keeps whatever was bound before the failure.
 */
package com.quatetix.mysystem.center.plaza;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.utils.DateUtils;
import com.quatetix.mysystem.utils.glide.GlideCircleTransform;
import com.quatetix.mysystem.utils.glide.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InformationContractPlazaAdapter extends BaseQuickAdapter<InformationContractPlazaBean.ObjBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Any value other than "isover" leaves the ended state to the item's status; the list screen
     * passes an empty string.
     */
    private String flag;

    public InformationContractPlazaAdapter(Context context, int layoutResId, @Nullable List<InformationContractPlazaBean.ObjBean> data, String flag) {
        super(layoutResId, data);
        this.mContext = context;
        this.flag = flag;
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, InformationContractPlazaBean.ObjBean item) {
        try {
            // Null or empty text becomes an empty string, except the supplier name, which falls
            // back to 我的系统.
            helper.setText(R.id.tv_contract_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle())
                    .setText(R.id.tv_contract_content, TextUtils.isEmpty(item.getSummary()) ? "" : item.getSummary())
                    .setText(R.id.tv_supply_side, TextUtils.isEmpty(item.getNickName()) ? "我的系统" : item.getNickName())
                    .setText(R.id.tv_release_time, TextUtils.isEmpty(item.getDataCreateTime()) ? "" : item.getDataCreateTime())
                    .setText(R.id.tv_reward_integral, String.valueOf(item.getRewardSum()));
            //设置合约类型图标
            if (item.getType() == 0) {
                ((ImageView) helper.getView(R.id.iv_contract_type)).setImageResource(R.mipmap.ic_ordinary_type);
            } else {
                // For a non-zero type the icon depends on productId: an empty one gives
                // ic_commodity_type and any other value gives ic_self_motion_type.
                if (TextUtils.isEmpty(item.getProductId())) {
                    ((ImageView) helper.getView(R.id.iv_contract_type)).setImageResource(R.mipmap.ic_commodity_type);
                } else {
                    ((ImageView) helper.getView(R.id.iv_contract_type)).setImageResource(R.mipmap.ic_self_motion_type);
                }
            }
            //设置供应商头像图片
            if (!TextUtils.isEmpty(item.getHeadImage())) {
                // The avatar path is appended to a fixed image host and drawn with a center crop
                // followed by a circle crop; shop_default shows while it loads and if it fails.
                Glide.with(mContext)
                        .load("http://image.cdn.example" + item.getHeadImage())
                        .apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new GlideCircleTransform())).error(R.mipmap.shop_default).placeholder(R.mipmap.shop_default))
                        .into((ImageView) helper.getView(R.id.iv_supply_side));
            } else {
                // Clearing first cancels any load still pending for this recycled view, so an
                // earlier row's avatar cannot arrive after the default is set.
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_supply_side));
                ((ImageView) helper.getView(R.id.iv_supply_side)).setImageResource(R.mipmap.shop_default);
            }
            // The contract image is requested whatever getContractImage returns; it gets a center
            // crop followed by rounded corners, and defaul shows while loading and on failure.
            Glide.with(mContext)
                    .load("http://image.cdn.example" + item.getContractImage())
                    .apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform())).error(R.mipmap.defaul).placeholder(R.mipmap.defaul))
                    .into((ImageView) helper.getView(R.id.iv_contract_show));
            if (!TextUtils.isEmpty(item.getStartTime())) {
                // This is a plain string comparison. It orders correctly only if the current time
                // and startTime use the same zero-padded layout. When startTime is empty, the
                // state label is cleared.
                if (DateUtils.getCurrentTime().compareTo(item.getStartTime()) < 0) {
                    // The current time sorting before startTime means the contract has not begun;
                    // for example, a start later today gives the yellow 即将开始 label.
                    helper.setText(R.id.tv_contract_state, "即将开始")
                            .setTextColor(R.id.tv_contract_state, ContextCompat.getColor(mContext, R.color.yellow))
                            .setBackgroundRes(R.id.tv_contract_state, R.drawable.bg_yellow_stroke_five);
                } else {
                    helper.setText(R.id.tv_contract_state, "进行中")
                            .setTextColor(R.id.tv_contract_state, ContextCompat.getColor(mContext, R.color.green))
                            .setBackgroundRes(R.id.tv_contract_state, R.drawable.bg_green_stroke_five);
                }
            } else {
                // Resource id 0 removes the label's background.
                helper.setText(R.id.tv_contract_state, "")
                        .setBackgroundRes(R.id.tv_contract_state, 0);
            }
            // Runs after the start-time block so the ended state overrides 即将开始 and 进行中. It also
            // relabels the time field to show the stop time instead of the release time. Other rows
            // get the layout's empty label back, as a reused view may hold the stop label.
            if ("isover".equals(flag) || "2".equals(item.getStatus()) || "3".equals(item.getStatus()) || "4".equals(item.getStatus())) {
                helper.setText(R.id.tv_contract_state, "已结束")
                        .setTextColor(R.id.tv_contract_state, ContextCompat.getColor(mContext, R.color.CS_BABABA))
                        .setBackgroundRes(R.id.tv_contract_state, R.drawable.bg_gray_stroke_five);
                helper.setText(R.id.tv_release, "终止于:");
                helper.setText(R.id.tv_release_time, TextUtils.isEmpty(item.getStopTime()) ? "" : item.getStopTime());
            } else {
                helper.setText(R.id.tv_release, "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
