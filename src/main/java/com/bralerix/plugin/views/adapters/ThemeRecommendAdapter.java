/*
 * Shows recommended themes as remote preview images and forwards row taps to an
 * OnItemClickListener. The caller supplies the backing list through setItems and the listener
 * through setOnItemClickListener. onBindViewHolder reads the list by position, and each
 * ItemViewHolder loads the image URL with Glide, toggling its loading indicator from the load
 * result.
 */
package com.bralerix.plugin.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bralerix.plugin.kika.glide.ImeGlideModule;
import com.bralerix.plugin.kika.model.app.Item;

import im.amomo.loading.LoadingIndicatorView;

import java.util.List;

public class ThemeRecommendAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied. setItems triggers no notify call, so the caller must notify
     * the adapter after swapping or changing the list.
     */
    protected List<Item> mItems;
    private OnItemClickListener<Item> mOnItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied to the row.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(com.ikeyboard.theme.dead_head.R.layout.item_theme_recommend, null);
        return new ItemViewHolder(v, parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.setImage(mItems.get(position).image);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return mItems == null ? 0 : mItems.size();
    }

    public List<Item> getItems() {
        return mItems;
    }

    public void setItems(List<Item> items) {
        mItems = items;
    }

    public void setOnItemClickListener(OnItemClickListener<Item> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * An inner, non-static class, so its click handler reads the adapter's current listener and
     * list at click time. A listener set after rows were bound still takes effect.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private LoadingIndicatorView mThemeLoading;
        private ImageView mThemePreview;
        private Context mContext;
        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, getAdapterPosition(),
                            getItems().get(getAdapterPosition()));
                }
            }
        };

        public ItemViewHolder(View itemView, Context context) {
            super(itemView);
            mThemeLoading = (LoadingIndicatorView) itemView.findViewById(com.ikeyboard.theme.dead_head.R.id.theme_item_loading);
            mThemePreview = (ImageView) itemView.findViewById(com.ikeyboard.theme.dead_head.R.id.theme_item_preview);
            itemView.setOnClickListener(mOnClickListener);
            mContext = context;
        }

        public void setImage(String url) {
            // DiskCacheStrategy.SOURCE caches the downloaded original. The listener overrides
            // adjust the indicator and then defer to ImeRequestListener for the return value.
            Glide.with(mContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new ImeGlideModule.ImeRequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // A failed load shows the loading indicator and a successful one hides
                            // it. The null checks cover a row layout without theme_item_loading,
                            // since findViewById returns null then.
                            if (mThemeLoading != null) {
                                mThemeLoading.setVisibility(View.VISIBLE);
                            }
                            return super.onException(e, model, target, isFirstResource);
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                       boolean isFromMemoryCache, boolean isFirstResource) {
                            if (mThemeLoading != null) {
                                mThemeLoading.setVisibility(View.GONE);
                            }
                            return super.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                        }
                    })
                    .into(mThemePreview);
        }
    }
}
