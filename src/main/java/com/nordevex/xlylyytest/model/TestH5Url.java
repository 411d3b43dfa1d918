/*
 * Read-only holder of a version, price, URL and sort number; no code here sets the fields.
 */
package com.nordevex.xlylyytest.model;

public class TestH5Url {
    private String version;
    private String price;
    private String url;
    private int sort;

    public String getVersion() {
        return version;
    }

    public String getPrice() {
        return price;
    }

    public int getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
    }
}
