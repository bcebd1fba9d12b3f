/*
 * Stand-in for the Pangolin ad SDK (not the real SDK): only the members this module calls.
 * A load answers at once; the network's and the viewer's part is played by a test or a run
 * through the listeners kept here.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public RewardAdInteractionListener listener;
    public boolean shown;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Only sets shown and calls no listener method, where the real ad plays and reports through
     * it.
     */
    public void showRewardVideoAd(Activity activity) {
        shown = true;
    }
}
