/*
 * Shows a goods link that has not been sent yet as a wide, centred card with a send button.
 * Tapping the card opens the product page, and tapping the button turns the pending card into a
 * real goods-link message. Binding stores the pending attachment in a field that both the send
 * handler and onItemClick read. Sending removes the pending message from the list and from local
 * history, then copies its fields into a new goods-link attachment. That attachment is sent as a
 * peer-to-peer custom message in the same session.
 */
package com.quatetix.mysystem.imtest.session.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.imtest.session.extension.GoodsLinkAttachment;
import com.quatetix.mysystem.imtest.session.extension.PreGoodsLinkAttachment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 待发送商品链接消息
 */
public class MsgViewHolderPreGoodsLink  extends MsgViewHolderBase{
    /**
     * Attachment of the last bound pending message; the send button and onItemClick both read it.
     */
    PreGoodsLinkAttachment preGoodsLinkAttachment;
    ImageView ivGoodsPic;
    TextView tvGoodsName;
    TextView tvGoodsPrice;
    LinearLayout llParent;
    Button btSend;

    public MsgViewHolderPreGoodsLink(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_pre_goods_link;
    }

    @Override
    protected void inflateContentView() {
        ivGoodsPic = (ImageView) view.findViewById(R.id.iv_goods_pic);
        tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
        llParent = (LinearLayout) view.findViewById(R.id.ll_parent);
        btSend = (Button) view.findViewById(R.id.bt_send);
    }


    @Override
    protected void bindContentView() {
        // The width is set on every bind, before the attachment check, so a message without an
        // attachment still gets the wide card.
        ViewGroup.LayoutParams layoutParams = llParent.getLayoutParams();
        // The card is the screen width minus 40 dip. For example, on a 1080-pixel display where 40
        // dip converts to 120 pixels, the card is 960 pixels wide.
        layoutParams.width  = ScreenUtil.getDisplayWidth()-ScreenUtil.dip2px(40);
        llParent.setLayoutParams(layoutParams);
        if (message.getAttachment()!=null){
            preGoodsLinkAttachment  =(PreGoodsLinkAttachment) message.getAttachment();
            Glide.with(context).load(preGoodsLinkAttachment.getImgUrl()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)).into(ivGoodsPic);
            tvGoodsName.setText(preGoodsLinkAttachment.getTitle());
            tvGoodsPrice.setText("¥"+preGoodsLinkAttachment.getPrice());
            // A new listener is set on each bind, so a recycled holder's button always acts on the
            // message that was bound last.
            btSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击发送后，将消息置为不显示，再从发商品链接消息
                    getMsgAdapter().deleteItem(message,false);
                    //从数据库中删除
                    NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                    // Every field of the pending attachment is copied, including the residual
                    // quantity, so the sent link carries the same product data.
                    GoodsLinkAttachment goodsLinkAttachment = new GoodsLinkAttachment();
                    goodsLinkAttachment.setId(preGoodsLinkAttachment.getId());
                    goodsLinkAttachment.setImgUrl(preGoodsLinkAttachment.getImgUrl());
                    goodsLinkAttachment.setTitle(preGoodsLinkAttachment.getTitle());
                    goodsLinkAttachment.setPrice(preGoodsLinkAttachment.getPrice());
                    goodsLinkAttachment.setBusinessId(preGoodsLinkAttachment.getBusinessId());
                    goodsLinkAttachment.setResidualQuantity(preGoodsLinkAttachment.getResidualQuantity());

                    // The local variable hides the holder's message field, so the session id is
                    // read through the outer-class reference. The title also becomes the message's
                    // text content.
                    IMMessage message= MessageBuilder.createCustomMessage(MsgViewHolderPreGoodsLink.this.message.getSessionId(), SessionTypeEnum.P2P, goodsLinkAttachment.getTitle(), goodsLinkAttachment);
                    message.setPushContent("商品链接");//设置消息推送内容
                    // The new message is handed to the chat container's proxy to be sent.
                    getMsgAdapter().getContainer().proxy.sendMessage(message);

                }
            });

        }
    }


    @Override
    protected void onItemClick() {
        super.onItemClick();
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra("productID",preGoodsLinkAttachment.getId());
        intent.putExtra("businessId",preGoodsLinkAttachment.getBusinessId());
        // Unlike the sent goods-link card, this also passes the remaining quantity under
        // "residualQuantity".
        intent.putExtra("residualQuantity",preGoodsLinkAttachment.getResidualQuantity());
        context.startActivity(intent);
    }

    /* 居中气泡*/
    @Override
    protected boolean isMiddleItem() {
        // Returned for every message of this type, whatever its attachment holds.
        return true;
    }

}
