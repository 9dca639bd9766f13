/*
 * Connects the product detail view to InfoModelImpl. Each request goes to the model unchanged. The
 * model answers through the InfoListener methods here, each of which calls the view method of the
 * same name, so the presenter holds no state of its own besides the two references. The model
 * receives this presenter at construction as its listener.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.bean.ProductDetailBean;
import com.quatetix.mysystem.center.listener.InfoListener;
import com.quatetix.mysystem.center.model.InfoModel;
import com.quatetix.mysystem.center.model.InfoModelImpl;
import com.quatetix.mysystem.center.view.InfoView;

public class InfoPresenterImpl implements InfoPresenter, InfoListener {
    InfoView view;
    InfoModel model;

    public InfoPresenterImpl(InfoView View) {
        view = View;
        // The model reports every result through this presenter.
        model = new InfoModelImpl(this);
    }

    /**
     * No body, so the model is not notified when the presenter is destroyed.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void getProductDetail(String productID, String memberId, boolean isFront) {
        model.getProductDetail(productID,memberId,isFront);
    }

    @Override
    public void getProductDetailVirtual(String productID, String memberId, String businessId, boolean isFront) {
        model.getProductDetailVirtual(productID,memberId,businessId,isFront);
    }

    @Override
    public void getAddCart(int productType, String count, String productId, String productPropertyId, String shopId,
                           String memberId) {
        // getAddCart maps onto the model's loadAdd, keeping the argument order.
        model.loadAdd(productType,count,productId,productPropertyId,shopId,memberId);
    }

    @Override
    public void addSave(String productID, String memberId) {
        model.addSave(productID,memberId);
    }

    @Override
    public void deleteSave(String productID, String memberId) {
        model.deleteSave(productID,memberId);
    }

    @Override
    public void getCartCount(String memberId, int productType) {
        model.getCartCount(memberId,productType);
    }

    /**
     * This and the callbacks below forward each result to the view method of the same name,
     * success and failure alike.
     */
    @Override
    public void onGetInfoFail(String message) {
        view.onGetInfoFail(message);
    }

    @Override
    public void onGetInfoSuccess(ProductDetailBean detail) {
        view.onGetInfoSuccess(detail);
    }

    @Override
    public void onAddCartFail(String message) {
        view.onAddCartFail(message);
    }

    @Override
    public void onAddCartSuccess(String msg) {
        view.onAddCartSuccess(msg);
    }

    @Override
    public void onAddSaveFail(String msg) {
        view.onAddSaveFail(msg);
    }

    @Override
    public void onAddSaveSuccess(String msg) {
        view.onAddSaveSuccess(msg);
    }

    @Override
    public void onDeleteSaveSuccess(String msg) {
        view.onDeleteSaveSuccess(msg);
    }

    @Override
    public void onDeleteSaveFail(String msg) {
        view.onDeleteSaveFail(msg);
    }

    @Override
    public void onGetCartCountFail(String msg) {
        view.onGetCartCountFail(msg);
    }

    @Override
    public void onGetCartCountSuccess(String msg) {
        view.onGetCartCountSuccess(msg);
    }
}
