/*
 * Fills the view fields of a RecommendMemberActivity from a root view and clears them again on
 * unbind. The constructor looks up each required view by id and type, and unbind must run at most
 * once.
 */
package com.quatetix.mysystem.person_cluster.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.widget.ClearEditText;
import com.quatetix.mysystem.widget.WaveSideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 服务专员和会员推荐 构造视图绑定
 */

public class RecommendMemberActivity_ViewBinding<T extends RecommendMemberActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: a missing id or a wrong view type fails during construction, with
     * the quoted field name in the message.
     */
    @UiThread
    public RecommendMemberActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.wsb_recommend_sideBar, "field 'mSideBar'", WaveSideBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recommend_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.cet_recommend_clear, "field 'mClearEditText'", ClearEditText.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_recommend_total, "field 'mLayout'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_recommend_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The list keeps the order of the ids, so index 0 is the label view and index 1 the count
        // view, as the activity expects.
        target.mTextViews = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_recommend_numKey, "field 'mTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_recommend_numValue, "field 'mTextViews'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every bound field so the activity holds no views after unbinding; the activity
        // must not touch them afterwards.
        target.mSideBar = null;
        target.mRecyclerView = null;
        target.mClearEditText = null;
        target.mLayout = null;
        target.mRefreshLayout = null;
        target.mTextViews = null;
        this.target = null;
    }
}
