/*
 * Sends the three score requests as GET calls to the app server, each with the current user's id
 * as user_id, or an empty one when nobody is logged in. Each call reads the whole reply on a
 * pooled thread and parses it with Gson. The result reaches the callback on the main thread, as
 * success only for code 0. Requests run on separate threads, so their replies can come back in any
 * order.
 */
package com.galderel.moduletencentad;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.commonlib.entity.BaseEntity;
import com.commonlib.entity.ad.KsVideoAwardEntity;
import com.commonlib.entity.ad.KsVideoScoreCfgEntity;
import com.commonlib.manager.AppConfigManager;
import com.commonlib.manager.UserManager;
import com.commonlib.model.net.callback.SimpleHttpCallback;
import com.commonlib.util.JsonUtils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Kuaishou video score requests to the app server, for the logged-in user.
 */
public class AdRequestManager {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void ksVideoScoreConfig(SimpleHttpCallback<KsVideoScoreCfgEntity> callback) {
        request("/score/config", KsVideoScoreCfgEntity.class, callback);
    }

    public static void ksvideoScoreStart(SimpleHttpCallback<BaseEntity> callback) {
        request("/score/start", BaseEntity.class, callback);
    }

    public static void ksvideoScoreEnd(SimpleHttpCallback<KsVideoAwardEntity> callback) {
        request("/score/end", KsVideoAwardEntity.class, callback);
    }

    private static <T extends BaseEntity> void request(String path, final Class<T> type,
                                                       final SimpleHttpCallback<T> callback) {
        // The address and user id are read here, on the calling thread when the request is made,
        // not when it runs.
        final String url = Uri.parse(AppConfigManager.getInstance().getServerUrl() + path).buildUpon()
                .appendQueryParameter("user_id", UserManager.getInstance().isLogin()
                        ? UserManager.getInstance().getUserInfo().getUser_id() : "").build().toString();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T entity = null;
                // This text is kept when the body is read but is not JSON of that shape, since
                // fromJson then returns null without throwing.
                String failure = "unreadable reply";
                try (InputStream in = new URL(url).openStream()) {
                    entity = JsonUtils.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), type);
                } catch (Exception e) {
                    // An exception without a message gives the text "null".
                    failure = String.valueOf(e.getMessage());
                }
                final T reply = entity;
                final String msg = failure;
                // Handing the result to the main looper lets callbacks touch views.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // No entity gives error -1 with the failure text; a refused reply such as
                        // code 1 gives error 1 with the server's message; only code 0 reaches
                        // success.
                        if (reply == null) {
                            callback.error(-1, msg);
                        } else if (reply.getCode() != 0) {
                            callback.error(reply.getCode(), reply.getMsg());
                        } else {
                            callback.success(reply);
                        }
                    }
                });
            }
        });
    }
}
