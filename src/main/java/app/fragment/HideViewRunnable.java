/*
 * Hides the given view and requests layout once run, after the sorter's 400 ms shrink animation.
 */
package app.fragment;

import android.view.View;

final class HideViewRunnable implements Runnable {
    final View view;

    HideViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.INVISIBLE);
        this.view.requestLayout();
    }
}
