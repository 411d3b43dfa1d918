package com.nordevex.xlylyytest.model;

public class CreateVxOrderModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int testOrderId;

        public int getTestOrderId() {
            return testOrderId;
        }
    }
}
