/*
 * Binds a home-screen list in which each OptimizationeHelp row picks one of eight layouts by its
 * type: a banner carousel, section titles, a scaled single image, a horizontal product strip, a
 * two-column product grid, and two horizontal category strips. convert reads the row's view type
 * and fills the matching views from the data stored on that row. Strips and grids get a fresh
 * nested adapter on every bind. Clicks inside banners, nested lists and tabs are forwarded to five
 * optional listeners set through the setters, and each forward is skipped while its listener is
 * null.
 */
package com.quatetix.mysystem.home.optimization;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.banner.Banner;
import com.quatetix.mysystem.banner.listenner.OnBannerListener;
import com.quatetix.mysystem.banner.loader.GlideImageLoader;
import com.quatetix.mysystem.base.DensityUtil;
import com.quatetix.mysystem.bean.QuanTumProductBean;
import com.quatetix.mysystem.bean.TypeBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hys.utils.ScreenUtils;

import java.util.List;

/**
 * Each listener field is null until its setter is called. The click handlers read the field when
 * the click fires, not at bind time, so a listener set after rows are bound still receives later
 * clicks.
 */
public class OptimizationMultiAdapter extends BaseMultiItemQuickAdapter<OptimizationeHelp, BaseViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private OnHotItemClickListener mHotOnItemClickListener;
    private OnProductItemClickListener mOnProductItemClickListener;
    private OnBannerItemClickListener mOnBannerItemClickListener;
    private OnItemTabClickListener mOnItemTabClickListener;

    /**
     * Pairs each OptimizationeHelp type constant with its layout; convert's switch has a case for
     * every type registered here.
     */
    public OptimizationMultiAdapter(List<OptimizationeHelp> data) {
        super(data);
        addItemType(OptimizationeHelp.TYPE_BANNER, R.layout.item_type_banner);
        addItemType(OptimizationeHelp.TYPE_ONE, R.layout.item_type_one);
        addItemType(OptimizationeHelp.TYPE_TWO, R.layout.item_type_two);
        addItemType(OptimizationeHelp.TYPE_THREE, R.layout.item_type_three);
        addItemType(OptimizationeHelp.TYPE_FOUR, R.layout.item_type_four);
        addItemType(OptimizationeHelp.TYPE_FIVE, R.layout.item_type_five);
        addItemType(OptimizationeHelp.TYPE_CATEGORY_SECOND, R.layout.item_category_second);
        addItemType(OptimizationeHelp.TYPE_CATEGORY, R.layout.item_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptimizationeHelp item) {
        // The view type comes from the row's getItemType, so the type and the data set on the row
        // must match: a banner row needs setImages, a strip row needs setNewList, a single-image
        // row needs setSingleImage, and so on.
        switch (helper.getItemViewType()) {
            case OptimizationeHelp.TYPE_BANNER:
                Banner mBanner = helper.getView(R.id.home_banner);
                // The banner is given the prefixed URL strings from getImages, while a click
                // reports the position together with getBannerList. That is the bean list those
                // URLs were built from, in the same order, so the position indexes both.
                mBanner.setImages(item.getImages()).setImageLoader(new GlideImageLoader()).setIndicatorGravity(7).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (mOnBannerItemClickListener != null) {
                            mOnBannerItemClickListener.onBannerItemClick(position, item.getBannerList());
                        }
                    }
                })
                        .start();
                break;
            case OptimizationeHelp.TYPE_ONE:
                AppCompatTextView atv_title_new = helper.getView(R.id.atv_title_new);
                AppCompatTextView atv_title_sub = helper.getView(R.id.atv_title_sub);
                // getTitle must be non-null because equals is called on it. Only the two titles
                // checked here set text; any other title leaves both views with whatever text they
                // already hold.
                if (item.getTitle().equals("新品上架")) {
                    atv_title_new.setText("新品上架");
                    atv_title_sub.setText("每天上新品 天天好心情");
                } else if (item.getTitle().equals("热销商品")) {
                    atv_title_new.setText("热销商品");
                    atv_title_sub.setText("健康新生活");
                }

                break;
            case OptimizationeHelp.TYPE_TWO:
                ImageView iv_product = helper.getView(R.id.iv_product);
                ViewGroup.LayoutParams layoutParams = iv_product.getLayoutParams();
                int width = ScreenUtils.getScreenWidth(mContext);
                int designWidth = DensityUtil.dip2px(mContext, 350);
                int designHeight = DensityUtil.dip2px(mContext, 94);
                // Keeps the image at a 94:350 height-to-width ratio of the screen. With
                // designWidth = 1050 and designHeight = 282, a 1080 px width gives
                // 1080 * 282 / 1050 = 290 after integer division.
                layoutParams.height = width * designHeight / designWidth;
                iv_product.setLayoutParams(layoutParams);
                // The picture path from getSingleImage is appended to a fixed host prefix, so that
                // bean must be set for this row. RESOURCE caching keeps the decoded, transformed
                // image on disk rather than the original download.
                Glide.with(mContext).load("http://image.shop.example" + item.getSingleImage().getPicture()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(iv_product);
                break;
            case OptimizationeHelp.TYPE_THREE:
                RecyclerView sub_recyclerView = helper.getView(R.id.sub_recyclerView);
                // With the change animation at zero, notifyItemChanged updates in the strip redraw
                // at once instead of cross-fading.
                sub_recyclerView.getItemAnimator().setChangeDuration(0);
                sub_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // A new adapter is built on every bind, so the strip always shows what getNewList
                // holds at the time this row is bound.
                StubAdapter adapter = new StubAdapter(R.layout.item_card, item.getNewList());
                sub_recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (mHotOnItemClickListener != null) {
                            // The position comes from the nested adapter, whose data is this same
                            // getNewList list, so it indexes the clicked product directly.
                            OptimizationBean.ObjBean.SellWellProductsBean bean = item.getNewList().get(position);
                            mHotOnItemClickListener.onHotItemClick(view, bean);
                        }
                    }
                });
                break;
            case OptimizationeHelp.TYPE_FOUR:
                AppCompatTextView atv_more = helper.getView(R.id.atv_more);
                atv_more.setText("更多精品");
                break;
            case OptimizationeHelp.TYPE_FIVE:
                RecyclerView more_recyclerView = helper.getView(R.id.more_recyclerView);
                more_recyclerView.getItemAnimator().setChangeDuration(0);
                // The grid has two columns, and its products come from getOtherList, the row's own
                // copy filled by setOtherList.
                more_recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                OptimizationAdapter optimizationAdapter = new OptimizationAdapter(R.layout.item_card_boutique, item.getOtherList());
                more_recyclerView.setAdapter(optimizationAdapter);
                optimizationAdapter.setOnItemClickListener(new OptimizationAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(QuanTumProductBean.ObjBean.ListBean bean) {
                        if (mOnProductItemClickListener != null) {
                            mOnProductItemClickListener.onProItemClick(bean);
                        }
                    }
                });
                break;
            case OptimizationeHelp.TYPE_CATEGORY_SECOND:
                RecyclerView category_second_recyclerView = helper.getView(R.id.category_second_recyclerView);
                category_second_recyclerView.getItemAnimator().setChangeDuration(0);
                category_second_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                SecondTabAdapter adapterTab = new SecondTabAdapter();
                // Scrolls to the first category flagged as selected; with none flagged, no scroll
                // is requested. The request comes before setAdapter, and the layout manager keeps
                // it as a pending position for its next layout.
                for (int i = 0; i < item.getCategory().size(); i++) {
                    if (item.getCategory().get(i).isSelect()) {
                        category_second_recyclerView.scrollToPosition(i);
                        break;
                    }
                }
                adapterTab.setOnItemTabClickListener(new SecondTabAdapter.OnItemTabClickListener() {
                    @Override
                    public void onItemTabClick(int position, TypeBean bean) {
                        if (mOnItemTabClickListener != null) {
                            mOnItemTabClickListener.onItemTabClick(position, bean);
                        }
                    }
                });
                category_second_recyclerView.setAdapter(adapterTab);
                // The data is handed over after the listener and adapter are in place. The tab
                // adapter reports the tapped index and bean, and both are forwarded unchanged.
                adapterTab.setDataList(item.getCategory());
                break;
            case OptimizationeHelp.TYPE_CATEGORY:
                RecyclerView category_recyclerView = helper.getView(R.id.category_recyclerView);
                category_recyclerView.getItemAnimator().setChangeDuration(0);
                category_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                StubTabAdapter tabAdapter = new StubTabAdapter(R.layout.item_category_op, item.getListChild());
                // Uses the same first-selected scroll as the second-level strip, here over
                // getListChild.
                for (int i = 0; i < item.getListChild().size(); i++) {
                    if (item.getListChild().get(i).isSelect()) {
                        category_recyclerView.scrollToPosition(i);
                        break;
                    }
                }
                // Forwards the tapped view and category bean; unlike the second-level strip, no
                // index is passed on.
                tabAdapter.setOnItemClickListener(new StubTabAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, TypeBean bean) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, bean);
                        }
                    }
                });
                category_recyclerView.setAdapter(tabAdapter);
                break;
        }
    }

    /**
     * Passing null here silences that kind of click for rows already bound as well as new ones.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setHotOnItemClickListener(OnHotItemClickListener mhotOnItemClickListener) {
        mHotOnItemClickListener = mhotOnItemClickListener;
    }

    public void setOnProductItemClickListener(OnProductItemClickListener onProductItemClickListener) {
        mOnProductItemClickListener = onProductItemClickListener;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.mOnBannerItemClickListener = onBannerItemClickListener;
    }

    public void setOnItemTabClickListener(OnItemTabClickListener onItemTabClickListener) {
        this.mOnItemTabClickListener = onItemTabClickListener;
    }

    /**
     * 品类点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, TypeBean bean);
    }

    /**
     * 二级品类点击监听
     */
    public interface OnItemTabClickListener {
        void onItemTabClick(int position, TypeBean bean);
    }

    /**
     * 热门产品点击监听
     */
    public interface OnHotItemClickListener {
        void onHotItemClick(View view, OptimizationBean.ObjBean.SellWellProductsBean product);
    }

    /**
     * 精品（量子商品）点击监听
     */
    public interface OnProductItemClickListener {
        void onProItemClick(QuanTumProductBean.ObjBean.ListBean product);
    }

    /**
     * Receives the tapped index and the row's whole banner bean list, so the receiver looks up the
     * tapped bean itself.
     */
    public interface OnBannerItemClickListener {
        void onBannerItemClick(int position, List<OptimizationBean.ObjBean.HealthyPlayImgBean> bannerList);
    }
}
