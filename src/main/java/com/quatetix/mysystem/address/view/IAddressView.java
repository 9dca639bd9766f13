/*
 * View methods that receive the address list, more of it, or a message.
 */
package com.quatetix.mysystem.address.view;

import com.quatetix.mysystem.bean.AddressBean;

public interface IAddressView {
    void HandleData(AddressBean repo);

    void HandleMore(AddressBean repo);

    void HandleMoreResult(String msg);

    void onError(String msg);
}
