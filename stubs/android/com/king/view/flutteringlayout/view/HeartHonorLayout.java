// Stand-in for com.king.view.flutteringlayout.view.HeartHonorLayout (not served): each addHeart
// floats a heart (the heart image tinted with the colour, the border image over it) up from the
// bottom centre, drifting sideways and fading out, then removes it.
package com.king.view.flutteringlayout.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class HeartHonorLayout extends FrameLayout {
    private final Random random = new Random();

    public HeartHonorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart(int color, int heartResId, int borderResId) {
        Drawable heart = getContext().getDrawable(heartResId).mutate();
        heart.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        ImageView view = new ImageView(getContext());
        view.setImageDrawable(new LayerDrawable(new Drawable[]{heart, getContext().getDrawable(borderResId)}));
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        view.animate().translationY(-getHeight()).translationX((random.nextFloat() - 0.5f) * getWidth() / 2)
                .alpha(0).setDuration(3000).withEndAction(() -> removeView(view));
    }
}
