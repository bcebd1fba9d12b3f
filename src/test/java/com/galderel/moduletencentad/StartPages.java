/*
 * Runs both pages against a local score server and prints each page's visible view tree as
 * indented lines of class, resource name and text. The server is asked for port 0 and its real
 * port is read back. The address and a user with id 42 are set before the first page is built, and
 * the server is stopped at the end.
 */
package com.galderel.moduletencentad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.commonlib.entity.UserEntity;
import com.commonlib.manager.AppConfigManager;
import com.commonlib.manager.UserManager;
import com.galderel.moduletencentad.ui.KsSubAdActivity;
import com.galderel.moduletencentad.xiaoman.XiaoManGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.ScoreServer;

/** The README's start: opens each page as the host does and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartPages {

    @Test
    public void start() throws Exception {
        ScoreServer server = new ScoreServer(0, ScoreServer.load("stubs/appserver/score.properties"));
        AppConfigManager.getInstance().setServerUrl("http://localhost:" + server.getPort());
        UserManager.getInstance().setUserInfo(new UserEntity("42"));
        Activity ks = Robolectric.buildActivity(KsSubAdActivity.class).setup().get();
        // Each round runs the main-thread tasks now due, then sleeps 25 ms so that server replies,
        // posted from pool threads, can arrive; 40 rounds wait about a second.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        print(ks);
        print(Robolectric.buildActivity(XiaoManGameActivity.class,
                new Intent().putExtra(XiaoManGameActivity.EXTRA_PLACE_ID, "place7")).setup().get());
        server.stop();
    }

    private static void print(Activity page) {
        System.out.println("== " + page.getClass().getSimpleName());
        print(page.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids above 0xFFFFFF get a resource name looked up; lower ones, such as View.NO_ID
        // (-1), print without a name.
        String id = view.getId() > 0xFFFFFF ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
