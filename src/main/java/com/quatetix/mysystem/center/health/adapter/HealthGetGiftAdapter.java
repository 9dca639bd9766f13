/*
 * Lists gift products for picking, under a rule that selected plus already received items may not
 * exceed three. Each row shows image, title and price, marks received items with a badge, and
 * shows a checkbox only when selection is enabled. The checkbox and the whole row each change the
 * item's select flag under the same limit, then report the item to the registered listener.
 * Selection state lives in the items of mData, so both handlers recount it from there on every
 * click.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.GoodsListBean;
import com.quatetix.mysystem.utils.glide.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hys.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

public class HealthGetGiftAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    /**
     * Set once at construction; when false, the checkbox is hidden and row taps do nothing.
     */
    boolean canSelect = false;
    private String mReceiveDate;

    public HealthGetGiftAdapter(int layoutResId, @Nullable List<GoodsListBean> data, String receiveDate, boolean canSelect) {
        super(layoutResId, data);
        this.mReceiveDate = receiveDate;
        this.canSelect = canSelect;
    }

    /**
     * Optional callback called after each accepted selection change; while it is null, changes are
     * kept without notice.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int number;

    /**
     * Receives the item whose select flag has just been updated.
     */
    public interface OnClickListener {
        void onClick(GoodsListBean item);
    }

    @SuppressLint({"NewApi", "SetTextI18n"})
    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        try {
            ImageView ivProductPicture = helper.getView(R.id.iv_product_picture);//商品图片
            TextView tvProductName = helper.getView(R.id.tv_product_name); //商品名称
            TextView tvRetailPrice = helper.getView(R.id.tv_retail_price); //产品价格
            CheckBox cbSelect = helper.getView(R.id.cb_is_check); //选择框
            ImageView ivHaveGet = helper.getView(R.id.iv_have_get); //已领取
            Glide.with(mContext).load("http://image.mall.example" + (TextUtils.isEmpty(item.getThumbnail()) ? "" : item.getThumbnail()))
                    .apply(new RequestOptions()
                    .transform(new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform()))
                    .error(R.mipmap.defaul)
                    .placeholder(R.mipmap.defaul)).into(ivProductPicture);
            tvProductName.setText(item.getTitle());
            tvRetailPrice.setText("¥" + new DecimalFormat("0.00").format(item.getSpikePrice()));
            // A received item shows the badge and never a checkbox; any other item shows the
            // checkbox only when selection is enabled.
            if (item.isReceive()) {
                ivHaveGet.setVisibility(View.VISIBLE);
                cbSelect.setVisibility(View.GONE);
            } else {
                ivHaveGet.setVisibility(View.GONE);
                if (canSelect) {
                    cbSelect.setVisibility(View.VISIBLE);
                } else {
                    cbSelect.setVisibility(View.GONE);
                }
            }
            // Restores the checkbox from the item because the view may come recycled from another
            // row. setChecked does not fire the click listener set below, so binding never runs
            // the selection logic.
            cbSelect.setChecked(item.isSelect());
            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the box, so isChecked() is the requested new
                    // state and only a change to checked is limited; unchecking falls through and
                    // clears the flag.
                    if (cbSelect.isChecked()) {
                        if (item.isReceive()) {
                            cbSelect.setChecked(false);
                            item.setSelect(false);
                            return;
                        }
                        // Counts items that are selected or received; the current item's flag is
                        // still false here, so it is not counted. With one received and two
                        // selected the count is 3, and a fourth pick is undone with a toast.
                        int selectCount = 0;
                        for (int i = 0; i < mData.size(); i++) {
                            if (mData.get(i).isSelect() || mData.get(i).isReceive()) {
                                selectCount++;
                            }
                        }
                        if (selectCount >= 3) {
                            cbSelect.setChecked(false);
                            item.setSelect(false);
                            ToastUtils.getInstance().show(helper.itemView.getContext(), "最多只能选择三件商品");
                            return;
                        }
                    }
                    // The flag is written from the box only after the checks pass, and the
                    // listener then sees the updated item.
                    item.setSelect(cbSelect.isChecked());
                    if (onClickListener != null) {
                        onClickListener.onClick(item);
                    }
                }
            });
            // A row tap applies the same rules but toggles the box in code: selecting checks
            // received status and the limit, while deselecting an already selected item skips both
            // checks.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canSelect) {
                        if (!item.isSelect()) {
                            if (item.isReceive()) {
                                return;
                            }
                            int selectCount = 0;
                            for (int i = 0; i < mData.size(); i++) {
                                if (mData.get(i).isSelect() || mData.get(i).isReceive()) {
                                    selectCount++;
                                }
                            }
                            if (selectCount >= 3) {
                                ToastUtils.getInstance().show(helper.itemView.getContext(), "最多只能选择三件商品");
                                return;
                            }
                        }
                        cbSelect.setChecked(!cbSelect.isChecked());
                        item.setSelect(cbSelect.isChecked());
                        if (onClickListener != null) {
                            onClickListener.onClick(item);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // An exception during binding is printed and swallowed, which can leave this row
            // without its click handlers.
            e.printStackTrace();
        }

    }
}
