/*
 * Renders a goods-link chat message as a card with the product picture, name and price, and opens
 * the product page when the card is tapped. The base holder takes the layout from getContentResId,
 * looks up the card's views through inflateContentView, and then calls bindContentView for each
 * message. bindContentView stores the attachment in a field, and onItemClick later reads the
 * product and business ids from that field.
 */
package com.quatetix.mysystem.imtest.session.viewholder;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.imtest.session.extension.GoodsLinkAttachment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 商品链接
 */
public class MsgViewHolderGoodsLink extends MsgViewHolderBase{

    ImageView ivGoodsPic;
    TextView tvGoodsName;
    TextView tvGoodsPrice;
    /**
     * Set by bindContentView from the bound message and read when the card is tapped.
     */
    GoodsLinkAttachment goodsLinkAttachment;

    public MsgViewHolderGoodsLink(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_goods_link;
    }

    @Override
    protected void inflateContentView() {
        ivGoodsPic = (ImageView) view.findViewById(R.id.iv_goods_pic);
        tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment()!=null){
            goodsLinkAttachment  =(GoodsLinkAttachment) message.getAttachment();
            // Glide shows the placeholder image while loading and crops the picture to fill the
            // view.
            Glide.with(context).load(goodsLinkAttachment.getImgUrl()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)).into(ivGoodsPic);
            tvGoodsName.setText(goodsLinkAttachment.getTitle());
            // The price gets a yuan sign in front, so a price of 9.9 shows as "¥9.9".
            tvGoodsPrice.setText("¥"+goodsLinkAttachment.getPrice());
        }
    }

    @Override
    protected int rightBackground() {
        // Both sides return the same white rounded background, so sent and received cards look the
        // same.
        return R.drawable.bg_white_radius_four;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.bg_white_radius_four;
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        Intent intent = new Intent(context, InfoActivity.class);
        // The ids go to the product page under the keys "productID" and "businessId".
        intent.putExtra("productID",goodsLinkAttachment.getId());
        intent.putExtra("businessId",goodsLinkAttachment.getBusinessId());
        context.startActivity(intent);
    }
}
