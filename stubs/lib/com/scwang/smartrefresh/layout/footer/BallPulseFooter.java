// Stand-in for the SmartRefreshLayout 1.0 API used by this app; only the members the app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Footer shown below the content while it is pulled up or loading more: three dots, which grow
 * with the pull.
 */
public class BallPulseFooter extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BallPulseFooter(Context context) {
        super(context);
        paint.setColor(Color.DKGRAY);
    }

    /**
     * Scale, the one style the app sets, is how the dots are always drawn.
     */
    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        if (h == 0) {
            return;
        }
        // The layout translates the footer up by the pull distance.
        float progress = Math.max(0f, Math.min(1f, -getTranslationY() / h));
        float r = h / 10f * progress;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(getWidth() / 2f + i * h / 3f, h / 2f, r, paint);
        }
    }
}
