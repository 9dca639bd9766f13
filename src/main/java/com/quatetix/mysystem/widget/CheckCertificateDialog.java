/*
 * Bottom-anchored dialog that tells the user how many pending voucher points an order will deduct
 * and asks for the voucher account password. The amount comes in through the constructor and is
 * styled into the tip text in onCreate. The commit button and the keyboard's Go action both hide
 * the keyboard, dismiss the dialog and pass the typed text to the OnSureListener if one is set.
 * The listener is read only at click time, so it may be set before or after show.
 */
package com.quatetix.mysystem.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.utils.RxTextUtil;

public class CheckCertificateDialog extends AppCompatDialog {
    private TextView mTvTip;
    /**
     * This is only a default, and the constructor always overwrites it.
     */
    private String certificateNum = "0.00";
    private EditText mEtInput;
    private TextView tvCommit;
    private OnSureListener onSureListener;
    private Context context;

    /**
     * Receives the raw entered text, which may be empty, because nothing here validates it.
     */
    public interface OnSureListener {
        void OnSureClick(String content);
    }

    public CheckCertificateDialog(Context context, String certificateNum) {
        super(context, R.style.BottomInputDialog);
        this.context = context;
        this.certificateNum = certificateNum;
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_certificate);
        Window window = getWindow();
        // Bottom gravity, full width and wrapped height make the dialog a strip along the screen's
        // bottom edge. The changed params take effect only once setAttributes is called.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mEtInput = (EditText) findViewById(R.id.et_input);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismiss, while the input still belongs to a
                // showing window.
                hideSoftInput();//隐藏键盘
                dismiss();
                if (onSureListener != null) {
                    onSureListener.OnSureClick(mEtInput.getText().toString());
                }
            }
        });

        // The amount is appended as its own segment, with a red foreground set right after it,
        // between two fixed pieces of prompt text.
        RxTextUtil.getBuilder(context, "此订单将扣除").append(certificateNum).setForegroundColor(Color.parseColor("#E92942"))
                .append("待激活权益凭证积分\n请输入权益凭证积分账户密码。").into(mTvTip);

        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action is handled, with the same hide, dismiss and callback order as
                // the button. Returning true consumes it, and other actions return false so their
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    hideSoftInput();
                    dismiss();
                    if (onSureListener != null) {
                        onSureListener.OnSureClick(mEtInput.getText().toString());
                    }
                    return true;
                }
                return false;
            }

        });
    }

    private void hideSoftInput() {
        // Uses the constructor's context to get the input method service, skips a null manager,
        // and passes flag 0 for no extra options.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
    }

}
