/*
 * Displays a keystore string passed in through newInstance and lets the user copy it. The copy
 * button puts on the clipboard exactly the text shown in tvKeystore, so both come from the same
 * "keystore" argument.
 */
package com.quatetix.mysystem.wallet.fragment;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;

public class KeystoreFileFragment extends BaseFragment {
    @BindView(R.id.tv_keystore)
    TextView tvKeystore;
    @BindView(R.id.bt_copy_keystore)
    Button btCopyKeystore;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keystore_file, container, false);
        ButterKnife.bind(this, view);
        // Arguments are set only by newInstance; creating the fragment another way leaves
        // getArguments() null here.
        tvKeystore.setText(getArguments().getString("keystore"));
        return view;
    }

    public static KeystoreFileFragment newInstance(String keystore) {
        KeystoreFileFragment keystoreFileFragment = new KeystoreFileFragment();
        Bundle data = new Bundle();
        data.putSerializable("keystore", keystore);
        keystoreFileFragment.setArguments(data);
        return keystoreFileFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.bt_copy_keystore)
    public void onViewClicked() {
        // Uses the android.content ClipboardManager, whose setText replaces the clipboard content
        // with the plain keystore text, then confirms with a short toast.
        ClipboardManager copy = (ClipboardManager) mActivity.getSystemService(mActivity.CLIPBOARD_SERVICE);
        copy.setText(tvKeystore.getText().toString());
        showShortToast("地址已复制");
    }
}
