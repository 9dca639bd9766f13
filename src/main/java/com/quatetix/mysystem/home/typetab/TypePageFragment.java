/*
 * Builds one page of a category strip from a full TypeBean list passed in the fragment arguments.
 * getInstance stores the page index, the page size and a copy of the list. onCreateView then cuts
 * this page's slice out in getPageData and inflates one row per category into the page's
 * LinearLayout. Tapping a row hands that category to the listener set with setOnTypeClickListener,
 * if one is set.
 */
package com.quatetix.mysystem.home.typetab;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.TypeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the category strip: shows the categories of page {@code page} (pageSize to a page)
 * of the list it gets, side by side; a tap hands the category to the listener.
 */
public class TypePageFragment extends Fragment {
    private static final String ARG_PAGE = "page";
    private static final String ARG_PAGE_SIZE = "pageSize";
    private static final String ARG_DATAS = "datas";

    private OnTypeClickListener onTypeClickListener;

    public static TypePageFragment getInstance(int page, int pageSize, List<TypeBean> datas) {
        TypePageFragment fragment = new TypePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PAGE, page);
        bundle.putInt(ARG_PAGE_SIZE, pageSize);
        // The list is copied into an ArrayList so the bundle holds a Serializable value. Later
        // changes to the caller's list are not seen by this page.
        bundle.putSerializable(ARG_DATAS, new ArrayList<>(datas));
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_type_page, container, false);
        LinearLayout llTypePage = view.findViewById(R.id.ll_type_page);
        // Each row's click listener captures its own TypeBean, so a tap reports that row's
        // category.
        for (final TypeBean data : getPageData()) {
            View item = inflater.inflate(R.layout.item_type_page, llTypePage, false);
            TextView tvTypeName = item.findViewById(R.id.tv_type_name);
            tvTypeName.setText(data.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTypeClickListener != null) {
                        onTypeClickListener.onTypeClick(data);
                    }
                }
            });
            llTypePage.addView(item);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    private List<TypeBean> getPageData() {
        Bundle bundle = getArguments();
        List<TypeBean> datas = new ArrayList<>();
        // Without arguments the page is empty. A missing list is also treated as empty, and the
        // range check below then turns it into an empty page.
        if (bundle == null) {
            return datas;
        }
        Serializable serializable = bundle.getSerializable(ARG_DATAS);
        if (serializable != null) {
            datas = (List<TypeBean>) serializable;
        }
        int pageSize = bundle.getInt(ARG_PAGE_SIZE);
        // The start index is page times pageSize. For example, page 2 with pageSize 5 starts at
        // 10, and a list of 12 yields items 10 and 11 because the end is capped at the list size.
        int start = bundle.getInt(ARG_PAGE) * pageSize;
        // A page past the end returns an empty list instead of reaching subList with an
        // out-of-range start.
        if (start >= datas.size()) {
            return new ArrayList<>();
        }
        // subList returns a view over the deserialized list, not a copy.
        return datas.subList(start, Math.min(start + pageSize, datas.size()));
    }

    public interface OnTypeClickListener {
        void onTypeClick(TypeBean data);
    }
}
