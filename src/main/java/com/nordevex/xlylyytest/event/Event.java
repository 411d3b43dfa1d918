/*
 * Plain event objects posted through the app's EventBus wrapper; greenrobot's bus delivers each to
 * subscribers by its class, so the empty classes carry meaning by type alone.
 */
package com.nordevex.xlylyytest.event;

/** The app's events. */
public final class Event {
    /**
     * Private constructor: Event only groups the nested classes.
     */
    private Event() {
    }

    /** The H5 page asks to go back to the main screen. */
    public static class WebBackMain {
        /**
         * Fields are final, so one event object can go to every subscriber with the same value.
         */
        public final boolean back;

        public WebBackMain(boolean back) {
            this.back = back;
        }
    }

    /** The user's gold has changed. */
    public static class GetAccumulativeGold {
    }

    /** A payment result: 0 paid, else the error code. */
    public static class VxAliPay {
        private final int code;

        public VxAliPay(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** Show or hide the main screen's bottom bar. */
    public static class MainBottomShow {
        private final boolean show;

        public MainBottomShow(boolean show) {
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }
    }

    /** Register the WeChat API again. */
    public static class ReInitWx {
    }
}
