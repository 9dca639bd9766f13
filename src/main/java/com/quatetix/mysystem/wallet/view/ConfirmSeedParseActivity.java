/*
 * Checks that the user can put the mnemonic's words back in order. initView splits the phrase into
 * two word lists: a shuffled, unselected pool and an in-order, preselected list used by the copy
 * button. Tapping a pool word marks it and appends it to the answer list; tapping an answer word
 * removes it and frees the pool word again. Confirm joins the answer words with spaces, and only
 * an exact match with the phrase marks the wallet backed up, stores it, posts BACK_SUCCESS and
 * leaves.
 */
package com.quatetix.mysystem.wallet.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.base.BaseRecyclerAdapter;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.fulllayoutmanager.FlowLayoutManager;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.wallet.WalletMainActivity;
import com.quatetix.mysystem.wallet.adapter.AllKeyWordListAdapter;
import com.quatetix.mysystem.wallet.adapter.ConfimKeyWordAdapter;
import com.quatetix.mysystem.wallet.model.KeyWordBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfirmSeedParseActivity extends AppBaseActivity {
    String key = "";
    String accountId = "";
    @BindView(R.id.rv_confim_key_word)
    RecyclerView rvConfimKeyWord;
    @BindView(R.id.bt_confirmSeedParse_confirm)
    Button btConfirmSeedParseConfirm;
    @BindView(R.id.rv_all_key_word)
    RecyclerView rvAllKeyWord;
    @BindView(R.id.bt_copy)
    Button btCopy;
    private boolean fromManage;
    /**
     * Loaded by account id in onCreate and written back only after a correct confirmation.
     */
    private WalletEntity walletEntity;

    /**
     * Phrase order, every entry preselected; the copy button hands this list to the answer
     * adapter.
     */
    private List<KeyWordBean> mKeyWordBeans = new ArrayList<>();
    /**
     * The same words as separate objects, shuffled and unselected; this is the pool the user picks
     * from.
     */
    private List<KeyWordBean> keyWordBeans = new ArrayList<>();
    AllKeyWordListAdapter allKeyWordListAdapter;
    ConfimKeyWordAdapter confimKeyWordAdapter;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_seed_parse);
        ButterKnife.bind(this);
        setTitle("备份助记词");
        setDisplayHomeAsUpEnabled(true);
        setStatusBarColor(Color.parseColor(getString(R.color.uabwallet_title)));
        key = getIntent().getStringExtra("key");
        accountId = getIntent().getStringExtra("accountId");
        fromManage = getIntent().getBooleanExtra("fromManage", false);

        walletEntity = GreenDaoHelper.getDaoSession().getWalletEntityDao().queryBuilder()
                .where(WalletEntityDao.Properties.AccountId.eq(accountId))
                .build().unique();
        initView();
    }

    private void initView() {
        // With no phrase in the intent, the first clipboard item becomes the phrase; both branches
        // then build the lists the same way.
        if (TextUtils.isEmpty(key)) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence txt = clipData.getItemAt(0).getText();
                key = String.valueOf(txt);
            }
            // Splitting on one space turns "a b c" into three words; two adjacent spaces would
            // give an empty word between them.
            String[] split = key.split(" ");
            for (int i = 0; i < split.length; i++) {
                keyWordBeans.add(new KeyWordBean(split[i], false));
                mKeyWordBeans.add(new KeyWordBean(split[i], true));
            }
            Collections.shuffle(keyWordBeans);

        } else {
            String[] split = key.split(" ");
            for (int i = 0; i < split.length; i++) {
                keyWordBeans.add(new KeyWordBean(split[i], false));
                mKeyWordBeans.add(new KeyWordBean(split[i], true));
            }
            Collections.shuffle(keyWordBeans);
        }

        allKeyWordListAdapter = new AllKeyWordListAdapter();
        confimKeyWordAdapter = new ConfimKeyWordAdapter();
        rvConfimKeyWord.setLayoutManager(new FlowLayoutManager());
        rvConfimKeyWord.setAdapter(confimKeyWordAdapter);
        rvAllKeyWord.setLayoutManager(new FlowLayoutManager());
        rvAllKeyWord.setAdapter(allKeyWordListAdapter);
        allKeyWordListAdapter.setDataList(keyWordBeans);

        allKeyWordListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<KeyWordBean>() {
            @Override
            public void onClick(int position, KeyWordBean data) {
                // A selected word is ignored, so a pool entry enters the answer at most once; the
                // same object is added, so both lists share its selected flag.
                if (!data.isSelect()) {
                    data.setSelect(true);
                    allKeyWordListAdapter.notifyItemChanged(position);
                    confimKeyWordAdapter.addItem(data);
                }

            }
        });
        confimKeyWordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<KeyWordBean>() {
            @Override
            public void onClick(int position, KeyWordBean data) {
                // This local list is the pool adapter's data, not the field of the same name.
                List<KeyWordBean> keyWordBeans = allKeyWordListAdapter.getDataList();
                int num = keyWordBeans.size();
                for (int i = 0; i < num; i++) {
                    // Matching is by word text and stops at the first hit, so with a repeated word
                    // the first pool entry with that text is the one unmarked.
                    if (data.getWord().equals(keyWordBeans.get(i).getWord())) {
                        keyWordBeans.get(i).setSelect(false);
                        break;
                    }
                }
                // Removal is by the tapped position in the answer list, then both lists are
                // redrawn in full.
                confimKeyWordAdapter.getDataList().remove(position);
                confimKeyWordAdapter.notifyDataSetChanged();
                allKeyWordListAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.bt_confirmSeedParse_confirm, R.id.bt_copy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirmSeedParse_confirm:
                List<KeyWordBean> keyWordBeans = confimKeyWordAdapter.getDataList();
                StringBuilder confimKey = new StringBuilder();
                // Words are joined with one space and no trailing one: answer a, b, c gives "a b
                // c".
                for (int i = 0; i < keyWordBeans.size(); i++) {
                    confimKey.append(keyWordBeans.get(i).getWord());
                    if (i != keyWordBeans.size() - 1) {
                        confimKey.append(" ");
                    }
                }

                // The comparison is exact and case-sensitive, so an empty or partial answer never
                // matches a non-empty phrase.
                if (key.equals(confimKey.toString())) {
                    walletEntity.setIsBackUp(true);
                    GreenDaoHelper.getDaoSession().getWalletEntityDao().insertOrReplace(walletEntity);
                    // This event closes the mnemonic display screen, which is still on the back
                    // stack.
                    EventBus.getDefault().post("BACK_SUCCESS");
                    // With fromManage true this returns to the screen that started the flow;
                    // otherwise the wallet main screen opens before this one finishes.
                    if (fromManage) {
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), WalletMainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    showShortToast("助记词顺序不正确！");
                }

                break;
            case R.id.bt_copy:
                // Fills the answer with the in-order list and marks every pool word selected, so
                // the next confirm matches without manual picking.
                confimKeyWordAdapter.setDataList(mKeyWordBeans);
                int mum = allKeyWordListAdapter.getDataList().size();
                for (int i = 0; i < mum; i++) {
                    allKeyWordListAdapter.getDataList().get(i).setSelect(true);
                }
                confimKeyWordAdapter.notifyDataSetChanged();
                allKeyWordListAdapter.notifyDataSetChanged();
                break;
        }
    }
}
