/*
 * Empty final class: no fields, no methods, only the implicit constructor.
 */
package com.parse;

public final class Z0_2 {
}
