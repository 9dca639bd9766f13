/*
 * Lists the orders waiting for one step of processing, chosen by mState: 1 means confirm payment
 * and 2 means confirm pick-up. getData posts the member code and state to the warehouse service.
 * It fills up to three cards from the reply: a member-card order, a value-added order and a bulk
 * member order. Each card is hidden when its part of the reply is null, and an empty view appears
 * when all three are hidden. The order ids stored by getData are what onViewClicked acts on. After
 * a successful confirmation, getData runs again to refresh the cards.
 */
package com.quatetix.mysystem.center.implantation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.BaseFragment;
import com.quatetix.mysystem.center.implantation.adapter.ImplantRecordDetailAdapter;
import com.quatetix.mysystem.center.implantation.bulk.BulkOrderRecordAdapter;
import com.quatetix.mysystem.center.implantation.entity.EntryOrderEntity;
import com.quatetix.mysystem.center.implantation.entity.PickUpGoodsEntity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.utils.DpPxUtil;
import com.quatetix.mysystem.utils.MyUtils;
import com.quatetix.mysystem.utils.ToolUtils;
import com.quatetix.mysystem.widget.RecycleViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 功能：(订单处理)<br>
 */
public class OrderProcessFragment extends BaseFragment {
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.ll_implant_card)
    LinearLayout mLlImplantCard;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.rv_implant_order)
    RecyclerView mRvImplantOrder;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_completion)
    TextView mTvCompletion;
    @BindView(R.id.ll_experience_card)
    LinearLayout mLlExperienceCard;
    @BindView(R.id.tv_experience_order_number)
    TextView mTvExperienceOrderNumber;
    @BindView(R.id.tv_experience_order_time)
    TextView mTvExperienceOrderTime;
    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_experience_completion)
    TextView mTvExperienceCompletion;
    @BindView(R.id.ll_bulk_order)
    LinearLayout mLlBulkOrder;
    @BindView(R.id.tv_bulk_order_number)
    TextView mTvBulkOrderNumber;
    @BindView(R.id.tv_bulk_order_time)
    TextView mTvBulkOrderTime;
    @BindView(R.id.rv_bulk_order)
    RecyclerView mRvBulkOrder;
    @BindView(R.id.tv_bulk_completion)
    TextView mTvBulkCompletion;
    private Unbinder mUnbinder;
    private int mState;             // 订单类型，1--待处理订单，2--待提货订单
    /**
     * Both lists are created once in initView and handed to their adapters. getData refills them
     * in place.
     */
    private List<EntryOrderEntity.EntryOrderDetailEntity> mEntryOrderDetailList, mBulkOrderDetailList;
    private ImplantRecordDetailAdapter mImplantRecordDetailAdapter;
    private BulkOrderRecordAdapter.ImplantOrderDetailAdapter mBulkOrderRecordAdapter;
    private String mImplantOrderId;         // 会员卡订单ID
    private String mExperienceOrderId;      // 增值订单ID
    private String mBulkOrderId;            // 大宗会员订单ID

    /**
     * Fragments must be built through this method because onCreate reads the state from the
     * arguments bundle set here. The framework keeps this bundle when it recreates the fragment.
     */
    public static OrderProcessFragment getInstance(int state) {
        OrderProcessFragment orderProcessFragment = new OrderProcessFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("State", state);
        orderProcessFragment.setArguments(bundle);
        return orderProcessFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mState stays at 1 or 2 for the fragment's whole life. It selects which orders the server
        // returns, as typeCode, and what each button does.
        mState = getArguments().getInt("State");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_pick_up_goods, container, false);
        // The bindings are kept in mUnbinder so onDestroyView can release them.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Sets up both product lists with vertical layouts and nested scrolling turned off. In state 2
     * it relabels the three buttons to confirm pick-up. Any exception is printed, and the setup
     * steps after the failing one are skipped.
     */
    private void initView() {
        try {
            mEntryOrderDetailList = new ArrayList<>();
            mImplantRecordDetailAdapter = new ImplantRecordDetailAdapter(0, R.layout.item_implant_record_detail, mEntryOrderDetailList);
            mRvImplantOrder.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvImplantOrder.setNestedScrollingEnabled(false);
            mRvImplantOrder.setAdapter(mImplantRecordDetailAdapter);

            mBulkOrderDetailList = new ArrayList<>();
            mBulkOrderRecordAdapter = new BulkOrderRecordAdapter.ImplantOrderDetailAdapter( R.layout.item_bulk_order_record, mBulkOrderDetailList);
            mRvBulkOrder.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvBulkOrder.setNestedScrollingEnabled(false);
            mRvBulkOrder.setAdapter(mBulkOrderRecordAdapter);
            // Only the bulk list gets a divider, 1dp high and converted to pixels for this screen.
            mRvBulkOrder.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, DpPxUtil.dp2px(mActivity, 1), ContextCompat.getColor(mActivity, R.color.whitegrey)));

            if (mState == 2) {
                mTvCompletion.setText("确认提货");
                mTvExperienceCompletion.setText("确认提货");
                mTvBulkCompletion.setText("确认提货");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        // The loader shown here is dismissed by getData's callbacks, on both success and error.
        showLoading();
        getData();
    }

    /**
     * Each button first needs the id that getData stored for its card. In state 1 the member-card
     * order goes through the password dialog, while the value-added and bulk orders are paid
     * directly with an empty password. In state 2 all three confirm pick-up. The order types sent
     * are 2 for the member card, 1 for value-added and 4 for bulk.
     */
    @OnClick({R.id.tv_completion, R.id.tv_experience_completion,R.id.tv_bulk_completion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_completion:
                if (isEmpty(mImplantOrderId)) {
                    showShortToast("会员卡订单Id获取失败,请重新进入界面");
                    break;
                }
                if (mState == 1) {
                    // 确认付款
                    checkPayPwdNew();
                } else if (mState == 2) {
                    // 确认提货
                    pickUpGoods(mImplantOrderId, "2");
                }
                break;
            case R.id.tv_experience_completion:
                if (isEmpty(mExperienceOrderId)) {
                    showShortToast("家庭健康礼包订单Id获取失败,请重新进入界面");
                    break;
                }
                if (mState == 1) {
                    // 确认付款
                    payMemberCardOrder(mExperienceOrderId, "", "1");
                } else if (mState == 2) {
                    // 确认提货
                    pickUpGoods(mExperienceOrderId,  "1");
                }
                break;

            // 大宗会员卡订单
            case R.id.tv_bulk_completion:
                if (isEmpty(mBulkOrderId)) {
                    showShortToast("大宗会员订单Id获取失败,请重新进入界面");
                    break;
                }
                if (mState == 1) {
                    payMemberCardOrder(mBulkOrderId, "", "4");
                } else if (mState == 2) {
                    pickUpGoods(mBulkOrderId, "4");
                }
                break;
        }
    }

    /**
     * Signs the member code and typeCode, posts them, and fills the cards from the reply. The
     * views change only when the code is 000000 and data is non-null. Any other code shows the
     * server's msg. A null data block leaves every card, and the empty view, exactly as it was.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", memberNo);
        params.put("typeCode", String.valueOf(mState));
        // The sign is computed from the entries already in the map, so it has to be added last. A
        // parameter put after this line would not be covered by it.
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        PostRequest request = OkGo.post("https://api.shop.example/commonFront/warehouse/queryConfirmOrderList.do")
                .params(params);

        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    // A reply that cannot be parsed, or has no code field, ends in the catch
                    // below. The loader has already been dismissed by then.
                    PickUpGoodsEntity pickUpGoodsEntity = new Gson().fromJson(s, PickUpGoodsEntity.class);
                    if (pickUpGoodsEntity.getCode().equals("000000")) {
                        if (pickUpGoodsEntity.getData() != null) {
                            // 会员卡订单
                            if (pickUpGoodsEntity.getData().getCardOrderDTO() != null) {
                                mLlImplantCard.setVisibility(View.VISIBLE);
                                mTvOrderNumber.setText("订单编号：" + pickUpGoodsEntity.getData().getCardOrderDTO().getOrderId());
                                mTvOrderTime.setText(pickUpGoodsEntity.getData().getCardOrderDTO().getCreateTime());
                                // The id is kept for onViewClicked. If a later reply hides this
                                // card, the else branch does not clear it, so the old id stays.
                                mImplantOrderId = pickUpGoodsEntity.getData().getCardOrderDTO().getOrderId();
                                // A null price throws here. The catch then skips the rest of this
                                // reply, including the other two cards.
                                mTvTotal.setText(pickUpGoodsEntity.getData().getCardOrderDTO().getOrderPrice().toString());
                                // The list is cleared and refilled rather than replaced because it
                                // is the instance the adapter was built with.
                                mEntryOrderDetailList.clear();
                                // A productInfo that is empty or cannot be parsed leaves the
                                // product list empty, and the cards after it are still updated.
                                List<EntryOrderEntity.EntryOrderDetailEntity> entryOrderDetailList = parseProductInfo(pickUpGoodsEntity.getData().getCardOrderDTO().getProductInfo());
                                mEntryOrderDetailList.addAll(entryOrderDetailList);
                                mImplantRecordDetailAdapter.notifyDataSetChanged();
                            } else
                                mLlImplantCard.setVisibility(View.GONE);

                            // 增值订单
                            if (pickUpGoodsEntity.getData().getMemberOrderDTO() != null) {
                                mLlExperienceCard.setVisibility(View.VISIBLE);
                                // This id is set before any text, so it is stored even if a later
                                // line in this branch throws.
                                mExperienceOrderId = pickUpGoodsEntity.getData().getMemberOrderDTO().getOrderId();
                                mTvExperienceOrderNumber.setText("订单编号：" + pickUpGoodsEntity.getData().getMemberOrderDTO().getOrderId());
                                mTvExperienceOrderTime.setText(pickUpGoodsEntity.getData().getMemberOrderDTO().getCreateTime());
                                mTvNote.setText(pickUpGoodsEntity.getData().getMemberOrderDTO().getProductInfo());
                                mTvNumber.setText(pickUpGoodsEntity.getData().getMemberOrderDTO().getProductNum() + "件");
                            } else
                                mLlExperienceCard.setVisibility(View.GONE);

                            // 大宗会员订单
                            if (pickUpGoodsEntity.getData().getBulkCardOrderDTO() != null){
                                mLlBulkOrder.setVisibility(View.VISIBLE);
                                mTvBulkOrderNumber.setText("订单编号：" + pickUpGoodsEntity.getData().getBulkCardOrderDTO().getOrderId());
                                mTvBulkOrderTime.setText(pickUpGoodsEntity.getData().getBulkCardOrderDTO().getCreateTime());
                                mBulkOrderId = pickUpGoodsEntity.getData().getBulkCardOrderDTO().getOrderId();
                                mBulkOrderDetailList.clear();
                                List<EntryOrderEntity.EntryOrderDetailEntity> entryOrderDetailList = parseProductInfo(pickUpGoodsEntity.getData().getBulkCardOrderDTO().getProductInfo());
                                mBulkOrderDetailList.addAll(entryOrderDetailList);
                                mBulkOrderRecordAdapter.notifyDataSetChanged();
                            }else
                                mLlBulkOrder.setVisibility(View.GONE);

                            // This check runs after all three branches so it sees their final
                            // visibility. For example, a reply with only bulkCardOrderDTO leaves
                            // the bulk card visible and hides the empty view.
                            if (mLlImplantCard.getVisibility() == View.GONE && mLlExperienceCard.getVisibility() == View.GONE && mLlBulkOrder.getVisibility() == View.GONE)
                                mLlEmpty.setVisibility(View.VISIBLE);
                            else
                                mLlEmpty.setVisibility(View.GONE);
                        }
                    } else
                        showShortToast(pickUpGoodsEntity.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads a JSON array of product details into a list. Gson returns null for a null or empty
     * string, and that case and any parse error both become an empty list. Callers can therefore
     * call addAll without checking.
     */
    private List<EntryOrderEntity.EntryOrderDetailEntity> parseProductInfo(String productInfo) {
        try {
            List<EntryOrderEntity.EntryOrderDetailEntity> list = new Gson().fromJson(productInfo, new TypeToken<List<EntryOrderEntity.EntryOrderDetailEntity>>() {
            }.getType());
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Confirms payment for one order. The password is added only for order type 2, so the empty
     * value passed for the value-added and bulk orders is never sent. On success the loader stays
     * up while getData reloads and its callback dismisses it. A non-success code or an unreadable
     * reply dismisses the loader here.
     */
    private void payMemberCardOrder(String orderId, String payPwd, String orderType) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", memberNo);
        params.put("memberId", memberId);
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        if(orderType.equals("2"))
            params.put("payPwd", payPwd);
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        PostRequest request = OkGo.post("https://api.shop.example/commonFront/warehouse/payMemberCardOrder.do").params(params);

        request.execute(new JsonCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("000000")) {
                        showShortToast("确认完成");
                        getData();
                    } else {
                        dismissLoading();
                        showShortToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Asks for the payment password in a dialog, with a checkbox that switches the field between
     * plain and masked text. An empty or spaces-only entry shows a toast and keeps the dialog
     * open. Otherwise the dialog closes and the member-card order is paid with order type 2, using
     * the password as returned by MyUtils.RePay.
     */
    private void checkPayPwdNew() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        final LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.item_dialog_view, null);
        EditText pass = view.findViewById(R.id.input_password_et);
        TextView commit = view.findViewById(R.id.input_commit_tv);
        CheckBox cbPassword = view.findViewById(R.id.cb_password);
        cbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //如果选中，显示密码
                pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //否则隐藏密码
                pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // 设置光标的位置
            pass.setSelection(getText(pass).length());
        });
        pass.setHint("请输入支付密码 (6位及以上)");

        /*使输入框获得焦点*/
        pass.setFocusable(true);
        pass.setFocusableInTouchMode(true);
        pass.requestFocus();

        /*弹出键盘*/
        InputMethodManager inputMethodManager = (InputMethodManager) pass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(pass, 0);

        /* 设置千位符*/
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);

        /* 非空验证*/
        dialog.setTitle("请输入支付密码").setIcon(R.mipmap.logo).setView(view);
        final AlertDialog alertDialog = dialog.create();
        commit.setOnClickListener(v -> {
            String password = pass.getText().toString().trim();
            if (password.equals(""))
                showShortToast("请输入支付密码");
            else {
                alertDialog.dismiss();
                // The dialog closes before the request is sent, so after a failed payment the user
                // must press the button again and re-enter the password.
                payMemberCardOrder(mImplantOrderId, MyUtils.RePay(password), "2");
            }
        });
        alertDialog.show();
    }

    /**
     * Confirms pick-up with a signed GET that carries neither the member id nor a password. The
     * loader is dismissed as soon as any reply arrives, so the getData call after a 000000 code
     * reloads the cards without a loader.
     */
    private void pickUpGoods(String orderId,  String orderType) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("auroraCode", memberNo);
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        params.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(params)));
        GetRequest request = OkGo.get("https://api.shop.example/commonFront/warehouse/confirmOrderSelf.do").params(params);

        request.execute(new JsonCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    dismissLoading();
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("000000")) {
                        showShortToast("提货成功");
                       getData();
                    } else
                        showShortToast(jsonObject.getString("msg"));
                } catch (Exception e) {
                    dismissLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView, because the fragment object can outlive
        // its view.
        mUnbinder.unbind();
    }
}
