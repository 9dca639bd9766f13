package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's address-to-point result. The stand-in geocoder only does the
 * reverse lookup, so this never carries a point.
 */
public class GeoCodeResult extends SearchResult {
}
