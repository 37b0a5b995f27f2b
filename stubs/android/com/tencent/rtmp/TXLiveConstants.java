// Stand-in for Tencent LiteAV's TXLiveConstants (com.tencent.rtmp, not available here): the
// constants the player's callers pass, with plain values.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_ROTATION_PORTRAIT = 0;
}
