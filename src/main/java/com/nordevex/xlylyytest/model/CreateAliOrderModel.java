/*
 * getData is null until data is set, so callers check it before reading orderInfo; a missing
 * testOrderId reads as 0.
 */
package com.nordevex.xlylyytest.model;

/**
 * Answer of /api/token/createAppTestOrderAli: the new order's id and the Alipay order string.
 */
public class CreateAliOrderModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int testOrderId;
        private String orderInfo;

        public int getTestOrderId() {
            return testOrderId;
        }

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
