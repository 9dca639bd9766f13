/*
 * Shows picked items in a grid with one extra add tile after them, built on BaseQuickAdapter.
 * getItemCount reports one more than the list size, and getItemViewType marks the position equal
 * to the size as the add tile. In convert, the add tile hides both the image and the delete icon;
 * every other tile loads its path with Glide and wires the delete icon as a child click.
 */
package com.quatetix.mysystem.center.activity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.SelectPicVideoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddImageAdapter extends BaseQuickAdapter<SelectPicVideoBean, BaseViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_HEAD_ITEM = 2;
    private Context mContext;
    /**
     * The same list object handed to the base adapter; the count and the view types read it
     * directly.
     */
    private List<SelectPicVideoBean> mImageList;

    public AddImageAdapter(Context context, int layoutResId, @Nullable List<SelectPicVideoBean> data) {
        super(layoutResId, data);
        this.mContext = context;
        this.mImageList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPicVideoBean item) {

        if (helper.getItemViewType() == TYPE_ADD) {//添加 + 号
            helper.setGone(R.id.iv_image, false);
            helper.setGone(R.id.iv_delete, false);
        } else {//加载图片
            // An empty path shows the error drawable instead of going through Glide.
            if (!TextUtils.isEmpty(item.getPath())) {
                ImageView view = helper.getView(R.id.iv_image);
                Glide.with(mContext).load(item.getPath())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .error(R.mipmap.defaul)
                                .placeholder(R.mipmap.defaul)
                        )
                        .into(view);
            } else {
                ImageView view = helper.getView(R.id.iv_image);
                view.setImageResource(R.drawable.mis_default_error);
            }
            // Makes the delete icon visible and registers it for the base adapter's child click
            // callback; the add tile does not get this.
            helper.setGone(R.id.iv_delete, true).addOnClickListener(R.id.iv_delete);
        }
    }


    @Override
    public int getItemCount() {
        // For example, 3 items give 4 rows: positions 0 to 2 are pictures and position 3 is the
        // add tile.
        return mImageList == null || mImageList.size() == 0 ? 1 : mImageList.size() + 1;//一开始没有添加数据, item的数量是要等于1的(这个1就是 + 号)
    }

    @Override
    public int getItemViewType(int position) {
        // A null list makes every position the add tile; with 3 items, only position 3 matches.
        if (mImageList == null || mImageList.size() == position) { //如果这个position位置是add 则返回 ADD
            return TYPE_ADD;
        } else {
            return TYPE_HEAD_ITEM;
        }
    }
}
