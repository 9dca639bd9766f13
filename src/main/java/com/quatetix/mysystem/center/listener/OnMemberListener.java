/*
 * Callbacks for loading a member list and loading further pages of it, each with its own failure
 * method.
 */
package com.quatetix.mysystem.center.listener;

import com.quatetix.mysystem.bean.MyMemberClass;

import java.util.List;

public interface OnMemberListener {
    void getData(List<MyMemberClass> list);
    void getFailed(String error);
    void getMore(List<MyMemberClass> obj);
    void gerMoreFailed(String error);
}
