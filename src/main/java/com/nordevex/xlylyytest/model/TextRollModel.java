/*
 * Read-only holder of a text and its sort number; nothing here sets them.
 */
package com.nordevex.xlylyytest.model;

public class TextRollModel {
    private String text;
    private int sort;

    public String getText() {
        return text;
    }

    public int getSort() {
        return sort;
    }
}
