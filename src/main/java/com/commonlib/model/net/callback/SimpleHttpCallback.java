/*
 * Subclasses override success and error. By default success does nothing and error only writes a
 * debug log line; the context is kept for subclasses.
 */
package com.commonlib.model.net.callback;

import android.content.Context;

import com.commonlib.util.LogUtils;

/**
 * The reply of an app server request, on the main thread: success with its entity, or error with
 * the server's code and message (-1 when the request failed).
 */
public class SimpleHttpCallback<T> {

    protected Context mContext;

    public SimpleHttpCallback(Context context) {
        mContext = context;
    }

    public void success(T entity) {
    }

    public void error(int code, String msg) {
        LogUtils.d("SimpleHttpCallback", "error " + code + ": " + msg);
    }
}
