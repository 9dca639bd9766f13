/*
 * Shows a full-screen tag search popup: a flow-laid set of hot tags from the given TypeData list,
 * plus a text field and search, close and "all" controls. Each control passes a string to the
 * OnSearchKeyClick listener, when one is set, and then dismisses. A tapped tag sends its name. The
 * keyboard search action or the search icon clears the tag selection and sends the typed text. The
 * close icon or "all" clears everything and sends an empty string. Tapping the outer area only
 * dismisses.
 */
package com.quatetix.mysystem.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.TypeData;
import com.quatetix.mysystem.fulllayoutmanager.FlowLayoutManager;
import com.quatetix.mysystem.home.optimization.voucher.HotTagSelectAdapter;
import com.quatetix.mysystem.utils.AppPreference;

import java.util.List;

//热门标签搜索PopWindow
public class HotTagPopwindow extends PopupWindow {

    private View view;
    private Context context;
    private HotTagSelectAdapter hotTagSelectAdapter;
    private List<TypeData> orderByBeenList;
    private AppPreference preference;
    View viewOuter;
    RecyclerView rvHotTag;
    /**
     * May be null. Every call site checks it, so without a listener the controls only dismiss the
     * popup. The constructor argument sets it, and setOnSearchKeyClickListener can replace it.
     */
    private OnSearchKeyClick onSearchKeyClick;
    private EditText etSearchKey;
    private ImageView ivSearch;
    private ImageView ivClose;
    private TextView tvAll;

    /**
     * Empties the search field and the adapter's tag selection without notifying the listener; the
     * close and "all" handlers follow it with an empty-string callback.
     */
    public void cleanSearch() {
        etSearchKey.setText("");
        hotTagSelectAdapter.cleanSelected();
    }


    public interface OnSearchKeyClick{
        void onSearchKeyClick(String searchKey);
    }

    public HotTagPopwindow(Context mContext, OnSearchKeyClick itemsOnClick, List<TypeData> searchKey) {
        context=mContext;

        view = LayoutInflater.from(mContext).inflate(R.layout.hot_tag_search_popwindow, null);
        viewOuter = view.findViewById(R.id.view_outer);
        rvHotTag = (RecyclerView) view.findViewById(R.id.rv_hot_tag);
        etSearchKey = (EditText) view.findViewById(R.id.et_search_key);
        // This listener is attached before hotTagSelectAdapter and onSearchKeyClick are assigned
        // below, which works because it only runs on a later keyboard action.
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the IME search action is consumed; returning false for other actions leaves
                // them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hotTagSelectAdapter.cleanSelected();
                    if (onSearchKeyClick != null) {
                        onSearchKeyClick.onSearchKeyClick(etSearchKey.getText().toString());
                    }
                    dismiss();
                    handled = true;
                }
                return handled;
            }
        });
        tvAll = (TextView) view.findViewById(R.id.tv_all);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivSearch = (ImageView) view.findViewById(R.id.iv_search);

        onSearchKeyClick = itemsOnClick;
        hotTagSelectAdapter = new HotTagSelectAdapter();
        hotTagSelectAdapter.setDataList(searchKey);
        hotTagSelectAdapter.setOnItemsClickListener(new HotTagSelectAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int position, TypeData data) {
                if (onSearchKeyClick != null) {
                    onSearchKeyClick.onSearchKeyClick(data.getName());
                }
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first means the field and tag selection are empty, matching the empty
                // key sent to the listener.
                cleanSearch();
                if (onSearchKeyClick != null) {
                    onSearchKeyClick.onSearchKeyClick("");
                }
                dismiss();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击搜索，要清除当前点选的标签
                hotTagSelectAdapter.cleanSelected();
                if (onSearchKeyClick != null) {
                    onSearchKeyClick.onSearchKeyClick(etSearchKey.getText().toString());
                }
                dismiss();
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanSearch();
                if (onSearchKeyClick != null) {
                    onSearchKeyClick.onSearchKeyClick("");
                }
                dismiss();
            }
        });
        rvHotTag.setLayoutManager(new FlowLayoutManager());
        rvHotTag.setAdapter(hotTagSelectAdapter);
        orderByBeenList = searchKey;

        preference = AppPreference.getAppPreference();
        this.setOutsideTouchable(true);

        // The content fills the whole window, so this outer view is how taps beside the panel
        // close it without sending a search key.
        viewOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        this.setContentView(view);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    public void setOnSearchKeyClickListener(OnSearchKeyClick onSearchKeyClick) {
        this.onSearchKeyClick = onSearchKeyClick;
    }

    @Override
    public void showAsDropDown(View parent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            // Uses the same sizing as the other popups. On API 24 and above, the height becomes
            // the display height minus the anchor's global bottom; for example, 1280 minus 200
            // gives 1080, so the translucent background starts below the anchor.
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(parent);

    }

}
