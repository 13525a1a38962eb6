/*
 * Keeps its code and message twice, in the base fields and in errorCode and errorMessage, and has
 * its own parcel format. Only errorCode and errorMessage are written, and its CREATOR reads them
 * back in that order.
 */
package app.error;

import android.os.Parcel;
import android.os.Parcelable;

public final class BasicError extends AppError {
    public final int errorCode;
    public final String errorMessage;

    public BasicError(final int errorCode, final String errorMessage, final String detail) {
        super(errorCode, errorMessage, detail);

        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest,
            final int flags) {
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMessage);
    }

    public final static Parcelable.Creator<AppError> CREATOR = new Parcelable.Creator<AppError>() {
        @Override
        public AppError createFromParcel(Parcel in) {
            // The detail is not in the parcel, so it always comes back as an empty string.
            return new BasicError(in.readInt(), in.readString(), "");
        }

        @Override
        public AppError[] newArray(final int size) {
            return new AppError[size];
        }
    };
}
