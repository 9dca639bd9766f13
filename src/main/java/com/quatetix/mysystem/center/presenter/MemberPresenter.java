/*
 * Relays member-list requests from an IMemberView to a MemberModle and routes the model's
 * callbacks back to the same view; the presenter is also the model's OnMemberListener, which
 * closes the loop.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.bean.MyMemberClass;
import com.quatetix.mysystem.center.listener.OnMemberListener;
import com.quatetix.mysystem.center.model.IMemberModel;
import com.quatetix.mysystem.center.model.MemberModle;
import com.quatetix.mysystem.center.view.IMemberView;

import java.util.List;

/**
 * 会员Presenter: passes the view's requests to MemberModle and its results back to the view.
 */
public class MemberPresenter implements IMemberPresenter, OnMemberListener {
    private IMemberView mView;
    private IMemberModel mModel;

    public MemberPresenter(IMemberView view) {
        this.mView = view;
        // Passing this makes the model report through getData, getFailed, getMore and
        // gerMoreFailed below.
        mModel = new MemberModle(this);
    }

    @Override
    public void onGetData(String current, String size, String memberId) {
        // The two onGetData overloads differ only by key, which goes unchanged to the matching
        // requster overload.
        mModel.requster(current, size, memberId);
    }

    @Override
    public void onGetData(String current, String size, String key, String memberId) {
        mModel.requster(current, size, key, memberId);
    }

    @Override
    public void onMore(String current, String size, String memberId) {
        // Loading more has its own success and failure callbacks, reported to handleMore and
        // moreResult rather than handleData and onError.
        mModel.More(current, size, memberId);
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
    }

    @Override
    public void getData(List<MyMemberClass> list) {
        mView.handleData(list);
    }

    @Override
    public void getFailed(String error) {
        mView.onError(error);
    }

    @Override
    public void getMore(List<MyMemberClass> obj) {
        mView.handleMore(obj);
    }

    @Override
    public void gerMoreFailed(String error) {
        mView.moreResult(error);
    }
}
