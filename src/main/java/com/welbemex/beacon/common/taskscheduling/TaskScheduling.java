/*
 * Holds a clock function and two small value types: EndpointResult pairs an epoch-seconds
 * timestamp with a START or STOP action, and currentEpochSeconds reads the clock.
 */
package com.welbemex.beacon.common.taskscheduling;

import kotlin.jvm.functions.Function0;

public final class TaskScheduling {
    public final Function0<Long> provider;

    /**
     * The current time in epoch seconds, from the clock given at construction.
     */
    public final long currentEpochSeconds() {
        // The returned Long is unboxed here, so a clock that returns null throws
        // NullPointerException.
        return provider.invoke();
    }

    public static final class EndpointResult {
        public final long timestampSeconds;
        public final TaskAction type;

        public EndpointResult(long j, TaskAction taskAction) {
            timestampSeconds = j;
            type = taskAction;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EndpointResult)) {
                return false;
            }
            EndpointResult endpointResult = (EndpointResult) obj;
            if (timestampSeconds != endpointResult.timestampSeconds) {
                return false;
            }
            return type == endpointResult.type;
        }

        public final int hashCode() {
            // Combines both fields as 31 times the timestamp hash plus the action hash; for
            // timestamp 2, Long.hashCode gives 2, so the result is 62 plus the action's hash.
            int iHashCode = Long.hashCode(timestampSeconds);
            return type.hashCode() + (iHashCode * 31);
        }

        public final String toString() {
            return "EndpointResult(timestampSeconds=" + timestampSeconds + ", type=" + type + ")";
        }
    }

    public enum TaskAction {
        START,
        STOP
    }

    public TaskScheduling(Function0<Long> provider) {
        this.provider = provider;
    }
}
