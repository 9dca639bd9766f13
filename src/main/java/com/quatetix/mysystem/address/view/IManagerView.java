/*
 * View methods that receive list pages, errors, load-more messages, and default and delete
 * results.
 */
package com.quatetix.mysystem.address.view;

import com.quatetix.mysystem.bean.AddressBean;

public interface IManagerView {

    void HandleData(AddressBean repo);

    void HandleMore(AddressBean repo);

    void Error(String msg);

    void MoreResult(String msg);

    void HandleDefault(String msg, Boolean person);

    void HandleDelate(String msg, Boolean person);
}
