/*
 * Shows the warehouse's member list with search, pull-to-refresh and paging, together with the
 * administrator's contact details, and sends taps on to the various management screens. onCreate
 * wires the views, then initData starts two separate asynchronous requests. queryWarehouseInfo
 * fills mAdministrator and the contact labels. getData loads one page of members into the list
 * that backs the adapter. pageNo is shared by refresh, load-more, search and result handling: 0
 * replaces the list, higher values append, and a failed request steps it back. Actions that need
 * administrator data go through isAdministratorLoaded first, and results from child screens either
 * reload the list, re-query the administrator or open card management.
 */
package com.quatetix.mysystem.center.implantation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.center.health.construction.HotZoneActivity;
import com.quatetix.mysystem.center.implantation.adapter.ImplantationMemberAdapter;
import com.quatetix.mysystem.center.implantation.bulk.BulkGoodsManagementActivity;
import com.quatetix.mysystem.center.implantation.bulk.OrderRecordActivity;
import com.quatetix.mysystem.center.implantation.dealer.DealerManagementActivity;
import com.quatetix.mysystem.center.implantation.entity.ImplantationMemberEntity;
import com.quatetix.mysystem.center.implantation.entity.InformationAdministratorEntity;
import com.quatetix.mysystem.center.implantation.semi.SemiFinishedProductSubsidyActivity;
import com.quatetix.mysystem.center.implantation.sever.ServicePersonnelManagementActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.ComfimDialog;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功    能：信息中心(植入账户)
 */

public class InformationImplantationActivity extends AppBaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_information_implantation)
    RecyclerView mRvInformationImplantation;
    @BindView(R.id.trl_information_implantation)
    TwinklingRefreshLayout mTrlInformationImplantation;
    @BindView(R.id.rl_add_member)
    RelativeLayout mRlAddMember;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @BindView(R.id.tv_contact_address)
    TextView mTvContactAddress;
    /**
     * Last submitted search term, sent as memberAuroraCode; it starts empty so the first load is
     * unfiltered, and search() reloads only when the edit text differs from it.
     */
    private String mSearch = "";

    /**
     * getData clears or appends this list in place before notifying the adapter that was built
     * with it, and the row click handler reads members from it by the clicked position.
     */
    private List<ImplantationMemberEntity.DataBean.WarehouseMemberDTOListBean> mExperienceMemberList;
    private ImplantationMemberAdapter mImplantationMemberAdapter;
    /**
     * Number of experience members that may still be added, taken from every successful getData
     * response; showPopupWindow displays it and enables the add-experience row only when it is
     * above zero.
     */
    private int mAddMemberNumber;
    /**
     * Rebuilt on each showPopupWindow call; its buttons dismiss it through this field.
     */
    private PopupWindow mPopWindow;
    /**
     * Parsed administrator response; null until the first successful queryWarehouseInfo, and read
     * by the order button and several navigation actions for the mobile number and address.
     */
    private InformationAdministratorEntity mAdministrator;

    /**
     * Sets up the action bar with an order button, then resets paging to the first page before
     * initView attaches listeners and initData issues the first requests.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_implantation);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("");
        setLeftTitle("健康管理中心");
        setRightTitle("订货");
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_shopping_cart_white);
        // setCompoundDrawables draws nothing without bounds, so the cart icon is given its minimum
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        action_bar_right_title.setCompoundDrawables(drawable, null, null, null);
        setRightListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Without loaded administrator data the tap is dropped and a reload is started.
                // With data but no street address, the user is asked to set a contact address
                // before ordering.
                if (!isAdministratorLoaded()) {
                    return;
                }
                if (isEmpty(mAdministrator.getData().getStreetAddress())) {
                    showShortToast("请先设置您的联系地址");
                } else {
                    startActivity(new Intent(mActivity, HotZoneActivity.class)
                            .putExtra("HealthOrderType", "31")
                            .putExtra("Administrator", mAdministrator));
                }
            }
        });
        // Page 0 means a full reload: getData then replaces the list and finishRefresh ends the
        // pull-down indicator.
        pageNo = 0;
        initView();
        initData();
    }

    private void initView() {
        mExperienceMemberList = new ArrayList<>();
        mImplantationMemberAdapter = new ImplantationMemberAdapter(0, R.layout.item_implantation_member, mExperienceMemberList);
        mRvInformationImplantation.setLayoutManager(new LinearLayoutManager(InformationImplantationActivity.this));
        mRvInformationImplantation.setAdapter(mImplantationMemberAdapter);

        // Row child clicks look the member up by position. Consumption and consumption-record open
        // only when runStatus equals 1; any other status shows a "service not yet opened" toast.
        mImplantationMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_operation://消费
                    if (mExperienceMemberList.get(position).getRunStatus() == 1) {
                        startActivity(new Intent(mActivity, AddConsumptionRecordActivity.class)
                                .putExtra("State", 0)
                                .putExtra("MemberName", mExperienceMemberList.get(position).getRealName())
                                .putExtra("MemberNumber", mExperienceMemberList.get(position).getAuroraCode())
                                .putExtra("ResidueNumber", mExperienceMemberList.get(position).getRemainCount()));
                    } else {
                        showShortToast("暂未开通服务");
                    }
                    break;
                case R.id.tv_look_record://消费记录
                    if (mExperienceMemberList.get(position).getRunStatus() == 1) {
                        startActivity(new Intent(mActivity, FamilyOrderRecordActivity.class)
                                .putExtra("MemberName", mExperienceMemberList.get(position).getRealName())
                                .putExtra("MemberNumber", mExperienceMemberList.get(position).getAuroraCode())
                                .putExtra("ResidueNumber", mExperienceMemberList.get(position).getRemainCount())
                                .putExtra("Deadline", mExperienceMemberList.get(position).getFlushTime()));
                    } else {
                        showShortToast("暂未开通服务");
                    }
                    break;
                case R.id.tv_service_name://修改机会
                    // The edit screen needs the warehouse mobile, so the tap is ignored while the
                    // administrator is reloaded.
                    if (!isAdministratorLoaded()) {
                        break;
                    }
                    // updateCount is the number of edits left. At 0 or below, showNo explains that
                    // none remain. Otherwise the edit screen uses request code 100, and its OK
                    // result clears the search and reloads page 0.
                    if (mExperienceMemberList.get(position).getUpdateCount() > 0) {
                        startActivityForResult(new Intent(mActivity, AddMemberActivity.class)
                                .putExtra("MemberType", 2)
                                .putExtra("MemberId", mExperienceMemberList.get(position).getId())
                                .putExtra("WarehouseMobile", mAdministrator.getData().getMemberMobile())
                                .putExtra("MemberName", mExperienceMemberList.get(position).getRealName())
                                .putExtra("MemberNumber", mExperienceMemberList.get(position).getAuroraCode())
                                .putExtra("MemberPhone", mExperienceMemberList.get(position).getMemberMobile())
                                .putExtra("ServiceName", mExperienceMemberList.get(position).getServiceName())
                                .putExtra("ServiceNumber", mExperienceMemberList.get(position).getServiceCode()), 100);
                    } else {
                        showNo();
                    }
                    break;
            }
        });

        mTrlInformationImplantation.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down restarts at page 0 so getData replaces the list.
                pageNo = 0;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more advances the page before requesting it; onError steps it back so a
                // failed page is asked for again next time.
                pageNo++;
                getData();
            }
        });

        // Only the keyboard's search action triggers search(); returning false leaves the editor's
        // default handling in place.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return false;
        });
    }

    /**
     * The administrator and the member list are requested independently and may finish in either
     * order, which is why actions needing the administrator check isAdministratorLoaded.
     */
    private void initData() {
        queryWarehouseInfo();
        showLoading();
        getData();
    }

    /**
     * Dispatches the header buttons. Some screens get the administrator entity or its mobile,
     * others only a type flag that selects the mode of a shared screen.
     */
    @OnClick({R.id.iv_search, R.id.tv_bulk_goods_management, R.id.tv_semi_finished_product_implant,//散货管理 植入记录
            R.id.tv_implant_card_management, R.id.tv_dealer, R.id.tv_entry_member_management, R.id.tv_service_personnel_management,//植入卡管理 经销商 入会员 员工管理
            R.id.tv_financial_verification, R.id.tv_proprietary_order, R.id.tv_semi_finished_product_order,//财务核销 专属订货 半成品扶持订货
            R.id.tv_operator_management, R.id.tv_semi_finished_product_subsidy, R.id.rl_add_member, R.id.tv_edit_information})//操作员管理 半成品产品核销补贴 添加成员 修改信息
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                search();
                break;
            case R.id.tv_bulk_goods_management://散货管理
                // Bulk goods management needs the warehouse mobile, so the tap is dropped until
                // the administrator is loaded.
                if (!isAdministratorLoaded()) {
                    break;
                }
                startActivity(new Intent(mActivity, BulkGoodsManagementActivity.class)
                        .putExtra("State", 0)
                        .putExtra("WarehouseMobile", mAdministrator.getData().getMemberMobile()));
                break;
            case R.id.tv_semi_finished_product_implant://植入记录
                startActivity(new Intent(mActivity, OrderRecordActivity.class)
                        .putExtra("Type", 2));
                break;
            case R.id.tv_implant_card_management://植入卡管理
                if (!isAdministratorLoaded()) {
                    break;
                }
                startActivity(new Intent(mActivity, ImplantCardManagementActivity.class)
                        .putExtra("WarehouseMobile", mAdministrator.getData().getMemberMobile()));
                break;
            case R.id.tv_dealer://经销商
                startActivity(new Intent(mActivity, DealerManagementActivity.class)
                        .putExtra("Administrator", mAdministrator));
                break;
            case R.id.tv_entry_member_management://入会员管理
                startActivity(new Intent(mActivity, ServicePersonnelManagementActivity.class)
                        .putExtra("ServiceManagementType", 2));
                break;
            case R.id.tv_service_personnel_management://员工管理
                startActivity(new Intent(mActivity, ServicePersonnelManagementActivity.class)
                        .putExtra("ServiceManagementType", 0));
                break;
            case R.id.tv_financial_verification://财务核销
                startActivity(new Intent(mActivity, FinancialVerificationActivity.class)
                        .putExtra("State", 0));
                break;
            case R.id.tv_proprietary_order://专属订货
                startActivity(new Intent(mActivity, ProprietaryEntryOrderActivity.class));
                break;
            case R.id.tv_semi_finished_product_order://半成品扶持订货
                // This entry is disabled and only shows a "system upgrading" toast.
                showShortToast("系统升级中...");
                break;
            case R.id.tv_operator_management://操作员管理
                // AddMemberActivity is shared: MemberType 4 here is operator management, while 0,
                // 1 and 2 elsewhere add experience members, add implant members and edit a member.
                startActivity(new Intent(mActivity, AddMemberActivity.class)
                        .putExtra("MemberType", 4));
                break;
            case R.id.tv_semi_finished_product_subsidy://半成品产品核销补贴
                startActivity(new Intent(mActivity, SemiFinishedProductSubsidyActivity.class)
                        .putExtra("Administrator", mAdministrator));
                break;
            case R.id.rl_add_member://添加成员
                showPopupWindow();
                break;
            case R.id.tv_edit_information://修改信息
                // Request code 200: an OK result re-queries the administrator so the contact
                // labels show the edited details.
                startActivityForResult(new Intent(mActivity, SetContactActivity.class)
                        .putExtra("Administrator", mAdministrator), 200);
                break;
        }
    }

    /**
     * Skips the request when the field equals the last submitted term. For example, with mSearch
     * "" and an empty field nothing happens; typing "A1" sets mSearch to "A1", hides the keyboard
     * and fetches page 0.
     */
    private void search() {
        if (!mSearch.equals(getText(mEtSearch))) {
            //隐藏键盘
            showKeyboard(false);
            mSearch = getText(mEtSearch);
            showLoading();
            pageNo = 0;
            getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act. 100 (member edited) and 300 (experience member added) clear the
        // filter and reload page 0. 200 (contact edited) re-queries the administrator. 400
        // (implant member added) goes on to implant card management.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                showLoading();
                // Clearing both mSearch and the field keeps them equal, so an immediate search
                // with empty text does nothing.
                mSearch = "";
                mEtSearch.setText(mSearch);
                pageNo = 0;
                getData();
            } else if (requestCode == 200) {
                queryWarehouseInfo();
            } else if (requestCode == 300) {
                showLoading();
                mSearch = "";
                mEtSearch.setText(mSearch);
                pageNo = 0;
                getData();
            } else if (requestCode == 400) {
                startActivity(new Intent(mActivity, ImplantCardManagementActivity.class)
                        .putExtra("WarehouseMobile", mAdministrator.getData().getMemberMobile()));
            }
        }
    }

    /**
     * 获取仓库会员信息
     */
    private void getData() {
        // The query carries memberNo, the current filter and the paging values. codeType is fixed
        // at "1".
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", memberNo);
        stringMap.put("memberAuroraCode", mSearch);
        stringMap.put("codeType", "1");
        stringMap.put("pageNo", String.valueOf(pageNo));
        stringMap.put("pageSize", String.valueOf(pageSize));
        // The sign is computed over the parameters already in the map, so it must be put last; any
        // parameter added after it would not be covered by it.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("http://api.example/commonFront/warehouse/queryWarehouseMemberList.do").params(stringMap)

                .execute(new JsonCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The loading dialog and the refresh indicator are closed before
                            // parsing, so they end even if parsing throws.
                            dismissLoading();
                            finishRefresh();
                            ImplantationMemberEntity implantationMember = new Gson().fromJson(s, ImplantationMemberEntity.class);

                            // Only a matching response code updates the list. For any other code
                            // the message is toasted, unless it contains the "request in progress,
                            // retry later" text, which is silently skipped.
                            if (implantationMember.getCode().equals("000000")) {
                                mAddMemberNumber = implantationMember.getData().getAddNum();
                                if (implantationMember.getData().getWarehouseMemberDTOList() != null && implantationMember.getData().getWarehouseMemberDTOList().size() > 0) {
                                    // The first page replaces the list and turns load-more back
                                    // on, since an earlier empty page may have disabled it.
                                    if (pageNo == 0) {
                                        mExperienceMemberList.clear();
                                        mTrlInformationImplantation.setEnableLoadmore(true);
                                    }
                                    mExperienceMemberList.addAll(implantationMember.getData().getWarehouseMemberDTOList());
                                } else {
                                    // An empty page 0 clears the list and shows "no data". An
                                    // empty later page keeps the list and shows "no more data".
                                    // Either way load-more is switched off.
                                    if (pageNo == 0) {
                                        mExperienceMemberList.clear();
                                        showMessage("暂无数据");
                                    } else {
                                        showMessage("暂无更多数据");
                                    }
                                    mTrlInformationImplantation.setEnableLoadmore(false);
                                }
                                mImplantationMemberAdapter.notifyDataSetChanged();
                            } else if (!implantationMember.getMsg().contains("请求中,请稍候重试")) {
                                showShortToast(implantationMember.getMsg());
                            }
                        } catch (Exception e) {
                            // Parse errors or missing fields are only printed, leaving the list
                            // and adapter as they were.
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        finishRefresh();
                        // Undoes the load-more increment so the same page is requested next time;
                        // page 0 stays 0. For example, if page 3 fails, pageNo goes back to 2 and
                        // the next load-more asks for 3 again.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                    }
                });
    }

    /**
     * 查询管理员信息
     */
    private void queryWarehouseInfo() {
        // Signed the same way as getData, with only the member number as input.
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", memberNo);
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        OkGo.get("http://api.example/commonFront/warehouse/queryWarehouseInfo.do").params(params)

                .execute(new JsonCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // mAdministrator is replaced even when the code does not match, so
                            // isAdministratorLoaded then depends only on whether data is present.
                            mAdministrator = gson.fromJson(s, InformationAdministratorEntity.class);
                            if (mAdministrator.getCode().equals("000000")) {
                                mTvContact.setText("负责人：" + (isEmpty(mAdministrator.getData().getRealName()) ? "" :
                                        mAdministrator.getData().getRealName()));
                                mTvContactPhone.setText("联系电话：" + (isEmpty(mAdministrator.getData().getMemberMobile()) ? "" :
                                        mAdministrator.getData().getMemberMobile()));
                                // The address label stays blank unless a street address exists.
                                // With one, province, city, area and street are joined with no
                                // separators.
                                mTvContactAddress.setText("联系地址：" + (isEmpty(mAdministrator.getData().getStreetAddress()) ? "" :
                                        mAdministrator.getData().getProvinceName() + mAdministrator.getData().getCityName() + mAdministrator.getData().getAreaName() + mAdministrator.getData().getStreetAddress()));
                            } else {
                                showShortToast(mAdministrator.getMsg());
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure mAdministrator keeps its previous value, and later guarded
                        // taps retry the query.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Ends the indicator that matches the request just made: page 0 came from a pull-down, the
     * initial load or a reload, and later pages came from load-more.
     */
    private void finishRefresh() {
        if (pageNo == 0) {
            mTrlInformationImplantation.finishRefreshing();
        } else {
            mTrlInformationImplantation.finishLoadmore();
        }
    }

    /**
     * Guard for actions that need administrator data. When the data is missing it starts a new
     * query and returns false, so the caller drops this tap and the user must tap again once the
     * query succeeds.
     */
    private boolean isAdministratorLoaded() {
        if (mAdministrator == null || mAdministrator.getData() == null) {
            queryWarehouseInfo();
            return false;
        }
        return true;
    }

    @SuppressLint("InflateParams")
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_add_member_popupwindow, null);

        // Full-screen and focusable, so the dimmed layer covers the screen while the choices are
        // shown.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        TextView tvAddImplantMember = contentView.findViewById(R.id.tv_add_implant_member);
        tvAddImplantMember.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Request code 400: after an implant member is added, onActivityResult opens
                // implant card management.
                startActivityForResult(new Intent(mActivity, AddMemberActivity.class)
                        .putExtra("MemberType", 1), 400);
                mPopWindow.dismiss();
            }
        });

        TextView tvAddExperienceMember = contentView.findViewById(R.id.tv_add_experience_member);
        LinearLayout llAddExperienceMember = contentView.findViewById(R.id.ll_add_experience_member);
        // The current quota is shown even when it is 0.
        tvAddExperienceMember.setText("（当前可添加" + mAddMemberNumber + "人）");
        // With no quota left the row gets no listener, so taps on it do nothing.
        if (mAddMemberNumber > 0) {
            llAddExperienceMember.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Request code 300: an OK result clears the search and reloads page 0 so the
                    // new member appears.
                    startActivityForResult(new Intent(mActivity, AddMemberActivity.class)
                            .putExtra("MemberType", 0), 300);
                    mPopWindow.dismiss();
                }
            });
        }
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mPopWindow.dismiss();
            }
        });

        // A translucent dark background is set on the popup and serves as the backdrop behind the
        // choices.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        mPopWindow.setBackgroundDrawable(dw);
        mPopWindow.setAnimationStyle(R.style.BottomPopupWindow);
        // Outside touches do not close it; the cancel button or either add action dismisses it.
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.showAtLocation(mRlAddMember, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示dialog
     */
    private void showNo() {
        // Shown when a member has no edits left; its only button just closes the dialog.
        ComfimDialog dialog = new ComfimDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setTitle("系统提示")
                .setMessage("该会员信息修改机会已用完，不可修改！")
                .create();
        dialog.show();
    }
}
