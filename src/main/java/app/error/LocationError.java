/*
 * Builds location errors; fromCode turns a numeric code into one whose localized text comes from
 * the application-wide Context's resources.
 */
package app.error;

import app.resources.StringResources;

import android.content.Context;

import welbemex.kurogo.application.KurogoApplication;

public final class LocationError extends AppError {

    public final static Creator<AppError> CREATOR = AppError.CREATOR;

    public static LocationError fromCode(final int code) {
        // This Context must already be set before a known code is passed, because its resources
        // are read for those codes.
        final Context ctx = KurogoApplication.instance;

        String message = "";
        String detail = "";
        // Code 254 gets only a message, 253 gets a message and a detail, and any other code keeps
        // empty strings for both.
        switch (code) {
            case 254:
                message = ctx.getResources().getString(StringResources.error_location_disabled);
                break;
            case 253:
                message = ctx.getResources().getString(StringResources.error_location_timeout);
                detail = ctx.getResources().getString(StringResources.error_location_timeout_detail);
        }

        return new LocationError(code, message, detail);
    }

    public LocationError(final int code, final String message, final String detail) {
        super(code, message, detail);
    }
}
