/*
 * Declares the requests a presenter for placing orders must serve, on top of the shared
 * IBasePresenter contract. Loading and submitting come in matching sets. Goods are looked up from
 * cart ids, from a single product with a stock id, or, in the virtual variant, with a coupon id.
 * Each source has an order-submitting counterpart that takes the same identifiers plus address,
 * invoice and payment fields. Every method returns void, so results reach the screen only through
 * whatever path the implementing presenter uses.
 */
package com.quatetix.mysystem.pay.presenter.i;

import android.content.Context;

import com.quatetix.mysystem.base.IBasePresenter;

public interface IClosePresenter extends IBasePresenter {

    void getProduct(String cartIds, String memberId);

    void getOrder(Context context, String describeMap, String invoiceTitleId, String invoiceRecordType, String remark, String invoiceStatus, String cartIds, String memberId, String addressId, String freeMoney, String cityId, int payMethod, int orderType, String accountNo, String storeAddressId, String ids);

    void getServerOrder(Context context, String describeMap, String cartIds, String memberId, String accountNo, String freeMoney, String cityId, int payMethod, int orderType, String businessId);

    void getProductFromInfo(String productId, String stockId, String quantity, String memberId);

    void getProductFromInfoVirtual(String productId, String couponId, String quantity, String memberId, String shopId);

    void getInfoOrder(Context context, String invoiceTitleId, String invoiceRecordType, String remark, String describeMap, String invoiceStatus, String productId, String stockId, String quantity, String memberId, String addressId, String freeMoney, String cityId, int payMethod, int orderType, String accountNo, String shopId, String storeAddressId, String ids);

    void getInfoOrderVirtual(Context context, String invoiceTitleId, String invoiceRecordType, String remark, String describeMap, String invoiceStatus, String productId, String couponId, String quantity, String memberId, String addressId, String freeMoney, String cityId, int payMethod, int orderType, String accountNo, String businessId, String storeAddressId, String ids);

    void getServerInfoOrder(Context context, String productId, String stockId, String quantity, String memberId, String accountNo, String freeMoney, String cityId, int payMethod, int orderType, String businessId);

    /**
     * The only method that takes the order amount as a double; weight stays a string and the three
     * trailing flag and id values are ints.
     */
    void getfreeMoney(double orderMoney, String weight, String provinceId, String cityId, int isOrderForm, int orderFormPCId, int memberLevel);

    void getAdvancePayOrderInfo(Context context, String tempCheckId, String invoiceRecordType, String invoiceTitle, String invoiceStatus, String addressId, String shippingMethodId, String productId, String quantity, String memberId, String finalOrderFormPrice, String selectDate);
}
