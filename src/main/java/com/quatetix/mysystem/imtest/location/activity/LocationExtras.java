/*
 * Shared names for intent extras that carry a location, two pieces of a static map image address,
 * and a default zoom level.
 */
package com.quatetix.mysystem.imtest.location.activity;

public interface LocationExtras {
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String ZOOM_LEVEL = "zoom_level";
    public static final String IMG_URL = "img_url";
    public static final String ADDRESS = "address";
    public static final String CALLBACK = "callback";

    /**
     * This piece ends with a separator and the next one starts with an ampersand, so text placed
     * between them completes the marker parameter.
     */
    public static final String STATIC_MAP_URL_1 = "http://maps.google.cn/maps/api/staticmap?size=200x100&zoom=13&markers=color:red|label:YourPosition|";
    public static final String STATIC_MAP_URL_2 = "&maptype=roadmap&sensor=false&format=jpg";

    public static final int DEFAULT_ZOOM_LEVEL = 15;
}
