/*
 * Success and failure callbacks for fetching a node list; a success delivers one NodeBean and a
 * failure an error message.
 */
package com.quatetix.mysystem.center.listener;

import com.quatetix.mysystem.bean.NodeBean;

public interface NodeListener {
    void getNodeListSuccess(NodeBean bean);

    void getNodeListFail(String error);
}
