/*
 * Connects the consume-record view to CousumeModle. Calls pass to the model unchanged, and the
 * model's OnConsumeListener callbacks are forwarded one-to-one to IConsumeView. The first load
 * takes a date range; load-more takes only the paging values and type.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.bean.ConsumeBean;
import com.quatetix.mysystem.center.listener.OnConsumeListener;
import com.quatetix.mysystem.center.model.CousumeModle;
import com.quatetix.mysystem.center.model.IConsumeModel;
import com.quatetix.mysystem.center.view.IConsumeView;

import java.util.List;

public class ConsumePresenter implements IConsumePresenter,OnConsumeListener{
    private IConsumeView mView;
    private IConsumeModel mModel;
    public ConsumePresenter(IConsumeView mView) {
        this.mView = mView;
        // Passing this makes the presenter the model's listener for every result below.
        mModel=new CousumeModle(this);
    }

    @Override
    public void getData(String startSize, String getCount, int type, String startDate, String endDate) {
        mModel.loadData(startSize,getCount,type,startDate,endDate);
    }

    @Override
    public void getMore(String startSize, String getCount, int type) {
        mModel.loadMore(startSize,getCount,type);
    }

    @Override
    public void doDeteleRecored(String id,String memberId) {
        mModel.doDeteleRecored(id,memberId);
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
    }

    @Override
    public void onSuccess(List<ConsumeBean> list) {
        mView.handleData(list);
    }

    @Override
    public void onFailed(String msg) {
        mView.onError(msg);
    }

    @Override
    public void onMore(List<ConsumeBean> data) {
        mView.handleMore(data);
    }

    @Override
    public void onMoreResult(String msg) {
        mView.moreResult(msg);
    }

    /**
     * Delete success carries no data; the view gets only the signal.
     */
    @Override
    public void onDeleteSuccess() {
        mView.onDeleteSuccess();
    }
}
