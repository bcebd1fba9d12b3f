/*
 * Parsed by Gson from a showAd request; in the tests, types 1, 2 and 3 each pick a different ad
 * SDK, with pid as its slot id.
 */
package com.commonlib.entity;

/**
 * The campaign's ad request: {"adType":1|2|3,"pid":"...","requestId":"..."}.
 */
public class XiaoManAdEntity {

    private int adType;
    private String pid;
    private String requestId;

    public int getAdType() {
        return adType;
    }

    public String getPid() {
        return pid;
    }

    public String getRequestId() {
        return requestId;
    }
}
