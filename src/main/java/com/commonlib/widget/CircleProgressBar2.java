/*
 * A ring view filled by a main-thread tick every 100 ms between setStart and setPause. Each tick
 * adds 100 ms; at the total, elapsed wraps to 0 and onFinish is called. The static recordedMs lets
 * a bar carry its elapsed time to the next bar built, which takes it up once.
 */
package com.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills over the given seconds while it runs. When full it starts again from empty
 * and tells its listener.
 */
public class CircleProgressBar2 extends View {

    public interface ProgressChangeListener {
        void onFinish();
    }

    private static final long TICK_MS = 100;
    /** Elapsed time kept by recordTime, taken up by the next bar. */
    private static long recordedMs;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private long totalMs;
    private long elapsedMs;
    private boolean running;
    private ProgressChangeListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsedMs += TICK_MS;
            // With 2 seconds, totalMs is 2000, so the 20th tick wraps; elapsed is reset before
            // onFinish, so a listener that pauses leaves an empty ring.
            if (elapsedMs >= totalMs) {
                elapsedMs = 0;
                if (listener != null) {
                    listener.onFinish();
                }
            }
            invalidate();
            // A listener that calls setPause clears running, so no further tick is posted.
            if (running) {
                postDelayed(this, TICK_MS);
            }
        }
    };

    public CircleProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        elapsedMs = recordedMs;
        // Cleared so that only the first bar built after recordTime resumes from that time.
        recordedMs = 0;
    }

    public void setOnProgressChangeListener(int seconds, ProgressChangeListener listener) {
        this.totalMs = seconds * 1000L;
        this.listener = listener;
    }

    public void setStart() {
        // The running check keeps a second call from posting a second tick chain, which would
        // double the speed; with no total set, the ring does not start.
        if (!running && totalMs > 0) {
            running = true;
            postDelayed(tick, TICK_MS);
        }
    }

    public void setPause() {
        running = false;
        removeCallbacks(tick);
    }

    public void recordTime() {
        recordedMs = elapsedMs;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.RED);
        // The red sweep starts at the top (-90 degrees): 500 of 2000 ms draws 90 degrees.
        canvas.drawArc(oval, -90, totalMs > 0 ? 360f * elapsedMs / totalMs : 0, false, paint);
    }
}
