/*
 * Supplies a ViewPager with one zoomable PhotoView per image URI, and Picasso loads each image
 * into its view asynchronously. Pages are built when the pager asks for them and removed from the
 * container when it discards them. Every page is reported as changed, so the pager rebuilds all
 * pages after a data-set change.
 */
package com.quavador.dev.assistant.ui.widget.picture;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhotoViewAdapter extends PagerAdapter {
    private List<Uri> imageUris;

    private Activity activity;

    public PhotoViewAdapter(List<Uri> imageUris, Activity activity) {
        this.imageUris = imageUris;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Assumes the pager only asks for positions below getCount; any other position makes the
        // list throw.
        Uri uri = imageUris.get(position);
        PhotoView photoView = new PhotoView(activity);
        Picasso.get().load(uri).into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager rather than a crash.
        return imageUris != null ? imageUris.size() : 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged recreate every page instead of keeping stale
        // views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == o;
    }
}
