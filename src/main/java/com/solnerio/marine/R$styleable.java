package com.solnerio.marine;

public final class R$styleable {
    /**
     * The ViewPagerIndicator_vpiTabPageIndicatorStyle index (0) points into this array, so the two
     * must change together.
     */
    public static final int[] ViewPagerIndicator = {R$attr.vpiTabPageIndicatorStyle};
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0;
}
