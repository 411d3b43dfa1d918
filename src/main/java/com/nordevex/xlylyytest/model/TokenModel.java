/*
 * Read-only holder of one data string; nothing here sets it.
 */
package com.nordevex.xlylyytest.model;

public class TokenModel {
    private String data;

    public String getData() {
        return data;
    }
}
