/*
 * A base activity that builds its page in a fixed order: the layout from getLayoutId, then
 * initView, then initData. It also sets the status bar by mode. It keeps one progress dialog per
 * activity, made on first show and reused after that.
 */
package com.commonlib;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {

    protected Context mContext;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Views exist only after setContentView, so initView can find them at this point, and
        // initData, which runs last, can rely on them.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    /**
     * 2: light status bar with dark icons; 4: transparent status bar with the content laid out under it.
     */
    protected void setStatusBarMode(int mode) {
        View decor = getWindow().getDecorView();
        if (mode == 4) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // setSystemUiVisibility replaces all flags, so a later call with mode 2 drops these
            // layout flags; any other mode leaves the window as it is.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (mode == 2) {
            getWindow().setStatusBarColor(Color.WHITE);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
