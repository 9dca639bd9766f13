package com.baidu.mapapi.animation;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu map SDK's marker animation: it runs for its duration, repeats repeatCount
 * times and reports start, each repeat, end or cancel to its listener on the main thread.
 */
public abstract class Animation {

    public enum RepeatMode {
        RESTART,
        REVERSE
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration;
    private RepeatMode repeatMode = RepeatMode.RESTART;
    private int repeatCount;
    private AnimationListener listener;
    private int repeatsLeft;
    private boolean running;

    private final Runnable runEnded = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (repeatsLeft > 0) {
                repeatsLeft--;
                if (listener != null) {
                    listener.onAnimationRepeat();
                }
                handler.postDelayed(this, duration);
            } else {
                running = false;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        }
    };

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Called by the marker; a running animation starts over. */
    public void start() {
        handler.removeCallbacks(runEnded);
        running = true;
        repeatsLeft = Math.max(0, repeatCount);
        if (listener != null) {
            listener.onAnimationStart();
        }
        handler.postDelayed(runEnded, duration);
    }

    /** Called by the marker; only a running animation reports the cancel. */
    public void cancel() {
        handler.removeCallbacks(runEnded);
        if (running) {
            running = false;
            if (listener != null) {
                listener.onAnimationCancel();
            }
        }
    }
}
