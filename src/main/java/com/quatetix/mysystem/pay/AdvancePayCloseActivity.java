/*
 * Confirms a deposit-first order before payment: it loads the products and prices through
 * ClosePresenter, shows them, collects address, invoice and remark choices, then submits the order
 * and hands off to PayActivity. Product loading runs either from cart "ids" or from a single
 * product/property/count, chosen by the static fromType. The presenter reports back through the
 * ICloseView callbacks: HandleData fills prices and the default address, HandleOrder moves on to
 * payment, and the fail callbacks show messages. Invoice titles come from a separate OkGo request
 * on every onStart. The address, city, freight and invoice fields written by these callbacks and
 * by onActivityResult are read when the pay button submits the order.
 */
package com.quatetix.mysystem.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.adapter.AdvancePayCloseAdapter;
import com.quatetix.mysystem.address.AddressActivity;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.AddressBean;
import com.quatetix.mysystem.bean.CloseBean;
import com.quatetix.mysystem.bean.InvoiceTitleBean;
import com.quatetix.mysystem.bean.OrderBean;
import com.quatetix.mysystem.center.invoice.activity.AddInvoiceActivity;
import com.quatetix.mysystem.okgo.JsonCallback;
import com.quatetix.mysystem.pay.presenter.i.IClosePresenter;
import com.quatetix.mysystem.pay.presenter.iml.ClosePresenter;
import com.quatetix.mysystem.pay.view.ICloseView;
import com.quatetix.mysystem.utils.AppPreference;
import com.quatetix.mysystem.utils.ToolUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 提交订单
 */
public class AdvancePayCloseActivity extends AppBaseActivity implements ICloseView {

    @BindView(R.id.close_address_lin)
    LinearLayout closeAddressLin;
    @BindView(R.id.close_pro_cyclerview)
    RecyclerView closeProCyclerview;
    @BindView(R.id.close_bottom_rel)
    LinearLayout closeBottomRel;
    @BindView(R.id.close_name_tv)
    TextView closeNameTv;
    @BindView(R.id.close_phone_tv)
    TextView closePhoneTv;
    @BindView(R.id.close_address_tv)
    TextView closeAddressTv;
    @BindView(R.id.close_mall_tv)
    TextView closeMallTv;
    @BindView(R.id.close_totalpro_tv)
    TextView closeTotalproTv;
    @BindView(R.id.close_translate_tv)
    TextView closeTranslateTv;
    @BindView(R.id.close_totalprise_tv)
    TextView closeTotalpriseTv;
    @BindView(R.id.close_pay_tv)
    TextView closePayTv;
    @BindView(R.id.cb_isagree)
    CheckBox cbIsagree;
    @BindView(R.id.tv_dingjin)
    TextView tvDingjin;
    @BindView(R.id.tv_weikuan)
    TextView tvWeikuan;
    @BindView(R.id.tv_daoshoujia)
    TextView tvDaoshoujia;
    @BindView(R.id.iv_close_invoice)
    ImageView mIvInvoiceSelect;
    @BindView(R.id.iv_close_electronic)
    ImageView mIvElectronic;
    @BindView(R.id.iv_close_paper)
    ImageView mIvPaper;
    @BindView(R.id.tv_close_mailBox)
    TextView mMailBox;
    @BindView(R.id.tv_close_invoiceTitle)
    TextView mTVInvoiceTitle;
    @BindView(R.id.ll_close_invoice)
    LinearLayout mLayoutInvoice;
    @BindView(R.id.et_close_remark)
    EditText mRemark;

    /**
     * Read from AppPreference in initView and sent with every presenter request.
     */
    private String memberId = "";
    private AppPreference preference;
    private IClosePresenter presenter;
    private AdvancePayCloseAdapter adapter;
    private String ids = "";
    /**
     * Static, so it outlives any one instance: infoStartAction sets it to 1, and onCreate sets it
     * to 0 when an "ids" extra is present; initData picks which load to run from it.
     */
    private static int fromType;
    /**
     * orderMoney is kept after HandleData so getFreeMoneySuccess can add freight to it for the
     * total.
     */
    private double orderMoney;
    private double dingjin;
    private double weikuan;
    private double daoshoujia;
    private String productId = "";
    private String propertyId = "";
    private String quantity = "";
    private String addressId = "";
    /**
     * Freight as text; submitted with the order and parsed back to a double in
     * getFreeMoneySuccess.
     */
    private String freeMoney = "";
    /**
     * Empty until an address is known; the pay button refuses to submit while it is empty.
     */
    private String cityId = "";
    private String provinceId;

    /**
     * Set only by onActivityResult; getFreeMoneySuccess reads it, not the address inside
     * CloseBean.
     */
    private AddressBean.ObjBean addressBean;
    /**
     * Request code for AddressActivity, matched again in onActivityResult.
     */
    private static final int REQUSTCODE = 1024;
    private boolean isInvoice;//是否开发票
    private int invoiceType;//发票类型 0电子发票，1纸质发票
    private int isOpenInvoice; //是否开具发票 0否，1是
    private List<InvoiceTitleBean.DataBean.InvoiceInfoDTOListBean> dtoListBeans = new ArrayList<>();//发票信息
    private List<String> stringList = new ArrayList<>();//发票抬头
    /**
     * Stays empty until a real title is picked in the title picker, and is then submitted with the
     * order.
     */
    private String invoiceId = "";

    /**
     * Entry for buying one product directly: it sets fromType to 1 before starting, and passes no
     * "ids" extra, so onCreate keeps that value.
     */
    public static void infoStartAction(Context context, String productId, String propertyId, String count) {
        fromType = 1;
        Intent intent = new Intent();
        intent.setClass(context, AdvancePayCloseActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("propertyId", propertyId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }


    /**
     * Views must be bound before initView and initData touch them, and initView must create the
     * presenter before initData uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_pay_close);
        ButterKnife.bind(this);
        setTitle("确认订单");
        setDisplayHomeAsUpEnabled(true);
        ids = getIntent().getStringExtra("ids");
        if (ids != null) {
            fromType = 0;
        }
        // Extras a cart launch does not send come back null here.
        productId = getIntent().getStringExtra("productId");
        propertyId = getIntent().getStringExtra("propertyId");
        quantity = getIntent().getStringExtra("count");
        initView();
        initData();
    }


    private void initView() {
        // Reads "ids" a second time; the value is the same one onCreate read.
        ids = getIntent().getStringExtra("ids");
        Log.e("IDS:", "" + ids);
        preference = AppPreference.getAppPreference();
        memberId = preference.getString("memberId", "");
        presenter = new ClosePresenter(this);

        adapter = new AdvancePayCloseAdapter(this);
        closeProCyclerview.setAdapter(adapter);
        closeProCyclerview.setNestedScrollingEnabled(false);
        closeProCyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Calls getProduct for a cart launch (fromType 0) and getProductFromInfo for a direct launch
     * (fromType 1); any other value starts no load.
     */
    private void initData() {
        if (fromType == 0) {
            presenter.getProduct(ids, memberId);
        } else if (fromType == 1) {
            presenter.getProductFromInfo(productId, propertyId, quantity, memberId);
        }
    }

    /**
     * Runs on every return to the screen, so a title just added in AddInvoiceActivity shows up in
     * the picker.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getInvoiceTitle();
    }

    /**
     * Fills stringList with titles and dtoListBeans with their matching records;
     * selectInvoiceTitle relies on both lists sharing indices.
     */
    private void getInvoiceTitle() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("auroraCode", AppPreference.getAppPreference().getString("no", ""));
        // The sign is computed before it is put into the map, so it covers only auroraCode.
        stringMap.put("sign", ToolUtils.encrypt32(ToolUtils.sortValueByKey(stringMap)));
        OkGo.get("https://api.shop.example/commonFront/invoice/queryInvoiceInfoList.do")
                .params(stringMap)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Both lists are cleared before refilling, so repeated onStart calls do
                        // not pile up duplicate titles.
                        stringList.clear();
                        dtoListBeans.clear();
                        try {
                            InvoiceTitleBean bean = new Gson().fromJson(s, InvoiceTitleBean.class);
                            // Titles are taken only when the code equals "000000" and data is
                            // present; otherwise only the add-new row is left.
                            if (bean.getCode().equals("000000") && bean.getData() != null) {
                                if (bean.getData().getInvoiceInfoDTOList() != null
                                        && bean.getData().getInvoiceInfoDTOList().size() > 0) {
                                    for (int i = 0; i < bean.getData().getInvoiceInfoDTOList().size(); i++) {
                                        stringList.add(bean.getData().getInvoiceInfoDTOList().get(i).getInvoiceTitle());
                                    }
                                    dtoListBeans.addAll(bean.getData().getInvoiceInfoDTOList());
                                }
                            }
                            // The add-new entry always comes after the n real titles, at index n,
                            // so the indices below it still line up with dtoListBeans. For
                            // example, two titles give three rows, and row 2 opens
                            // AddInvoiceActivity. It is added even if parsing throws.
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        stringList.add("添加新的发票抬头");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Handles every tap on the screen through one listener, switching on the view id.
     */
    @OnClick({R.id.close_address_lin, R.id.close_pay_tv, R.id.tv_close_invoiceTitle,
            R.id.iv_close_invoice, R.id.ll_close_electronic, R.id.ll_close_paper})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_address_lin:
                Intent intent = new Intent();
                intent.setClass(this, AddressActivity.class);
                intent.putExtra("sign", "sign");
                startActivityForResult(intent, REQUSTCODE);
                break;
            case R.id.iv_close_invoice:
                // Each tap flips the flag; isOpenInvoice mirrors it as 1 or 0 and is later sent as
                // "1" or "0".
                isInvoice = !isInvoice;
                if (isInvoice) {
                    isOpenInvoice = 1;
                    mIvInvoiceSelect.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.checkboc_01));
                    //开发票
                    mLayoutInvoice.setVisibility(View.VISIBLE);
                } else {
                    mIvInvoiceSelect.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.checkboc_02));
                    //不开发票
                    mLayoutInvoice.setVisibility(View.GONE);
                    isOpenInvoice = 0;
                }
                break;
            // Paper sets invoiceType to 1 and electronic sets it to 0; the field starts at 0, so
            // with no tap electronic is submitted.
            case R.id.ll_close_paper:
                mIvElectronic.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.invoice_unselect));
                mIvPaper.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.invoice_select));
                invoiceType = 1;
                break;
            case R.id.ll_close_electronic:
                mIvPaper.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.invoice_unselect));
                mIvElectronic.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.invoice_select));
                invoiceType = 0;
                break;
            case R.id.tv_close_invoiceTitle:
                //选择发票抬头
                selectInvoiceTitle();
                break;
            case R.id.close_pay_tv:
                // Agreement is checked first, then the address, so an unchecked box gives the
                // agreement toast even when no address is set.
                if (cbIsagree.isChecked()) {
                    if (!TextUtils.isEmpty(cityId)) {
                        showLoading("请稍等...");
                        // Numeric choices are sent as text, e.g. invoiceType 1 becomes "1"; the
                        // loading dialog is dismissed by HandleOrder or a fail callback.
                        presenter.getAdvancePayOrderInfo(this, invoiceId, invoiceType + "", mRemark.getText().toString(),
                                isOpenInvoice + "", productId, propertyId, quantity, memberId, addressId, freeMoney, cityId);
                    } else {
                        showShortToast("请先设置收货地址");
                    }
                } else {
                    showShortToast("您还未同意定金不退等相关规定");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The picker shows stringList as one wheel; options1 is the row the user chose.
     */
    private void selectInvoiceTitle() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                try {
                    // The add-new row is matched by its text, since its index changes with the
                    // number of titles.
                    if ("添加新的发票抬头".equals(stringList.get(options1))) {
                        startActivity(new Intent(AdvancePayCloseActivity.this, AddInvoiceActivity.class).putExtra("type", "02"));
                    } else {
                        mTVInvoiceTitle.setText(stringList.get(options1));
                        // The same index serves both lists, e.g. row 1 gives the second title and
                        // the second record's email and id.
                        mMailBox.setText(dtoListBeans.get(options1).getReceiveEmail());
                        invoiceId = dtoListBeans.get(options1).getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(18)//滚轮文字大小
                .build();

        // The picker is built from the list as it stands now; titles fetched later need the picker
        // to be opened again.
        pvOptions.setPicker(stringList);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a different request code leaves the current address fields as they
        // are.
        if (requestCode == REQUSTCODE && resultCode == RESULT_OK) {
            // The picked address becomes the order's address and is shown; the freight shown is kept.
            addressBean = data.getParcelableExtra("address");
            cityId = String.valueOf(addressBean.getCityId());
            addressId = addressBean.getId();
            closeNameTv.setText("收货人：" + addressBean.getName());
            closePhoneTv.setText(addressBean.getMobile());
            closeAddressTv.setText("收货地址：" + addressBean.getProvinceName() + addressBean.getCityName() +
                    addressBean.getRegionName() + addressBean.getTownName() + addressBean.getAddress());
        }
    }

    /**
     * Called by the presenter once the products and prices load; it dismisses the loading dialog
     * and fills the price rows.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void HandleData(CloseBean bean) {
        dismissLoading();
        double myfreeMoney = bean.getObj().getFreeMoney();
        orderMoney = bean.getObj().getOrderMoney();
        dingjin = bean.getObj().getDownpayment();
        weikuan = bean.getObj().getPayment();
        daoshoujia = bean.getObj().getHandPrice();
        // Two-decimal pattern, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
        DecimalFormat fnum = new DecimalFormat("0.00");
        String sum = fnum.format(orderMoney + myfreeMoney);
        closeTranslateTv.setText("\u00a5" + fnum.format(myfreeMoney));
        closeTotalproTv.setText("\u00a5" + fnum.format(orderMoney));
        tvDingjin.setText("\u00a5" + fnum.format(dingjin));
        tvWeikuan.setText("\u00a5" + fnum.format(weikuan));
        tvDaoshoujia.setText("\u00a5" + fnum.format(daoshoujia));
        // The bottom bar shows only the deposit, not the order total.
        closeTotalpriseTv.setText("预付定金：¥" + fnum.format(dingjin));

        List<CloseBean.ObjBean.ProductVosBean> list = bean.getObj().getProductVos();

        // An empty or missing product list leaves the adapter as it was.
        if (list != null && list.size() > 0) {
            adapter.setDataList(list);
        }

        CloseBean.ObjBean.AddressBean addressBean = bean.getObj().getAddress();

        // Without a default address, addressId, freeMoney and cityId stay empty, so paying asks
        // for an address first.
        if (addressBean != null) {
            addressId = addressBean.getId();
            // Freight is stored as text here only when an address comes back.
            freeMoney = String.valueOf(bean.getObj().getFreeMoney());
            cityId = String.valueOf(addressBean.getCityId());
            closeNameTv.setText("收货人：" + addressBean.getName());
            closePhoneTv.setText(addressBean.getMobile());
            closeAddressTv.setText("收货地址：" + addressBean.getProvinceName() + addressBean.getCityName() +
                    addressBean.getRegionName() + addressBean.getTownName() + addressBean.getAddress());
        }
    }

    /**
     * Messages containing the busy-retry text are not shown as a toast; all others are.
     */
    @Override
    public void onFailed(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
    }

    /**
     * Opens PayActivity with the new order's number, amount, names and step, plus type 1.
     */
    @Override
    public void HandleOrder(OrderBean bean) {
        dismissLoading();
        Intent intent = new Intent();
        intent.setClass(this, PayActivity.class);
        intent.putExtra("OrderNo", bean.getObj().getOrderNo());
        intent.putExtra("PayMoney", bean.getObj().getPayMoney());
        intent.putExtra("ProductNames", bean.getObj().getProductNames());
        intent.putExtra("orderStep", bean.getObj().getOrderStep());
        intent.putExtra("type", 1);
        startActivity(intent);
        // Closes this screen, so going back from payment does not return to an order already
        // placed.
        finish();
    }

    /**
     * Both fill-description callbacks do nothing on this screen.
     */
    @Override
    public void onGetNeedFillDesProductSuccess(String classTypes) {

    }

    @Override
    public void onGetFillDesFail(String msg) {


    }

    /**
     * Nothing can be confirmed without product data, so the screen closes after the message.
     */
    @Override
    public void onGetProductInfoFail(String msg) {
        dismissLoading();
        if (!msg.contains("请求中,请稍候重试")) {
            showShortToast(msg);
        }
        finish();
    }

    /**
     * Freight arrives as text and is parsed with Double.parseDouble; a non-numeric value would
     * throw.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getFreeMoneySuccess(String mfreeMoney) {
        freeMoney = mfreeMoney;
        DecimalFormat fnum = new DecimalFormat("0.00");
        // Total is freight plus order money, e.g. "10" and 99.5 give "109.50", shown as the
        // bottom-bar total.
        String sum = fnum.format(Double.parseDouble(freeMoney) + orderMoney);
        closeTranslateTv.setText("\u00a5" + fnum.format(Double.parseDouble(freeMoney)));
        closeTotalproTv.setText("\u00a5" + fnum.format(orderMoney));
        closeTotalpriseTv.setText("合计：\u00a5" + sum);
        // The address is re-applied from addressBean, which is also the only place that sets
        // provinceId.
        addressId = addressBean.getId();
        cityId = "" + addressBean.getCityId();
        provinceId = "" + addressBean.getProvinceId();
        closeNameTv.setText("收货人：" + addressBean.getName());
        closePhoneTv.setText(addressBean.getMobile());
        closeAddressTv.setText("收货地址：" + addressBean.getProvinceName() + addressBean.getCityName() +
                addressBean.getRegionName() + addressBean.getTownName() + addressBean.getAddress());
    }


    /**
     * Lets the presenter release its own resources once the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
