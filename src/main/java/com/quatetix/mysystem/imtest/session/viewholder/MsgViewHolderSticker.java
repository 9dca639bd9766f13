/*
 * Renders a sticker message by building an asset URL from the attachment's catalog and chartlet
 * and loading it into the image view with Glide.
 */
package com.quatetix.mysystem.imtest.session.viewholder;

import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.imtest.session.extension.StickerAttachment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 贴图消息：从 assets/sticker/分类/贴图名.png 加载贴图，找不到时显示默认图。
 */
public class MsgViewHolderSticker extends MsgViewHolderBase {

    ImageView ivSticker;

    public MsgViewHolderSticker(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_sticker;
    }

    @Override
    protected void inflateContentView() {
        ivSticker = (ImageView) view.findViewById(R.id.iv_sticker);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() != null) {
            StickerAttachment stickerAttachment = (StickerAttachment) message.getAttachment();
            String path = "file:///android_asset/sticker/" + stickerAttachment.getCatalog() + "/" + stickerAttachment.getChartlet() + ".png";
            // The same drawable serves as the placeholder while loading and as the fallback on
            // error. fitCenter scales the sticker to fit the view without cropping.
            Glide.with(context).load(path).apply(new RequestOptions().fitCenter().placeholder(R.mipmap.defaul).error(R.mipmap.defaul)).into(ivSticker);
        }
    }
}
