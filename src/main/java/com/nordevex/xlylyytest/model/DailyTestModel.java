/*
 * A list answer whose items carry ClassifyAllListModel's fields plus tag; data is null, not empty,
 * when no list is set, and haveSeen is a boxed Integer that can be null.
 */
package com.nordevex.xlylyytest.model;

import java.util.List;

public class DailyTestModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String introduceInfo;
        private Integer haveSeen;
        private String img;
        private String version;
        private String tag;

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

        public String getTag() {
            return tag;
        }
    }
}
