/*
 * Shows NewsBean items as rows of the news layout and sends row taps to one optional listener.
 * setViewHolder makes a Holder for each row from the parent's context. bindData fills the picture,
 * title and summary, then installs a new tap handler every time a row is bound, so a recycled row
 * reports the bean it shows now. The handler reads the listener when the tap happens, not at bind
 * time, so a listener set after the list appears still works.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.NewsBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * System news: thumbnail, title and summary. A tap reports the news link and id to the listener,
 * which opens the article.
 */
public class NewsAdapter extends BaseRecyclerAdapter<NewsBean> {

    /**
     * Null until setOnItemsClickListener is called, and taps do nothing while it is null.
     */
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onClick(View view, int position, String url, String id);
    }

    public void setOnItemsClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<NewsBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<NewsBean> {
        @BindView(R.id.iv_news)
        ImageView ivNews;
        @BindView(R.id.tv_news_title)
        TextView tvNewsTitle;
        @BindView(R.id.tv_news_content)
        TextView tvNewsContent;
        Context context;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_news);
            this.context = context;
        }

        @Override
        public void bindData(final NewsBean bean, final int position) {
            // The thumbnail path is appended to a fixed host prefix. The image is cropped to fill
            // the view, the default picture shows while loading and on failure, and only the
            // decoded resource is cached on disk.
            Glide.with(context).load("http://image.example" + bean.getThumbnail())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul)
                            .error(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(ivNews);
            // A null title or summary is shown as empty text, which also clears text left from the
            // row's previous item.
            tvNewsTitle.setText(bean.getTitle() == null ? "" : "" + bean.getTitle());
            tvNewsContent.setText(bean.getContent() == null ? "" : bean.getContent());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The id is sent as text built by string concatenation, together with the
                        // bound position and the raw link.
                        listener.onClick(v, position, bean.getLink(), "" + bean.getId());
                    }
                }
            });
        }
    }
}
