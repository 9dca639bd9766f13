/*
 * Lists message categories in a RecyclerView, one row per MessageTypeBean. Each MyHolder reads the
 * screen width once, when it is created. bindData then sets the unread badge, sizes the icon to an
 * eighth of that width, chooses the icon and title from the bean's type, and loads the icon with
 * Glide. Row taps go to the MyItemClickListener set through setOnItemClickListener, which is
 * looked up at tap time.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.MessageTypeBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class MessageTypeAapter extends BaseRecyclerAdapter<MessageTypeBean> {
    @Override
    public CommonHolder<MessageTypeBean> setViewHolder(ViewGroup parent) {


        return new MyHolder(parent.getContext(), parent);
    }

    class MyHolder extends CommonHolder<MessageTypeBean> {
        @BindView(R.id.message_iv)
        ImageView messageIv;
        @BindView(R.id.tv_message_num)
        TextView tvMessageNum;
        @BindView(R.id.message_title)
        TextView messageTitle;

        private Context context;

        public MyHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.message_type_item);
            this.context = context;

            // Screen size is read once per holder from the default display, so the icon size
            // follows the pixel width at the time the holder was created.
            DisplayMetrics metric = new DisplayMetrics();
            WindowManager wn = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wn.getDefaultDisplay().getMetrics(metric);
            width = metric.widthPixels;  // 屏幕宽度（像素）
            height = metric.heightPixels;  // 屏幕高度（像素）
        }
        int width;
        int height;
        @Override
        public void bindData(MessageTypeBean data, int position) {

            // Badge rule: a count of 0 hides the badge and a count above 99 shows 99+. Anything
            // else shows the number itself, e.g. 7 shows 7 and a negative count such as -2 shows
            // -2.
            if (data.getCount() == 0) {
                tvMessageNum.setVisibility(View.GONE);
            } else if (data.getCount() > 99) {
                tvMessageNum.setVisibility(View.VISIBLE);
                tvMessageNum.setText("99+");
            } else {
                tvMessageNum.setVisibility(View.VISIBLE);
                tvMessageNum.setText("" + data.getCount());
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The position and bean are the ones captured in this bindData call.
                        mItemClickListener.onItemClick(position, data);
                    }
                }
            });

            ViewGroup.LayoutParams params = messageIv.getLayoutParams();
            // The icon is a square one eighth of the screen width, e.g. a screen 1080 pixels wide
            // gives an icon 135 by 135.
            params.width = width / 8;
            params.height = width / 8;
            // Types 1 to 6 each pick their own icon and title; any other type keeps this default
            // image and leaves the title text as it was.
            int image = R.mipmap.defaul;
            switch (data.getType()) {
                case 1:
                    image = R.mipmap.icon_news_02;
                    messageTitle.setText("交易信息");
                    break;
                case 2:
                    image = R.mipmap.icon_news_04;
                    messageTitle.setText("物流信息");
                    break;
                case 3:
                    image = R.mipmap.icon_news_03;
                    messageTitle.setText("系统公告");
                    break;
                case 4:
                    image = R.mipmap.icon_news_01;
                    messageTitle.setText("优惠促销");
                    break;
                case 5:
                    image = R.mipmap.ico_xx_xttzhi;
                    messageTitle.setText("系统信息");
                    break;
                case 6:
                    image = R.mipmap.ico_xx_zjlxr;
                    messageTitle.setText("聊天信息");
                    break;
            }
            // Writing the changed params back through setLayoutParams requests a new layout;
            // changing the params object alone does not.
            messageIv.setLayoutParams(params);
            // The chosen resource is shown fit-centred, with the default image as a placeholder
            // while Glide loads it.
            Glide.with(context).load(image).apply(new RequestOptions().fitCenter().placeholder(R.mipmap.defaul).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(messageIv);
        }

    }

    private MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(int position, MessageTypeBean data);
    }
}
