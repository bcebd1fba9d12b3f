/*
 * Shows the dialog_fake_ad layout in a dialog over the activity last passed to setContext, and
 * reports the dialog's dismissal to the listener. The singleton keeps that context, so setContext
 * must be called with a live activity before showFakeAd.
 */
package com.galderel.moduletencentad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Shows a placeholder ad in a dialog over the page that was set.
 */
public class FakeAdHelper {

    public interface OnFakeAdListener {
        void onDismiss();

        void onFail();
    }

    private static final FakeAdHelper INSTANCE = new FakeAdHelper();
    private Context context;

    public static FakeAdHelper getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * @param cancelable            back dismisses it
     * @param canceledOnTouchOutside a touch outside dismisses it
     */
    public void showFakeAd(boolean cancelable, boolean canceledOnTouchOutside, final OnFakeAdListener listener) {
        // A context that is not an activity, or an activity that is finishing, gets no dialog; the
        // listener hears onFail at once instead.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            if (listener != null) {
                listener.onFail();
            }
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_fake_ad);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Every way of closing reaches here: the close button, back when cancelable, and a touch
        // outside when allowed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        dialog.show();
    }
}
