package com.baidu.location;

/**
 * Part of the Baidu location stand-in (written for this project): the place this device is at.
 * It comes from Java system properties, read at each fix:
 * mysystem.location.latitude, .longitude, .province, .city, .district and .address; unset ones
 * keep the defaults below (central Beijing). The geocoder stand-in answers from it too.
 */
public final class LocationSetting {

    private static final String PREFIX = "mysystem.location.";

    private LocationSetting() {
    }

    public static double latitude() {
        return number("latitude", 39.915);
    }

    public static double longitude() {
        return number("longitude", 116.404);
    }

    public static String province() {
        return System.getProperty(PREFIX + "province", "北京市");
    }

    public static String city() {
        return System.getProperty(PREFIX + "city", "北京市");
    }

    public static String district() {
        return System.getProperty(PREFIX + "district", "东城区");
    }

    public static String address() {
        return System.getProperty(PREFIX + "address", "北京市东城区东长安街");
    }

    /** The current fix; without address the address parts are null, as the SDK gives them. */
    static BDLocation currentLocation(boolean withAddress) {
        if (withAddress) {
            return new BDLocation(latitude(), longitude(), province(), city(), district(), address());
        }
        return new BDLocation(latitude(), longitude(), null, null, null, null);
    }

    private static double number(String key, double defaultValue) {
        String value = System.getProperty(PREFIX + key);
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
