/*
 * Renders an order-info chat message as a card, and opens the order detail screen when the card is
 * tapped. The card shows the goods picture, title and description, plus the recipient's name,
 * phone and address. As in the other message holders, the base holder is given a layout id, a view
 * lookup and a per-message binding step. The binding step stores the attachment in a field so that
 * the click handler can read the order id from it.
 */
package com.quatetix.mysystem.imtest.session.viewholder;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.activity.OrderDetailActivity;
import com.quatetix.mysystem.imtest.session.extension.OrderInfoAttachment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 订单信息
 */

public class MsgViewHolderOrderInfo extends MsgViewHolderBase{


    /**
     * Holds the attachment of the last bound message; onItemClick reads its id from here.
     */
    OrderInfoAttachment orderInfoAttachment;

    /**
     * These view fields are assigned by findViewById in inflateContentView.
     */
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_des)
    TextView tvGoodsDes;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    public MsgViewHolderOrderInfo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_order_info;
    }

    @Override
    protected void inflateContentView() {
        ivGoodsPic = (ImageView) view.findViewById(R.id.iv_goods_pic);
        tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        tvGoodsDes = (TextView) view.findViewById(R.id.tv_goods_des);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
    }

    @Override
    protected void bindContentView() {
        // A message without an attachment skips all binding, so the field and the views are left
        // untouched.
        if (message.getAttachment()!=null){
            orderInfoAttachment  =(OrderInfoAttachment) message.getAttachment();
            // This is the same Glide setup as the goods-link card: a centre-cropped image, with a
            // placeholder until it loads.
            Glide.with(context).load(orderInfoAttachment.getImgUrl()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)).into(ivGoodsPic);
            tvGoodsName.setText(orderInfoAttachment.getTitle());
            tvGoodsDes.setText(orderInfoAttachment.getDes());
            tvName.setText(orderInfoAttachment.getName());
            tvPhone.setText(orderInfoAttachment.getPhone());
            tvAddress.setText(orderInfoAttachment.getAddress());
        }
    }

    @Override
    protected int rightBackground() {
        // Sent and received order cards share one white rounded background.
        return R.drawable.bg_white_radius_four;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.bg_white_radius_four;
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // Only the order id is passed, under the key "orderId".
        intent.putExtra("orderId",orderInfoAttachment.getId());
        context.startActivity(intent);

    }
}
