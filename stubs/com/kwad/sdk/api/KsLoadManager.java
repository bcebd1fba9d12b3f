/*
 * Stand-in for the Kuaishou ad SDK (not the real SDK): only the members this module calls.
 * A load answers at once; the network's and the viewer's part is played by a test or a run
 * through the listeners kept here.
 */
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);

        void onRewardVideoResult(List<KsRewardVideoAd> list);
    }

    /** The last content page, load listener and ad handed out. */
    public KsContentPage contentPage;
    public RewardVideoAdListener rewardVideoAdListener;
    public KsRewardVideoAd rewardVideoAd;

    public KsContentPage loadContentPage(KsScene scene) {
        contentPage = new KsContentPage();
        return contentPage;
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        rewardVideoAdListener = listener;
        rewardVideoAd = new KsRewardVideoAd();
        // Always loads exactly one ad at once and never calls onError or onRewardVideoResult,
        // which the real SDK can.
        listener.onRewardVideoAdLoad(Collections.singletonList(rewardVideoAd));
    }
}
