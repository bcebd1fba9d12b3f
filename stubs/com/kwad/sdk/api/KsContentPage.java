/*
 * Stand-in for the Kuaishou ad SDK (not the real SDK): only the members this module calls.
 * A load answers at once; the network's and the viewer's part is played by a test or a run
 * through the listeners kept here.
 */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsContentPage {

    public static class ContentItem {
        public String id;
        public int materialType;
    }

    public interface OnPageLoadListener {
        void onLoadError(KsContentPage page, String msg);

        void onLoadFinish(KsContentPage page, int count);

        void onLoadStart(KsContentPage page, int count);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    /** A plain placeholder for the video feed. */
    public static class FeedFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            TextView view = new TextView(inflater.getContext());
            view.setText("快手内容（替身）");
            return view;
        }
    }

    public boolean addSubEnable;
    public OnPageLoadListener pageLoadListener;
    public VideoListener videoListener;

    public void setAddSubEnable(boolean enable) {
        addSubEnable = enable;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        pageLoadListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    /**
     * Hands out a new text placeholder on each call, and nothing here calls the load or video
     * listener, where the real page shows the feed and reports through them.
     */
    public Fragment getFragment() {
        return new FeedFragment();
    }
}
