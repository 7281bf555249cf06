package net.valleto.lockerview.baseview;

import android.content.Context;
import android.widget.FrameLayout;

import net.valleto.event.Tracker;

/** Base of the module's views: tells its page of closes and back, and logs taps under that page. */
public class BaseView extends FrameLayout {
    protected ActionListener mActionListener;
    protected String mPage;

    public interface ActionListener {
        void onClose();

        void onBackPress();
    }

    public BaseView(Context context) {
        super(context);
    }

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    public void setPage(String page) {
        mPage = page;
    }

    /** Called by LockViewFactory once the layout and the face are in. */
    public void onInflated() {
    }

    protected void track(String action) {
        Tracker.onEvent(getContext(), mPage + " " + action);
    }
}
