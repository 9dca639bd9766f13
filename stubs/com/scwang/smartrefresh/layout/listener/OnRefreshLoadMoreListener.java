// Small replacement for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), written for this project from its callers.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
