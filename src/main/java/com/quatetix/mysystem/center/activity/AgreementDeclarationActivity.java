/*
 * Lists agreement links, each of which opens AgreementActivity with a type code, plus a
 * handwritten-signature entry that opens SignatureActivity. The signature entry is made visible
 * only when the isPurchase preference is "Y" and isCertification is "SUCCESS".
 */
package com.quatetix.mysystem.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.signature.SignatureActivity;
import com.quatetix.mysystem.utils.AppPreference;

public class AgreementDeclarationActivity extends AppBaseActivity {

    @BindView(R.id.tv_handwritten_signature)
    TextView mTvHandwrittenSignature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_declaration);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("协议及声明");
        // The constant-first equals calls make a missing preference simply fail the test. If
        // isPurchase is "Y" but certification is not SUCCESS, the entry keeps its layout
        // visibility; only a non-"Y" value hides it explicitly.
        if( "Y".equals(AppPreference.getAppPreference().getString("isPurchase",""))){
            if("SUCCESS".equals(AppPreference.getAppPreference().getString("isCertification",""))){
                mTvHandwrittenSignature.setVisibility(View.VISIBLE);
            }
        } else {
            mTvHandwrittenSignature.setVisibility(View.GONE);
        }
    }

    /**
     * All five ids share one handler that dispatches on view id. The codes sent must be ones
     * AgreementActivity maps to titles: 00, 01, 02 and 06.
     */
    @OnClick({R.id.tv_supply_side_agreement, R.id.tv_handwritten_signature, R.id.tv_server_agreement,
            R.id.tv_client_agreement, R.id.tv_privacy_policy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_supply_side_agreement:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("Type", "00"));
                break;
            case R.id.tv_server_agreement:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("Type", "01"));
                break;
            case R.id.tv_client_agreement:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("Type", "02"));
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(this, AgreementActivity.class).putExtra("Type", "06"));
                break;
            case R.id.tv_handwritten_signature:
                startActivity(new Intent(mActivity, SignatureActivity.class));
                break;
        }
    }
}
