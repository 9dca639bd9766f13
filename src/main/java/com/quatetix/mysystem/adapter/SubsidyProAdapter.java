/*
 * Lists settlement products using the project's BaseRecyclerAdapter, with every row built as a
 * CloseHolder over item_close_layout. The holder's fields are filled by the matching ButterKnife
 * view binding. bindData loads the thumbnail with Glide and writes the title, the property and
 * child names, the spike price, the quantity, and the market price shown struck through.
 */
package com.quatetix.mysystem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.SettlementBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class SubsidyProAdapter extends BaseRecyclerAdapter<SettlementBean.ObjBean.ProductVosBean> {
    /**
     * Used only as the Glide request context in bindData.
     */
    private Context context;
    public SubsidyProAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CommonHolder<SettlementBean.ObjBean.ProductVosBean> setViewHolder(ViewGroup parent) {
        // Every row uses the same holder type, built from the parent's own context.
        return new CloseHolder(parent.getContext(), parent);

    }

    /**
     * Field names must match those set by SubsidyProAdapter$CloseHolder_ViewBinding, which assigns
     * them by id.
     */
    class CloseHolder extends CommonHolder<SettlementBean.ObjBean.ProductVosBean> {
        @BindView(R.id.close_pro_iv)
        ImageView closeProIv;
        @BindView(R.id.close_name_tv)
        TextView closeNameTv;
        @BindView(R.id.close_type_tv)
        TextView closeTypeTv;
        @BindView(R.id.close_prise_tv)
        TextView closePriseTv;
        @BindView(R.id.close_redCount_tv)
        TextView closeRedCountTv;
        @BindView(R.id.close_grayprise_tv)
        TextView closeGraypriseTv;

        public CloseHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_close_layout);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(SettlementBean.ObjBean.ProductVosBean listProductBean, int positon) {

            // The thumbnail path is appended to a fixed image host prefix. The same default image
            // serves as placeholder and on error, and disk caching keeps the transformed resource.
            Glide.with(SubsidyProAdapter.this.context)
                    .load("http://images.example" + listProductBean.getThumbnail())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .fitCenter()
                            .dontAnimate()
                    )
                    .into(closeProIv);
            closeNameTv.setText(listProductBean.getTitle());
            // Shown as the property name and its chosen child name joined by a full-width colon.
            closeTypeTv.setText(listProductBean.getPropertyName() + "：" + listProductBean.getPropertyChildName());
            closePriseTv.setText("￥" + listProductBean.getSpikePrice());
            closeRedCountTv.setText("数量：" + String.valueOf(listProductBean.getQuantity()));
            closeGraypriseTv.setText("￥" + listProductBean.getMarketPrice());
            // setFlags replaces the whole flag set, so the next call overrides this one and leaves
            // anti-aliasing plus strike-through.
            closeGraypriseTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间加一条删除线
            closeGraypriseTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);  //加一条删除线并加反锯齿
        }
    }

}
