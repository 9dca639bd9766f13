/*
 * The adapter keeps no selection state of its own: it reads and writes the select flag of each
 * TypeData in the list, so getSelectPosition and getSelectBean see exactly what the last tap set,
 * as does any other holder of those objects.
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
 * 筛选标签: a grid of tags of which at most one is chosen; tapping the chosen one again clears the
 * choice. The choice is the tags' own select flag.
 */
public class FilterTagSelectAdapter extends RecyclerView.Adapter<FilterTagSelectAdapter.TagHolder> {
    private List<TypeData> mDataList = new ArrayList<>();

    public void setDataList(List<TypeData> dataList) {
        // The list is kept, not copied; null becomes an empty list so the other methods never meet
        // null.
        mDataList = dataList == null ? new ArrayList<TypeData>() : dataList;
        notifyDataSetChanged();
    }

    /**
     * The chosen tag, or null when none is.
     */
    public TypeData getSelectBean() {
        int position = getSelectPosition();
        return position == -1 ? null : mDataList.get(position);
    }

    /**
     * The position of the chosen tag, or -1 when none is.
     */
    public int getSelectPosition() {
        // Returns the first flagged tag if the data arrived with more than one set.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).isSelect()) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TagHolder holder, int position) {
        TypeData data = mDataList.get(position);
        holder.tvTagName.setText(data.getName());
        // Chosen and unchosen tags differ in both text and background colour.
        holder.tvTagName.setTextColor(data.isSelect() ? Color.parseColor("#E8380D") : Color.parseColor("#333333"));
        holder.tvTagName.setBackgroundColor(data.isSelect() ? Color.parseColor("#FDE9E4") : Color.parseColor("#F2F2F2"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                // Example: with tag 2 chosen, tapping 2 gives select false and clears every flag;
                // tapping 1 instead gives select true and leaves only tag 1 set.
                boolean select = !mDataList.get(clicked).isSelect();
                for (int i = 0; i < mDataList.size(); i++) {
                    mDataList.get(i).setSelect(select && i == clicked);
                }
                // Whole-list refresh, since the previously chosen tag also changes colour.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        TextView tvTagName;

        TagHolder(View itemView) {
            super(itemView);
            tvTagName = itemView.findViewById(R.id.tv_tag_name);
        }
    }
}
