/*
 * Maps a reply with one shop block: account number, address, name and phone. Both classes are
 * Serializable, so the whole object, nested block included, can go through Java serialization.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;

public class IsServerShopBean implements Serializable {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {
        private String accountNo;
        private String address;
        private String name;
        private String phone;

        public String getAccountNo() {
            return accountNo;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
