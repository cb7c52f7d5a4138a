// Stand-in for banner 1.x (com.youth.banner): the page animations the code names.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {
    public static final ViewPager.PageTransformer RotateDown = (page, position) -> {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight());
        page.setRotation(position < -1 || position > 1 ? 0 : -15f * position);
    };
}
