/*
 * Shows a keystore string as a QR code image. newInstance stores the string under the "keystore"
 * argument, and onCreateView reads it back and renders it as a square bitmap. The fragment must be
 * created through newInstance, or getArguments() is null when the view is built.
 */
package com.quatetix.mysystem.wallet.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class KeystoreCodeFragment extends BaseFragment {
    @BindView(R.id.iv_code)
    ImageView ivCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keystore_code, container, false);
        ButterKnife.bind(this, view);
        // Both sides are 250dp converted to pixels for the screen density, so the code keeps the
        // same physical size on any screen; null is passed as the last argument.
        Bitmap bitmap = CodeUtils.createImage(
                getArguments().getString("keystore"), DpPxUtil.dp2px(mActivity, 250), DpPxUtil.dp2px(mActivity, 250), null);
        ivCode.setImageBitmap(bitmap);
        return view;
    }

    public static KeystoreCodeFragment newInstance(String keystore) {
        KeystoreCodeFragment keystoreCodeFragment = new KeystoreCodeFragment();
        Bundle data = new Bundle();
        // Stored with putSerializable, yet a String put this way is still read back by getString
        // in onCreateView.
        data.putSerializable("keystore", keystore);
        keystoreCodeFragment.setArguments(data);
        return keystoreCodeFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void loadData() {

    }
}
