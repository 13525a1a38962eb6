/*
 * Value key of two RSS data characters and a finder pattern, each nullable, with equality over all
 * three through Objects.equals.
 */
package app.pairs;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

import java.util.Objects;

/**
 * Tuple of [ PlacementEntry , PlacementEntry : PlacementIndex ]
 */
public final class PlacementKey {

	public final DataCharacter first;
	public final DataCharacter second;
	public final FinderPattern index;

	public PlacementKey(DataCharacter first, DataCharacter second, FinderPattern index) {
		this.first = first;
		this.second = second;
		this.index = index;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof PlacementKey) {
			PlacementKey other = (PlacementKey) o;
			return (
					Objects.equals(first, other.first) &&
							Objects.equals(second, other.second) &&
							Objects.equals(index, other.index));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// XOR is symmetric, so swapping first and second keeps the hash unchanged. equals still
		// tells the two orders apart.
		return Objects.hashCode(first) ^ Objects.hashCode(second) ^ Objects.hashCode(index);
	}

	@Override
	public String toString() {
		// The finder pattern is printed by its getValue() result, or "null" when absent.
		return "[ " + first + " , " + second + " : " + (index == null ? "null" : index.getValue()) + " ]";
	}
}
