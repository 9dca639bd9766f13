/*
 * Connects the collect-list view to ICollectModelImpl. Requests pass straight to the model. The
 * model reports back through the onCollectListener methods here, which forward each result to the
 * matching view method. The presenter hands itself to the model at construction so those callbacks
 * arrive here.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.bean.BaseBean;
import com.quatetix.mysystem.bean.CollectBean;
import com.quatetix.mysystem.center.listener.onCollectListener;
import com.quatetix.mysystem.center.model.ICollectModel;
import com.quatetix.mysystem.center.model.ICollectModelImpl;
import com.quatetix.mysystem.center.view.ICollectView;

public class CollectPresenterImpl implements ICollectPresenter,onCollectListener {

    private ICollectView view;
    private ICollectModel model;

    public CollectPresenterImpl(ICollectView view) {
        this.view = view;
        // The model keeps this presenter as its listener, so it must be built after view is set.
        this.model=new ICollectModelImpl(this);
    }


    @Override
    public void onDestroy() {
        // Cleanup is left to the model.
        model.onDestroy();
    }

    @Override
    public void onSuccess(CollectBean bean) {
        view.HandleData(bean);
    }

    @Override
    public void onFailed(String msg) {
        view.onError(msg);
    }

    /**
     * First-page data comes back through onSuccess and later pages through here, each to its own
     * view method.
     */
    @Override
    public void onMoreData(CollectBean bean) {
        view.HandleMoreData(bean);
    }

    @Override
    public void onMoreResult(String msg) {
        view.HandleMoreResult(msg);
    }

    @Override
    public void onDeleteResult(BaseBean bean) {
        view.HandleDeleteResult(bean);
    }

    @Override
    public void getData(String current, String size, String memberId) {
        model.loadData(current,size,memberId);
    }

    @Override
    public void getMore(String current, String size, String memberId) {
        model.loadMore(current,size,memberId);
    }

    @Override
    public void getDelete(String id, String memberId) {
        model.loadDelete(id,memberId);
    }
}
