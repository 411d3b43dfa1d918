/*
 * Data holder with getters only; haveSeen is an Integer, so it stays null when no value is set,
 * unlike an int.
 */
package com.nordevex.xlylyytest.model;

public class ClassifyAllListModel {
    private String title;
    private String introduceInfo;
    private Integer haveSeen;
    private String img;
    private String version;

    public String getTitle() {
        return title;
    }

    public String getIntroduceInfo() {
        return introduceInfo;
    }

    public Integer getHaveSeen() {
        return haveSeen;
    }

    public String getImg() {
        return img;
    }

    public String getVersion() {
        return version;
    }
}
