/*
 * Serializable holder for one search text string; every instance reports the same constant tag
 * through getTag.
 */
package com.quatetix.mysystem.home.optimization;

import java.io.Serializable;

public class SearchMessage implements Serializable {
    public static final String TAG = "SEARCH_MESSAGE";

    private final String mContent;

    public SearchMessage(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    public String getTag() {
        return TAG;
    }
}
