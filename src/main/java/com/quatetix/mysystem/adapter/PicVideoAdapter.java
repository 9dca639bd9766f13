package com.quatetix.mysystem.adapter;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.SelectPicVideoBean;
import com.quatetix.mysystem.center.activity.InteruptActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Pictures and the video picked as evidence for a return, followed by an "add picture" cell while fewer than
 * the activity's maximum are picked and an "add video" cell while no video is picked. The add
 * cells start the pickers with the activity's request codes; its onActivityResult adds the result
 * and calls setData again. The delete mark drops an item and gives its slot back.
 */
public class PicVideoAdapter extends RecyclerView.Adapter<PicVideoAdapter.Holder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ADD_PIC = 1;
    private static final int TYPE_ADD_VIDEO = 2;

    private InteruptActivity activity;
    private List<SelectPicVideoBean> data = new ArrayList<>();

    public PicVideoAdapter(InteruptActivity activity) {
        this.activity = activity;
    }

    public void setData(List<SelectPicVideoBean> data) {
        this.data = data == null ? new ArrayList<SelectPicVideoBean>() : data;
        notifyDataSetChanged();
    }

    private boolean canAddPic() {
        return activity.selectPicNumber < activity.maxPicNumber;
    }

    private boolean canAddVideo() {
        return activity.selectVideoNumber == 0;
    }

    @Override
    public int getItemCount() {
        return data.size() + (canAddPic() ? 1 : 0) + (canAddVideo() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < data.size()) {
            return TYPE_ITEM;
        }
        // The picture cell comes first when both add cells show.
        if (position == data.size() && canAddPic()) {
            return TYPE_ADD_PIC;
        }
        return TYPE_ADD_VIDEO;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            final SelectPicVideoBean bean = data.get(position);
            holder.ivImage.setVisibility(View.VISIBLE);
            holder.tvAdd.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tvVideoMark.setVisibility(bean.isVideo() ? View.VISIBLE : View.GONE);
            // A local video path gives Glide a frame of the video.
            Glide.with(activity).load(bean.getPath())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.defaul).error(R.mipmap.defaul))
                    .into(holder.ivImage);
            holder.itemView.setOnClickListener(null);
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(bean);
                }
            });
        } else {
            holder.ivImage.setVisibility(View.GONE);
            holder.tvVideoMark.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.VISIBLE);
            if (type == TYPE_ADD_PIC) {
                holder.tvAdd.setText("+\n添加图片");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MultiImageSelector.create().showCamera(true)
                                .count(activity.maxPicNumber - activity.selectPicNumber)
                                .multi().start(activity, InteruptActivity.REQUEST_IMAGE);
                    }
                });
            } else {
                holder.tvAdd.setText("+\n添加视频");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        activity.startActivityForResult(intent, InteruptActivity.REQUEST_VIDEO_CODE);
                    }
                });
            }
        }
    }

    /**
     * Drops a picked item. A picture frees a picture slot and its compressed copy (same index
     * among the pictures); the video frees the video slot and its transcoded file.
     */
    private void remove(SelectPicVideoBean bean) {
        if (bean.isVideo()) {
            activity.selectVideoNumber = 0;
            activity.zipVideo.clear();
        } else {
            int pictureIndex = 0;
            for (SelectPicVideoBean item : data) {
                if (item == bean) {
                    break;
                }
                if (!item.isVideo()) {
                    pictureIndex++;
                }
            }
            if (pictureIndex < activity.zipImages.size()) {
                activity.zipImages.remove(pictureIndex);
            }
            if (activity.selectPicNumber > 0) {
                activity.selectPicNumber--;
            }
        }
        data.remove(bean);
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvVideoMark;
        TextView tvDelete;
        TextView tvAdd;

        Holder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            tvVideoMark = (TextView) itemView.findViewById(R.id.tv_video_mark);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            tvAdd = (TextView) itemView.findViewById(R.id.tv_add);
        }
    }
}
