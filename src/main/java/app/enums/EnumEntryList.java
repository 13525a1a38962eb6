/*
 * Fixed-size list backed by an array of enum constants, where each constant is expected at the
 * index equal to its ordinal. Membership and position queries rely on that rule, so each is a
 * single array lookup instead of a scan.
 */
package app.enums;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.AbstractList;

import java.io.Serializable;

import kotlin.collections.ArraysKt;

/**
 * Read-only list over the constants of an enum, looked up by ordinal.
 */
public final class EnumEntryList<T extends Enum<T>> extends AbstractList<T> implements Serializable {

    public final T[] values;

    public EnumEntryList(T[] values) {
        super();
        this.values = values;
    }

    @Override
    public final int getSize() {
        return values.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum<?>)) return false;
        Enum<?> enumElement = (Enum<?>) element;
        Intrinsics.checkNotNullParameter(enumElement, "element");
        // Identity check after the ordinal lookup. With values [A, B, C], B is found at index 1,
        // while a constant of another enum whose ordinal is 1 compares unequal, so the result is
        // false.
        return ArraysKt.getOrNull(values, enumElement.ordinal()) == enumElement;
    }

    @Override
    public final T get(int index) {
        int length = values.length;
        if (index >= 0 && index < length) {
            return values[index];
        }

        // An out-of-range index such as 5 on three values reports "index: 5, size: 3".
        throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum<?>)) return -1;
        Enum<?> enumElement = (Enum<?>) element;
        Intrinsics.checkNotNullParameter(enumElement, "element");
        int ordinal = enumElement.ordinal();
        return ArraysKt.getOrNull(values, ordinal) == enumElement ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum<?>)) return -1;
        Enum<?> enumElement = (Enum<?>) element;
        Intrinsics.checkNotNullParameter(enumElement, "element");
        // Each constant fills one slot, so the last index is the same as the first.
        int ordinal = enumElement.ordinal();
        return ArraysKt.getOrNull(values, ordinal) == enumElement ? ordinal : -1;
    }

}
