/*
 * Callbacks a model uses to return the address list, more of it, or a message.
 */
package com.quatetix.mysystem.address.presenter.listener;

import com.quatetix.mysystem.bean.AddressBean;

public interface onAddressListener {

    void onSuccess(AddressBean repo);

    void onMore(AddressBean repo);

    void onFailed(String msg);

    void onMoreResult(String msg);
}
