/*
 * Callbacks a model uses to return one address, an error message, and the results of adding,
 * deleting and updating, each with a Boolean flag.
 */
package com.quatetix.mysystem.address.presenter.listener;

import com.quatetix.mysystem.address.mybean.AddressOne;
import com.quatetix.mysystem.address.mybean.DefaultBean;
import com.quatetix.mysystem.address.mybean.DeleteBean;
import com.quatetix.mysystem.address.mybean.IncreaseBean;

public interface onIncreaseListener {
    void onSuccess(AddressOne repo);

    void onError(String msg);

    void onAddResult(IncreaseBean repo, Boolean person);

    void onDeleteResult(DeleteBean repo, Boolean person);

    void onUpdata(DefaultBean repo, Boolean person);

}
