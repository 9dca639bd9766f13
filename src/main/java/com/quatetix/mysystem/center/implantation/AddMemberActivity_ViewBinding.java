/*
 * Connects AddMemberActivity to its layout. The constructor fetches each required view from
 * source, checks its type and stores it in the matching activity field. It attaches one debouncing
 * click listener to each of eight views, all forwarding to onViewClicked, and keeps those eight
 * views in its own fields so that unbind can detach them. unbind may run once: it clears every
 * bound field, removes the eight listeners and drops target.
 */
package com.quatetix.mysystem.center.implantation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.SendSmsTextView;

public class AddMemberActivity_ViewBinding<T extends AddMemberActivity> implements Unbinder {
    /**
     * The activity that receives the views; unbind nulls it, and that is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * One field per clickable view: add button, service row, member level text, the four radio
     * buttons and the SMS code view; each is nulled in unbind right after its listener is removed.
     */
    private View view2131296573;
    private View view2131298130;
    private View view2131299190;
    private View view2131296691;
    private View view2131296683;
    private View view2131296676;
    private View view2131296682;
    private View view2131298425;

    @UiThread
    public AddMemberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The three member inputs and the service name text get no listener; the service click is
        // bound on rl_service_name instead.
        target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'mEtMemberName'", EditText.class);
        target.mEtMemberNumber = Utils.findRequiredViewAsType(source, R.id.et_member_number, "field 'mEtMemberNumber'", EditText.class);
        target.mEtMemberPhone = Utils.findRequiredViewAsType(source, R.id.et_member_phone, "field 'mEtMemberPhone'", EditText.class);
        target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
        // findRequiredView looks the view up without a type check, so its description names both
        // the field and the click method; castView then fails if btn_add is not a Button.
        View view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
        target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
        view2131296573 = view;
        // Every listener here passes the clicked view itself to the same onViewClicked, which is
        // what lets one method tell the eight sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_service_name, "field 'mRlServiceName' and method 'onViewClicked'");
        target.mRlServiceName = Utils.castView(view, R.id.rl_service_name, "field 'mRlServiceName'", RelativeLayout.class);
        view2131298130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Company name and top-up amount are each bound as a container plus its input, with no
        // listener on either.
        target.mLlCompanyName = Utils.findRequiredViewAsType(source, R.id.ll_company_name, "field 'mLlCompanyName'", LinearLayout.class);
        target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
        target.mLlTopUpAmount = Utils.findRequiredViewAsType(source, R.id.ll_top_up_amount, "field 'mLlTopUpAmount'", LinearLayout.class);
        target.mEtTopUpAmount = Utils.findRequiredViewAsType(source, R.id.et_top_up_amount, "field 'mEtTopUpAmount'", EditText.class);
        // mRlMemberLevel gets no listener; the member level click is bound on tv_member_level.
        target.mRlMemberLevel = Utils.findRequiredViewAsType(source, R.id.rl_member_level, "field 'mRlMemberLevel'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_member_level, "field 'mTvMemberLevel' and method 'onViewClicked'");
        target.mTvMemberLevel = Utils.castView(view, R.id.tv_member_level, "field 'mTvMemberLevel'", TextView.class);
        view2131299190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlShareholder = Utils.findRequiredViewAsType(source, R.id.ll_shareholder, "field 'mLlShareholder'", LinearLayout.class);
        // The shareholder choice is two RadioButtons bound as separate views with separate
        // listeners, each type-checked as RadioButton; nothing in this class keeps the pair
        // exclusive.
        view = Utils.findRequiredView(source, R.id.cb_shareholder, "field 'mCbShareholder' and method 'onViewClicked'");
        target.mCbShareholder = Utils.castView(view, R.id.cb_shareholder, "field 'mCbShareholder'", RadioButton.class);
        view2131296691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_not_shareholder, "field 'mCbNotShareholder' and method 'onViewClicked'");
        target.mCbNotShareholder = Utils.castView(view, R.id.cb_not_shareholder, "field 'mCbNotShareholder'", RadioButton.class);
        view2131296683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlDealer = Utils.findRequiredViewAsType(source, R.id.ll_dealer, "field 'mLlDealer'", LinearLayout.class);
        // The dealer choice repeats the shareholder pattern: two RadioButtons, each with its own
        // listener.
        view = Utils.findRequiredView(source, R.id.cb_dealer, "field 'mCbDealer' and method 'onViewClicked'");
        target.mCbDealer = Utils.castView(view, R.id.cb_dealer, "field 'mCbDealer'", RadioButton.class);
        view2131296676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_not_dealer, "field 'mCbNotDealer' and method 'onViewClicked'");
        target.mCbNotDealer = Utils.castView(view, R.id.cb_not_dealer, "field 'mCbNotDealer'", RadioButton.class);
        view2131296682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Agent, address, number and principal phone views are bound as fields only, with no
        // listeners.
        target.mRlAgent = Utils.findRequiredViewAsType(source, R.id.rl_agent, "field 'mRlAgent'", RelativeLayout.class);
        target.mTvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'mTvAgent'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
        target.mLlPrincipalPhone = Utils.findRequiredViewAsType(source, R.id.ll_principal_phone, "field 'mLlPrincipalPhone'", LinearLayout.class);
        target.mTvPrincipalPhone = Utils.findRequiredViewAsType(source, R.id.tv_principal_phone, "field 'mTvPrincipalPhone'", TextView.class);
        target.mLlPhoneCode = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'mLlPhoneCode'", LinearLayout.class);
        target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
        // Cast to the app's SendSmsTextView, so the layout must declare that class at this ID or
        // binding throws.
        view = Utils.findRequiredView(source, R.id.sst_phone_code, "field 'mSstPhoneCode' and method 'onViewClicked'");
        target.mSstPhoneCode = Utils.castView(view, R.id.sst_phone_code, "field 'mSstPhoneCode'", SendSmsTextView.class);
        view2131298425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Builder name, number and phone inputs and their container complete the bindings; none of
        // them gets a listener.
        target.mEtBuilderName = Utils.findRequiredViewAsType(source, R.id.et_builder_name, "field 'mEtBuilderName'", EditText.class);
        target.mEtBuilderNumber = Utils.findRequiredViewAsType(source, R.id.et_builder_number, "field 'mEtBuilderNumber'", EditText.class);
        target.mEtBuilderPhone = Utils.findRequiredViewAsType(source, R.id.et_builder_phone, "field 'mEtBuilderPhone'", EditText.class);
        target.mLlBuilderInformation = Utils.findRequiredViewAsType(source, R.id.ll_builder_information, "field 'mLlBuilderInformation'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears each activity field the constructor assigned, one for one, so the activity no
        // longer holds the views once unbound.
        target.mEtMemberName = null;
        target.mEtMemberNumber = null;
        target.mEtMemberPhone = null;
        target.mTvServiceName = null;
        target.mBtnAdd = null;
        target.mRlServiceName = null;
        target.mLlCompanyName = null;
        target.mEtCompanyName = null;
        target.mLlTopUpAmount = null;
        target.mEtTopUpAmount = null;
        target.mRlMemberLevel = null;
        target.mTvMemberLevel = null;
        target.mLlShareholder = null;
        target.mCbShareholder = null;
        target.mCbNotShareholder = null;
        target.mLlDealer = null;
        target.mCbDealer = null;
        target.mCbNotDealer = null;
        target.mRlAgent = null;
        target.mTvAgent = null;
        target.mTvAddress = null;
        target.mTvNo = null;
        target.mLlPrincipalPhone = null;
        target.mTvPrincipalPhone = null;
        target.mLlPhoneCode = null;
        target.mEtPhoneCode = null;
        target.mSstPhoneCode = null;
        target.mEtBuilderName = null;
        target.mEtBuilderNumber = null;
        target.mEtBuilderPhone = null;
        target.mLlBuilderInformation = null;

        // The listeners capture target, so they are removed before the views are dropped; the
        // views are reachable only through these fields, and after this point no click can reach
        // onViewClicked.
        view2131296573.setOnClickListener(null);
        view2131296573 = null;
        view2131298130.setOnClickListener(null);
        view2131298130 = null;
        view2131299190.setOnClickListener(null);
        view2131299190 = null;
        view2131296691.setOnClickListener(null);
        view2131296691 = null;
        view2131296683.setOnClickListener(null);
        view2131296683 = null;
        view2131296676.setOnClickListener(null);
        view2131296676 = null;
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
        view2131298425.setOnClickListener(null);
        view2131298425 = null;

        // Releasing target last marks this binder as spent for the check at the top of unbind.
        this.target = null;
    }
}
