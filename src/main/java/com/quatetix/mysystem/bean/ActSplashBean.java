/*
 * Only a nested holder with one picture string and its getter.
 */
package com.quatetix.mysystem.bean;

public class ActSplashBean {
    public static class PicBean {
        private String picture;

        public String getPicture() {
            return picture;
        }
    }
}
