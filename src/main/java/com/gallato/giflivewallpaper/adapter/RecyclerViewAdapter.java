package com.gallato.giflivewallpaper.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdView;
import com.gallato.giflivewallpaper.R;
import com.gallato.giflivewallpaper.activity.GIF_List_Activity;
import com.gallato.giflivewallpaper.gettersetter.LatestArray;

import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Adapter for a mixed list: AdView objects become banner rows and every other item is taken to be
 * a LatestArray GIF row.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // A menu item view type.
    private static final int MENU_ITEM_VIEW_TYPE = 0;

    // The banner ad view type.
    private static final int BANNER_AD_VIEW_TYPE = 1;

    // An Activity's Context.
    private final Context context;

    // The list of banner ads and menu items.
    private final ArrayList<Object> recyclerViewItems;

    /**
     * For a banner ad item.
     */
    private class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View view) {
            super(view);

        }
    }


    /**
     * For a menu item.
     */
    private class MenuItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout relativeLayout;
        // The load that was last started for this row.
        SimpleTarget<byte[]> target;

        MenuItemViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            relativeLayout = view.findViewById(R.id.relativeLayout);
        }
    }

    public RecyclerViewAdapter(Context context, ArrayList<Object> recyclerViewItems) {
        this.context = context;
        this.recyclerViewItems = recyclerViewItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        // Any unknown view type falls to the banner layout. Only a menu type of 0 gets the GIF
        // layout.
        switch (viewType) {
            case BANNER_AD_VIEW_TYPE:
                // fall through
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.banner_ad_container, parent, false);
                viewHolder = new AdViewHolder(view);
                break;
            case MENU_ITEM_VIEW_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.menu_item_container, parent, false);
                viewHolder = new MenuItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);

        if (viewType == MENU_ITEM_VIEW_TYPE) {
            final MenuItemViewHolder view_holder = (MenuItemViewHolder) holder;
            LatestArray latestArray = (LatestArray) recyclerViewItems.get(position);
            // A load still running for the item this row showed before is cancelled, so it can't
            // set that item's GIF here.
            if (view_holder.target != null) {
                Glide.clear(view_holder.target);
            }
            // The GIF is fetched as raw bytes and decoded into a GifDrawable, so it animates in
            // the ImageView.
            view_holder.target = Glide.with(context)
                    .load(latestArray.link)
                    .asGif()
                    .toBytes()
                    .error(R.mipmap.ic_launcher)
                    .into(new SimpleTarget<byte[]>() {
                        @Override
                        public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {

                            // If the bytes cannot be decoded the row stays blank, because
                            // onLoadStarted already cleared it.
                            try {
                                Drawable drawable = new GifDrawable(resource);
                                view_holder.imageView.setImageDrawable(drawable);
                                YoYo.with(Techniques.FadeIn)
                                        .duration(1000)
                                        .playOn(view_holder.imageView);
                            } catch (IOException ignored) {
                            }
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            // Clearing the image on load start keeps a recycled row from showing
                            // the previous item's GIF.
                            view_holder.imageView.setImageDrawable(null);
                        }
                    });

            // The position is captured when the row is bound and is not refreshed if the list
            // later shifts. The context must be a GIF_List_Activity.
            view_holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GIF_List_Activity gif_list_activity = (GIF_List_Activity) context;
                    Log.e("position", "pos" + position);
                    gif_list_activity.downloadgif(position);
                }
            });
        } else {
            // An AdView is one view object, so it can have only one parent at a time; it is moved
            // into whichever holder is bound now.
            AdView adView = (AdView) recyclerViewItems.get(position);
            ViewGroup adCardView = (ViewGroup) holder.itemView;
            // The AdViewHolder recycled by the RecyclerView may be a different
            // instance than the one used previously for this position. Clear the
            // AdViewHolder of any subviews in case it has a different
            // AdView associated with it, and make sure the AdView for this position doesn't
            // already have a parent of a different recycled AdViewHolder.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            // Add the banner ad to the ad view.
            adCardView.addView(adView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = recyclerViewItems.get(position);
        // The class must match exactly, so a subclass of AdView would be treated as a menu item.
        if (recyclerViewItem.getClass() == AdView.class) {
            return BANNER_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }


    @Override
    public int getItemCount() {
        return recyclerViewItems.size();
    }
}
