/*
 * An image view that fakes rounded corners by painting four solid corner patches over the image
 * after it is drawn. Against a background of the same colour, this makes the image look rounded.
 * The radius and colour come from the RundeImageView XML attributes when they are given. Each
 * corner helper builds a closed path from two straight edges along the view's sides and a quarter
 * arc, then fills it with the shared paint.
 */
package com.ixvera.qichenglive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ixvera.qichenglive.R;

public class RoundedImagView extends AppCompatImageView {
    private float mCornerSize;
    /**
     * Used as pixels when no corner_size attribute is given, since getDimension returns a
     * converted pixel value only for attributes that are present.
     */
    private static final float DEFAULT_CORNER = 30; //圆角默认大小
    private int mPaintColor;
    private Paint mPaint;

    /**
     * 代码里面new的时候使用
     *
     * @param context
     */
    public RoundedImagView(Context context) {
        this(context, null);
    }

    /**
     * 在xml里面使用的时候系统自动调用
     *
     * @param context
     * @param attrs
     */
    public RoundedImagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public RoundedImagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCornerSize = DEFAULT_CORNER;
        //从xml中获取到自定义样式和数值
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RundeImageView);
        // getIndexCount counts only the attributes actually set, so the loop never visits absent
        // ones. The fallback arguments to getDimension and getColor therefore never take effect.
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = ta.getIndex(i);
            // 0: 圆角大小, 1: 画笔颜色
            if (index == R.styleable.RundeImageView_corner_size) {
                mCornerSize = ta.getDimension(index, DEFAULT_CORNER);
            } else if (index == R.styleable.RundeImageView_paint_color) {
                mPaintColor = ta.getColor(index, Color.WHITE);
            }
        }
        // The typed array must not be read after this call.
        ta.recycle();

        // Without paint_color in XML, mPaintColor keeps its field default of 0, which is a fully
        // transparent colour.
        mPaint = new Paint();
        mPaint.setColor(mPaintColor);
        mPaint.setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the corner patches are painted over it.
        super.onDraw(canvas);
        drawLeftTop(canvas);
        drawRightTop(canvas);
        drawLeftBottom(canvas);
        drawRightBottom(canvas);
    }

    /**
     * 左上角
     *
     * @param canvas
     */
    private void drawLeftTop(Canvas canvas) {
        Path path = new Path();
        // With mCornerSize 30, the path runs (0,30) to (0,0) to (30,0). The arc on oval
        // (0,0,60,60) starts at -90, the point (30,0), and sweeps back to (0,30), leaving the
        // sliver outside the curve filled.
        path.moveTo(0, mCornerSize);
        path.lineTo(0, 0);
        path.lineTo(mCornerSize, 0);
        RectF oval = new RectF(0, 0, mCornerSize * 2, mCornerSize * 2);
        path.arcTo(oval, -90, -90);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    /**
     * 左下角
     *
     * @param canvas
     */
    private void drawLeftBottom(Canvas canvas) {
        Path path = new Path();
        int height = getHeight();
        path.moveTo(0, height - mCornerSize);
        path.lineTo(0, height);
        path.lineTo(mCornerSize, height);
        RectF oval = new RectF(0, height - mCornerSize * 2, mCornerSize * 2, height);
        // The arc starts at 90, the bottom point (30,height), and sweeps to 180, the left point
        // (0,height-30), closing against the straight edges.
        path.arcTo(oval, 90, 90);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    /**
     * 右下角
     *
     * @param canvas
     */
    private void drawRightBottom(Canvas canvas) {
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
        path.moveTo(width - mCornerSize, height);
        path.lineTo(width, height);
        path.lineTo(width, height - mCornerSize);
        RectF oval = new RectF(width - mCornerSize * 2, height - mCornerSize * 2, width, height);
        // The arc starts at 0, the right point (width,height-30), where the straight edges left
        // off, and ends at the bottom point (width-30,height).
        path.arcTo(oval, 0, 90);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    /**
     * 右上角
     *
     * @param canvas
     */
    private void drawRightTop(Canvas canvas) {
        Path path = new Path();
        int width = getWidth();
        //path代表的就是绘制的路径，相当于我们的笔
        path.moveTo(width, mCornerSize);
        path.lineTo(width, 0);
        path.lineTo(width - mCornerSize, 0);
        RectF rectF = new RectF(width - mCornerSize * 2, 0, width, mCornerSize * 2);
        //arcTo(RectF oval,float startAngle, float sweepAngle),注意有三个参数
        path.arcTo(rectF, -90, 90);
        //手动闭合
        path.close();
        //绘制出来
        canvas.drawPath(path, mPaint);
    }

    public float getCornerSize() {
        return mCornerSize;
    }

    /**
     * No redraw is requested here, so the new radius shows at the next draw.
     */
    public void setCornerSize(float cornerSize) {
        mCornerSize = cornerSize;
    }
}
