// Small replacement of FloatingView (com.imuxuan.floatingview), which no registry serves: only the members
// that the app calls, written from those calls.
package com.imuxuan.floatingview;

/**
 * Reports what happens to the floating button.
 */
public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
