package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Notifies the controller once the animation has ended and then detaches itself.
 */
public class AnimatorEndListener extends AnimatorListenerAdapter {
    public final AnimationController host;

    public AnimatorEndListener(AnimationController aHost) {
        host = aHost;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        host.onAnimationFinished();

        // Removed after notifying, so later runs of this animator no longer call this host.
        animation.removeListener(this);
    }
};
