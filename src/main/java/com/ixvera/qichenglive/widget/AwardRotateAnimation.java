/*
 * A 500 ms Animation that uses a Camera to turn the view through 360 degrees around the Y axis,
 * pivoting on the view's centre.
 */
package com.ixvera.qichenglive.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * One turn of the view around its vertical axis, like a coin spinning.
 */
public class AwardRotateAnimation extends Animation {
    private final Camera mCamera = new Camera();
    private float mCenterX;
    private float mCenterY;

    public AwardRotateAnimation() {
        setDuration(500);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The centre comes from the view size passed in when the animation is initialized, which
        // happens before any frame is drawn.
        mCenterX = width / 2f;
        mCenterY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        mCamera.save();
        // interpolatedTime runs from 0 to 1, so at 0.25 the view has turned 90 degrees and is
        // edge-on.
        mCamera.rotateY(360 * interpolatedTime);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Moving the centre to the origin before the rotation and back afterwards makes the turn
        // pivot on the middle of the view rather than on its left edge.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
