// Small replacement of GraceViewPager (com.lancewu.graceviewpager), which no registry serves: only the
// members that the app calls, written from those calls, on androidx's ViewPager.
package com.lancewu.graceviewpager;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager runs its page transformer only while it scrolls. supportLayoutChange makes a
 * GraceViewPager run it again whenever its pages are laid out anew (pages added, removed or
 * resized), so new pages get their scale and alpha at once.
 */
public class GraceViewPagerSupport {
    private GraceViewPagerSupport() {
    }

    public static void supportLayoutChange(ViewPager viewPager) {
        if (!(viewPager instanceof GraceViewPager)) {
            return;
        }
        GraceViewPager pager = (GraceViewPager) viewPager;
        pager.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> pager.transformPages());
    }
}
