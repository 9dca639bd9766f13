/*
 * Lists delivery addresses as rows with a name, phone, the joined address text and a default
 * marker, plus edit and delete buttons. The base adapter gets a ManagerHolder per row from
 * setViewHolder. bindData fills the row and wires all three buttons to one BtOnClickListener set
 * through setBtOnClickListener. Each callback receives the view and the holder's adapter position
 * read at tap time. Delete reaches the listener only after the user confirms a dialog.
 */
package com.quatetix.mysystem.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.AddressBean;

public class ManagerAdapter extends BaseRecyclerAdapter<AddressBean.ObjBean> {


    @Override
    public CommonHolder<AddressBean.ObjBean> setViewHolder(ViewGroup parent) {
        return new ManagerHolder(parent.getContext(), parent);
    }

    class ManagerHolder extends CommonHolder<AddressBean.ObjBean> {

        @BindView(R.id.address_name_tv)
        TextView addressNameTv;
        @BindView(R.id.address_phone_tv)
        TextView addressPhoneTv;
        @BindView(R.id.address_address_tv)
        TextView addressAddressTv;
        @BindView(R.id.checkbox_isdefault)
        TextView checkboxIsdefault;
        @BindView(R.id.manager_updata_tv)
        TextView managerUpdataTv;
        @BindView(R.id.manager_delete_tv)
        TextView managerDeleteTv;

        public ManagerHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_manager);
        }

        @Override
        public void bindData(final AddressBean.ObjBean objBean, final int positon) {

            // getIsDefault must not be null here. Only the exact string y marks the row as
            // default, shown through the view's selected state.
            if (objBean.getIsDefault().equals("y")) {
                checkboxIsdefault.setSelected(true);
            } else {
                checkboxIsdefault.setSelected(false);
            }

            addressNameTv.setText(objBean.getName());
            addressPhoneTv.setText(objBean.getMobile());
            // The parts are joined with no separator, in the order province, city, region, town,
            // then getAddress.
            addressAddressTv.setText(objBean.getProvinceName() + objBean.getCityName() + objBean.getRegionName() + objBean.getTownName() + objBean.getAddress());


            // Listeners are replaced on each bind and read the listener field at tap time, so one
            // registered after binding still works.
            checkboxIsdefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition is read on tap, so moves since the last bind are
                        // reflected. It can be RecyclerView.NO_POSITION, which is -1, while the
                        // row is being removed.
                        listener.isdefault(v, getAdapterPosition());
                    }
                }
            });

            managerUpdataTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.isUpdata(v, getAdapterPosition());
                    }
                }
            });


            managerDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // With no listener set, the dialog is not shown at all and the tap does
                    // nothing.
                    if (listener != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("是否确认删除？")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The position is read again at confirmation, not when the
                                        // dialog opened.
                                        listener.isDelete(v, getAdapterPosition());
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }

                }
            });
        }
    }

    /**
     * One listener shared by every row; it is null until setBtOnClickListener is called.
     */
    private BtOnClickListener listener;

    public void setBtOnClickListener(BtOnClickListener listener) {
        this.listener = listener;
    }

    public interface BtOnClickListener {
        void isdefault(View v, int position);

        void isUpdata(View v, int position);

        void isDelete(View v, int position);
    }
}
