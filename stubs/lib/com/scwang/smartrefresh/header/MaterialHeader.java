// Stand-in for the SmartRefreshLayout 1.0 API (MaterialHeader of its header set) used by this app;
// only the members the app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Header shown above the content while it is pulled down or refreshing: a ring whose arc grows
 * with the pull. SmartRefreshLayout moves it with the content.
 */
public class MaterialHeader extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public MaterialHeader(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.DKGRAY);
    }

    /**
     * The wave is not drawn, so the setting is not kept.
     */
    public MaterialHeader setShowBezierWave(boolean show) {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        if (h == 0) {
            return;
        }
        // The layout translates the header down by the pull distance; a full header height means
        // the release will refresh.
        float progress = Math.max(0f, Math.min(1f, getTranslationY() / h));
        float r = h / 4f;
        oval.set(getWidth() / 2f - r, h / 2f - r, getWidth() / 2f + r, h / 2f + r);
        canvas.drawArc(oval, -90, 300 * progress, false, paint);
    }
}
