/*
 * Shows the wallet's personal menu and routes each tap to another screen. When the view is
 * created, it loads the stored WalletEntity whose member number equals the "no" preference. The
 * trading and record entries pass that wallet's address, account id and balance to their screens,
 * and do nothing when no such wallet exists. The remaining entries open contact management, wallet
 * management or a terms web page, or finish the host activity.
 */
package com.quatetix.mysystem.wallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.center.activity.WebViewActivity;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.wallet.ContractRecoredActivity;
import com.quatetix.mysystem.wallet.LinkmanActivity;
import com.quatetix.mysystem.wallet.view.EquityUnitsTransferActivity;
import com.quatetix.mysystem.wallet.view.WalletManageActivity;

public class MineFragment extends BaseFragment {


    /**
     * Filled once in onCreateView and never refreshed here, so wallet changes made on other
     * screens appear only after the view is recreated. greenDAO's unique() yields null when no row
     * matches and throws if several rows share the member number.
     */
    WalletEntity walletEntity;
    @BindView(R.id.ll_link_man_manage)
    LinearLayout llLinkManManage;
    @BindView(R.id.ll_wallet_manage)
    LinearLayout llWalletManage;
    @BindView(R.id.ll_begin_trading)
    LinearLayout llBeginTrading;
    @BindView(R.id.ll_trading_record)
    LinearLayout llTradingRecord;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_mine_about)
    ImageView ivMineAbout;
    @BindView(R.id.rl_mine_about)
    LinearLayout rlMineAbout;
    @BindView(R.id.bt_logout)
    Button btLogout;
    @BindView(R.id.action_bar_title_my)
    TextView actionBarTitleMy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_wallet_mine, container, false);
        ButterKnife.bind(this, view);
        walletEntity= GreenDaoHelper.getDaoSession().getWalletEntityDao().queryBuilder().where(WalletEntityDao.Properties.MemberNo.eq(AppPreference.getAppPreference().getString("no",""))).build().unique();
        return view;
    }


    @OnClick({R.id.iv_back,R.id.ll_link_man_manage, R.id.ll_wallet_manage, R.id.ll_begin_trading, R.id.ll_trading_record,R.id.rl_mine_about,R.id.bt_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back arrow and the logout button both just finish the host activity; logout
                // does nothing else in this fragment.
                getActivity().finish();
                break;
            case R.id.ll_link_man_manage:
                Intent intent=new Intent(mActivity,LinkmanActivity.class);
                intent.putExtra("isSelect",false);
                startActivity(intent);
                break;
            case R.id.ll_wallet_manage:
                startActivity(new Intent(getActivity(), WalletManageActivity.class));
                break;
            case R.id.ll_begin_trading:
                // Ignored when no wallet was found. Otherwise the transfer screen receives the
                // wallet's address, account id and balance, plus fixed "numbers", "type" and
                // "title" extras.
                if (walletEntity!=null){
                    Intent intent2=new Intent(mActivity, EquityUnitsTransferActivity.class);
                    intent2.putExtra("address",walletEntity.getAddress());
                    intent2.putExtra("accountId",walletEntity.getAccountId());
                    intent2.putExtra("money",walletEntity.getBalance());
                    intent2.putExtra("numbers","00000");
                    intent2.putExtra("type","active");
                    intent2.putExtra("title","可用权益凭证积分");
                    startActivity(intent2);
                }
                break;
            case R.id.ll_trading_record:
                // Same null guard. The record screen gets the same wallet data, with "name" and
                // "title" both set to the same label.
                if (walletEntity!=null){
                    Intent intent3=new Intent(mActivity,ContractRecoredActivity.class);
                    intent3.putExtra("accountId",walletEntity.getAccountId());
                    intent3.putExtra("address",walletEntity.getAddress());
                    intent3.putExtra("name","可用权益凭证积分");
                    intent3.putExtra("title","可用权益凭证积分");
                    intent3.putExtra("numbers","00000");
                    intent3.putExtra("money",walletEntity.getBalance());
                    startActivity(intent3);
                }
                break;
            case R.id.rl_mine_about:
                // The target class is set after the extras, which is equivalent to passing it to
                // the constructor; the page URL and title are fixed strings.
                Intent intent4=new Intent();
                intent4.putExtra("url", "http://wallet-terms.example:207/fwtk.html");
                intent4.putExtra("title", "服务协议");
                intent4.setClass(mActivity, WebViewActivity.class);
                startActivity(intent4);
                break;
            case R.id.bt_logout:
                mActivity.finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Nothing to load here, because the fragment's only data comes from the query in onCreateView.
     */
    @Override
    protected void loadData() {

    }


}
