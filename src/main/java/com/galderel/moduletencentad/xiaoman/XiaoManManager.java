/*
 * Holds the channel prefix and wraps the AdSdk calls for setup and for exposure and click reports,
 * each keyed by channelPrefix, "_" and the request id. Every AdSdk call is skipped while
 * AppConfigManager reports ads as disabled.
 */
package com.galderel.moduletencentad.xiaoman;

import com.bx.adsdk.AdSdk;
import com.commonlib.BaseApplication;
import com.commonlib.manager.AppConfigManager;
import com.commonlib.util.LogUtils;

/**
 * 小满SDK
 */

public class XiaoManManager {
    /**
     * Set only by initSdk, and read by XiaoManGameActivity to build the fragment key.
     */
    public static String channelPrefix="";
    /**
     * With ads disabled nothing is initialised and the prefix stays empty.
     */
    public static void initSdk(String appId,String appKey,String prefix){
        if(AppConfigManager.getInstance().isAdDisabled()){
            return;
        }
        AdSdk.setDebug(false);
        AdSdk.init(BaseApplication.getInstance(), appId, appKey);

        channelPrefix = prefix;
    }

    public static void sendExposure(String requestId, String pangolinId, String kuaiShouId, String tencentId){
        if(AppConfigManager.getInstance().isAdDisabled()){
            return;
        }
        // Prefix "abc" and request "r1" send "abc_r1"; with no prefix set it sends "_r1".
        AdSdk.exposure(channelPrefix+"_"+requestId, pangolinId, kuaiShouId, tencentId);
    }

    public static void reportExposure(String requestId,String pangolinId){
        LogUtils.d("exposure 上报"+pangolinId );
        // The id is passed as the Pangolin id, with empty Kuaishou and Tencent ids.
        sendExposure(requestId,pangolinId,"","");
    }

    public static void reportClick(String requestId, String adId) {

        LogUtils.d("点击上报"+adId);
        // sendClick logs again, so each reported click is logged twice.
        sendClick(requestId,adId,"","");
    }

    public static void sendClick(String requestId, String pangolinId, String kuaiShouId, String tencentId){
        if(AppConfigManager.getInstance().isAdDisabled()){
            return;
        }
        LogUtils.d("点击上报"+pangolinId);
        AdSdk.click(channelPrefix+"_"+requestId, pangolinId, kuaiShouId, tencentId);
    }
}
