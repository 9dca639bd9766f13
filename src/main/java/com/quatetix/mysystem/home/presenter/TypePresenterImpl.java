/*
 * Relays a type-data request with no parameters to its model. It acts as the model's TypeListener,
 * passing the returned list or error message back to the view.
 */
package com.quatetix.mysystem.home.presenter;

import com.quatetix.mysystem.bean.ProductClassBean;
import com.quatetix.mysystem.home.listener.TypeListener;
import com.quatetix.mysystem.home.model.TypeModel;
import com.quatetix.mysystem.home.model.TypeModelImpl;
import com.quatetix.mysystem.home.view.TypeView;

import java.util.List;

public class TypePresenterImpl implements TypePresenter, TypeListener {

    TypeView view ;
    TypeModel model ;

    public TypePresenterImpl(TypeView view){
        this.view = view ;
        model = new TypeModelImpl(this);
    }

    @Override
    public void getTypeData() {
        model.getTypeData();
    }

    @Override
    public void onGetTypeFail(String message) {
        view.onGetTypeFail(message);
    }

    @Override
    public void onGetTypeSuccess(List<ProductClassBean> datas) {
        view.onGetTypeSuccess(datas);
    }

    /**
     * Does nothing, so the model receives no destroy call from this presenter.
     */
    @Override
    public void onDestroy() {

    }
}
