/*
 * Carries search text on the EventBus from the list's search box to the feedback activity, along
 * with a fixed tag that the subscriber checks.
 */
package com.quatetix.mysystem.center.feedbackmanager;

import java.io.Serializable;

public class FeedbackSearchMessage implements Serializable {

    /**
     * Every instance returns this same constant from getTag.
     */
    public static final String TAG= "FEEDBACK_SEARCH_MESSAGE";

    private final String mContent;

    public FeedbackSearchMessage(String content) {
        this.mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    public String getTag(){
        return TAG;
    }
}
