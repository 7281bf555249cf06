/*
 * Follows a horizontal drag. ACTION_DOWN stores the raw x, each move shifts the bar right by the
 * distance from it, and UP or CANCEL snaps it back to zero. Only an UP whose distance reaches
 * MIN_DISTANCE_DP, converted to pixels with the screen density, calls the listener.
 */
package net.valleto.lockerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The lock screen's "slide to unlock" bar: it follows the finger to the right, and a slide of at
 * least MIN_DISTANCE_DP calls the listener with the distance slid, in pixels.
 */
public class SlideBar extends TextView {
    private static final int MIN_DISTANCE_DP = 120;

    private OnTriggerListener mOnTriggerListener;
    private float mDownX;

    public interface OnTriggerListener {
        void onTrigger(int triggerOn);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTriggerListener(OnTriggerListener listener) {
        mOnTriggerListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Computed before the switch, so on DOWN it uses the old mDownX, and that value goes
        // unused there. Example: down at 100 and a move to 340 shifts the bar 240 px, while a move
        // left of 100 clamps to 0.
        float distance = Math.max(0, event.getRawX() - mDownX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(distance);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setTranslationX(0);
                // CANCEL never triggers. At density 2.0 the threshold is 240 px, so a 240 px slide
                // fires onTrigger(240) and a 239 px slide does not.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mOnTriggerListener != null
                        && distance >= MIN_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    mOnTriggerListener.onTrigger((int) distance);
                }
                break;
        }
        // Consuming every event, DOWN included, is what keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
