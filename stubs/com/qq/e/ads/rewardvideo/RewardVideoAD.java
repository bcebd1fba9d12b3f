/*
 * Stand-in for the Tencent ad SDK (not the real SDK): only the members this module calls.
 * A load answers at once; the network's and the viewer's part is played by a test or a run
 * through the listener kept here.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

public class RewardVideoAD {

    /** The last ad made, for a test or a run to play its part. */
    public static RewardVideoAD last;

    public final String posId;
    public final RewardVideoADListener listener;
    public boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
        last = this;
    }

    public void loadAD() {
        listener.onADLoad();
    }

    /**
     * Only sets shown; the real ad plays and calls the listener.
     */
    public void showAD() {
        shown = true;
    }
}
