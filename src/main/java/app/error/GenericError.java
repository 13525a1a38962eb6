package app.error;

/**
 * Uses the base creator, which tags it "Generic".
 */
public final class GenericError extends AppError {

    public final static Creator<AppError> CREATOR = AppError.CREATOR;

    public GenericError(final int code, final String message, final String detail) {
        super(code, message, detail);
    }
}
