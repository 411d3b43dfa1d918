/*
 * One entry with an image, a uri and a title, read through getters only.
 */
package com.nordevex.xlylyytest.model;

public class HotTestList {
    private String image;
    private String uri;
    private String title;

    public String getImage() {
        return image;
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }
}
