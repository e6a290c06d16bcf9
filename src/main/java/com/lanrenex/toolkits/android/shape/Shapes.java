/*
 * Builder setters only record values, and build creates a new GradientDrawable from them each
 * time.
 */
package com.lanrenex.toolkits.android.shape;

import android.graphics.drawable.GradientDrawable;

/**
 * Builds plain shape drawables (rectangle or oval, solid or gradient, rounded corners) for
 * backgrounds drawn in code.
 */
public final class Shapes {

    private Shapes() {
    }

    /** Collects a shape's settings; the shape is a GradientDrawable kind (0 rectangle, 1 oval). */
    public static final class Builder {
        private final int shape;
        private float cornerRadius;
        /**
         * Boxed so that "no solid colour" differs from colour 0.
         */
        private Integer solidColor;
        private int[] gradientColors;
        private float gradientAngle;
        /**
         * -1 marks "no size"; build calls setSize only when both width and height are zero or
         * more.
         */
        private int width = -1;
        private int height = -1;

        public Builder(int shape) {
            this.shape = shape;
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setSolid(int color) {
            this.solidColor = color;
            return this;
        }

        public Builder setGradientColors(int[] colors) {
            this.gradientColors = colors;
            return this;
        }

        /** Angle in degrees, counter-clockwise from left-to-right; -90 runs top to bottom. */
        public Builder setGradientAngle(float angle) {
            this.gradientAngle = angle;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public GradientDrawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape);
            // The corner radius is always applied; the default 0 gives square corners.
            drawable.setCornerRadius(cornerRadius);
            // Gradient colours take precedence: when both they and a solid colour are set, the
            // solid colour is ignored.
            if (gradientColors != null) {
                drawable.setColors(gradientColors);
                drawable.setOrientation(orientationOf(gradientAngle));
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (width >= 0 && height >= 0) {
                drawable.setSize(width, height);
            }
            return drawable;
        }

        private static GradientDrawable.Orientation orientationOf(float angle) {
            // Snaps the angle to the nearest multiple of 45 and folds it into 0..315. Example: -90
            // gives -90/45 = -2, then -90, then (-90 % 360 + 360) % 360 = 270, which is
            // TOP_BOTTOM. An angle of 100 rounds to 90 (BOTTOM_TOP). 22.5 rounds up to 45 (BL_TR),
            // while -22.5 rounds to 0 (LEFT_RIGHT).
            int degrees = ((Math.round(angle / 45f) * 45) % 360 + 360) % 360;
            switch (degrees) {
                case 45:
                    return GradientDrawable.Orientation.BL_TR;
                case 90:
                    return GradientDrawable.Orientation.BOTTOM_TOP;
                case 135:
                    return GradientDrawable.Orientation.BR_TL;
                case 180:
                    return GradientDrawable.Orientation.RIGHT_LEFT;
                case 225:
                    return GradientDrawable.Orientation.TR_BL;
                case 270:
                    return GradientDrawable.Orientation.TOP_BOTTOM;
                case 315:
                    return GradientDrawable.Orientation.TL_BR;
                // Reached for 0 after the snap.
                default:
                    return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
