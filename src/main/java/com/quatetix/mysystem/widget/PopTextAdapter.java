/*
 * Lists one text per row and colours the row at mSelected red. A tap moves the choice to that row,
 * redraws the list and passes the tapped index to the optional listener.
 */
package com.quatetix.mysystem.widget;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatetix.mysystem.R;

import java.util.List;

/**
 * The choices of the list popups, one text per row (or grid cell); the chosen one is red.
 */
class PopTextAdapter extends RecyclerView.Adapter<PopTextAdapter.TextHolder> {

    interface OnTextClickListener {
        void onTextClick(int position);
    }

    private final List<String> mTexts;
    /**
     * Mutable, because a tap changes it. The value -1 matches no row, so every text starts grey.
     */
    private int mSelected;
    private final OnTextClickListener mListener;

    /**
     * @param selected the index shown as chosen, -1 for none
     */
    PopTextAdapter(List<String> texts, int selected, OnTextClickListener listener) {
        this.mTexts = texts;
        this.mSelected = selected;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TextHolder holder, int position) {
        holder.tvText.setText(mTexts.get(position));
        holder.tvText.setTextColor(position == mSelected ? Color.parseColor("#F23030") : Color.parseColor("#333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because the bound position may be stale once
                // rows move. NO_POSITION means a layout is pending, and the tap is ignored.
                int at = holder.getAdapterPosition();
                if (at == RecyclerView.NO_POSITION) {
                    return;
                }
                mSelected = at;
                // Redraws every row so the previously chosen one turns back to grey. Tapping the
                // chosen row again still calls the listener.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onTextClick(at);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTexts.size();
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        final TextView tvText;

        TextHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_pop_text);
        }
    }
}
