/*
 * Immutable locate-site result pairing a nullable summary with a prompt-data map; equality,
 * hashing and the text form use both values.
 */
package api.sequencer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class LocateSiteResponse {
    public final Object promptData;
    public final String summary;

    public LocateSiteResponse(String summary, Map promptData) {
        this.promptData = promptData;
        this.summary = summary;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof LocateSiteResponse) {
                LocateSiteResponse that = (LocateSiteResponse) object;
                // promptData is dereferenced without a null check here and in hashCode, so it must
                // be non-null; summary is compared null-safely.
                if (this.promptData.equals(that.promptData) && Intrinsics.areEqual(this.summary, that.summary)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a map hash of 2 and a summary hash of 5 give 2 * 31 + 5 = 67; a null summary
        // adds 0.
        int promptHash = this.promptData.hashCode() * 31;
        int summaryHash = this.summary == null ? 0 : this.summary.hashCode();
        return promptHash + summaryHash;
    }

    @Override
    public final String toString() {
        return "LocateSiteApiResponse(promptData=" + this.promptData + ", summary=" + this.summary + ")";
    }
}
