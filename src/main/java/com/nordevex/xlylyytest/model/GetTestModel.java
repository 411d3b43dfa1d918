/*
 * A list of test items, each with a description, its explanation text, an image, a version and a
 * boxed haveSeen that may be null; data itself is null when no list is set.
 */
package com.nordevex.xlylyytest.model;

import java.util.List;

public class GetTestModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String description;
        private String descriptionExplain;
        private Integer haveSeen;
        private String img;
        private String version;

        public String getDescription() {
            return description;
        }

        public String getDescriptionExplain() {
            return descriptionExplain;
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
    }
}
