/*
 * Describes a scale animation for a view and builds either a property Animator or a legacy
 * ScaleAnimation from it. Start and end scale factors for each axis sit in public fields. Pivots
 * are fractions of the view's size kept in inherited fields. setPivotFrom also picks a default
 * start scale for the axes it names, unless setScale, setScaleX or setScaleY has marked that axis
 * explicit. getAnimationValues packs the six numbers both builders read. The presets are
 * subclasses whose reset reapplies a pivot pair, and the constructors call reset, so a preset is
 * in effect as soon as it exists.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleConfig extends AnimationConfig<ScaleConfig> {

    /**
     * X starts at scale 0 on a left-edge pivot while Y stays at 1, and the animation ends at full
     * size on a right-edge pivot; because the constructor calls this reset, the preset is ready
     * without further setup.
     */
    public static final ScaleConfig LEFT_TO_RIGHT = new ScaleConfig(true, true) {
        @Override
        public void reset() {
            super.reset();
            setPivotFrom(Side.LEFT);
            setPivotTo(Side.RIGHT);
        }
    };

    public static final ScaleConfig RIGHT_TO_LEFT = new ScaleConfig(true, true) {
        @Override
        public void reset() {
            super.reset();
            setPivotFrom(Side.RIGHT);
            setPivotTo(Side.LEFT);
        }
    };

    public static final ScaleConfig TOP_TO_BOTTOM = new ScaleConfig(true, true) {
        @Override
        public void reset() {
            super.reset();
            setPivotFrom(Side.TOP);
            setPivotTo(Side.BOTTOM);
        }
    };

    public static final ScaleConfig BOTTOM_TO_TOP = new ScaleConfig(true, true) {
        @Override
        public void reset() {
            super.reset();
            setPivotFrom(Side.BOTTOM);
            setPivotTo(Side.TOP);
        }
    };

    /**
     * Keeps both pivots at the middle; which axes start collapsed depends on which flags
     * Side.CENTER matches in setPivotFrom.
     */
    public static final ScaleConfig CENTER = new ScaleConfig(true, true) {
        @Override
        public void reset() {
            super.reset();
            setPivotFrom(Side.CENTER);
            setPivotTo(Side.CENTER);
        }
    };

    /**
     * Scale factors where 1 is natural size; these defaults equal what reset sets, and the
     * constructors run reset anyway.
     */
    public float scaleFromX = 0.0f;
    public float scaleFromY = 0.0f;
    public float scaleToX = 1.0f;
    public float scaleToY = 1.0f;

    /**
     * Mark an axis whose scale pair was given explicitly, so the pivot setters leave that axis's
     * scales alone; reset clears both.
     */
    public boolean scaleXSet;
    public boolean scaleYSet;

    public ScaleConfig() {
        super(false, false);
        reset();
    }

    /**
     * reset runs after the parent constructor, and in a preset that is the overriding reset, so
     * the preset's pivots are set when construction returns.
     */
    public ScaleConfig(boolean percentageX, boolean percentageY) {
        super(percentageX, percentageY);
        reset();
    }

    /**
     * Initialize this config to it's defaults
     */
    @Override
    public void reset() {
        // Grow-from-nothing on both axes around the centre, with the explicit flags cleared so the
        // pivot setters may choose start scales again.
        scaleFromX = 0.0f;
        scaleFromY = 0.0f;
        scaleToX = 1.0f;
        scaleToY = 1.0f;
        scaleXSet = false;
        scaleYSet = false;
        pivotFrom(0.5f, 0.5f);
        pivotTo(0.5f, 0.5f);
    }

    /**
     * For each axis not marked explicit, sets the start scale to 1 and then drops it to 0 if a
     * side on that axis is named, so only the named axes grow from nothing. When several sides on
     * one axis match, the last check below sets the pivot. A null array changes nothing.
     */
    public ScaleConfig setPivotFrom(Side... sides) {
        if (sides != null) {
            if (!scaleXSet) {
                scaleFromX = 1.0f;
            }
            if (!scaleYSet) {
                scaleFromY = 1.0f;
            }
            int value = 0;
            for (Side side : sides) {
                value |= side.value;
            }
            if (Side.contains(Side.LEFT, value)) {
                pivotFromX = 0.0f;
                // Example: sides {LEFT} with no explicit X scale gives pivotFromX 0 and scaleFromX
                // 0, while scaleFromY keeps the 1 set above.
                scaleFromX = (scaleXSet) ? scaleFromX : 0.0f;
            }
            if (Side.contains(Side.RIGHT, value)) {
                pivotFromX = 1.0f;
                scaleFromX = (scaleXSet) ? scaleFromX : 0.0f;
            }
            if (Side.contains(Side.CENTER_HORIZONTAL, value)) {
                pivotFromX = 0.5f;
                scaleFromX = (scaleXSet) ? scaleFromX : 0.0f;
            }
            if (Side.contains(Side.TOP, value)) {
                pivotFromY = 0.0f;
                scaleFromY = (scaleYSet) ? scaleFromY : 0.0f;
            }
            if (Side.contains(Side.BOTTOM, value)) {
                pivotFromY = 1.0f;
                scaleFromY = (scaleYSet) ? scaleFromY : 0.0f;
            }
            if (Side.contains(Side.CENTER_VERTICAL, value)) {
                pivotFromY = 0.5f;
                scaleFromY = (scaleYSet) ? scaleFromY : 0.0f;
            }
        }
        return this;
    }

    @Override
    public String toString() {
        return "ScaleConfig{" +
                "scaleFromX=" + scaleFromX +
                ", scaleFromY=" + scaleFromY +
                ", scaleToX=" + scaleToX +
                ", scaleToY=" + scaleToY +
                '}';
    }

    /**
     * Marks both axes explicit, so a later setPivotFrom or setPivotTo only moves pivots.
     */
    public ScaleConfig setScale(float from, float to) {
        scaleFromX = scaleFromY = from;
        scaleToX = scaleToY = to;
        scaleXSet = scaleYSet = true;
        return this;
    }

    public ScaleConfig setScaleX(float from, float to) {
        scaleFromX = from;
        scaleToX = to;
        scaleXSet = true;
        return this;
    }

    public ScaleConfig setScaleY(float from, float to) {
        scaleFromY = from;
        scaleToY = to;
        scaleYSet = true;
        return this;
    }

    /**
     * Unlike setPivotFrom, this never collapses an axis; it only restores the end scale to 1 on
     * axes not marked explicit, then moves the end pivot.
     */
    public ScaleConfig setPivotTo(Side... sides) {
        if (sides != null) {
            if (!scaleXSet) {
                scaleToX = 1.0f;
            }
            if (!scaleYSet) {
                scaleToY = 1.0f;
            }
            int value = 0;
            for (Side side : sides) {
                value |= side.value;
            }
            if (Side.contains(Side.LEFT, value)) {
                pivotToX = 0.0f;
            }
            if (Side.contains(Side.RIGHT, value)) {
                pivotToX = 1.0f;
            }
            if (Side.contains(Side.CENTER_HORIZONTAL, value)) {
                pivotToX = 0.5f;
            }
            if (Side.contains(Side.TOP, value)) {
                pivotToY = 0.0f;
            }
            if (Side.contains(Side.BOTTOM, value)) {
                pivotToY = 1.0f;
            }
            if (Side.contains(Side.CENTER_VERTICAL, value)) {
                pivotToY = 0.5f;
            }
        }
        return this;
    }

    /**
     * Order is {startX, endX, startY, endY, pivotX, pivotY}, as both builders index it. With isIn
     * true the scale pair is swapped and the to pivot is used, so the reset defaults give X 1 to 0
     * for isIn true and 0 to 1 for false.
     */
    public float[] getAnimationValues(boolean isIn) {
        return new float[]{(isIn) ? scaleToX : scaleFromX, (isIn) ? scaleFromX : scaleToX,
                (isIn) ? scaleToY : scaleFromY, (isIn) ? scaleFromY : scaleToY,
                (isIn) ? pivotToX : pivotFromX, (isIn) ? pivotToY : pivotFromY};
    }

    @Override
    public Animator buildAnimator(final boolean isIn) {
        final float[] values = getAnimationValues(isIn);
        AnimatorSet animator = new AnimatorSet();
        // Target is null here; each start listener reads whatever view the animator holds when it
        // starts, because width and height are only meaningful then.
        Animator x = ObjectAnimator.ofFloat(null, View.SCALE_X, values[0], values[1]);
        Animator y = ObjectAnimator.ofFloat(null, View.SCALE_Y, values[2], values[3]);
        x.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Object target = ((ObjectAnimator) animation).getTarget();
                // Example: a 200 px wide view with pivot fraction 1.0 gets pivotX 200.
                if (target instanceof View) {
                    ((View) target).setPivotX(((View) target).getWidth() * values[4]);
                }
            }
        });
        y.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Object target = ((ObjectAnimator) animation).getTarget();
                if (target instanceof View) {
                    ((View) target).setPivotY(((View) target).getHeight() * values[5]);
                }
            }
        });
        animator.playTogether(x, y);
        configAnimator(animator);
        return animator;
    }

    @Override
    public Animation buildAnimation(boolean isIn) {
        float[] values = getAnimationValues(isIn);
        // RELATIVE_TO_SELF makes the framework multiply the pivot fractions by the view's own
        // size, matching what the Animator path does by hand.
        ScaleAnimation animation = new ScaleAnimation(
                values[0], values[1],
                values[2], values[3],
                ScaleAnimation.RELATIVE_TO_SELF, values[4],
                ScaleAnimation.RELATIVE_TO_SELF, values[5]);
        configAnimation(animation);
        return animation;
    }
}
