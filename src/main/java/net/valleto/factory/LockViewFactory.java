/*
 * inflate picks the BaseView subclass by type, inflates the type's layout into it and puts the
 * face inside the view with id root. It then calls onInflated, which can therefore find both the
 * layout and the face. inflateToContent adds setContentView on top of this.
 */
package net.valleto.factory;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.valleto.lockerbase.R;
import net.valleto.lockerview.baseview.BaseView;
import net.valleto.lockerview.baseview.LockScreen;
import net.valleto.lockerview.baseview.PromotionAllView;
import net.valleto.lockerview.baseview.PromotionLockView;

/** Builds the module's views from their layouts, with the lock screen's face in each. */
public class LockViewFactory {

    public enum ViewType {
        LOCK_SCREEN(R.layout.lock_screen_slidebar),
        PROMOTION_LOCK_BACK(R.layout.promotion_lock_back),
        PROMOTION_ALL(R.layout.promotion_lock_back);

        final int mLayout;

        ViewType(int layout) {
            mLayout = layout;
        }
    }

    public static BaseView inflate(Context context, ViewType type, View face) {
        BaseView view;
        // Any type other than the first two, here PROMOTION_ALL, gets PromotionAllView.
        if (type == ViewType.LOCK_SCREEN) {
            view = new LockScreen(context);
        } else if (type == ViewType.PROMOTION_LOCK_BACK) {
            view = new PromotionLockView(context);
        } else {
            view = new PromotionAllView(context);
        }
        LayoutInflater.from(context).inflate(type.mLayout, view);
        ((ViewGroup) view.findViewById(R.id.root)).addView(face);
        view.onInflated();
        return view;
    }

    /** inflate, and the result becomes the activity's content. */
    public static BaseView inflateToContent(Activity activity, ViewType type, View face) {
        BaseView view = inflate(activity, type, face);
        activity.setContentView(view);
        return view;
    }
}
