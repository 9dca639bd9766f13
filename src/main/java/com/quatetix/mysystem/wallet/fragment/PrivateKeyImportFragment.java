/*
 * Imports a wallet from a private key the user types in, together with a new password and an
 * optional hint. onCreateView binds the form fields, and onViewCreated wires the show/hide toggles
 * and the forgot-password link. The import button runs checkNull first, then posts a signed
 * parameter map to the import endpoint. On success the returned wallet is merged into the local
 * WalletEntity table by account id, made the current account and announced on EventBus, and the
 * host activity is replaced by WalletMainActivity.
 */
package com.quatetix.mysystem.wallet.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.bean.WalletEntity;
import com.quatetix.mysystem.center.activity.AgreementActivity;
import com.quatetix.mysystem.greendao.WalletEntityDao;
import com.quatetix.mysystem.utils.ARLConfig;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.GreenDaoHelper;
import com.quatetix.mysystem.utils.Validator;
import com.quatetix.mysystem.utils.sign.MD5Utils;
import com.quatetix.mysystem.utils.sign.StringUtils;
import com.quatetix.mysystem.wallet.WalletMainActivity;
import com.quatetix.mysystem.wallet.model.WalletResultBean;
import com.quatetix.mysystem.wallet.view.RetrievePasswordActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PrivateKeyImportFragment extends BaseFragment {
	@BindView(R.id.et_private_key)
	EditText etPrivateKey;
	@BindView(R.id.cb_password)
	CheckBox mCbPassword;
	@BindView(R.id.cb_repass)
	CheckBox mCbNewPassword;
	@BindView(R.id.et_password)
	EditText mEtPassword;
	@BindView(R.id.et_repass)
	EditText etRepass;
	@BindView(R.id.et_tip)
	EditText etTip;
	@BindView(R.id.bt_import)
	Button btImport;
	@BindView(R.id.tv_forget_password)
	TextView mTvForgetPassword;
	/**
	 * Despite its name this is a CheckBox; checkNull refuses to import until it is checked.
	 */
	@BindView(R.id.tv_upper)
	CheckBox tvUpper;
	@BindView(R.id.tv_what)
	TextView tvWhat;
	@BindView(R.id.tv_protocol)
	TextView tvProtocol;

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater,
	                         @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_private_key_import, container, false);
		// Binding must happen here, because onViewCreated and the click handler use these fields
		// straight away.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mCbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				// Moves the caret to the end of the text so it stays there after the display mode
				// changes.
				mEtPassword.setSelection(getText(mEtPassword).length());
			}
		});
		mCbNewPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					etRepass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					etRepass.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				// Same caret handling for the repeat-password field.
				etRepass.setSelection(getText(etRepass).length());
			}
		});
		mEtPassword.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {
			}

			// The password toggle and the forgot-password link take turns: the toggle shows while
			// the field has text, and the link shows when it is empty. The repeat field's toggle
			// is not changed here.
			public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					mCbPassword.setVisibility(View.VISIBLE);
					mTvForgetPassword.setVisibility(View.GONE);
				} else {
					mCbPassword.setVisibility(View.GONE);
					mTvForgetPassword.setVisibility(View.VISIBLE);
				}
			}
		});
		mTvForgetPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mActivity, RetrievePasswordActivity.class));
			}
		});
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Returns true when the input is rejected, despite the name. Checks run in order: agreement,
	 * empty key, empty password, password format, then mismatch with the repeat field. Only the
	 * first failure shows its toast, and false means every check passed.
	 */
	private boolean checkNull() {
		if (!tvUpper.isChecked()) {
			showShortToast("请先同意协议内容！");
		} else if (TextUtils.isEmpty(etPrivateKey.getText())) {
			showShortToast("私钥为空！");
		}else if(TextUtils.isEmpty(mEtPassword.getText())){
			showShortToast("密码不能为空！");
		}else if(!Validator.isPassword(mEtPassword.getText().toString())){
			showShortToast("密码格式不对！");
		}else if(!mEtPassword.getText().toString().equals(etRepass.getText().toString())){
			showShortToast("两次输入密码不一致！");
		}else {
			return false;
		}
		return true;
	}

	@OnClick({R.id.bt_import, R.id.tv_protocol, R.id.tv_what})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bt_import:
				// A true result means a toast was already shown, so the click ends here.
				if (checkNull()) {
					return;
				}
				PackageManager pm = mActivity.getPackageManager();
				PackageInfo pi;
				// If the package lookup fails this stays empty, and the request is still sent with
				// an empty clientVS.
				String versionName = "";
				try {
					pi = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
					versionName = pi.versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				Map<String, String> params = new HashMap<>();
				params.put("memberNo", AppPreference.getAppPreference().getString("no",""));
				params.put("type", "privateKey");
				params.put("privateKey", etPrivateKey.getText().toString());
				params.put("addressType", "1");
				params.put("password", mEtPassword.getText().toString());
				params.put("passwordTip", etTip.getText().toString());
				params.put("source", "AURORA");
				params.put("clientType", "ANDROID");
				params.put("clientVS", versionName);
				// The sign is computed from the entries added so far, so it must be put last. A
				// parameter added after this line would not be covered by the signature.
				params.put("sign", MD5Utils.encrypt16(StringUtils.walletValueByKey(params)));

				// The request is asynchronous; both the success and error callbacks dismiss this
				// loading indicator.
				showLoading();
				OkGo.post(ARLConfig.importWallet)
						.params(params)
						.execute(new StringCallback() {
							@Override
							public void onSuccess(String s, Call call, Response response) {
								dismissLoading();
								WalletResultBean resultBean = JSON.parseObject(s, new TypeReference<WalletResultBean>() {
								});
								// Only the code "000000" takes the import path; any other code
								// shows the server's msg instead.
								if (resultBean.getCode().equals("000000")) {
									WalletEntity walletEntity = JSON.parseObject(resultBean.getData(), new TypeReference<WalletEntity>() {
									});
									// Looks up a stored wallet with the same account id; unique()
									// expects at most one match.
									WalletEntity localWallet = GreenDaoHelper.getDaoSession().getWalletEntityDao().queryBuilder().where(WalletEntityDao.Properties.AccountId.eq(walletEntity.getAccountId())).unique();
									// The imported wallet is marked as backed up and stores the
									// password from the form.
									walletEntity.setIsBackUp(true);
									walletEntity.setPassWord(mEtPassword.getText().toString());
									if (localWallet != null) {
										// Reusing the stored row's id makes insertOrReplace
										// overwrite that row instead of adding a second one for
										// the same account.
										walletEntity.setId(localWallet.getId());
									}
									GreenDaoHelper.getDaoSession().getWalletEntityDao().insertOrReplace(walletEntity);
									// Makes the imported wallet the current account for later
									// reads of account_id.
									AppPreference.getAppPreference().putString("account_id", walletEntity.getAccountId());
									// Subscribers receive the plain string "Wallet" as the event.
									EventBus.getDefault().post("Wallet");
									Intent intent = new Intent(mActivity, WalletMainActivity.class);
									startActivity(intent);
									// Finishing the host activity keeps the back button from
									// returning to this form.
									mActivity.finish();
								} else {
									showShortToast(resultBean.getMsg());
								}
							}

							@Override
							public void onError(Call call, Response response, Exception e) {
								// Network or HTTP failures end with a generic toast and no local
								// changes.
								super.onError(call, response, e);
								dismissLoading();
								showShortToast("请求失败");
							}
						});
				break;
			case R.id.tv_protocol:
				// The protocol and tv_what links open the same AgreementActivity, differing only
				// in the Type extra.
				startActivity(new Intent(getActivity(), AgreementActivity.class)
						.putExtra("Type", "10"));
				break;
			case R.id.tv_what:
				startActivity(new Intent(getActivity(), AgreementActivity.class)
						.putExtra("Type", "21"));
				break;
		}
	}
}
