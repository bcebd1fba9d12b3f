/*
 * Stand-in for the Pangolin ad SDK (not the real SDK): only the members this module calls.
 * A load answers at once; the network's and the viewer's part is played by a test or a run
 * through the listeners kept here.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public AdSlot adSlot;
    public RewardVideoAdListener listener;
    public TTRewardVideoAd ad;

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        this.adSlot = adSlot;
        this.listener = listener;
        ad = new TTRewardVideoAd();
        // Never calls onError or either onRewardVideoCached, which the real SDK can call.
        listener.onRewardVideoAdLoad(ad);
    }
}
