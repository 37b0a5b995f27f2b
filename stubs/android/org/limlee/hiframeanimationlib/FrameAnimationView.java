// Stand-in for org.limlee.hiframeanimationlib.FrameAnimationView (not served): start() shows the
// added frames in order, each for its duration, once (one-shot) or over and over until stop(), and
// reports the start and the end to its listener. Stopping drops the frames, so the next
// addFrameDrawable starts a new animation.
package org.limlee.hiframeanimationlib;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FrameAnimationView extends ImageView {
    private final List<FrameDrawable> frames = new ArrayList<>();
    private final Runnable next = this::showNext;
    private boolean oneShot;
    private OnFrameListener listener;
    /** The frame shown, -1 while stopped. */
    private int index = -1;

    public FrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOneShot(boolean oneShot) {
        this.oneShot = oneShot;
    }

    public void setOnFrameListener(OnFrameListener listener) {
        this.listener = listener;
    }

    public void addFrameDrawable(List<FrameDrawable> frameDrawables) {
        frames.addAll(frameDrawables);
    }

    public boolean isRunning() {
        return index >= 0;
    }

    public void start() {
        if (isRunning() || frames.isEmpty()) {
            return;
        }
        if (listener != null) {
            listener.onFrameStart();
        }
        show(0);
    }

    public void stop() {
        removeCallbacks(next);
        frames.clear();
        if (!isRunning()) {
            return;
        }
        index = -1;
        setImageDrawable(null);
        if (listener != null) {
            listener.onFrameEnd();
        }
    }

    private void show(int i) {
        index = i;
        FrameDrawable frame = frames.get(i);
        try (InputStream in = new FileInputStream(frame.path)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            setImageDrawable(null);
        }
        postDelayed(next, frame.duration);
    }

    private void showNext() {
        if (index + 1 < frames.size()) {
            show(index + 1);
        } else if (oneShot) {
            stop();
        } else {
            show(0);
        }
    }

    public interface OnFrameListener {
        void onFrameStart();

        void onFrameEnd();
    }
}
