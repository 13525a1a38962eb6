/*
 * Copies the given list when it is built, so later changes to the source list do not change the
 * snapshot's items.
 */
package app.pairs;

import java.util.ArrayList;

/**
 * Copy of a list together with a version number; equality ignores the version.
 */
public final class ListSnapshot {

	public final int version;
	public final ArrayList items;

	public ListSnapshot(int version, final ArrayList list) {
		// A null list throws NullPointerException from the ArrayList copy constructor.
		this.items = new ArrayList((ArrayList) list);
		this.version = version;
	}

	@Override
	public boolean equals(final Object o) {
		if (o instanceof ListSnapshot) {
			ListSnapshot other = (ListSnapshot) o;
			return (items.equals(other.items) );
		}
		return false;
	}

	@Override
	public int hashCode() {
		int hashCode = 0;
		// Boolean.FALSE hashes to 1237, so the hash is 1237 XOR the list hash. An empty list
		// hashes to 1, which gives 1236.
		hashCode ^= Boolean.FALSE.hashCode();
		if (items != null) hashCode ^= items.hashCode();
		return hashCode;
	}

	@Override
	public String toString() {
		return "{ " + items + " }";
	}
}
