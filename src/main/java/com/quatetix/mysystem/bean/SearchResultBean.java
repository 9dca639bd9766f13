/*
 * Holds two lists, list and orderBy, each returned as stored; either may be null.
 */
package com.quatetix.mysystem.bean;

import java.util.List;

public class SearchResultBean {
    private List<GoodsListBean> list;
    private List<OrderByBean> orderBy;

    public List<GoodsListBean> getList() {
        return list;
    }

    public List<OrderByBean> getOrderBy() {
        return orderBy;
    }
}
