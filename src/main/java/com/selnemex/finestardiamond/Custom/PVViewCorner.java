/*
 * Builds solid-colour GradientDrawable backgrounds with a chosen set of rounded corners, and can
 * put one straight onto a view. setCorner passes its arguments to getGradientDrawable and installs
 * the result as the view's background, so each call gives the view a new drawable.
 */
package com.selnemex.finestardiamond.Custom;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class PVViewCorner {

    public void setCorner(View view, int color, float radius, CornerTypeEnum cornerType) {
        view.setBackground(getGradientDrawable(color, radius, cornerType));
    }

    public GradientDrawable getGradientDrawable(int color, float radius, CornerTypeEnum cornerType) {
        GradientDrawable gradientDrawable = new GradientDrawable();

        // C_ROUND makes an oval and has no case in the switch below, so its radius argument has no
        // effect.
        if (cornerType == CornerTypeEnum.C_ROUND) {
            gradientDrawable.setShape(GradientDrawable.OVAL);
        } else {
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        }

        // Radii go in (x, y) pairs in the order top-left, top-right, bottom-right, bottom-left.
        // For example, C_LEFT gives {r,r,0,0,0,0,r,r}, which rounds the top-left and bottom-left
        // corners. The two diagonal types each round one opposite pair of corners.
        switch (cornerType) {
            case C_ALL:
                gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                break;
            case C_TOP:
                gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
                break;
            case C_BOTTOM:
                gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
                break;
            case C_LEFT:
                gradientDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
                break;
            case C_RIGHT:
                gradientDrawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
                break;
            case C_LEFTTOP_RIGHTBOTTOM:
                gradientDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, radius, radius, 0, 0});
                break;
            case C_LEFTBOTTOM_RIGHTTOP:
                gradientDrawable.setCornerRadii(new float[]{0, 0, radius, radius, 0, 0, radius, radius});
                break;
        }
        try {
            gradientDrawable.setColor(color);
        } catch (Exception e) {

        }

        return gradientDrawable;
    }

    public enum CornerTypeEnum {
        C_ALL, C_TOP, C_BOTTOM, C_LEFT, C_RIGHT, C_LEFTTOP_RIGHTBOTTOM, C_LEFTBOTTOM_RIGHTTOP, C_ROUND
    }
}
