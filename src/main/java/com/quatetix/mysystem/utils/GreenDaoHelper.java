package com.quatetix.mysystem.utils;

import com.quatetix.mysystem.base.APP;
import com.quatetix.mysystem.greendao.DaoSession;

/**
 * The app's GreenDAO session (the one APP opens at start).
 */
public class GreenDaoHelper {
    public static DaoSession getDaoSession() {
        return APP.getDaoInstant();
    }
}
