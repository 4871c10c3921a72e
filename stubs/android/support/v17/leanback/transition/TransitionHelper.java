// Stand-in for the leanback library's TransitionHelper (android.support.v17.leanback), which is not
// on Maven Central.
package android.support.v17.leanback.transition;

import android.view.ViewGroup;

public class TransitionHelper {

    public static void setTransitionGroup(ViewGroup viewGroup, boolean transitionGroup) {
        viewGroup.setTransitionGroup(transitionGroup);
    }
}
