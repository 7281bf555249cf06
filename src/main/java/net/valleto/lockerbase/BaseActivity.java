package net.valleto.lockerbase;

import android.app.Activity;

import net.valleto.event.Tracker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Base of the module's pages: each time a page is shown it logs the name its PageName gives. */
public class BaseActivity extends Activity {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface PageName {
        String value();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageName pageName = getClass().getAnnotation(PageName.class);
        if (pageName != null) {
            Tracker.onEvent(this, "page_show " + pageName.value());
        }
    }
}
