/*
 * Connects a search view to its model. doSearch passes every argument to the model unchanged, and
 * onDestroy is passed on to the model.
 */
package com.quatetix.mysystem.home.presenter;

import com.quatetix.mysystem.bean.SearchResultBean;
import com.quatetix.mysystem.home.listener.SearchResultListener;
import com.quatetix.mysystem.home.model.SearchResultModel;
import com.quatetix.mysystem.home.model.SearchResultModelImpl;
import com.quatetix.mysystem.home.view.SearchResultView;

public class SearchResultPresenterImpl implements SearchResultPresenter, SearchResultListener {

    SearchResultView view ;
    SearchResultModel model ;

    public SearchResultPresenterImpl(SearchResultView view){
        this.view = view;
        // The model receives this presenter as its SearchResultListener. Results come back through
        // onSearchSuccess and onSearchFail, which forward them straight to the view.
        this.model = new SearchResultModelImpl(this);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    @Override
    public void onSearchFail(String message) {
        view.onSearchFail(message);
    }

    @Override
    public void onSearchSuccess(SearchResultBean searchResultBean) {
        view.onSearchSuccess(searchResultBean);
    }

    @Override
    public void doSearch(String productClassId, String searchString, String orderBy, int minPrice, int maxPrice, int currentPage, int pageSize, String cityId) {
        model.doSearch(productClassId,searchString,orderBy,minPrice,maxPrice,currentPage,pageSize,cityId);
    }
}
