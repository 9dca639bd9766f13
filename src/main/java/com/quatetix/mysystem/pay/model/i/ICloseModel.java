/*
 * Declares the order-confirmation operations a pay model must provide: loading the products to
 * buy, the getfreeMoney calculation, and placing orders. Orders start either from cart ids or from
 * a single product with a property and a quantity. Every method returns void, so none hands back
 * its result directly.
 */
package com.quatetix.mysystem.pay.model.i;

import android.content.Context;

import com.quatetix.mysystem.base.IBaseModel;

public interface ICloseModel extends IBaseModel {

    /**
     * This is the cart-based path: cartIds names the cart entries as one string, and loadOrder and
     * loadServerOrder place the order for them.
     */
    void loadProduct(String cartIds, String memberId);

    void loadOrder(Context context, String describeMap, String invoiceTitleId, String invoiceRecordType, String remark, String invoiceStatus, String cartIds, String memberId, String addressId, String freeMoney, String cityId, int payMethod, int orderType, String accountNo, String storeAddressId, String ids);

    void loadServerOrder(Context context, String describeMap, String cartIds, String memberId, String accountNo, String freeMoney, String cityId, int payMethod, int orderType, String ids);

    void getProductFromInfo(String productId, String propertyId, String count, String memberId);

    /**
     * This Virtual variant adds businessId to getProductFromInfo. getInfoOrderVirtual, by
     * contrast, takes exactly the same parameters as getInfoOrder.
     */
    void getProductFromInfoVirtual(String productId, String propertyId, String count, String memberId, String businessId);

    void getInfoOrder(Context context, String invoiceTitleId, String invoiceRecordType, String remark, String describe, String invoiceStatus, String productId, String propertyId, String quantity, String memberId, String addressId, String freeMoney, String cityId, int payMethod, int orderType, String accountNo, String businessId, String storeAddressId, String ids);

    void getInfoOrderVirtual(Context context, String invoiceTitleId, String invoiceRecordType, String remark, String describe, String invoiceStatus, String productId, String propertyId, String quantity, String memberId, String addressId, String freeMoney, String cityId, int payMethod, int orderType, String accountNo, String businessId, String storeAddressId, String ids);

    void getServerInfoOrder(Context context, String productId, String propertyId, String quantity, String memberId, String accountNo, String freeMoney, String cityId, int payMethod, int orderType, String ids);

    /**
     * Unlike the other methods, this one takes the order amount as a double and several flags and
     * levels as ints rather than strings.
     */
    void getfreeMoney(double orderMoney, String weight, String provinceId, String cityId, int isOrderForm, int orderFormPCId, int memberLevel);

    void getAdvancePayOrderInfo(Context context, String invoiceTitleId, String invoiceRecordType, String remark, String invoiceStatus, String productId, String propertyId, String quantity, String memberId, String addressId, String freeMoney, String cityId);
}
