/*
 * Drives the score ring page against a local score server. The test calls the page's content-page
 * video callbacks by hand, moves the main looper's clock itself, and checks awards on the server's
 * award page and in the page's views. Each test starts a fresh server, puts its real port into the
 * config and logs in user 42 before the page is built.
 */
package com.galderel.moduletencentad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonlib.entity.UserEntity;
import com.commonlib.manager.AppConfigManager;
import com.commonlib.manager.UserManager;
import com.commonlib.util.ScreenUtils;
import com.galderel.moduletencentad.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import appserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class KsSubAdActivityTest {

    private ScoreServer server;
    private ActivityController<KsSubAdActivity> controller;
    private KsSubAdActivity page;

    @Before
    public void setUp() throws Exception {
        server = new ScoreServer(0, ScoreServer.load("stubs/appserver/score.properties"));
        // With 2 seconds per task, two seconds of video play fill the ring, which
        // openAndFillTheRing relies on.
        server.settings.setProperty("video_score_second", "2");
        AppConfigManager.getInstance().setServerUrl("http://localhost:" + server.getPort());
        UserManager.getInstance().setUserInfo(new UserEntity("42"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the page's clock by steps, while the server replies, until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds, each moving the page clock 50 ms and sleeping 10 ms so server threads
        // can reply; that is 15 s of page time, and the assert after the loop fails the test if
        // the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void open() throws InterruptedException {
        controller = Robolectric.buildActivity(KsSubAdActivity.class).setup();
        page = controller.get();
        // the config reply, and the start reply where the page asks for one, with the clock held
        for (int i = 0; i < 40; i++) {
            // The sleeps give the server threads time to answer; 40 rounds allow about a second.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private <T extends View> T view(int id) {
        return page.findViewById(id);
    }

    private int icon() {
        // Compares by the resource the icon's drawable was made from, which tells the closed and
        // open icons apart.
        return shadowOf(((ImageView) view(R.id.iv_award_icon)).getDrawable()).getCreatedFromResId();
    }

    private String awards() {
        // Reads the server's award list for user 42 directly; the tests take a reply ending in a
        // colon and a blank line as no awards yet.
        try (InputStream in = new URL("http://localhost:" + server.getPort() + "/score/awards?user_id=42").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void video(String event, String id, int materialType) {
        KsContentPage.ContentItem item = new KsContentPage.ContentItem();
        item.id = id;
        item.materialType = materialType;
        // Calls the listener the page registered on the content page, as the SDK would for a video
        // with this id and material type; any other event name means completed.
        KsContentPage.VideoListener listener = KsAdSDK.getLoadManager().contentPage.videoListener;
        switch (event) {
            case "start": listener.onVideoPlayStart(item); break;
            case "pause": listener.onVideoPlayPaused(item); break;
            case "resume": listener.onVideoPlayResume(item); break;
            default: listener.onVideoPlayCompleted(item);
        }
    }

    private void idleSeconds(int seconds) {
        // idleFor moves the main looper's clock and runs every task due by then, ring ticks
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void opensWithFeedAndStatusBarStripAndBackLeaves() throws Exception {
        open();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof KsContentPage.FeedFragment);
        assertTrue(KsAdSDK.getLoadManager().contentPage.addSubEnable);
        int height = ScreenUtils.getStatusBarHeight(page);
        assertTrue(height > 0);
        assertEquals(height, view(R.id.statusbar_bg).getLayoutParams().height);
        view(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void ringShowsAndRunsOnlyWhileTheVideoPlays() throws Exception {
        open();
        assertEquals(View.VISIBLE, view(R.id.ad_progress_bar_layout).getVisibility());
        assertEquals(R.mipmap.icon_hongbao, icon());
        // Paused play gives the ring no time: after 5 s no award is listed, and only resumed play
        // completes the task.
        video("start", "v1", 1);
        video("pause", "v1", 1);
        idleSeconds(5);
        assertTrue(awards().endsWith(":\n\n"));
        video("resume", "v1", 1);
        until(() -> !((TextView) view(R.id.tv_award_des)).getText().toString().isEmpty());
        assertTrue(awards().contains("积分+10"));
    }

    private void openAndFillTheRing() throws InterruptedException {
        open();
        // animation frames run only as the test moves the clock
        ShadowChoreographer.setPaused(true);
        video("start", "v1", 1);
        // Two seconds matches the video_score_second set in setUp, so this fills the ring once.
        idleSeconds(2);
    }

    @Test
    public void fullRingGetsTheAwardAndStartsANewTask() throws Exception {
        openAndFillTheRing();
        // The award is shown in steps: an animation on the icon, then the open icon with the award
        // text, then the closed icon again for the new task.
        until(() -> view(R.id.iv_award_icon).getAnimation() != null);
        until(() -> icon() == R.mipmap.icon_hongbao_open);
        assertEquals("积分+10", ((TextView) view(R.id.tv_award_des)).getText().toString());
        until(() -> icon() == R.mipmap.icon_hongbao);
        // the new task runs the ring to a second award
        until(() -> awards().split("积分\\+10").length == 3);
    }

    @Test
    public void leavingRightAfterTheAwardStartsNoNewTask() throws Exception {
        openAndFillTheRing();
        until(() -> icon() == R.mipmap.icon_hongbao_open);
        // The page is torn down while the open icon shows; two more seconds leave it open, so no
        // new task reset the ring after leaving.
        controller.pause().stop().destroy();
        idleSeconds(2);
        assertEquals(R.mipmap.icon_hongbao_open, icon());
    }

    @Test
    public void ringTapOpensAwardPageOnlyWhenLoggedIn() throws Exception {
        open();
        view(R.id.ad_progress_bar_layout).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost:" + server.getPort() + "/score/awards?user_id=42", intent.getDataString());
        // Logged out, the tap starts nothing and shows the login toast of LoginCheckUtil.
        UserManager.getInstance().setUserInfo(null);
        view(R.id.ad_progress_bar_layout).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchOffHidesTheRing() throws Exception {
        server.settings.setProperty("video_score_switch", "0");
        open();
        assertEquals(View.GONE, view(R.id.ad_progress_bar_layout).getVisibility());
    }

    @Test
    public void refusedStartShowsMaxTextWithPausedRing() throws Exception {
        // A limit of 0 makes the server refuse the start: the ring stays visible with the max text
        // and the open icon, and play adds no award text.
        server.settings.setProperty("daily_award_limit", "0");
        open();
        assertEquals(View.VISIBLE, view(R.id.ad_progress_bar_layout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_award_max).getVisibility());
        assertEquals(R.mipmap.icon_hongbao_open, icon());
        video("start", "v1", 1);
        idleSeconds(5);
        assertEquals("", ((TextView) view(R.id.tv_award_des)).getText().toString());
    }

    @Test
    public void replayedCompletedVideoDoesNotRunTheRing() throws Exception {
        open();
        video("start", "v1", 2);
        video("complete", "v1", 2);
        // A material-type-2 video played to the end does not run the ring when started again. Five
        // seconds of page time and a 300 ms real wait let any request land before the check, and a
        // new video id does run the ring.
        video("start", "v1", 2);
        idleSeconds(5);
        Thread.sleep(300);
        assertTrue(awards().endsWith(":\n\n"));
        video("start", "v2", 2);
        until(() -> awards().contains("积分+10"));
    }

    @Test
    public void refusedAwardToastsItsMessage() throws Exception {
        open();
        // the task is ended elsewhere, so the page's end is refused
        new URL("http://localhost:" + server.getPort() + "/score/end?user_id=42").openStream().close();
        video("start", "v1", 1);
        idleSeconds(2);
        // The server's refusal message for ending with no task in progress reaches the user as a
        // toast.
        until(() -> "没有进行中的任务".equals(ShadowToast.getTextOfLatestToast()));
    }
}
