/*
 * Shows a list of reason entries in a dialog pinned to the bottom of the screen and reports the
 * tapped entry through the default EventBus. The click handler looks up the entry in the list
 * given to the constructor, using the tapped position. onCreateView builds the list and the cancel
 * button. onActivityCreated then styles the dialog's window and makes the dialog non-cancelable.
 */
package com.quatetix.mysystem.center.health.activity;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.health.model.GiveReasonEntity;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class GiveReasonDialogFragment extends DialogFragment {

    private ArrayList<GiveReasonEntity.DataBean> mGiveReasonList;

    /**
     * Keeps the caller's list reference as given; this constructor does not copy it.
     */
    public GiveReasonDialogFragment(ArrayList<GiveReasonEntity.DataBean> mGiveReasonList) {
        this.mGiveReasonList = mGiveReasonList;
    }

    /**
     * Used by the system when it recreates the fragment; the dialog then opens with an empty list.
     */
    public GiveReasonDialogFragment() {
        this(new ArrayList<GiveReasonEntity.DataBean>());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list_dialog, container, false);
        RecyclerView mRvDialog = (RecyclerView) view.findViewById(R.id.rv_list_dialog);
        GiveReasonAdapter giveReasonAdapter = new GiveReasonAdapter(R.layout.item_give_reason, mGiveReasonList);
        mRvDialog.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvDialog.setAdapter(giveReasonAdapter);
        mRvDialog.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(getActivity(), R.color.floralwhite)));
        giveReasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selected DataBean itself is the event posted to subscribers, and the dialog
                // closes only after the post.
                EventBus.getDefault().post(mGiveReasonList.get(position));
                dismiss();
            }
        });
        // Cancel closes the dialog without posting anything, so subscribers receive no event.
        view.findViewById(R.id.btn_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses and outside touches no longer close the dialog. An item tap or the cancel
        // button are then the only ways to close it.
        setCancelable(false);
        // The window gets bottom gravity and the BottomAnimation style. It also gets a transparent
        // background so the layout's own drawing shows, and full width with a height that fits the
        // content.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Shows each entry's name as the text of its item button.
     */
    private class GiveReasonAdapter extends BaseQuickAdapter<GiveReasonEntity.DataBean, BaseViewHolder> {
        public GiveReasonAdapter(int layoutResId, @Nullable List<GiveReasonEntity.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GiveReasonEntity.DataBean item) {
            helper.setText(R.id.btn_item_dialog, item.getName());
        }
    }

}
