/*
 * Shrinks and fades pager cards as they move away from the centre position. Position 0 is full
 * size and opacity; at distance 1 or more a card is at SCALE and half opacity.
 */
package com.quavador.dev.assistant.ui.ear.device;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.lancewu.graceviewpager.GracePageTransformer;
import com.lancewu.graceviewpager.GracePagerAdapter;

/**
 * description ： 滑动时改变alpha和scale
 */
public class AlphaAndScalePageTransformer extends GracePageTransformer {
    private static final float SCALE = 0.88f;
    final float ALPHA_MAX = 0.50f;

    public AlphaAndScalePageTransformer(@NonNull GracePagerAdapter viewPagerAdapter) {
        super(viewPagerAdapter);
    }

    @Override
    public void transformPageWithCorrectPosition(@NonNull View view, float position) {
        Log.d("AlphaAndScalePage", " position = " + position);
        // Cards farther than one page from centre are clamped to the minimum: scale 0.88, alpha
        // 0.5.
        if (position < -1 || position > 1) {
            view.setScaleX(SCALE);
            view.setScaleY(SCALE);
            view.setAlpha(1 - ALPHA_MAX);
        } else {
            // Interpolates linearly, e.g. position 0.5 gives scale 0.88 + 0.12 × 0.5 = 0.94 and
            // alpha 0.5 + 0.5 × 0.5 = 0.75.
            float scaleNum = SCALE + (1.0f - SCALE) * (1.0f - Math.abs(position));
            float alphaNum = (1 - ALPHA_MAX) + ALPHA_MAX * (1.0f - Math.abs(position));
            view.setScaleX(scaleNum);
            view.setScaleY(scaleNum);
            view.setAlpha(Math.abs(alphaNum));

        }
    }
}
