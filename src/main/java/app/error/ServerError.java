/*
 * An AppError with no behaviour of its own; its parcel tag is "Server".
 */
package app.error;

public final class ServerError extends AppError  {

    public final static Creator<AppError> CREATOR = AppError.CREATOR;

    public ServerError(final int code, final String message, final String detail) {
        super(code, message, detail);
    }
}
