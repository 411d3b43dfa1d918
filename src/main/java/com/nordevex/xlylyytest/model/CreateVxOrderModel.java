/*
 * Holds the order answer for WeChat pay: data's fields match the names of WeChat's pay request,
 * and setData lets a caller replace data. Every value but testOrderId is a String, timestamp
 * included.
 */
package com.nordevex.xlylyytest.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of /api/token/createAppTestOrderWx: the new order's id and the WeChat pay parameters.
 */
public class CreateVxOrderModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int testOrderId;
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the JSON key package maps to packageValue through this
         * annotation.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;

        public int getTestOrderId() {
            return testOrderId;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
