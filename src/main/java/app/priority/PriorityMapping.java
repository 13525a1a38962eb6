package app.priority;

import H1.d_2;

import android.util.SparseArray;

import app.coroutine.Messages;

import java.util.HashMap;

public final class PriorityMapping {
	public static final SparseArray<d_2> priorityByValue = new SparseArray<>();
	public static final HashMap<d_2, Integer> valueByPriority = new HashMap<>();

	static {
		// Values 0 to 2 are the stored form; each must stay unique or the reverse table loses an
		// entry.
		valueByPriority.put(d_2.DEFAULT, 0);
		valueByPriority.put(d_2.VERY_LOW, 1);
		valueByPriority.put(d_2.HIGHEST, 2);
		// Builds the reverse table from the forward map so the two cannot disagree.
		for (d_2 priority : valueByPriority.keySet()) {
			priorityByValue.append(valueByPriority.get(priority), priority);
		}
	}

	/**
	 * Throws IllegalStateException for any priority absent from the table, including null.
	 */
	public static int priorityToValue(d_2 priority) {
		Integer value = valueByPriority.get(priority);
		if (value == null) {
			throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
		}
		return value;
	}

	/**
	 * Throws IllegalArgumentException for any value outside those put in the static block, such as
	 * 3 or -1.
	 */
	public static d_2 valueToPriority(int value) {
		d_2 priority = priorityByValue.get(value);
		if (priority == null) {
			throw new IllegalArgumentException(Messages.withValue(value, "Unknown Priority for value "));
		}
		return priority;
	}
}
