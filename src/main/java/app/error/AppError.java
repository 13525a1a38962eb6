/*
 * Gives app errors a numeric code, a message and a detail, and lets them travel between components
 * as Parcelables. writeToParcel writes a type tag string and then the three fields. The shared
 * CREATOR reads them back in that same order and uses the tag to choose which subclass to
 * construct, so the subclasses that expose AppError.CREATOR rebuild through it. toString formats
 * the fields as text, and from turns an exception into a NativeError.
 */
package app.error;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AppError implements Parcelable {

    final public int code;
    final public String message;
    final public String detail;

    public AppError(final int code, final String message, final String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Error (");
        sb.append(this.code);
        sb.append(")");

        // A null message or detail is left out together with its separator; for example, code 5
        // with message "Bad" and a null detail gives "Error (5): Bad".
        if (null != this.message) {
            sb.append(": ");
            sb.append(this.message);
        }

        if (null != this.detail) {
            sb.append(" - ");
            sb.append(this.detail);
        }

        return sb.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The type tag tells CREATOR which subclass to rebuild.
        if (this instanceof ServerError) {
            dest.writeString("Server");
        } else if (this instanceof NativeError) {
            dest.writeString("Native");
        } else if (this instanceof LocationError) {
            dest.writeString("Location");
        } else if (this instanceof GenericError) {
            dest.writeString("Generic");
        }

        // These writes must stay in the same order as the reads in createFromParcel, after the
        // tag.
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeString(this.detail);
    }

    public final static Parcelable.Creator<AppError> CREATOR = new Parcelable.Creator<AppError>() {
        @Override
        public AppError createFromParcel(Parcel in) {
            final String type = in.readString();
            final int code = in.readInt();
            final String message = in.readString();
            final String detail = in.readString();

            // A tag that matches none of the four names leaves e null, so null is returned.
            AppError e = null;
            if (type.equals("Server")) {
                e = new ServerError(code, message, detail);
            } else if (type.equals("Native")) {
                e = new NativeError(code, message, detail);
            } else if (type.equals("Location")) {
                e = new LocationError(code, message, detail);
            } else if (type.equals("Generic")) {
                e = new GenericError(code, message, detail);
            }

            return e;
        }

        @Override
        public AppError[] newArray(final int size) {
            return new AppError[size];
        }
    };

    /** The error a failure stands for: a NativeError made from the exception. */
    public static AppError from(final Exception exception) {
        return NativeError.fromException(exception);
    }
}
