/*
 * Bound zero-argument function that asks the package manager of the receiver's context for the
 * android.hardware.bluetooth_le feature and boxes the answer as a Boolean.
 */
package com.welbemex.beacon.dependencies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BluetoothLeCheckP extends FunctionReferenceImpl implements Function0 {
    @Override
    public final Object invoke() {
        // Each invocation repeats the package manager query rather than storing a result.
        return Boolean.valueOf(((BeaconDependencies) this.receiver).context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le"));
    }

    public BluetoothLeCheckP(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
