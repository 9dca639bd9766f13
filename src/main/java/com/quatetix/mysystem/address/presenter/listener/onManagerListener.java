/*
 * Callbacks carrying list pages, messages, and default and delete results with a Boolean flag.
 */
package com.quatetix.mysystem.address.presenter.listener;

import com.quatetix.mysystem.bean.AddressBean;

public interface onManagerListener {
  void onSuccess(AddressBean repo);

  void onMore(AddressBean repo);

  void onFailed(String msg);

  void onMoreResult(String msg);


  void onDefaultResult(String msg, Boolean b);

  void onDeleteResult(String msg, Boolean b);
}
