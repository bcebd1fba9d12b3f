/*
 * Loads an image from an address on a new thread and shows it in an ImageView. The view's tag
 * marks the address the view wants now, so a late load for an older address is dropped.
 */
package com.commonlib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

    /**
     * Shows the placeholder at once, then the image at the address once it has loaded, unless
     * the view was given another address meanwhile.
     */
    public static void loadImage(Context context, final ImageView view, final String url, int placeholder) {
        view.setImageResource(placeholder);
        // The tag is set before the empty check too, so an empty or null address also cancels any
        // earlier load still in flight, because url.equals(tag) then fails for that load.
        view.setTag(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream gives null for data it cannot decode, and the posted step then
                    // leaves the placeholder.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null && url.equals(view.getTag())) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception ignored) {
                    // the placeholder stays
                }
            }
        }).start();
    }
}
