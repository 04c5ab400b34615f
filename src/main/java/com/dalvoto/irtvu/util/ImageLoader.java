package com.dalvoto.irtvu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import timber.log.Timber;

/**
 * Loads images over HTTP with HttpURLConnection. loadImage(String) blocks and is for callers that
 * are already on a worker thread; the forms with an ImageView download on a background thread and
 * set the bitmap on the main thread.
 */
public class ImageLoader {

    /**
     * Shared by every loader. Daemon threads, so a pending download never keeps the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ImageLoader");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context may be null: nothing here needs one.
     */
    public ImageLoader(Context context) {
    }

    /**
     * Downloads and decodes the image on the calling thread. Null when the body is not an image.
     */
    public Bitmap loadImage(String url) throws IOException {
        // Icon URLs carry colours as "#RRGGBB" in the query; a bare '#' would start the fragment.
        HttpURLConnection connection = (HttpURLConnection) new URL(url.replace("#", "%23")).openConnection();
        try {
            InputStream inputStream = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    public void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, null, null, false);
    }

    public void loadImage(String url, ImageView imageView, ProgressBar progressBar, boolean centerCrop) {
        loadImage(url, imageView, progressBar, null, centerCrop);
    }

    /**
     * Shows the placeholder (or clears the view when it is null) and the progress bar, if any, then
     * downloads in the background. On the main thread the progress bar is hidden and the bitmap is
     * set, cropped to fill the view when centerCrop is true. A recycled view that has been given
     * another url meanwhile keeps its new image. A failed download leaves the placeholder.
     */
    public void loadImage(final String url, final ImageView imageView, final ProgressBar progressBar,
                          Drawable placeholder, final boolean centerCrop) {
        imageView.setImageDrawable(placeholder);
        imageView.setTag(url);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = loadImage(url);
                } catch (IOException e) {
                    Timber.e(e, "Image load failed: %s", url);
                }

                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (result != null && url.equals(imageView.getTag())) {
                            if (centerCrop) {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }
}
