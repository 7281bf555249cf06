package net.valleto.lockerview.baseview;

import android.content.Context;

import net.valleto.lockerbase.R;
import net.valleto.lockerview.widget.SlideBar;

/** The lock screen: its face above a slide bar. */
public class LockScreen extends BaseView {

    public LockScreen(Context context) {
        super(context);
    }

    /** Sliding the bar past its threshold calls the listener. */
    public void toLock(SlideBar.OnTriggerListener listener) {
        ((SlideBar) findViewById(R.id.slideBar)).setOnTriggerListener(listener);
    }
}
