/*
 * Holds one similar-product entry as four read-only Strings. Implementing Serializable lets an
 * instance go wherever Java serialization is required.
 */
package com.quatetix.mysystem.bean;

import java.io.Serializable;

public class ListSimilarProductBean implements Serializable {
    private String id;
    private String thumbnail;
    private String title;
    private String spikePrice;

    public String getId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getSpikePrice() {
        return spikePrice;
    }
}
