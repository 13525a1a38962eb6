/*
 * Abstract exception base with a message and a cause; subclasses must implement Parcelable.
 */
package com.welbemex.beacon.framework;

import android.os.Parcelable;

public abstract class BeaconException extends Exception implements Parcelable {
  public BeaconException(String errorMessage, Throwable cause) {
    super(errorMessage, cause);
  }
}
