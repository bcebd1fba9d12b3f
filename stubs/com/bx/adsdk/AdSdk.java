/*
 * Stand-in for the XiaoMan ad SDK (not the real SDK): only the members this module calls.
 * It keeps what it is sent where a test or a run can read it.
 */
package com.bx.adsdk;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class AdSdk {

    /** Each call, as "name:arg,arg,...". */
    public static final List<String> sent = new ArrayList<>();
    public static boolean debug;

    public static void setDebug(boolean debug) {
        AdSdk.debug = debug;
    }

    /**
     * Only records the ids and ignores the application, doing none of the real SDK's start-up.
     */
    public static void init(Application application, String appId, String appKey) {
        sent.add("init:" + appId + "," + appKey);
    }

    public static void exposure(String id, String pangolinId, String kuaiShouId, String tencentId) {
        sent.add("exposure:" + String.join(",", id, pangolinId, kuaiShouId, tencentId));
    }

    public static void click(String id, String pangolinId, String kuaiShouId, String tencentId) {
        sent.add("click:" + String.join(",", id, pangolinId, kuaiShouId, tencentId));
    }
}
