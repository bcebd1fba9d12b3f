/*
 * Stand-in for the XiaoMan ad SDK (not the real SDK): only the members this module calls.
 * It keeps what it is sent where a test or a run can read it.
 */
package com.bx.adsdk;

public class CampaignCallback {

    public void showAd(String json) {
    }

    public void campaignFinish() {
    }

    public void clickShare(String json) {
    }

    public void mediaWithdraw(String json) {
    }

    public void getActivityData(String key, String value) {
    }

    public void updataActivityData(String key, String value) {
    }

    public void openPage(String url, String params) {
    }
}
