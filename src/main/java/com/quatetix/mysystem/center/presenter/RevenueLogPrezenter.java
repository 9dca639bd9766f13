/*
 * Passes paged revenue-log requests from an IRevenueLogView to a RevenueLogModel and relays the
 * model's refresh, load-more and failure callbacks back to the view. The presenter becomes the
 * model's listener when the model is created in the constructor, and onDestroy is forwarded to the
 * model.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.bean.RevenueLog;
import com.quatetix.mysystem.center.listener.onRevenueLogListener;
import com.quatetix.mysystem.center.model.IRevenueLogModel;
import com.quatetix.mysystem.center.model.RevenueLogModel;
import com.quatetix.mysystem.center.view.IRevenueLogView;

import java.util.List;

public class RevenueLogPrezenter implements IRevenueLogPresenter,onRevenueLogListener{
    IRevenueLogView view;
    IRevenueLogModel model;

    public RevenueLogPrezenter(IRevenueLogView view) {
        this.view = view;
        model = new RevenueLogModel(this);
    }


    @Override
    public void getData(String startSize, String getCount, String memberid, int type) {
        // The type filter is an int while the paging values are strings; all are passed on
        // unchanged.
        model.getData(startSize,getCount,memberid,type);
    }

    @Override
    public void onPullRefreshSuccess(List<RevenueLog> data) {
        view.onPullRefresh(data);
    }

    @Override
    public void onLoadMoreSuccess(List<RevenueLog> data) {
        view.onLoadMore(data);
    }

    @Override
    public void onFail(String message) {
        view.onFail(message);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }
}
