package app.enums;

import A4.m_2;

import J.f_2;

import java.io.Serializable;

import n4.b_2;
import n4.g_2;

/**
 * Read-only list over the constants of an enum, looked up by ordinal.
 */
public final class EnumEntryList<T extends Enum<T>> extends b_2 implements Serializable {

    public final T[] values;

    public EnumEntryList(T[] values) {
        super(0);
        this.values = values;
    }

    @Override
    public final int a() {
        return values.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum<?>)) return false;
        Enum<?> enumElement = (Enum<?>) element;
        m_2.e(enumElement, "element");
        // Membership is decided by ordinal lookup and identity, so a constant of another enum with
        // the same ordinal is rejected.
        return g_2.D(values, enumElement.ordinal()) == enumElement;
    }

    @Override
    public final T get(int index) {
        int length = values.length;
        // Bounds are checked here so a bad index reports both the index and the size.
        if (index >= 0 && index < length) {
            return values[index];
        }

        throw new IndexOutOfBoundsException(f_2.b("index: ", index, ", size: ", length));
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum<?>)) return -1;
        Enum<?> enumElement = (Enum<?>) element;
        m_2.e(enumElement, "element");
        int ordinal = enumElement.ordinal();
        // An enum constant can sit only at its own ordinal, so first and last index are the same;
        // -1 when absent.
        return g_2.D(values, ordinal) == enumElement ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum<?>)) return -1;
        Enum<?> enumElement = (Enum<?>) element;
        m_2.e(enumElement, "element");
        int ordinal = enumElement.ordinal();
        // Same as indexOf, since each constant appears at most once.
        return g_2.D(values, ordinal) == enumElement ? ordinal : -1;
    }

}
