/*
 * Function type for a BLE support check; isSupported simply invokes it.
 */
package com.welbemex.beacon.dependencies

/**
 * Whether the device supports Bluetooth LE (BeaconDependencies::isBleAvailable).
 */
typealias BluetoothLeCheck = () -> Boolean

fun BluetoothLeCheck.isSupported(): Boolean = this()
