/*
 * Connects a cart view to a CartModel. Requests from the view go down to the model unchanged, and
 * the model answers through the onCartListener methods this class implements, each of which relays
 * the result to the view. The model is created in the constructor with this presenter as its
 * listener, and onDestroy passes cleanup to the model.
 */
package com.quatetix.mysystem.tab.present.iml;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CartBean;
import com.quatetix.mysystem.tab.model.CartModel;
import com.quatetix.mysystem.tab.model.i.ICartModel;
import com.quatetix.mysystem.tab.present.i.ICartPresenter;
import com.quatetix.mysystem.tab.present.listener.onCartListener;
import com.quatetix.mysystem.tab.view.ICartView;

public class CartPresenter implements ICartPresenter, onCartListener {
    private ICartView view;
    private ICartModel model;

    public CartPresenter(ICartView view) {
        this.view = view;
        model = new CartModel(this);
    }


    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    @Override
    public void onSuccess(CartBean bean) {
        view.HandleData(bean);
    }

    @Override
    public void onError(String msg) {
        // Listener errors are shown through the view's onFailed method.
        view.onFailed(msg);
    }

    @Override
    public void Updata(BaseBean bean) {
        // Model responses of the generic BaseBean type go to HandleUpdata rather than HandleData.
        view.HandleUpdata(bean);
    }

    @Override
    public void saveSuccess(String msg) {
        view.saveSuccess(msg);
    }

    @Override
    public void getCartList(String memberId, int type) {
        model.loadCartList(memberId, type);
    }

    @Override
    public void getquantity(String quantity, String id, int type) {
        model.loadquantity(quantity, id, type);
    }

    @Override
    public void getselected(String id, String isSelected, String memberId, int type) {
        model.loadselected(id, isSelected, memberId, type);
    }

    @Override
    public void getDeleteCart(String ids, String memberId, int type) {
        model.loadDelete(ids, memberId, type);
    }

    @Override
    public void getCollect(String productIds, String memberId, int type) {
        model.loadCollect(productIds, memberId, type);
    }

    @Override
    public void getselectedAll(String isSelected, String memberId, int type, String shopId) {
        model.loadselectedAll(isSelected, memberId, type, shopId);
    }
}
