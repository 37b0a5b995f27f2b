// Stand-in for org.limlee.hiframeanimationlib.FrameDrawable (not served): one frame of a
// FrameAnimationView, an image file shown for a number of milliseconds.
package org.limlee.hiframeanimationlib;

public class FrameDrawable {
    final String path;
    final long duration;

    public FrameDrawable(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }
}
