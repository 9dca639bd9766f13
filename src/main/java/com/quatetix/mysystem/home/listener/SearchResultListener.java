/*
 * Receives a parsed search result, or a message string when the search fails.
 */
package com.quatetix.mysystem.home.listener;

import com.quatetix.mysystem.bean.SearchResultBean;

public interface SearchResultListener {
    void onSearchSuccess(SearchResultBean searchResultBean);
    void onSearchFail(String msg);
}
