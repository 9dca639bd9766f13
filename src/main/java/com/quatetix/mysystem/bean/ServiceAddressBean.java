/*
 * Wraps a success flag, a message and a list of service addresses, each with an account number, an
 * address, a name, a phone number and a store number. Both the wrapper and each entry implement
 * Serializable, so the whole reply can be written out as long as the List held in obj is itself
 * serializable, as ArrayList is; otherwise writing throws NotSerializableException.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceAddressBean implements Serializable {
    private String msg;
    private List<ObjBean> obj;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ObjBean implements Serializable {
        private String accountNo;
        private String address;
        private String name;
        private String phone;
        private String storeNo;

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

        public String getStoreNo() {
            return storeNo;
        }
    }
}
