/*
 * Describes a translation animation for a view and builds either a property Animator or a legacy
 * TranslateAnimation from it. Each end of each axis holds a value, plus a flag saying whether that
 * value is a fraction of the view's size or a pixel offset. setTranslationFrom and
 * setTranslationTo turn side flags into fractions and switch every flag to fraction mode. The
 * per-end setters change a single value and its flag. The presets are subclasses whose reset
 * applies one side, and the constructors call reset, so each preset is ready on creation.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TranslationConfig extends AnimationConfig<TranslationConfig> {

    public static final String NAME = "TranslationConfig";

    /**
     * Starts one view width to the left (fromX -1 as a fraction) and ends at the resting position
     * 0.
     */
    public static final TranslationConfig FROM_LEFT = new TranslationConfig(true, true) {
        @Override
        public void reset() {
            super.reset();
            setTranslationFrom(Side.LEFT);
        }
    };

    public static final TranslationConfig FROM_TOP = new TranslationConfig(true, true) {
        @Override
        public void reset() {
            super.reset();
            setTranslationFrom(Side.TOP);
        }
    };

    public static final TranslationConfig FROM_RIGHT = new TranslationConfig(true, true) {
        @Override
        public void reset() {
            super.reset();
            setTranslationFrom(Side.RIGHT);
        }
    };

    public static final TranslationConfig FROM_BOTTOM = new TranslationConfig(true, true) {
        @Override
        public void reset() {
            super.reset();
            setTranslationFrom(Side.BOTTOM);
        }
    };

    /**
     * Starts in place and ends one view width to the left.
     */
    public static final TranslationConfig TO_LEFT = new TranslationConfig(true, true) {
        @Override
        public void reset() {
            super.reset();
            setTranslationTo(Side.LEFT);
        }
    };

    public static final TranslationConfig TO_TOP = new TranslationConfig(true, true) {
        @Override
        public void reset() {
            super.reset();
            setTranslationTo(Side.TOP);
        }
    };

    public static final TranslationConfig TO_RIGHT = new TranslationConfig(true, true) {
        @Override
        public void reset() {
            super.reset();
            setTranslationTo(Side.RIGHT);
        }
    };

    public static final TranslationConfig TO_BOTTOM = new TranslationConfig(true, true) {
        @Override
        public void reset() {
            super.reset();
            setTranslationTo(Side.BOTTOM);
        }
    };

    /**
     * Offsets in pixels or in fractions of the view's size, depending on the matching flag.
     */
    public float fromX, toX, fromY, toY;
    public boolean percentageFromX, percentageFromY, percentageToX, percentageToY;

    public TranslationConfig() {
        super(false, false);
        reset();
    }

    public TranslationConfig(boolean percentageX, boolean percentageY) {
        super(percentageX, percentageY);
        reset();
    }

    /**
     * Zeroes both end offsets, then adds the amount for each matched side: -1 for LEFT or TOP, +1
     * for RIGHT or BOTTOM, 0.5 for a centre flag. Start offsets are left as they are, but all four
     * flags, start ones included, become fractions, so pixel start values set earlier are
     * afterwards read as fractions.
     */
    public TranslationConfig setTranslationTo(Side... sides) {
        if (sides != null) {
            toX = toY = 0.0f;
            int value = 0;
            for (Side side : sides) {
                value |= side.value;
            }
            if (Side.contains(Side.LEFT, value)) {
                toX += -1.0f;
            }
            if (Side.contains(Side.RIGHT, value)) {
                toX += 1.0f;
            }
            if (Side.contains(Side.CENTER_HORIZONTAL, value)) {
                toX += 0.5f;
            }
            if (Side.contains(Side.TOP, value)) {
                toY += -1.0f;
            }
            if (Side.contains(Side.BOTTOM, value)) {
                toY += 1.0f;
            }
            if (Side.contains(Side.CENTER_VERTICAL, value)) {
                toY += 0.5f;
            }
            percentageFromX = percentageFromY = percentageToX = percentageToY = true;
        }
        return this;
    }

    /**
     * Fraction of the view's width; for example, 0.5 ends half a width to the right.
     */
    public TranslationConfig setToXPercent(float percent) {
        return setToX(percent, true);
    }

    public TranslationConfig setToX(float x, boolean isPercent) {
        percentageToX = isPercent;
        toX = x;
        return this;
    }

    /**
     * The int is widened to float and the end is marked as pixels.
     */
    public TranslationConfig setToXPixels(int x) {
        return setToX((float) x, false);
    }

    public TranslationConfig setToYPercent(float percent) {
        return setToY(percent, true);
    }

    public TranslationConfig setToY(float y, boolean isPercent) {
        percentageToY = isPercent;
        toY = y;
        return this;
    }

    public TranslationConfig setToYPixels(int y) {
        return setToY((float) y, false);
    }

    /**
     * Initialize this config to it's defaults
     */
    @Override
    public void reset() {
        // No movement, with every value read as pixels; presets apply their side after this.
        fromX = fromY = toX = toY = 0.0f;
        percentageFromX = percentageFromY = percentageToX = percentageToY = false;
    }

    /**
     * Same accumulation as setTranslationTo, but for the start, routed through setFromX and
     * setFromY so each matched side also flags its axis as a fraction. End offsets are kept.
     */
    public TranslationConfig setTranslationFrom(Side... sides) {
        if (sides != null) {
            fromX = fromY = 0.0f;
            int value = 0;
            for (Side side : sides) {
                value |= side.value;
            }
            if (Side.contains(Side.LEFT, value)) {
                // fromX was zeroed above, so a lone LEFT yields -1, one width to the left.
                setFromX(fromX + -1.0f, true);
            }
            if (Side.contains(Side.RIGHT, value)) {
                setFromX(fromX + 1.0f, true);
            }
            if (Side.contains(Side.CENTER_HORIZONTAL, value)) {
                setFromX(fromX + 0.5f, true);
            }
            if (Side.contains(Side.TOP, value)) {
                setFromY(fromY + -1.0f, true);
            }
            if (Side.contains(Side.BOTTOM, value)) {
                setFromY(fromY + 1.0f, true);
            }
            if (Side.contains(Side.CENTER_VERTICAL, value)) {
                setFromY(fromY + 0.5f, true);
            }
            // Also sets the end flags, so end values given earlier in pixels are now read as
            // fractions.
            percentageFromX = percentageFromY = percentageToX = percentageToY = true;
        }
        return this;
    }

    @Override
    public String toString() {
        return "TranslationConfig{" +
                "fromX=" + fromX +
                ", toX=" + toX +
                ", fromY=" + fromY +
                ", toY=" + toY +
                ", isPercentageFromX=" + percentageFromX +
                ", isPercentageToX=" + percentageToX +
                ", isPercentageFromY=" + percentageFromY +
                ", isPercentageToY=" + percentageToY +
                "}";
    }

    public TranslationConfig setFromXPercent(float percent) {
        return setFromX(percent, true);
    }

    public TranslationConfig setFromX(float x, boolean isPercent) {
        percentageFromX = isPercent;
        fromX = x;
        return this;
    }

    public TranslationConfig setFromXPixels(int x) {
        return setFromX((float) x, false);
    }

    public TranslationConfig setFromYPercent(float percent) {
        return setFromY(percent, true);
    }

    public TranslationConfig setFromY(float y, boolean isPercent) {
        percentageFromY = isPercent;
        fromY = y;
        return this;
    }

    public TranslationConfig setFromYPixels(int y) {
        return setFromY((float) y, false);
    }

    @Override
    public Animator buildAnimator(boolean isIn) {
        // The size-scaling property is used only when both ends of an axis are fractions;
        // otherwise the stock translation property applies both ends as pixels. Values run from
        // the start offsets to the end offsets.
        AnimatorSet animator = new AnimatorSet();
        // Percentage values are scaled by the view's size when applied
        Property x = (percentageFromX && percentageToX) ? new ViewProperty<View>(View.TRANSLATION_X.getName()) {
            @Override
            public Float get(View object) {
                return object.getTranslationX();
            }

            @Override
            public void setValue(View object, float value) {
                // Example: fraction -1 on a 300 px wide view sets translationX to -300.
                object.setTranslationX(object.getWidth() * value);
            }
        } : View.TRANSLATION_X;
        Property y = (percentageFromY && percentageToY) ? new ViewProperty<View>(View.TRANSLATION_Y.getName()) {

            @Override
            public Float get(View object) {
                return object.getTranslationY();
            }

            @Override
            public void setValue(View object, float value) {
                object.setTranslationY(object.getHeight() * value);
            }
        } : View.TRANSLATION_Y;
        // No target is set, so a view has to be given to the animator before it starts.
        Animator aX = ObjectAnimator.ofFloat(null, x, fromX, toX);
        Animator aY = ObjectAnimator.ofFloat(null, y, fromY, toY);
        animator.playTogether(aX, aY);
        configAnimator(animator);
        return animator;
    }

    @Override
    public Animation buildAnimation(boolean isIn) {
        // Each end gets its own type here, so a fraction start with a pixel end works:
        // RELATIVE_TO_SELF multiplies by the view's size, and ABSOLUTE uses pixels.
        final int fromXType = percentageFromX ? TranslateAnimation.RELATIVE_TO_SELF : TranslateAnimation.ABSOLUTE;
        final int toXType = percentageToX ? TranslateAnimation.RELATIVE_TO_SELF : TranslateAnimation.ABSOLUTE;
        final int fromYType = percentageFromY ? TranslateAnimation.RELATIVE_TO_SELF : TranslateAnimation.ABSOLUTE;
        final int toYType = percentageToY ? TranslateAnimation.RELATIVE_TO_SELF : TranslateAnimation.ABSOLUTE;
        TranslateAnimation animation = new TranslateAnimation(fromXType, fromX, toXType, toX, fromYType, fromY, toYType, toY);
        configAnimation(animation);
        return animation;
    }
}
