/*
 * Shows the member's own demands with edit and cancel buttons, both wired to the MyNeedActivity
 * passed to the constructor. Edit starts PublicNeedActivity with the whole bean and an "isfrom"
 * flag set to true. Cancel opens a confirmation dialog, and only its positive button calls the
 * activity's cancelNeed with the demand id as text. The adapter never removes a row itself; what
 * the list shows after a cancel is up to cancelNeed.
 */
package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.MyNeedBean;
import com.quatetix.mysystem.center.activity.MyNeedActivity;
import com.quatetix.mysystem.center.activity.PublicNeedActivity;

/**
 * The demands the member published: title, reward, product, description and deadline. "修改"
 * opens the publish screen filled with the demand; "取消需求" asks first and then has the screen
 * cancel it on the server.
 */
public class MyNeedAdapter extends BaseRecyclerAdapter<MyNeedBean.ObjBean> {

    /**
     * Typed as MyNeedActivity rather than Context because cancel calls its cancelNeed. It also
     * serves as the dialog's context and starts the edit screen.
     */
    private MyNeedActivity activity;

    public MyNeedAdapter(MyNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public CommonHolder<MyNeedBean.ObjBean> setViewHolder(ViewGroup parent) {
        return new Holder(parent.getContext(), parent);
    }

    class Holder extends CommonHolder<MyNeedBean.ObjBean> {
        @BindView(R.id.tv_need_title)
        TextView tvNeedTitle;
        @BindView(R.id.tv_need_price)
        TextView tvNeedPrice;
        @BindView(R.id.tv_need_product)
        TextView tvNeedProduct;
        @BindView(R.id.tv_need_describe)
        TextView tvNeedDescribe;
        @BindView(R.id.tv_need_time)
        TextView tvNeedTime;
        @BindView(R.id.tv_need_edit)
        TextView tvNeedEdit;
        @BindView(R.id.tv_need_cancel)
        TextView tvNeedCancel;

        public Holder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_need);
        }

        @Override
        public void bindData(final MyNeedBean.ObjBean bean, int position) {
            tvNeedTitle.setText(bean.getTitle() == null ? "" : bean.getTitle());
            // The price is printed after the currency sign exactly as the bean returns it.
            tvNeedPrice.setText("¥" + bean.getPrice());
            tvNeedProduct.setText("关联商品：" + (bean.getProductName() == null ? "" : bean.getProductName()));
            tvNeedDescribe.setText(bean.getDescribe() == null ? "" : bean.getDescribe());
            // The label stays when the deadline is null, leaving "截止时间：" with nothing after it.
            tvNeedTime.setText("截止时间：" + (bean.getEndDateTime() == null ? "" : bean.getEndDateTime()));
            // Visibility is set explicitly instead of relying on the layout. NeedAdapter binds the
            // same item_need layout with both buttons hidden.
            tvNeedEdit.setVisibility(View.VISIBLE);
            tvNeedCancel.setVisibility(View.VISIBLE);
            tvNeedEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PublicNeedActivity.class);
                    // The bean is passed as an extra, so it has to be Serializable or Parcelable
                    // for putExtra to accept it.
                    intent.putExtra("isfrom", true);
                    intent.putExtra("bean", bean);
                    activity.startActivity(intent);
                }
            });
            tvNeedCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent to the activity until the positive button is pressed.
                    new AlertDialog.Builder(activity)
                            .setTitle("取消需求")
                            .setMessage("确定取消该需求吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The dialog is dismissed first, then the id is passed as
                                    // text.
                                    activity.cancelNeed("" + bean.getId());
                                }
                            })
                            .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The negative button only closes the dialog, and the demand
                                    // is left untouched.
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            });
        }
    }
}
