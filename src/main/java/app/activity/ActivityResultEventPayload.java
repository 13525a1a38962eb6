/*
 * Immutable event payload that carries an activity result: the request code, the result code and
 * an optional Intent. Equality and hashing cover all three fields, with the same shape as
 * ActivityResultData, but the two types never compare equal to each other.
 */
package app.activity;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
public final class ActivityResultEventPayload {
	public final int requestCode;
	public final int resultCode;
	public final Intent data;

	public ActivityResultEventPayload(
			int requestCode,
			int resultCode,
			Intent data) {
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ActivityResultEventPayload)) {
			return false;
		} else {
			ActivityResultEventPayload activityResultEventPayload = (ActivityResultEventPayload) other;
			if (requestCode != activityResultEventPayload.requestCode) {
				return false;
			}
			if (resultCode != activityResultEventPayload.resultCode) {
				return false;
			}
			// Intent does not override equals, so two payloads match here only when they hold the
			// same Intent instance or both hold null.
			return Intrinsics.areEqual(data, activityResultEventPayload.data);
		}
	}

	@Override
	public int hashCode() {
		int result = Integer.hashCode(requestCode);
		result = result * 31 + Integer.hashCode(resultCode);
		Intent intent = data;
		// A null Intent adds 0 to the hash. For example, codes 0 and 0 with no data give (0*31 +
		// 0)*31 + 0 = 0.
		result = result * 31 + (intent == null ? 0 : intent.hashCode());
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ActivityResultEventPayload(");
		sb.append("requestCode=");
		sb.append(requestCode);
		sb.append(", resultCode=");
		sb.append(resultCode);
		sb.append(", data=");
		sb.append(data);
		sb.append(")");
		return sb.toString();
	}
}
