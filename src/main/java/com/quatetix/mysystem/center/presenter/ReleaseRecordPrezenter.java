/*
 * Fetches release records a page at a time and reports them to an IReleaseRecordView. Unlike the
 * listener-based presenters here, it builds the request URL itself and uses the modelNew request
 * helper inherited from BasePresenter, with an inline callback typed to a ReleaseRecord list.
 */
package com.quatetix.mysystem.center.presenter;

import com.quatetix.mysystem.base.BasePresenter;
import com.quatetix.mysystem.base.CallBack;
import com.quatetix.mysystem.bean.ReleaseRecord;
import com.quatetix.mysystem.center.view.IReleaseRecordView;
import com.quatetix.mysystem.utils.API;

import java.util.List;

public class ReleaseRecordPrezenter extends BasePresenter {

    IReleaseRecordView view;

    public ReleaseRecordPrezenter(IReleaseRecordView releaseRecordActivity) {
        this.view = releaseRecordActivity;
    }


    public void getData(final String startSize, String getCount, String memberId, int type) {

        // Path segments follow in the order start, count, member id, type, separated by slashes;
        // for example start "1", count "10", member "m1", type 2 gives API.ReleaseRecord +
        // "1/10/m1/2".
        modelNew.sendRequestToServerList(API.ReleaseRecord + startSize + "/" + getCount + "/" + memberId + "/" + type, null, new CallBack<List<ReleaseRecord>>() {

            @Override
            public void onSuccess(List<ReleaseRecord> object, String msg) {
                try {
                    // A start of "1" marks the first page and triggers a refresh; any other value
                    // is treated as load-more. Exceptions thrown while the view handles the list
                    // are printed and swallowed, so onFail is not called for them.
                    if (startSize.equals("1")) {
                        view.onPullRefreshSuccess(object);
                    } else {
                        view.onLoadMoreSuccess(object);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        }, ReleaseRecord.class);

    }
}
