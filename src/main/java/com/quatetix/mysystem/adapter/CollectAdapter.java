/*
 * Lists saved favourites, either products or shops depending on index, each with an image, a name,
 * a price or product count, and an optional points line. setIsEdit switches all rows between an
 * edit mode, which shows a selection toggle and stops row navigation, and a normal mode, where
 * tapping a row opens InfoActivity for that product. The selection state is stored on each
 * CollectBean.ObjBean through setSelect, not in the views, and every toggle rebinds the whole
 * list.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.CollectBean;
import com.quatetix.mysystem.center.InfoActivity;
import com.quatetix.mysystem.utils.MyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class CollectAdapter extends BaseRecyclerAdapter<CollectBean.ObjBean> {


    private View.OnClickListener clickListener;
    /**
     * Read on every bind and changed only through setIsEdit, which rebinds all rows.
     */
    private boolean isEdit = false;
    private SelectListener listener;
    private Context context;
    /**
     * 0 gives the product form of a row, with thumbnail and price; any other value gives the shop
     * form, with business icon and product count.
     */
    private int index;

    public CollectAdapter(Context context, int index) {
        this.context = context;
        this.index = index;
    }

    public void setIsEdit(Boolean bool) {
        this.isEdit = bool;
        // notifyDataSetChanged rebinds the visible rows, so the toggle icons and row click
        // handlers follow the new mode.
        notifyDataSetChanged();
    }

    public void setOnSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void OnSelectListener(View v, int position);
    }


    @Override
    public CommonHolder<CollectBean.ObjBean> setViewHolder(ViewGroup parent) {
        CollectHolder holder = new CollectHolder(parent.getContext(), parent);
        return holder;

    }

    class CollectHolder extends CommonHolder<CollectBean.ObjBean> {
        /**
         * Holds parent.getContext() and hides the adapter's own context field inside this holder,
         * so Glide, the activity start and the MyUtils check all use this one.
         */
        Context context;

        @BindView(R.id.collect_pro_iv)
        ImageView collectProIv;
        @BindView(R.id.collect_name_tv)
        TextView collectNameTv;
        @BindView(R.id.collect_prise_tv)
        TextView collectPriseTv;
        @BindView(R.id.collect_isSelect_iv)
        ImageView collectIsSelectIv;
        @BindView(R.id.tv_return_uab)
        TextView tvReturnUab;
        @BindView(R.id.ll_has_sold_wan)
        RelativeLayout ll_has_sold_wan;

        public CollectHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_collect);
            this.context = context;
        }

        @Override
        public void bindData(final CollectBean.ObjBean objBean, final int positon) {
            try {
                if (isEdit) {
                    collectIsSelectIv.setVisibility(View.VISIBLE);
                    // The row handler is replaced with an empty one, not left in place, so a row
                    // recycled from normal mode no longer opens the detail screen.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    collectIsSelectIv.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens InfoActivity with the row's product id under the productID
                            // extra, whichever index is in use.
                            Intent intent = new Intent(CollectHolder.this.context, InfoActivity.class);
                            intent.putExtra("productID", objBean.getProductId());
                            CollectHolder.this.context.startActivity(intent);
                        }
                    });
                }

                // Which bean path is appended to the fixed image host depends on index: the
                // thumbnail for 0, the business icon otherwise.
                String url = null;
                if (index == 0) {
                    url = "http://image.shop.example" + objBean.getThumbnail();

                } else {
                    url = "http://image.shop.example" + objBean.getBusinessIcon();
                }

                // The decoded image is cached on disk, the placeholder shows while it loads, and
                // dontAnimate turns off transitions when recycled rows reload.
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter()
                                .dontAnimate().placeholder(R.mipmap.defaul))
                        .into(collectProIv);


                collectIsSelectIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap flips the bean's select flag and then rebinds every row; the icon
                        // below is redrawn from that flag, not changed directly here.
                        if (objBean.getSelect()) {
                            objBean.setSelect(false);
                            notifyDataSetChanged();
                        } else {
                            objBean.setSelect(true);
                            notifyDataSetChanged();
                        }
                    }
                });
                if (objBean.getSelect()) {
                    collectIsSelectIv.setImageResource(R.mipmap.ico_redio_h);
                } else {
                    collectIsSelectIv.setImageResource(R.mipmap.ico_redio);
                }

                // When both names are non-empty, the business name wins because it is set second.
                // When both are empty, the name view is cleared.
                collectNameTv.setText("");
                if (!TextUtils.isEmpty(objBean.getProductName())) {
                    collectNameTv.setText(objBean.getProductName());
                }
                if (!TextUtils.isEmpty(objBean.getBusinessName())) {
                    collectNameTv.setText(objBean.getBusinessName());
                }
                if (index == 0) {
                    collectPriseTv.setText("¥：" + objBean.getShowPrice());
                } else {
                    collectPriseTv.setText("商品数：" + objBean.getProductNum());

                }

                // The points line appears only when getReturnUab is positive and
                // MyUtils.isSpecialBusinessId returns false for the row's business; in every other
                // case it is hidden, which also clears it on recycled rows.
                if (objBean.getReturnUab() > 0 && !MyUtils.isSpecialBusinessId(context.getApplicationContext(), objBean.getBusinessId())) {
                    tvReturnUab.setVisibility(View.VISIBLE);
                    tvReturnUab.setText("可获得权益凭证积分：" + objBean.getReturnUab() + "个");
                } else {
                    tvReturnUab.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // A failure is only logged, leaving the row partly bound.
                e.printStackTrace();
            }
        }
    }
}
