/*
 * Ad network ids, one nested class per network, kept as public static non-final fields so they can
 * be overwritten at run time.
 */
package com.commonlib.config;

/**
 * The ad networks' ids; the app may change them, an empty one turns its network off.
 */
public class AdConstant {

    public static class KuaishouAd {
        public static String APP_ID = "90010";
        public static String CONTENT_POS_ID = "90010001";
    }

    public static class TencentAd {
        public static String APP_ID = "1101152570";
    }

    public static class PangolinAd {
        public static String APP_ID = "5001121";
    }
}
