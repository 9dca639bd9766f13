/*
 * Shows each product specification group as an editable parent name with a nested list of child
 * entries, inside an AddNewProductActivity. convert fills in the parent text, builds a fresh
 * ChildRulesAdapter over the group's own child list, and sets two listeners. The add-child click
 * appends an empty child only when the last child has a name and a nonzero stock. The focus
 * listener uses the parent field across focus gain and loss: the text seen on gain is kept there.
 * On loss, the new text is written to the bean only when it does not repeat another group's name.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.bean.PropertyBean;
import com.quatetix.mysystem.center.activity.AddNewProductActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hys.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentRulesAdapter extends BaseQuickAdapter<PropertyBean, BaseViewHolder> {

    /**
     * Text of the parent field from the moment it last gained focus; on focus loss it tells an
     * unchanged name apart from a real duplicate.
     */
    private String parent;
    private AddNewProductActivity context;

    public ParentRulesAdapter(Context context, int layoutResId, @Nullable ArrayList<PropertyBean> data) {
        super(layoutResId, data);
        // Because of this cast, any Context other than AddNewProductActivity fails with
        // ClassCastException when the adapter is built.
        this.context = (AddNewProductActivity) context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PropertyBean item) {
        final EditText et_parent = (EditText) helper.getView(R.id.et_parent);
        final RecyclerView recycler_child = (RecyclerView) helper.getView(R.id.recycler_child);
        RelativeLayout rl_add_child = (RelativeLayout) helper.getView(R.id.rl_add_child);

        et_parent.setText(item.getParentProperty().getName());

        // A new layout manager and child adapter are made on every bind, so a reused row never
        // keeps another group's children.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycler_child.setLayoutManager(layoutManager);
        ChildRulesAdapter childRulesAdapter = new ChildRulesAdapter(context);
        recycler_child.setAdapter(childRulesAdapter);
        childRulesAdapter.setDataList(item.getChildPropertys());

        rl_add_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the last child of this group; an empty name or a stock of zero blocks
                // adding another child and shows the toast instead.
                if (!TextUtils.isEmpty(item.getChildPropertys().get(item.getChildPropertys().size()
                        - 1).getName()) && item.getChildPropertys().get(item.getChildPropertys().size()
                        - 1).getStock() != 0) {
                    PropertyBean.ChildPropertysBean childBean = new PropertyBean.ChildPropertysBean();
                    // The new child goes into the bean's own list, which the child adapter is
                    // given, and a new adapter is set so the extra row appears.
                    item.getChildPropertys().add(childBean);
                    ChildRulesAdapter childRulesAdapter = new ChildRulesAdapter(context);
                    recycler_child.setAdapter(childRulesAdapter);
                    childRulesAdapter.setDataList(item.getChildPropertys());
                } else {
                    ToastUtils.getInstance().show(context, "请输入完整的商品子级规格,才能继续添加规格哟");
                }
            }
        });

        et_parent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                try {
                    if (b) {
                        //获取焦点时执行的操作
                        parent = et_parent.getText().toString().trim();
                    } else {
                        //失去焦点时执行的操作
                        List<PropertyBean> list = getData();
                        // With a single group there is nothing to clash with, so the text is
                        // stored as it is, even when empty.
                        int size = list.size();
                        if (size == 1) {
                            item.getParentProperty().setName(et_parent.getText().toString().trim());
                            return;
                        }
                        boolean isExist = false;
                        // Every entry is compared. Any match or empty text
                        // returns early.
                        for (int i = 0; i < size; i++) {

                            if (TextUtils.isEmpty(et_parent.getText().toString().trim())) {
                                item.getParentProperty().setName("");
                                return;
                            } else if (et_parent.getText().toString().trim().equals(list.get(i).getParentProperty().getName())) {
                                // If the text still equals what it was on focus gain, the name is
                                // unchanged and the match may be this row's own entry, so nothing
                                // is cleared. Example: groups "Color" and "Size", with the second
                                // edited from "Size" to "Color". Entry 0 matches and parent is
                                // "Size", so the field is cleared, the toast shows and the bean
                                // keeps "Size".
                                if (!parent.equals(list.get(i).getParentProperty().getName())) {
                                    et_parent.setText("");
                                    ToastUtils.getInstance().show(context, "商品父级规格不能重复哟");
                                }
                                return;
                            } else {
                                isExist = true;
                            }
                        }
                        // With two or more groups, the first pass of the loop either returns or
                        // sets this flag, so reaching here means no entry matched.
                        if (isExist) {
                            item.getParentProperty().setName(et_parent.getText().toString().trim());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
