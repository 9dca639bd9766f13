/*
 * Connects an order-confirmation view to a CloseModel. Calls from the view go straight to the
 * model with no argument checked or changed. The model reports back through the onCloseListener
 * methods implemented here, and each one forwards to a single view method. The class keeps no
 * state beyond those two references. Model callbacks reach the view directly, so the view is used
 * for as long as callbacks arrive.
 */
package com.quatetix.mysystem.pay.presenter.iml;

import android.content.Context;

import com.quatetix.mysystem.bean.CloseBean;
import com.quatetix.mysystem.bean.OrderBean;
import com.quatetix.mysystem.pay.model.CloseModel;
import com.quatetix.mysystem.pay.model.i.ICloseModel;
import com.quatetix.mysystem.pay.presenter.i.IClosePresenter;
import com.quatetix.mysystem.pay.presenter.listener.onCloseListener;
import com.quatetix.mysystem.pay.view.ICloseView;

public class ClosePresenter implements IClosePresenter, onCloseListener {
    private ICloseView view;
    private ICloseModel model;

    /**
     * Passing this makes the presenter the model's listener. The view is assigned first, so it is
     * already set when the model is built.
     */
    public ClosePresenter(ICloseView view) {
        this.view = view;
        this.model = new CloseModel(this);
    }

    /**
     * Only the model is released here; any request cancellation is left to CloseModel.
     */
    @Override
    public void onDestroy() {
        model.onDestroy();
    }


    @Override
    public void onSucess(CloseBean bean) {
        view.HandleData(bean);
    }

    /**
     * The listener's onError is shown through the view's onFailed.
     */
    @Override
    public void onError(String msg) {
        view.onFailed(msg);
    }

    @Override
    public void onOrder(OrderBean bean) {
        view.HandleOrder(bean);
    }

    @Override
    public void onGetProductInfoFail(String msg) {
        view.onGetProductInfoFail(msg);
    }

    /**
     * The amount arrives as a String and is handed over unparsed.
     */
    @Override
    public void getFreeMoneySuccess(String freeMoney) {
        view.getFreeMoneySuccess(freeMoney);
    }

    @Override
    public void onGetFillDesFail(String msg) {
        view.onGetFillDesFail(msg);
    }

    @Override
    public void onGetNeedFillDesProductSuccess(String obj) {
        view.onGetNeedFillDesProductSuccess(obj);
    }

    /**
     * Forwards cart ids and member id unchanged to loadProduct.
     */
    @Override
    public void getProduct(String cartIds, String memberId) {
        model.loadProduct(cartIds, memberId);
    }

    /**
     * Sixteen arguments, mostly Strings, are forwarded in the same order to loadOrder. Two swapped
     * String arguments still compile, so keep both signatures aligned when editing.
     */
    @Override
    public void getOrder(Context context, String describeMap, String invoiceTitleId, String invoiceRecordType, String remark, String invoiceStatus, String cartIds, String memberId, String addressId, String freeMoney, String cityId, int payMethod, int orderType, String accountNo, String storeAddressId,String ids) {
        model.loadOrder(context, describeMap, invoiceTitleId, invoiceRecordType, remark, invoiceStatus, cartIds, memberId, addressId, freeMoney, cityId, payMethod, orderType, accountNo, storeAddressId, ids);
    }

    /**
     * Ten arguments, forwarded positionally to loadServerOrder in the order received.
     */
    @Override
    public void getServerOrder(Context context, String describeMap, String cartIds,  String memberId, String accountNo, String freeMoney, String cityId, int payMethod, int orderType, String businessId) {
        model.loadServerOrder(context, describeMap, cartIds,  memberId, accountNo, freeMoney, cityId, payMethod, orderType,businessId);
    }


    /**
     * Forwards a single product, stock and quantity to the model unchanged.
     */
    @Override
    public void getProductFromInfo(String productId, String stockId, String quantity, String memberId) {
        model.getProductFromInfo(productId, stockId, quantity, memberId);
    }

    /**
     * Like getProductFromInfo, but with couponId and shopId in place of stockId.
     */
    @Override
    public void getProductFromInfoVirtual(String productId, String couponId, String quantity, String memberId, String shopId) {
        model.getProductFromInfoVirtual(productId, couponId, quantity, memberId, shopId);
    }

    /**
     * Nineteen arguments forwarded in order. Unlike getOrder, remark comes before describeMap
     * here, which matters when a caller copies arguments between the two.
     */
    @Override
    public void getInfoOrder(Context context, String invoiceTitleId, String invoiceRecordType, String remark, String describeMap, String invoiceStatus, String productId, String stockId, String quantity, String memberId, String addressId, String freeMoney, String cityId, int payMethod, int orderType, String accountNo, String shopId, String storeAddressId,String ids) {
        model.getInfoOrder(context, invoiceTitleId, invoiceRecordType, remark, describeMap, invoiceStatus, productId, stockId, quantity, memberId, addressId, freeMoney, cityId, payMethod, orderType, accountNo, shopId, storeAddressId,ids);
    }
    /**
     * Mirrors getInfoOrder with couponId in place of stockId and businessId in place of shopId.
     * The last argument, idss, fills the model's final parameter.
     */
    @Override
    public void getInfoOrderVirtual(Context context, String invoiceTitleId, String invoiceRecordType, String remark, String describeMap, String invoiceStatus, String productId, String couponId, String quantity, String memberId,  String addressId, String freeMoney, String cityId, int payMethod, int orderType, String accountNo,String businessId,String storeAddressId,String idss) {
        model.getInfoOrderVirtual(context, invoiceTitleId, invoiceRecordType, remark, describeMap, invoiceStatus, productId, couponId, quantity,memberId,addressId, freeMoney, cityId, payMethod, orderType, accountNo,businessId,storeAddressId,idss);
    }

    /**
     * Server-order variant: no address or invoice fields, and businessId is the final argument.
     */
    @Override
    public void getServerInfoOrder(Context context, String productId, String stockId, String quantity, String memberId,  String accountNo, String freeMoney, String cityId, int payMethod, int orderType, String businessId) {
        model.getServerInfoOrder(context, productId, stockId, quantity,memberId,accountNo, freeMoney, cityId, payMethod, orderType,businessId);
    }




    /**
     * The double orderMoney and the int flags pass through unchanged, so any rounding or
     * validation belongs to the model.
     */
    @Override
    public void getfreeMoney(double orderMoney, String weight, String provinceId, String cityId, int isOrderForm, int orderFormPCId, int memberLevel) {
        model.getfreeMoney(orderMoney, weight, provinceId, cityId, isOrderForm, orderFormPCId, memberLevel);
    }

    /**
     * Twelve arguments forwarded in the same order to the model's getAdvancePayOrderInfo.
     */
    @Override
    public void getAdvancePayOrderInfo(Context mContext, String tempCheckId, String invoiceRecordType, String invoiceTitle, String invoiceStatus, String addressId, String shippingMethodId, String productId, String quantity, String memberId, String finalOrderFormPrice, String selectDate) {
model.getAdvancePayOrderInfo(mContext,tempCheckId,invoiceRecordType,invoiceTitle,invoiceStatus, addressId, shippingMethodId,productId, quantity,memberId,finalOrderFormPrice,selectDate);
    }

}
