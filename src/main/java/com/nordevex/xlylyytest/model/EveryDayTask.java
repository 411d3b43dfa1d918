/*
 * A list of daily tasks with id, type, name, gold and status as plain fields; the int fields read
 * 0 when a value is missing, so 0 cannot be told apart from absent.
 */
package com.nordevex.xlylyytest.model;

import java.util.List;

public class EveryDayTask {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int type;
        private String name;
        private int gold;
        private int status;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getGold() {
            return gold;
        }

        public int getStatus() {
            return status;
        }
    }
}
