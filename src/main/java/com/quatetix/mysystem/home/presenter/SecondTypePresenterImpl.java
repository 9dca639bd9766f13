/*
 * Forwards a paged type-data request to its model and relays the model's success or failure result
 * to the view. onDestroy is passed on to the model.
 */
package com.quatetix.mysystem.home.presenter;

import com.quatetix.mysystem.bean.SecondTypeBean;
import com.quatetix.mysystem.home.listener.SecondTypeListener;
import com.quatetix.mysystem.home.model.SecondTypeModel;
import com.quatetix.mysystem.home.model.SecondTypeModelImpl;
import com.quatetix.mysystem.home.view.SecondTypeView;

public class SecondTypePresenterImpl implements SecondTypePresenter, SecondTypeListener {

    SecondTypeView view ;
    SecondTypeModel model ;

    public SecondTypePresenterImpl(SecondTypeView view){
        this.view = view;
        // Passing this makes the presenter the model's SecondTypeListener, so results come back
        // through onGetTypeSuccess and onGetTypeFail.
        model = new SecondTypeModelImpl(this);
    }

    @Override
    public void getTypeData(int currentPage, int pageSize, String productClassId, String cityId) {
        model.getTypeData(currentPage, pageSize, productClassId, cityId);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    @Override
    public void onGetTypeSuccess(SecondTypeBean productClassListBeen) {
        view.onGetTypeSuccess(productClassListBeen);
    }

    @Override
    public void onGetTypeFail(String message) {
        view.onGetTypeFail(message);
    }
}
