package com.bralerix.plugin.kika.glide;

import android.util.Log;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Glide helpers of the theme pages. */
public class ImeGlideModule {

    /**
     * The adapters' base listener: logs a failed image load and returns false, so Glide goes on
     * with its own handling.
     */
    public static class ImeRequestListener<T, R> implements RequestListener<T, R> {

        @Override
        public boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource) {
            Log.w("ImeGlideModule", "image load failed: " + model, e);
            return false;
        }

        @Override
        public boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache,
                                       boolean isFirstResource) {
            return false;
        }
    }
}
