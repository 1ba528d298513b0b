/*
 * A single-method contract for being told that an animation is over.
 */
package animation;

/**
 * Told by AnimatorEndListener when its animation has ended.
 */
public interface AnimationController {
    void onAnimationFinished();
}
