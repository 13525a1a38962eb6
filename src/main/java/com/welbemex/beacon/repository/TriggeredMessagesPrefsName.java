/*
 * Provides the one Function0 instance that TriggeredMessageStore hands to LazyKt.lazy. Each invoke
 * call asks Preferences.open for the store named beacon_triggeredMessages.
 */
package com.welbemex.beacon.repository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.auth.Preferences;


// Lazy initializer that opens the preferences holding the trigger times.
public final class TriggeredMessagesPrefsName extends Lambda implements Function0 {
    public static final TriggeredMessagesPrefsName INSTANCE = new TriggeredMessagesPrefsName(0);

    /**
     * Arity 0 matches Function0, which takes no arguments.
     */
    public TriggeredMessagesPrefsName(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return Preferences.open("beacon_triggeredMessages");
    }
}
