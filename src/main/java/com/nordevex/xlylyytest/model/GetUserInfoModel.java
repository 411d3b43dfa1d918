/*
 * Wraps one user record in data: id, nickname, avatar and two separate gold numbers, gold and
 * accumulativeGold; the int fields read 0 when missing, and getData is null when data is unset.
 */
package com.nordevex.xlylyytest.model;

public class GetUserInfoModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String userNick;
        private String avatar;
        private int gold;
        private int accumulativeGold;

        public int getId() {
            return id;
        }

        public String getUserNick() {
            return userNick;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGold() {
            return gold;
        }

        public int getAccumulativeGold() {
            return accumulativeGold;
        }
    }
}
