/*
 * Binds theme preview items for a CommonAdapter list. The item keyed with the marker string shows
 * a bundled keyboard image, and every other item shows a remotely loaded picture. convert picks
 * the branch per item, and setImage performs the Glide load into the row's ImageView.
 */
package com.bralerix.plugin.views.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.bralerix.plugin.kika.glide.ImeGlideModule;
import com.bralerix.plugin.kika.model.app.Item;

import java.util.List;

public class ThemePreviewAdapter extends CommonAdapter<Item> {

    /**
     * A marker compared against Item.key, not a RecyclerView view type. This adapter and
     * OnThemePreviewItemClickListener both test against it, and because it is a mutable static,
     * reassigning it changes what both of them match.
     */
    public static String VIEW_TYPE_ACTIVE_PREVIEW = "VIEW_TYPE_ACTIVE_PREVIEW";

    public ThemePreviewAdapter(Context context, List<Item> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Item item) {
        ImageView preview = (ImageView) holder.getView(com.ikeyboard.theme.dead_head.R.id.theme_item_preview);
        if (VIEW_TYPE_ACTIVE_PREVIEW.equals(item.key)) {
            preview.setImageResource(com.ikeyboard.theme.dead_head.R.drawable.keyboard_preview);
        } else {
            setImage(item.image, preview);
        }
    }

    public void setImage(String url, final ImageView imageView) {
        // DiskCacheStrategy.SOURCE keeps the downloaded source data on disk. Both listener
        // overrides only defer to ImeRequestListener, so its return value decides whether Glide's
        // default handling of the target still runs.
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new ImeGlideModule.ImeRequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return super.onException(e, model, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        return super.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                    }
                })
                .into(imageView);
    }
}
