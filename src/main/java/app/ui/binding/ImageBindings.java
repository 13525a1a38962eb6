package app.ui.binding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;

import timber.log.Timber;

public final class ImageBindings {

    /**
     * A null URI clears the image and starts no load; a scale type missing from the switch falls
     * through with no preset options.
     */
    public static void bindImage(ImageView imageView, Uri imageUri, ImageView.ScaleType scaleType) {
        RequestOptions requestOptions = null;
        if (imageUri == null) {
            imageView.setImageDrawable(null);
            return;
        }
        RequestManager requestManager = Glide.with(imageView.getContext());
        GlideUrl glideUrl = new GlideUrl(imageUri.toString(), new LazyHeaders.Builder().build());
        RequestBuilder<Drawable> requestBuilder = requestManager.load(glideUrl);
        if (scaleType != null) {
            // Shared, lazily built options for the supported scale types
            switch (scaleType) {
                case CENTER_CROP:
                    // The preset options are built once and locked, so every later call reuses
                    // the same instance.
                    requestOptions = RequestOptions.centerCropTransform();
                    break;
                case CENTER_INSIDE:
                    requestOptions = RequestOptions.centerInsideTransform();
                    break;
                case FIT_CENTER:
                    requestOptions = RequestOptions.fitCenterTransform();
                    break;
                default:
                    break;
            }
        }
        if (requestOptions != null) {
            requestBuilder = requestBuilder.apply(requestOptions);
        }
        // Prevent access on other threads.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        // into() must run on the main thread; it applies view-derived options on a clone (unless a
        // transform is already set), so the shared presets are never changed, and it targets the
        // view as a Drawable.
        requestBuilder.into(imageView);
        // Once the view has been laid out, the scale type is set at once; otherwise it is set
        // after the next layout.
        if (imageView.isLaidOut() && !imageView.isLayoutRequested()) {
            if (scaleType != null) {
                imageView.setScaleType(scaleType);
                return;
            }
            return;
        }
        imageView.addOnLayoutChangeListener(new ScaleTypeRestorer(scaleType, imageView));
    }

    /**
     * Parse or bind failures are logged rather than thrown, so a bad URI leaves the view as it
     * was.
     */
    public static void bindImageUri(ImageView imageView, String uriStr, int flags) {
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        // Bit 4 of the flags leaves the scale type unset
        if ((flags & 4) != 0) {
            scaleType = null;
        }
        Uri uri = null;
        try {
            if (uriStr != null) {
                uri = Uri.parse(uriStr);
            }
            bindImage(imageView, uri, scaleType);
        } catch (Throwable t) {
            Timber.Forest.e(t, "bindImageViewUri(), error parsing URI");
        }
    }
}
