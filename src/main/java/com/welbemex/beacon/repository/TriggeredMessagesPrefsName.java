package com.welbemex.beacon.repository;

import app.function.Supplier;

import app.auth.Preferences;

import runtime.FunctionBase;

// Lazy initializer that opens the preferences holding the trigger times.
public final class TriggeredMessagesPrefsName extends FunctionBase implements Supplier {
    public static final TriggeredMessagesPrefsName INSTANCE = new TriggeredMessagesPrefsName(0);

    public TriggeredMessagesPrefsName(int arity) {
        super(arity);
    }

    @Override
    public final Object supply() {
        // Changing this file name orphans previously stored trigger times.
        return Preferences.open("beacon_triggeredMessages");
    }
}
