/*
 * View contract for toggling a progress indicator and showing a message.
 */
package com.quatetix.mysystem.base;

public interface IBaseViewNew {
    void showProcess(boolean show);
    void showMessage(String msg);

}
