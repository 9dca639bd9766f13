/*
 * Constant strings naming the app's two custom permissions, grouped under a nested permission
 * class.
 */
package com.quatetix.mysystem;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.quatetix.mysystem.permission.JPUSH_MESSAGE";
        public static final String RECEIVE_MSG = "com.quatetix.mysystem.permission.RECEIVE_MSG";
    }
}
