/*
 * Declares an empty final class; it has no fields or behavior.
 */
package com.welbemex.beacon.common.sqldelight;

public final class SqlDelightPlaceholder {
}
