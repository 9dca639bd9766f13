package com.quatetix.mysystem.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.base.CommonHolder;
import com.quatetix.mysystem.bean.ContractEntity;

import java.text.DecimalFormat;

/**
 * The wallet's contracts (active, inactive, contribution), each with its balance. A tap goes to the
 * item click listener, which opens the contract's records.
 */
public class WalletAccountAdapter extends BaseRecyclerAdapter<ContractEntity> {

    @Override
    public CommonHolder<ContractEntity> setViewHolder(ViewGroup parent) {
        return new AccountHolder(parent.getContext(), parent);
    }

    class AccountHolder extends CommonHolder<ContractEntity> {
        @BindView(R.id.tv_account_name)
        TextView tvAccountName;
        @BindView(R.id.tv_account_balance)
        TextView tvAccountBalance;

        public AccountHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_wallet_account);
        }

        @Override
        public void bindData(final ContractEntity bean, int position) {
            tvAccountName.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
            // The balance is kept as text; a number is shown with two decimals, anything else as is.
            String balance = bean.getBalance();
            try {
                balance = new DecimalFormat("0.00").format(Double.parseDouble(balance));
            } catch (Exception e) {
                balance = TextUtils.isEmpty(balance) ? "0.00" : balance;
            }
            tvAccountBalance.setText(balance);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(getAdapterPosition(), bean);
                    }
                }
            });
        }
    }
}
