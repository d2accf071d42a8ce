/*
 * Stand-in for the MediaGallery library, which no reachable registry serves: a grid of images
 * loaded by URL through Volley. MediaGallery shows the same images full screen.
 */
package net.alhazmy13.mediagallery.library.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

public class MediaGalleryView extends RecyclerView {

    public interface OnImageClicked {
        void onImageClicked(int position);
    }

    private static RequestQueue requestQueue;
    private ArrayList<String> images = new ArrayList<>();
    private OnImageClicked onImageClicked;
    private int placeHolder;

    public MediaGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A grid cell, or the whole screen when the pages run side by side.
                int height = getLayoutManager() instanceof GridLayoutManager
                        ? (int) (120 * getResources().getDisplayMetrics().density) : LayoutParams.MATCH_PARENT;
                imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
                return new ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                final ImageView imageView = (ImageView) holder.itemView;
                final String url = images.get(position);
                imageView.setTag(url);
                imageView.setImageResource(placeHolder);
                requestQueue.add(new ImageRequest(url, new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        // A recycled view may show another image by now.
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null));
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onImageClicked != null) {
                            onImageClicked.onImageClicked(holder.getAdapterPosition());
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged();
    }

    public void setOnImageClickListener(OnImageClicked onImageClicked) {
        this.onImageClicked = onImageClicked;
    }
}
