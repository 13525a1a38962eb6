/*
 * Static helpers: clamping a long into the range plus or minus 4611686018427387903 (2^62 - 1),
 * giving a range a new positive step while keeping its direction, and building a half-open int
 * range.
 */
package app.range;

import kotlin.ranges.IntProgression;

import kotlin.jvm.internal.Intrinsics;

public class RangeUtils {
    public static long clampDuration(long value) {
        if (value < -4611686018427387903L) {
            return -4611686018427387903L;
        }
        return value > 4611686018427387903L ? 4611686018427387903L : value;
    }

    /**
     * Only a positive step is accepted. A range with a non-positive step gets the negated value,
     * so a descending progression stays descending with the new step size.
     */
    public static IntProgression withStep(IntRange range, int i) {
        Intrinsics.checkNotNullParameter(range, "<this>");
        boolean positive = false;
        Integer boxedStep = i;
        if (i > 0) {
            positive = true;
        }
        if (!positive) {
            throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + '.');
        }
        int first = range.getFirst();
        int last = range.getLast();
        // keep the direction of the original progression
        int step = range.getStep() <= 0 ? -i : i;
        return new IntProgression(first, last, step);
    }

    public static IntRange rangeUntil(int start, int end) {
        // An end of Integer.MIN_VALUE returns EMPTY, because end - 1 would overflow to
        // Integer.MAX_VALUE. Otherwise, for example, rangeUntil(0, 5) gives 0..4.
        if (end <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        }
        return new IntRange(start, end - 1, 1);
    }
}
