/*
 * Draws five circles in a row: grey underneath, and amber over the part that each circle's share
 * of mStarMark covers. setStarMark clamps the score to 0..5 and redraws. onMeasure sizes the view
 * to five marks with four gaps, plus padding. While the view is enabled, touch maps the finger's x
 * to a whole number of marks.
 */
package com.ixvera.qichenglive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five marks showing a score from 0 to 5 (fractions fill a mark partly). While enabled,
 * a tap or drag sets the score in whole marks; disabled, it only shows the score.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mStarSize;
    private final float mSpacing;
    private float mStarMark;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and converted to pixels, so a mark is 14 dp wide and each gap is 4
        // dp.
        float density = context.getResources().getDisplayMetrics().density;
        mStarSize = 14 * density;
        mSpacing = 4 * density;
    }

    public void setStarMark(float mark) {
        // Clamped, so 7 becomes 5 and -1 becomes 0.
        mStarMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public float getStarMark() {
        return mStarMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 with no padding: 5 * 28 + 4 * 8 = 172 px wide and 28 px high.
        int width = (int) (STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mStarSize / 2;
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mSpacing);
            mPaint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawCircle(left + radius, cy, radius, mPaint);
            // The fill for mark i is the score minus i, capped at 1. A score of 3.5 fills marks 0
            // to 2 fully, fills half of mark 3, and leaves mark 4 empty because its fill is
            // negative.
            float fill = Math.min(1, mStarMark - i);
            if (fill > 0) {
                canvas.save();
                // Clipping to the filled width lets only the left part of the amber circle be
                // drawn.
                canvas.clipRect(left, cy - radius, left + mStarSize * fill, cy + radius);
                mPaint.setColor(Color.parseColor("#FFB300"));
                canvas.drawCircle(left + radius, cy, radius, mPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Takes the ceiling of x divided by one mark plus one gap. At density 2, x = 60 gives
            // 60 / 36 ≈ 1.67, so 2 marks. A touch left of the first mark gives 0 or less and is
            // clamped to 0; a touch past the end is clamped to 5.
            setStarMark((float) Math.ceil((event.getX() - getPaddingLeft()) / (mStarSize + mSpacing)));
        }
        // Returning true keeps the move events of the same gesture coming to this view.
        return true;
    }
}
