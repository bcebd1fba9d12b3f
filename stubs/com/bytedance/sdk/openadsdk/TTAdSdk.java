/*
 * Stand-in for the Pangolin ad SDK (not the real SDK): only the members this module calls.
 * A load answers at once; the network's and the viewer's part is played by a test or a run
 * through the listeners kept here.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdSdk MANAGER = new TTAdSdk();
    /** The last TTAdNative made. */
    public static TTAdNative lastAdNative;

    public static TTAdSdk getAdManager() {
        return MANAGER;
    }

    public TTAdNative createAdNative(Context context) {
        lastAdNative = new TTAdNative();
        return lastAdNative;
    }
}
