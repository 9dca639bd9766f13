/*
 * Declares the callbacks for a comment list, where each refresh or load-more result pairs
 * CommentBean items with a CommentTagBean list.
 */
package com.quatetix.mysystem.center.view;

import com.quatetix.mysystem.bean.CommentBean;
import com.quatetix.mysystem.bean.CommentTagBean;

import java.util.List;

public interface ProductCommentListView  {
    void onFail(String msg);
    void onPullRefresh(List<CommentBean> commentBeanList,List<CommentTagBean> commentTagBeanList);
    void onLoadMore(List<CommentBean> commentBeanList,List<CommentTagBean> commentTagBeanList);
}
