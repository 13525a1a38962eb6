/*
 * AutoValue generates the immutable implementation holding the token, its creation time and its
 * lifetime.
 */
package app.push;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PushToken {

    public abstract String getToken();

    public abstract long getCreatedAt();

    public abstract long getExpiresIn();

}
