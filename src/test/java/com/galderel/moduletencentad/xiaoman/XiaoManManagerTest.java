/*
 * Checks, under Robolectric, that XiaoManManager passes its start-up and report calls on to AdSdk,
 * whose stub records each call as a string in its static sent list, and that with ads disabled it
 * sends nothing and sets no prefix.
 */
package com.galderel.moduletencentad.xiaoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bx.adsdk.AdSdk;
import com.commonlib.manager.AppConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class XiaoManManagerTest {

    @Before
    public void setUp() {
        // The recorded calls and the prefix are static and outlive a test, so both are reset here;
        // without this, one test's calls or "xm" prefix would leak into the next.
        AdSdk.sent.clear();
        XiaoManManager.channelPrefix = "";
    }

    @After
    public void tearDown() {
        // The ad-disabled flag sits on a shared singleton, so it is cleared after each test to
        // keep it from switching later tests off.
        AppConfigManager.getInstance().setAdDisabled(false);
    }

    @Test
    public void initThenReportsCarryThePrefixAndIds() {
        XiaoManManager.initSdk("app1", "key1", "xm");
        XiaoManManager.reportExposure("r1", "p1");
        XiaoManManager.sendExposure("r2", "p2", "k2", "t2");
        XiaoManManager.reportClick("r3", "p3");
        // Expected: the prefix joins the request id with an underscore, so "r1" becomes "xm_r1",
        // and the two-argument calls leave the last two ids empty, hence the two trailing commas.
        assertEquals(Arrays.asList("init:app1,key1", "exposure:xm_r1,p1,,", "exposure:xm_r2,p2,k2,t2",
                "click:xm_r3,p3,,"), AdSdk.sent);
    }

    @Test
    public void adsDisabledStartsAndSendsNothing() {
        AppConfigManager.getInstance().setAdDisabled(true);
        XiaoManManager.initSdk("app1", "key1", "xm");
        XiaoManManager.reportExposure("r1", "p1");
        XiaoManManager.reportClick("r3", "p3");
        assertTrue(AdSdk.sent.isEmpty());
        assertEquals("", XiaoManManager.channelPrefix);
    }
}
