// Stand-in for cn.qssq666.giftmodule's StrokeTextView (the gift-bar library is not served): the
// count on a gift bar, its text ringed in black so it reads on any background.
package cn.qssq666.giftmodule.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class StrokeTextView extends TextView {

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShadowLayer(4, 0, 0, Color.BLACK);
    }
}
