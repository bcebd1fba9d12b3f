/*
 * Opens the game page for place7 as user 42 and calls the campaign fragment's showAd with JSON
 * requests. It then calls each ad SDK's listener by hand and checks the stage entries the page
 * reports back to the campaign, each made of a stage name and the request id.
 */
package com.galderel.moduletencentad.xiaoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.bx.adsdk.CampaignFragment;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.commonlib.entity.UserEntity;
import com.commonlib.manager.UserManager;
import com.galderel.moduletencentad.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class XiaoManGameActivityTest {

    private ActivityController<XiaoManGameActivity> controller;
    private CampaignFragment campaign;

    @Before
    public void setUp() {
        UserManager.getInstance().setUserInfo(new UserEntity("42"));
        // The campaign key is this prefix, an underscore and the user id: xm_42.
        XiaoManManager.channelPrefix = "xm";
        // The last-ad records are static, so they are cleared here; otherwise one test's ad would
        // be seen by the next.
        TTAdSdk.lastAdNative = null;
        RewardVideoAD.last = null;
        KsAdSDK.getLoadManager().rewardVideoAd = null;
        Intent intent = new Intent().putExtra(XiaoManGameActivity.EXTRA_PLACE_ID, "place7");
        controller = Robolectric.buildActivity(XiaoManGameActivity.class, intent).setup();
        campaign = (CampaignFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private void showAd(String json) {
        campaign.callback.showAd(json);
    }

    private Dialog fakeAd() {
        // Runs pending main-thread tasks first, so a dialog posted for later is shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void opensCampaignOfUserAndPlaceAndBackGoesBackInsideFirst() {
        assertEquals("xm_42", campaign.key);
        assertEquals("place7", campaign.placeId);
        assertEquals("1,2,3", campaign.adSources);
        // With one step of history, back goes back inside the campaign; only at 0 does back finish
        // the page.
        campaign.history = 1;
        controller.get().onBackPressed();
        assertEquals(0, campaign.history);
        assertFalse(controller.get().isFinishing());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void pangolinVideoReportsEachStageAndCloseWhenRewarded() {
        showAd("{\"adType\":1,\"pid\":\"p1\",\"requestId\":\"r1\"}");
        // Type 1 loads through TTAdSdk with pid as the code id and shows the ad as soon as it
        // loads.
        assertEquals("p1", TTAdSdk.lastAdNative.adSlot.codeId);
        TTRewardVideoAd ad = TTAdSdk.lastAdNative.ad;
        assertTrue(ad.shown);
        ad.listener.onAdShow();
        ad.listener.onAdVideoBarClick();
        // A verified reward before closing is what makes the close report close rather than skip.
        ad.listener.onRewardVerify(true, 1, "coin", 0, "");
        ad.listener.onAdClose();
        assertEquals(Arrays.asList("load:r1", "expose:r1", "click:r1", "close:r1"), campaign.reports);
    }

    @Test
    public void closeWithoutRewardReportsSkip() {
        showAd("{\"adType\":1,\"pid\":\"p1\",\"requestId\":\"r2\"}");
        TTAdSdk.lastAdNative.ad.listener.onAdClose();
        assertEquals(Arrays.asList("load:r2", "skip:r2"), campaign.reports);
    }

    @Test
    public void tencentVideoReportsEachStageAndFakeAdDismissalReportsClose() {
        showAd("{\"adType\":2,\"pid\":\"t1\",\"requestId\":\"r3\"}");
        // Type 2 loads RewardVideoAD with pid as its position id; its show and expose callbacks
        // together give one expose entry.
        assertEquals("t1", RewardVideoAD.last.posId);
        assertTrue(RewardVideoAD.last.shown);
        RewardVideoADListener listener = RewardVideoAD.last.listener;
        listener.onADShow();
        listener.onADExpose();
        listener.onADClick();
        // The reward brings up the FakeAdHelper dialog, which back cannot close; its dismissal is
        // what reports close.
        listener.onReward(Collections.emptyMap());
        Dialog dialog = fakeAd();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("load:r3", "expose:r3", "click:r3", "close:r3"), campaign.reports);
    }

    @Test
    public void kuaishouVideoReportsEachStageAndShowsFakeAdTwoSecondsAfterTheEnd() {
        showAd("{\"adType\":3,\"pid\":\"123\",\"requestId\":\"r4\"}");
        KsRewardVideoAd ad = KsAdSDK.getLoadManager().rewardVideoAd;
        assertTrue(ad.shown);
        ad.listener.onVideoPlayStart();
        ad.listener.onAdClicked();
        ad.listener.onVideoPlayEnd();
        // The dialog comes two seconds after the video ends: none at 1.9 s, shown at 2.0 s, and
        // closable by a touch outside.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(fakeAd()).isCancelableOnTouchOutside());
        // For this type, close is reported when the SDK's own page is dismissed.
        ad.listener.onPageDismiss();
        assertEquals(Arrays.asList("load:r4", "expose:r4", "click:r4", "close:r4"), campaign.reports);
    }

    @Test
    public void kuaishouLoadErrorToastsAndReportsError() {
        showAd("{\"adType\":3,\"pid\":\"123\",\"requestId\":\"r5\"}");
        // A load error shows the no-ads toast and reports error, with no expose or close entry.
        KsAdSDK.getLoadManager().rewardVideoAdListener.onError(40003, "no ad");
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("load:r5", "error:r5"), campaign.reports);
    }

    @Test
    public void badRequestsLoadNothing() {
        // Non-JSON, an unknown type 4, an empty pid and a missing pid each load no ad and report
        // nothing, not even load.
        showAd("not json");
        showAd("{\"adType\":4,\"pid\":\"p1\",\"requestId\":\"r6\"}");
        showAd("{\"adType\":1,\"pid\":\"\",\"requestId\":\"r7\"}");
        showAd("{\"adType\":2,\"requestId\":\"r8\"}");
        assertNull(TTAdSdk.lastAdNative);
        assertNull(RewardVideoAD.last);
        assertNull(KsAdSDK.getLoadManager().rewardVideoAd);
        assertTrue(campaign.reports.isEmpty());
    }
}
