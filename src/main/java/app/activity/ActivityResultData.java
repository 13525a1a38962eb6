/*
 * Immutable record of one activity result: the request code, the result code and the optionally
 * returned Intent, with equality and hashing over all three.
 */
package app.activity;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
public final class ActivityResultData {
	public final int requestCode;
	public final int resultCode;
	public final Intent data;

	public ActivityResultData(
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
		} else if (!(other instanceof ActivityResultData)) {
			return false;
		} else {
			ActivityResultData r = (ActivityResultData) other;
			if (requestCode != r.requestCode) {
				return false;
			}
			if (resultCode != r.resultCode) {
				return false;
			}
			// areEqual is null-safe, so two results that both carry no data Intent compare equal
			// on this field.
			return Intrinsics.areEqual(data, r.data);
		}
	}

	@Override
	public int hashCode() {
		int result = Integer.hashCode(requestCode);
		result = result * 31 + Integer.hashCode(resultCode);
		Intent intent = data;
		// Null data adds 0. For example, request 1 and result 2 with no data give (1*31 + 2)*31 +
		// 0 = 1023.
		result = result * 31 + (intent == null ? 0 : intent.hashCode());
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ActivityResult(");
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
