package com.nordevex.xlylyytest.model;

/**
 * Answer of /api/token/createAppTestOrderAli: the new order's id and the Alipay order string.
 */
public class CreateAliOrderModel {
    public int code;
    public String msg;
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int testOrderId;
        public String orderInfo;

        public int getTestOrderId() {
            return testOrderId;
        }

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
