package com.quatetix.mysystem.home.view;

import com.quatetix.mysystem.bean.SearchResultBean;

/**
 * Receives a search result page, or the failure message.
 */
public interface SearchResultView {
    void onSearchSuccess(SearchResultBean searchResultBean);

    void onSearchFail(String msg);
}
