/*
 * Backs a ViewPager with one ImageView per page location. Each view is created when the pager asks
 * for its page and removed when the pager drops it.
 */
package com.bradanex.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradanex.view.DrawBoardControlView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The pages of a room file, one image each, loaded from its location.
 */
public class VVImageGalleryAdapter extends PagerAdapter {
    /**
     * Held without copying; getCount follows its size, so a change needs notifyDataSetChanged.
     */
    private final List<String> locations;

    /**
     * The board controls stay with the fragment; the pages only show the images.
     */
    public VVImageGalleryAdapter(String fileId, DrawBoardControlView controlView, List<String> locations) {
        this.locations = locations;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = new ImageView(container.getContext());
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide loads the image from the location into the view in the background, tied to the
        // container's context.
        Glide.with(container.getContext()).load(locations.get(position)).into(page);
        container.addView(page);
        // The view itself is the page key, which isViewFromObject compares by identity and
        // destroyItem removes.
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * notifyDataSetChanged loads every page again.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
