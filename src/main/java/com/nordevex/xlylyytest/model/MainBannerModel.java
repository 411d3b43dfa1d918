/*
 * One banner entry holding an image and a uri, both Strings.
 */
package com.nordevex.xlylyytest.model;

public class MainBannerModel {
    private String image;
    private String uri;

    public String getImage() {
        return image;
    }

    public String getUri() {
        return uri;
    }
}
