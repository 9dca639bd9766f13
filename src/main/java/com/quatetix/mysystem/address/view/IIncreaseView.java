/*
 * View methods that receive one address, the add, delete and update results with their Boolean
 * flags, and failure messages.
 */
package com.quatetix.mysystem.address.view;

import com.quatetix.mysystem.address.mybean.AddressOne;
import com.quatetix.mysystem.address.mybean.DefaultBean;
import com.quatetix.mysystem.address.mybean.DeleteBean;
import com.quatetix.mysystem.address.mybean.IncreaseBean;

public interface IIncreaseView {
    void HandleData(AddressOne repo);
    void HandleAddResult(IncreaseBean repo,Boolean person);
    void HandleDeleteResult(DeleteBean repo,Boolean person);
    void HandleUpdataResult(DefaultBean repo,Boolean person);
    void onFailed(String msg);
}
