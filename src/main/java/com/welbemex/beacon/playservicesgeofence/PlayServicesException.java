/*
 * Represents a Play Services failure as a parcelable BeaconException carrying whether it can be
 * resolved, a message, an optional status code and an optional resolution PendingIntent. equals,
 * hashCode and toString all use those four values in the same order. writeToParcel and CREATOR
 * move it to and from a Parcel with one fixed field layout, so the two must change together.
 */
package com.welbemex.beacon.playservicesgeofence;

import kotlin.jvm.internal.Intrinsics;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.welbemex.beacon.framework.BeaconException;

public final class PlayServicesException extends BeaconException {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<PlayServicesException> CREATOR = new PlayServicesExceptionCreator();
    public final boolean isResolvable;
    public final String messageText;
    public final Integer statusCode;
    public final PendingIntent resolution;

    public PlayServicesException(boolean isResolvable, String message, Integer statusCode, PendingIntent resolution) {
        // The superclass receives the message and null; getMessage is overridden to return
        // messageText.
        super(message, null);
        Intrinsics.checkNotNullParameter(message, "message");
        this.isResolvable = isResolvable;
        this.messageText = message;
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        return this.messageText;
    }

    @Override
    public final int hashCode() {
        // Data-class style hash with overflow wrapping; for example false, "x", null status and
        // null resolution give ((1237*31 + 120)*31 + 0)*31 + 0 = 36966787.
        int d = (Boolean.hashCode(this.isResolvable) * 31 + this.messageText.hashCode()) * 31;
        Integer num = this.statusCode;
        int withStatus = (d + (num == null ? 0 : num.hashCode())) * 31;
        PendingIntent pendingIntent = this.resolution;
        return withStatus + (pendingIntent != null ? pendingIntent.hashCode() : 0);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayServicesException)) {
            return false;
        }
        PlayServicesException other = (PlayServicesException) o;
        if (this.isResolvable != other.isResolvable) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageText, other.messageText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.statusCode, other.statusCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.resolution, other.resolution);
    }

    @Override
    public final String toString() {
        return "PlayServicesException(isResolvable=" + this.isResolvable + ", message=" + this.messageText + ", statusCode=" + this.statusCode + ", resolution=" + this.resolution + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.isResolvable ? 1 : 0);
        out.writeString(this.messageText);
        Integer num = this.statusCode;
        // A null status code is written as a single 0; a present one as 1 followed by the value,
        // so 7 becomes 1 then 7.
        if (num == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(num);
        }
        // writeParcelable also writes a marker for a null resolution, which readParcelable turns
        // back into null.
        out.writeParcelable(this.resolution, flags);
    }

    public static final class Companion {
    }

    public static final class PlayServicesExceptionCreator implements Parcelable.Creator<PlayServicesException> {
        @Override // android.os.Parcelable.Creator
        public final PlayServicesException createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Fields are read in the exact order writeToParcel wrote them; changing one side alone
            // misreads every later field.
            boolean readInt = parcel.readInt() != 0;
            String readString = parcel.readString();
            // Java evaluates arguments left to right, so the presence flag is read before the
            // status value and the PendingIntent last; a null message string fails the
            // constructor's null check.
            return new PlayServicesException(readInt, readString, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), (PendingIntent) parcel.readParcelable(PlayServicesException.class.getClassLoader()));
        }

        @Override // android.os.Parcelable.Creator
        public final PlayServicesException[] newArray(int size) {
            return new PlayServicesException[size];
        }
    }
}
