package com.prilatix.mamatuan.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same zoom as AutoZoomInImageView, started in one call: the span is the scale delta.
 */
public class AutoZoomInImageViewScaX extends AutoZoomInImageView {

    public AutoZoomInImageViewScaX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public AutoZoomInImageViewScaX init() {
        super.init();
        return this;
    }

    /**
     * A span of 1.0 zooms the image to twice its fitted size over durationMillis, after delayMillis.
     */
    public void startZoomInBySpanDelayed(float span, long durationMillis, long delayMillis) {
        setScaleDelta(span).setDurationMillis(durationMillis).start(delayMillis);
    }
}
