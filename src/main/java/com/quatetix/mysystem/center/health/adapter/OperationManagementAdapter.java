/*
 * Binds each operation-management entry to a grid or list cell with an icon and a name. Glide
 * loads the icon asynchronously into the cell's image view, and the text is set right away from
 * the same item.
 */
package com.quatetix.mysystem.center.health.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.OperationManagementEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 运营管理
 */

public class OperationManagementAdapter extends BaseQuickAdapter<OperationManagementEntity,BaseViewHolder> {
    /**
     * Stores the layout and the nullable entry list in the base adapter.
     */
    public OperationManagementAdapter(int layoutResId, @Nullable List<OperationManagementEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperationManagementEntity item) {
       try {
           // centerCrop fills the square image view. The same head drawable is shown while loading
           // and on failure, so a cell never stays empty.
           Glide.with(mContext)
                   .load(item.getIcon())
                   .apply(new RequestOptions().centerCrop()
                           .placeholder(R.drawable.icon_head_ka)
                           .error(R.drawable.icon_head_ka))
                   .into((ImageView)helper.getView(R.id.iv_operation_picture));

           helper.setText(R.id.tv_operation_name,item.getName());
       }catch (Exception e){
            e.printStackTrace();
       }
    }
}
