/*
 * Builds the server address plus /score/awards, with the user id as an encoded user_id query, and
 * hands it to ACTION_VIEW. getUserInfo must be non-null here, so a user must be logged in.
 */
package com.commonlib.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CbPageManager {

    /** The logged-in user's award page of the app server, in the browser. */
    public static void openAwardPage(Context context) {
        Uri uri = Uri.parse(AppConfigManager.getInstance().getServerUrl() + "/score/awards").buildUpon()
                .appendQueryParameter("user_id", UserManager.getInstance().getUserInfo().getUser_id()).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
