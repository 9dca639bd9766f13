/*
 * Carries a reply listing saved addresses: a success flag and a list of ObjBean entries, each with
 * a name, a mobile and a province, city, region and town breakdown. Entries are Parcelable. Each
 * one is flattened into a Parcel field by field, then rebuilt through CREATOR by the protected
 * constructor. The constructor and writeToParcel must therefore handle the same eleven fields in
 * the same order.
 */
package com.quatetix.mysystem.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddressBean {
    /**
     * Nothing in this class assigns the list or gives it an empty default, so it stays null until
     * filled from outside.
     */
    private List<ObjBean> obj;
    private boolean success;

    public List<ObjBean> getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Parcelable: the address picker (address/AddressActivity) returns the tapped address as the
     * "address" extra, and every caller reads it with getParcelableExtra.
     */
    public static class ObjBean implements Parcelable {
        private String address;
        private int cityId;
        private String cityName;
        private String id;
        /**
         * Stored as text rather than a boolean. It is the one field of ObjBean with a setter, so
         * it can be changed after the object is built.
         */
        private String isDefault;
        private String mobile;
        private String name;
        private int provinceId;
        private String provinceName;
        private String regionName;
        private String townName;

        public String getAddress() {
            return address;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getId() {
            return id;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getTownName() {
            return townName;
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this one restores it; every field starts as null or 0.
         */
        public ObjBean() {
        }

        /**
         * Parcel values carry no names, so these reads must follow writeToParcel step for step.
         * Reading provinceId before cityId, for example, would swap the two ids without any error.
         */
        protected ObjBean(Parcel in) {
            address = in.readString();
            cityId = in.readInt();
            cityName = in.readString();
            id = in.readString();
            isDefault = in.readString();
            mobile = in.readString();
            name = in.readString();
            provinceId = in.readInt();
            provinceName = in.readString();
            regionName = in.readString();
            townName = in.readString();
        }

        /**
         * flags is not consulted, so the written bytes are the same whether or not the object is
         * being written as a return value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeInt(cityId);
            dest.writeString(cityName);
            dest.writeString(id);
            dest.writeString(isDefault);
            dest.writeString(mobile);
            dest.writeString(name);
            dest.writeInt(provinceId);
            dest.writeString(provinceName);
            dest.writeString(regionName);
            dest.writeString(townName);
        }

        /**
         * Zero means the contents hold no file descriptors, which matches a class whose fields are
         * only Strings and ints.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable needs a public static field named exactly CREATOR; the framework finds it by
         * that name to rebuild objects.
         */
        public static final Creator<ObjBean> CREATOR = new Creator<ObjBean>() {
            @Override
            public ObjBean createFromParcel(Parcel in) {
                return new ObjBean(in);
            }

            @Override
            public ObjBean[] newArray(int size) {
                return new ObjBean[size];
            }
        };
    }
}
