/*
 * Binds each prize row: name, price with a "¥" prefix, hint message, and a picture that Glide
 * loads from a fixed image host joined with the item's path. The get button is registered as a
 * child click, so its taps go to whatever item-child listener the owner sets on the adapter. Rows
 * whose status is not "0" hide the divider and hint and show a disabled button on the claimed
 * background. Status "0" rows show the hint again and give the button back its first background.
 */
package com.quatetix.mysystem.center.credit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.GainAwardBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GainAwardAdapter extends BaseQuickAdapter<GainAwardBean.ObjBean.PrizeVoListBean, BaseViewHolder> {

    private Context context;

    public GainAwardAdapter(Context context, int layoutResId, @Nullable List<GainAwardBean.ObjBean.PrizeVoListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GainAwardBean.ObjBean.PrizeVoListBean item) {

        helper.addOnClickListener(R.id.tv_awardItem_get)
                .setText(R.id.tv_awardItem_name, item.getProductName())
                .setText(R.id.tv_awardItem_priceValue, "¥" + item.getPrice())
                .setText(R.id.tv_awardItem_hintContent, item.getMessage());
        View getButton = helper.getView(R.id.tv_awardItem_get);
        // Rows are recycled, so the layout's own background is stored in a tag the first time this
        // view is bound, before anything replaces it. A reused row that last showed a claimed
        // prize can then restore that drawable for an unclaimed one.
        if (getButton.getTag(R.id.tv_awardItem_get) == null) {
            getButton.setTag(R.id.tv_awardItem_get, new Drawable[]{getButton.getBackground()});
        }
        if (!item.getIsStatus().equals("0")) {
            helper.getView(R.id.line).setVisibility(View.GONE);
            helper.getView(R.id.tv_awardItem_hintContent).setVisibility(View.GONE);
            helper.getView(R.id.tv_awardItem_get).setEnabled(false);
            helper.getView(R.id.tv_awardItem_get).setBackgroundResource(R.drawable.award_geted);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_awardItem_hintContent).setVisibility(View.VISIBLE);
            getButton.setEnabled(true);
            getButton.setBackgroundDrawable(((Drawable[]) getButton.getTag(R.id.tv_awardItem_get))[0]);
        }
        String pice = "http://images.shop.example" + item.getPicIrl();
        Glide.with(context).load(pice).apply(new RequestOptions().error(R.mipmap.defaul).placeholder(R.mipmap.defaul).centerCrop()).into((ImageView) helper.getView(R.id.iv_awardItem_image));

    }
}
