/*
 * Lists the local wallet accounts for the account management screen. setData replaces the whole
 * list, each holder fills one row from a WalletEntity, and a tap on a row starts
 * WalletDetailActivity with the account's name, id and balance as extras. The activity is started
 * from the context given to the constructor, not from the row's own context.
 */
package com.quatetix.mysystem.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.wallet.view.WalletDetailActivity;

import java.util.List;

/**
 * The local wallet accounts on the account management screen: name, address, balance and whether
 * the mnemonic was backed up. A tap opens the account's details.
 */
public class DailyCashAdapter extends BaseRecyclerAdapter<WalletEntity> {

    /**
     * Used only to start the detail screen when a row is tapped.
     */
    private Context context;

    public DailyCashAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WalletEntity> data) {
        setDataList(data);
    }

    @Override
    public CommonHolder<WalletEntity> setViewHolder(ViewGroup parent) {
        return new WalletHolder(parent.getContext(), parent);
    }

    class WalletHolder extends CommonHolder<WalletEntity> {
        @BindView(R.id.tv_wallet_name)
        TextView tvWalletName;
        @BindView(R.id.tv_wallet_address)
        TextView tvWalletAddress;
        @BindView(R.id.tv_wallet_balance)
        TextView tvWalletBalance;
        @BindView(R.id.tv_wallet_backup)
        TextView tvWalletBackup;

        public WalletHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_wallet_manage);
        }

        @Override
        public void bindData(final WalletEntity bean, int position) {
            tvWalletName.setText(bean.getName() == null ? "" : bean.getName());
            tvWalletAddress.setText(bean.getAddress() == null ? "" : bean.getAddress());
            // A null balance shows 0 on screen but is still sent as a null money extra when the
            // row is tapped.
            tvWalletBalance.setText(bean.getBalance() == null ? "0" : bean.getBalance());
            // The backup hint is shown only while getIsBackUp() is false.
            tvWalletBackup.setVisibility(bean.getIsBackUp() ? View.GONE : View.VISIBLE);
            // The listener is replaced on every bind, so a recycled row opens the account it now
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WalletDetailActivity looks the account up by accountId and shows name and money.
                    Intent intent = new Intent(context, WalletDetailActivity.class);
                    intent.putExtra("walletName", bean.getName());
                    intent.putExtra("accountId", bean.getAccountId());
                    intent.putExtra("money", bean.getBalance());
                    context.startActivity(intent);
                }
            });
        }
    }
}
