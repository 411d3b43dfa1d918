package com.nordevex.xlylyytest.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of /api/token/createAppTestOrderWx: the new order's id and the WeChat pay parameters.
 */
public class CreateVxOrderModel {
    public int code;
    public String msg;
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int testOrderId;
        public String appid;
        public String partnerid;
        public String prepayid;
        @SerializedName("package")
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;

        public int getTestOrderId() {
            return testOrderId;
        }
    }
}
