/*
 * Lays the names of the given types out in a four-column grid inside a full-width drop-down and
 * passes the adapter the index of the first type flagged as selected. A tap rewrites the select
 * flag of every type in the caller's list so that only the tapped one is set, closes the grid, and
 * reports the position and type. showAsDropDown caps the height to the space below the anchor,
 * shows the grid and dims the activity window. The dismiss listener restores the window.
 */
package com.quatetix.mysystem.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down grid of product types, four to a row, the one marked selected in red. A tap marks
 * the tapped type selected, closes the grid and reports the type. The activity is dimmed while it
 * shows.
 */
public class SelectTypePopwindow extends PopupWindow {

    public interface OnItemClick {
        void onItemClick(int position, TypeBean data);
    }

    private final Activity mContext;
    private final OnItemClick onItemClick;

    public SelectTypePopwindow(Activity context, OnItemClick itemsOnClick, final List<TypeBean> typeList) {
        this.mContext = context;
        this.onItemClick = itemsOnClick;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_list_popwindow, null);
        view.findViewById(R.id.view_pop_line).setVisibility(View.GONE);
        view.findViewById(R.id.tv_pop_cancel).setVisibility(View.GONE);
        RecyclerView rvList = view.findViewById(R.id.rv_pop_list);
        List<String> names = new ArrayList<>();
        // Stays -1 when no type is flagged; when several are flagged, the first one wins.
        int selected = -1;
        if (typeList != null) {
            for (int i = 0; i < typeList.size(); i++) {
                names.add(typeList.get(i).getName());
                if (selected < 0 && typeList.get(i).isSelect()) {
                    selected = i;
                }
            }
        }
        rvList.setLayoutManager(new GridLayoutManager(context, 4));
        rvList.setAdapter(new PopTextAdapter(names, selected, new PopTextAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(int position) {
                // Changes the caller's beans in place, so the same list handed to a later
                // SelectTypePopwindow carries the new choice.
                for (int i = 0; i < typeList.size(); i++) {
                    typeList.get(i).setSelect(i == position);
                }
                // The grid closes, which runs the dismiss listener, before the listener gets the
                // type.
                dismiss();
                if (onItemClick != null) {
                    onItemClick.onItemClick(position, typeList.get(position));
                }
            }
        }));

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, even an empty one, lets setOutsideTouchable close the grid on an
        // outside tap.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * From API 24 the height is limited to the room below the anchor.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Room below the anchor on screen, e.g. 1520 px for an anchor ending at 400 on a 1920
            // px screen; a taller grid is cut to that height.
            int room = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            getContentView().measure(View.MeasureSpec.makeMeasureSpec(anchor.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (room > 0 && getContentView().getMeasuredHeight() > room) {
                setHeight(room);
            }
        }
        super.showAsDropDown(anchor);
        // Dimming comes after showing, and only the dismiss listener undoes it.
        backgroundAlpha(0.5f);
    }

    private void backgroundAlpha(float bgAlpha) {
        // Half alpha while the grid shows and full alpha after it closes, applied to the whole
        // activity window.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
