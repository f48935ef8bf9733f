package com.prilatix.mamatuan.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView whose image slowly zooms in about its centre: init() fits the image to cover the view,
 * start() then grows it by the scale delta over the duration.
 */
public class AutoZoomInImageView extends ImageView {

    private float scaleDelta;
    private long durationMillis;
    private OnZoomListener onZoomListener;
    private final Matrix baseMatrix = new Matrix();
    private ValueAnimator animator;

    public AutoZoomInImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs the view's size, so it is called once the view is laid out. The image is scaled to
     * cover the view and centred.
     */
    public AutoZoomInImageView init() {
        setScaleType(ScaleType.MATRIX);
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float scale = Math.max((float) getWidth() / drawable.getIntrinsicWidth(),
                    (float) getHeight() / drawable.getIntrinsicHeight());
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2f,
                    (getHeight() - drawable.getIntrinsicHeight() * scale) / 2f);
        }
        setImageMatrix(baseMatrix);
        return this;
    }

    /**
     * 0.2 zooms the image to 1.2 times its fitted size.
     */
    public AutoZoomInImageView setScaleDelta(float scaleDelta) {
        this.scaleDelta = scaleDelta;
        return this;
    }

    public AutoZoomInImageView setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
        return this;
    }

    public AutoZoomInImageView setOnZoomListener(OnZoomListener onZoomListener) {
        this.onZoomListener = onZoomListener;
        return this;
    }

    public void start(long delayMillis) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, scaleDelta);
        animator.setDuration(durationMillis);
        animator.setStartDelay(delayMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float delta = (Float) animation.getAnimatedValue();
                Matrix matrix = new Matrix(baseMatrix);
                matrix.postScale(1 + delta, 1 + delta, getWidth() / 2f, getHeight() / 2f);
                setImageMatrix(matrix);
                if (onZoomListener != null) {
                    onZoomListener.onUpdate(AutoZoomInImageView.this, delta);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (onZoomListener != null) {
                    onZoomListener.onStart(AutoZoomInImageView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (onZoomListener != null) {
                    onZoomListener.onEnd(AutoZoomInImageView.this);
                }
            }
        });
        animator.start();
    }

    /**
     * Also stops the zoom, which runs on an animator rather than a view animation.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (animator != null) {
            animator.cancel();
        }
    }

    public interface OnZoomListener {
        void onStart(View view);

        void onUpdate(View view, float delta);

        void onEnd(View view);
    }
}
