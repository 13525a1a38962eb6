/*
 * Two-way mapping between datatransport Priority constants and the integers 0, 1 and 2. A static
 * initializer builds it once from the HashMap and copies it into a SparseArray for lookup by
 * number. Both lookups throw on values that are not mapped instead of returning a default.
 */
package app.priority;

import com.google.android.datatransport.Priority;

import android.util.SparseArray;

import app.coroutine.Messages;

import java.util.HashMap;

public final class PriorityMapping {
	public static final SparseArray<Priority> priorityByValue = new SparseArray<>();
	public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

	static {
		valueByPriority.put(Priority.DEFAULT, 0);
		valueByPriority.put(Priority.VERY_LOW, 1);
		valueByPriority.put(Priority.HIGHEST, 2);
		// HashMap iteration order is not sorted; SparseArray.append falls back to a normal insert
		// when a key is not the largest so far, so the array stays correct.
		for (Priority priority : valueByPriority.keySet()) {
			priorityByValue.append(valueByPriority.get(priority), priority);
		}
	}

	public static int priorityToValue(Priority priority) {
		Integer value = valueByPriority.get(priority);
		if (value == null) {
			// Any Priority not put in the map above throws IllegalStateException.
			throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
		}
		return value;
	}

	public static Priority valueToPriority(int value) {
		Priority priority = priorityByValue.get(value);
		if (priority == null) {
			// An unmapped number, for example 5, throws IllegalArgumentException with a message
			// built from the value.
			throw new IllegalArgumentException(Messages.withValue(value, "Unknown Priority for value "));
		}
		return priority;
	}
}
