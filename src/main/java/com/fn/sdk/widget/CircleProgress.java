/*
 * Yellow ring that animates toward a progress value, where 10 means a full circle.
 */
package com.fn.sdk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View implements ValueAnimator.AnimatorUpdateListener {

    private Paint paint = new Paint();
    private float progress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The 5 px inset in onDraw is half this stroke width, so the ring is not clipped at the
        // view's edge.
        paint.setStrokeWidth(10);
        paint.setColor(Color.YELLOW);
    }

    public void setProgress(float value, int durationMs) {
        // Starts from the progress drawn now, so each call continues from where the ring currently
        // is.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, value).setDuration(durationMs);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arc starts at the top (-90°) and sweeps 36° per unit; for example, progress 2.5
        // sweeps 90°, a quarter ring.
        canvas.drawArc(5, 5, getWidth() - 5, getHeight() - 5, -90, 36 * progress, false, paint);
    }
}
