/*
 * A mutable holder with one public field, where null means no request is waiting for an answer.
 */
package app.location;

import app.intent.ObserverState;

/**
 * A permission request in progress: the listener waiting for the user's answer, cleared once the
 * answer came (by {@link PermissionResultListener}).
 */
public final class PermissionState {
    public ObserverState.Listener pendingListener;
}
