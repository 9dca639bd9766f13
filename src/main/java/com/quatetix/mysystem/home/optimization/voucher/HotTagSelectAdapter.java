/*
 * Shows a list of TypeData tags as chips in a RecyclerView and keeps at most one of them selected
 * by writing each item's select flag. A tap calls changeSelected with the holder's current
 * position, which rewrites every flag and redraws all rows, then passes the position and item to
 * the optional listener. setDataList keeps the caller's list without copying it, so the selection
 * lives in those shared objects.
 */
package com.quatetix.mysystem.home.optimization.voucher;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.TypeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门标签: one chip per tag, at most one selected. The selection is the tags' own select flag, so
 * callers that hold the same list see it and may change it themselves.
 */
public class HotTagSelectAdapter extends RecyclerView.Adapter<HotTagSelectAdapter.TagHolder> {
    private List<TypeData> mDataList = new ArrayList<>();
    private onItemClickListener mOnItemClickListener;

    public void setDataList(List<TypeData> dataList) {
        // A null list becomes an empty one, so getItemCount and changeSelected never see null. A
        // non-null list is stored as given.
        mDataList = dataList == null ? new ArrayList<TypeData>() : dataList;
        notifyDataSetChanged();
    }

    public void setOnItemsClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Selects the tag at position and unselects the others.
     */
    public void changeSelected(int position) {
        // Every flag is written, not just the old and new ones, so a position outside the range
        // leaves all tags unselected. For example, cleanSelected passes -1 and no index matches
        // it.
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelect(i == position);
        }
        notifyDataSetChanged();
    }

    public void cleanSelected() {
        changeSelected(-1);
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TagHolder holder, int position) {
        final TypeData data = mDataList.get(position);
        holder.tvTagName.setText(data.getName());
        // Both colours are chosen from the flag at bind time. The notifyDataSetChanged in
        // changeSelected is what repaints a chip after its flag changes.
        holder.tvTagName.setTextColor(data.isSelect() ? Color.parseColor("#E8380D") : Color.parseColor("#333333"));
        holder.tvTagName.setBackgroundColor(data.isSelect() ? Color.parseColor("#FDE9E4") : Color.parseColor("#F2F2F2"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens instead of using the bind-time
                // position, which can be stale after items move.
                int adapterPosition = holder.getAdapterPosition();
                changeSelected(adapterPosition);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, adapterPosition, data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface onItemClickListener {
        void onClick(View view, int position, TypeData data);
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        TextView tvTagName;

        TagHolder(View itemView) {
            super(itemView);
            tvTagName = itemView.findViewById(R.id.tv_tag_name);
        }
    }
}
