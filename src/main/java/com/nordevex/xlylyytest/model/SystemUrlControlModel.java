/*
 * Nests a list of control entries under data.systemControl; each entry has an int type and four
 * Strings: packageName, versions, channel and configuration. Callers go through two getters that
 * can each return null, getData then getSystemControl, before reaching the entries.
 */
package com.nordevex.xlylyytest.model;

import java.util.List;

public class SystemUrlControlModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SystemControlBean> systemControl;

        public List<SystemControlBean> getSystemControl() {
            return systemControl;
        }

        public static class SystemControlBean {
            private int type;
            private String packageName;
            private String versions;
            private String channel;
            private String configuration;

            public int getType() {
                return type;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getVersions() {
                return versions;
            }

            public String getChannel() {
                return channel;
            }

            public String getConfiguration() {
                return configuration;
            }
        }
    }
}
