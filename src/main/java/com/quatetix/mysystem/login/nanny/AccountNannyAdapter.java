/*
 * Binds each AccountNannyEntity.ObjBean to one item_account_nanny row: Glide loads the head
 * portrait into the shaped image view, and name, member number and phone are filled as text. The
 * switch-login button is registered as a child click target, so the hosting activity's item-child
 * listener receives its taps along with the row position.
 */
package com.quatetix.mysystem.login.nanny;

import android.support.annotation.Nullable;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.CustomShapeImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AccountNannyAdapter extends BaseQuickAdapter<AccountNannyEntity.ObjBean, BaseViewHolder> {
    public AccountNannyAdapter(int layoutResId, @Nullable List<AccountNannyEntity.ObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountNannyEntity.ObjBean item) {
        // The portrait path is appended to a fixed image host; the logo shows until the image
        // loads, and only the decoded resource is kept in the disk cache.
        Glide.with(mContext).load("http://image.example" + item.getHeadPortrait()).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.mipmap.logo))
                .into((CustomShapeImageView) helper.getView(R.id.csiv_head_portrait));
        helper.setText(R.id.tv_account_name, item.getMemberName())
                .setText(R.id.tv_account_code, item.getMemberNo())
                .setText(R.id.tv_account_phone, item.getMemberPhone())
                .addOnClickListener(R.id.tv_switch_login);
    }
}
