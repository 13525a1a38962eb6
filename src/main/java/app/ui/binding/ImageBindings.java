package app.ui.binding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import f1.h_2;
import f1.k_2;

import i1.g_2;
import i1.j_2;
import i1.p_2;

public final class ImageBindings {

    /**
     * A null URI clears the image and starts no load; a scale type missing from the switch falls
     * through with no preset options.
     */
    public static void bindImage(ImageView imageView, Uri imageUri, ImageView.ScaleType scaleType) {
        r1.d_2 requestOptions = null;
        if (imageUri == null) {
            imageView.setImageDrawable(null);
            return;
        }
        RequestManager requestManager = Glide.with(imageView.getContext());
        h_2 glideUrl = new h_2(imageUri.toString(), new k_2(new k_2.a_2().a));
        RequestBuilder requestBuilder = new RequestBuilder<>(requestManager.b, requestManager, Drawable.class, requestManager.c);
        requestBuilder.w = glideUrl;
        requestBuilder.y = true;
        if (scaleType != null) {
            // Shared, lazily built options for the supported scale types
            switch (scaleType) {
                case CENTER_CROP:
                    // The preset options are built once, locked by b(), and stored in static
                    // fields so every later call reuses the same instance.
                    if (r1.d_2.t == null) {
                        r1.d_2 centerCropOptions = (r1.d_2) new r1.d_2().q(j_2.c, new g_2());
                        centerCropOptions.b();
                        r1.d_2.t = centerCropOptions;
                    }
                    requestOptions = r1.d_2.t;
                    break;
                case CENTER_INSIDE:
                    if (r1.d_2.s == null) {
                        r1.d_2 centerInsideOptions = (r1.d_2) new r1.d_2().k(j_2.b, new i1.h_2(), true);
                        centerInsideOptions.b();
                        r1.d_2.s = centerInsideOptions;
                    }
                    requestOptions = r1.d_2.s;
                    break;
                case FIT_CENTER:
                    if (r1.d_2.r == null) {
                        r1.d_2 fitCenterOptions = (r1.d_2) new r1.d_2().k(j_2.a, new p_2(), true);
                        fitCenterOptions.b();
                        r1.d_2.r = fitCenterOptions;
                    }
                    requestOptions = r1.d_2.r;
                    break;
                default:
                    break;
            }
        }
        if (requestOptions != null) {
            requestBuilder.a(requestOptions);
        }
        // Prevent access on other threads.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        r1.a_2 viewOptions;
        // View-derived options apply only when no transform flag (2048) is set and the builder
        // allows it; they go on a clone, so the shared presets are never changed.
        if (!r1.a_2.g(requestBuilder.b, 2048) && requestBuilder.j && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    viewOptions = requestBuilder.clone().h(j_2.c, new g_2());
                    break;
                case CENTER_INSIDE:
                    viewOptions = requestBuilder.clone().k(j_2.b, new i1.h_2(), false);
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    viewOptions = requestBuilder.clone().k(j_2.a, new p_2(), false);
                    break;
                case FIT_XY:
                    viewOptions = requestBuilder.clone().k(j_2.b, new i1.h_2(), false);
                    break;
                default:
                    viewOptions = requestBuilder;
                    break;
            }
        } else {
            viewOptions = requestBuilder;
        }
        Class cls = requestBuilder.t;
        s1.e_2 target;
        // The target depends on the resource class; this builder always asks for Drawable, so the
        // Drawable branch is the one taken.
        if (Bitmap.class.equals(cls)) {
            target = new s1.b_2(imageView);
        } else if (Drawable.class.isAssignableFrom(cls)) {
            target = new s1.d_2(imageView);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + cls
                    + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
        requestBuilder.v(target, viewOptions, v1.e_2.a);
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
            Z6.a_2.a.d(t, "bindImageViewUri(), error parsing URI");
        }
    }
}
