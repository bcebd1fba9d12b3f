/*
 * Stand-in for the XiaoMan ad SDK (not the real SDK): only the members this module calls.
 * It keeps what it is sent where a test or a run can read it.
 */
package com.bx.adsdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class CampaignFragment extends Fragment {

    public String key;
    public String placeId;
    public String adSources;
    public CampaignCallback callback;
    /** The video reports, as "stage:requestId". */
    public final List<String> reports = new ArrayList<>();
    /** Pages of the campaign that back can return through. */
    public int history;

    public static CampaignFragment newInstance(String key) {
        CampaignFragment fragment = new CampaignFragment();
        fragment.key = key;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // Shows fixed placeholder text where the real fragment shows the campaign page.
        TextView view = new TextView(inflater.getContext());
        view.setText("小满活动（替身）");
        return view;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setAdSources(String adSources) {
        this.adSources = adSources;
    }

    public void setCallback(CampaignCallback callback) {
        this.callback = callback;
    }

    public void setVideoLoad(String requestId) {
        reports.add("load:" + requestId);
    }

    public void setVideoExposeComplete(String requestId) {
        reports.add("expose:" + requestId);
    }

    public void setVideoClickComplete(String requestId) {
        reports.add("click:" + requestId);
    }

    public void setVideoClose(String requestId) {
        reports.add("close:" + requestId);
    }

    public void setVideoSkip(String requestId) {
        reports.add("skip:" + requestId);
    }

    public void setVideoError(String requestId) {
        reports.add("error:" + requestId);
    }

    /**
     * Back goes by the plain history counter, which nothing here raises, so canGoBack stays false
     * unless a test sets it.
     */
    public boolean canGoBack() {
        return history > 0;
    }

    public void goBack() {
        history--;
    }
}
