/*
 * One process-wide holder of two settings: whether ads are off, and the app server's base address.
 * Request code reads the address on each call, so a new value applies to later requests; the tests
 * point it at a local server this way.
 */
package com.commonlib.manager;

public class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();
    private boolean adDisabled;
    private String serverUrl = "http://localhost:8390";

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isAdDisabled() {
        return adDisabled;
    }

    public void setAdDisabled(boolean adDisabled) {
        this.adDisabled = adDisabled;
    }

    /** The app server's address. */
    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
