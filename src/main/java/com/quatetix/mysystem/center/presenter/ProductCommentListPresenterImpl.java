/*
 * Loads a product's comments page by page through a ProductCommentListModelImpl and hands results
 * to a ProductCommentListView. Each success delivers the comment page together with the list of
 * comment tags, split into pull-refresh and load-more callbacks; which one fires is decided in the
 * model.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.bean.CommentBean;
import com.quatetix.mysystem.bean.CommentTagBean;
import com.quatetix.mysystem.center.listener.OnProductCommentListListener;
import com.quatetix.mysystem.center.model.ProductCommentListModel;
import com.quatetix.mysystem.center.model.ProductCommentListModelImpl;
import com.quatetix.mysystem.center.view.ProductCommentListView;

import java.util.List;

public class ProductCommentListPresenterImpl implements ProductCommentListPresenter, OnProductCommentListListener {
    ProductCommentListView  view;
    ProductCommentListModel model;

    public ProductCommentListPresenterImpl(ProductCommentListView view) {
        this.view = view;
        model = new ProductCommentListModelImpl(this);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    @Override
    public void getData(String start, String count, String productid, String type) {
        // All four paging and filter values are strings and pass through unchanged; any parsing is
        // left to the model.
        model.getData(start, count, productid, type);
    }

    @Override
    public void onPullRefreshSuccess(List<CommentBean> originallylist, List<CommentTagBean> labelBeanList) {
        view.onPullRefresh(originallylist, labelBeanList);
    }

    @Override
    public void onLoadMoreSuccess(List<CommentBean> originallylist, List<CommentTagBean> labelBeanList) {
        view.onLoadMore(originallylist, labelBeanList);
    }

    @Override
    public void onFail(String msg) {
        view.onFail(msg);
    }
}
