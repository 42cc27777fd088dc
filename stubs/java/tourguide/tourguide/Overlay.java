// Stand-in for the TourGuide library (not served): the dimmed overlay's animations.
package tourguide.tourguide;

import android.view.animation.Animation;

public class Overlay {
    Animation enterAnimation;
    Animation exitAnimation;

    public Overlay setEnterAnimation(Animation animation) {
        enterAnimation = animation;
        return this;
    }

    public Overlay setExitAnimation(Animation animation) {
        exitAnimation = animation;
        return this;
    }
}
