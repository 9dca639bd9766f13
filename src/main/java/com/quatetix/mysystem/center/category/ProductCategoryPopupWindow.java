/*
 * Shows a full-width popup with a four-column grid of product categories and a search box, and
 * reports the user's choice through EventBus rather than a return value. Tapping a category posts
 * that list item, with its index stored on it; a search posts a new ObjBean that has only its
 * search text set. Both paths then dismiss the popup, so subscribers receive ObjBean events of
 * both kinds.
 */
package com.quatetix.mysystem.center.category;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.center.implantation.entity.ProductCategoryEntity;
import com.quatetix.mysystem.widget.GridItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductCategoryPopupWindow extends PopupWindow {
    @BindView(R.id.rv_product_category)
    RecyclerView mRvProductCategory;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    private ProductCategoryAdapter mProductCategoryAdapter;
    private View mMenuView;

    public ProductCategoryPopupWindow(Context context, final List<ProductCategoryEntity.ObjBean> productPropertyList) {
        super(context);
        // All setup runs inside one try block; an exception is printed, and every step after the
        // failing one is skipped.
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.layout_product_category_popupwindow, null);
            // Must come before the adapter and listener setup, because ButterKnife assigns
            // mRvProductCategory and mEtSearch here.
            ButterKnife.bind(this, mMenuView);
            mRvProductCategory.setLayoutManager(new GridLayoutManager(context, 4));
            mRvProductCategory.addItemDecoration(new GridItemDecoration.Builder(context).setHorizontalSpan(R.dimen.spacing_12).setVerticalSpan(R.dimen.spacing_12).setColorResource(R.color.transparent).build());
            mRvProductCategory.setNestedScrollingEnabled(false);
            mProductCategoryAdapter = new ProductCategoryAdapter(R.layout.item_category_text, productPropertyList);
            mRvProductCategory.setAdapter(mProductCategoryAdapter);
            mProductCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The index is written onto the caller's list element before it is posted, so
                // subscribers can tell which category was picked.
                productPropertyList.get(position).setPosition(position);
                EventBus.getDefault().post(productPropertyList.get(position));
                dismiss();
            });
            mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false lets the default editor-action handling run as well.
                return false;
            });
            // 设置弹出窗体的View
            this.setContentView(mMenuView);
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可获取焦点
            this.setFocusable(true);
            // 实例化一个ColorDrawable颜色为半透明，颜色自己定义，这里设置为黑色。
            ColorDrawable dw = new ColorDrawable(0x80000000);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(dw);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles both the close icon and the search icon; the search icon shares search() with the
     * keyboard's search key.
     */
    @OnClick({R.id.iv_shut, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shut:
                dismiss();
                break;
            case R.id.iv_search:
                search();
                break;
        }
    }

    private void search() {
        // Blank or whitespace-only input does nothing and keeps the popup open; otherwise the
        // trimmed text is posted, so "  steel " goes out as "steel".
        if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            ProductCategoryEntity.ObjBean objBean = new ProductCategoryEntity.ObjBean();
            objBean.setSearch(mEtSearch.getText().toString().trim());
            EventBus.getDefault().post(objBean);
            // The box is cleared before dismissing, so reopening this popup starts with an empty
            // search field.
            mEtSearch.setText("");
            dismiss();
        }
    }
}
