/*
 * Holds rich content committed by a keyboard: a content Uri, its ClipDescription and an optional
 * link Uri, stored behind an InputContentImpl chosen by API level. From API 25 the data lives in a
 * platform InputContentInfo, whose requestPermission asks for temporary read access to the content
 * Uri. Below that, a plain holder keeps the three values and requestPermission does nothing.
 * getUnwrapped gives back the platform object, or null for the legacy holder.
 */
package app.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContent {
    public final InputContentImpl impl;

    /**
     * Constructs an instance with the specified parameters.
     *
     * @param contentUri url of the given content.
     * @param description description of the given content.
     * @param linkUri optional link.
     */
    public InputContent(
            Uri contentUri, ClipDescription description,
            Uri linkUri) {
        // The check is made at construction, so an instance keeps one implementation for its whole
        // life.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.impl = new Api25InputContent(contentUri, description, linkUri);
        } else {
            this.impl = new LegacyInputContent(contentUri, description, linkUri);
        }
    }

    /**
     * Wraps platform content that already exists, such as content received in commitContent,
     * without copying it.
     */
    public InputContent(Api25InputContent impl) {
        this.impl = impl;
    }

    public interface InputContentImpl {
        Uri getContentUri();
        void requestPermission();
        Uri getLinkUri();
        ClipDescription getDescription();
        Object getUnwrapped();
    }

    public static final class Api25InputContent implements InputContentImpl {

        public final InputContentInfo info;

        /**
         * Accepts Object so callers can pass an InputContentInfo; any other type fails the cast
         * with ClassCastException.
         */
        public Api25InputContent(Object i) {
            this.info = (InputContentInfo) i;
        }

        public Api25InputContent(Uri contentUri, ClipDescription description,
                          Uri linkUri) {
            this.info =
                    new InputContentInfo(contentUri, description, linkUri);
        }

        @Override public Uri getContentUri() {
            return this.info.getContentUri();
        }

        /**
         * Delegates to the platform object, which grants temporary read access to the content Uri.
         */
        @Override public void requestPermission() {
            this.info.requestPermission();
        }

        @Override public Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override public ClipDescription getDescription() {
            return this.info.getDescription();
        }

        /**
         * Returns the same InputContentInfo instance that was wrapped, for callers that need the
         * platform object.
         */
        @Override public Object getUnwrapped() {
            return this.info;
        }
    }

    public static final class LegacyInputContent implements InputContentImpl {

        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public LegacyInputContent(Uri contentUri, ClipDescription description,
                           Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Uri getContentUri() {
            return this.contentUri;
        }

        /**
         * No permission mechanism exists on the legacy path, so this is a no-op.
         */
        @Override
        public void requestPermission() {
        }

        @Override
        public Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        public ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public Object getUnwrapped() {
            // Legacy content has no platform object, so callers must expect null.
            return null;
        }
    }
}
