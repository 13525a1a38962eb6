/*
 * Turns a caught exception into an error with the fixed code 6938, the JSON-parse string as its
 * message, and the exception's own message as its detail.
 */
package app.error;

import app.resources.StringResources;

import android.content.Context;

import welbemex.kurogo.application.KurogoApplication;

public final class NativeError extends AppError {

    public final static Creator<AppError> CREATOR = AppError.CREATOR;

    public static NativeError fromException(final Exception e) {
        final Context ctx = KurogoApplication.instance;
        final String msg = ctx.getResources().getString(StringResources.error_json_parse);
        // If the exception has no message, the detail is null and toString leaves it out.
        return new NativeError(6938, msg, e.getMessage());
    }

    public NativeError(final int code, final String message, final String detail) {
        super(code, message, detail);
    }
}
