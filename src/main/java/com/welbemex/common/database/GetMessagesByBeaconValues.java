/*
 * Holds one result row that joins a message's columns with two sets of beacon columns: the
 * prefixed beaconUuid, beaconMajorIdentifier and beaconMinorIdentifier, and the plain uuid,
 * majorIdentifier and minorIdentifier with coordinates. The constructor rejects only a null
 * messageType, and every other reference field may be null. equals compares all 22 fields in
 * declaration order and stops at the first difference. hashCode folds the same fields in the same
 * order with a multiply-by-31 chain, so the two agree. toString lists the fields in that order as
 * a margin-trimmed block.
 */
package com.welbemex.common.database;

import com.welbemex.beacon.common.message.Message;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.Objects;

public final class GetMessagesByBeaconValues {
    /**
     * queryId may be null here; hashCode treats a null queryId as 0.
     */
    public final String queryId;
    /**
     * This is the only field checked for null in the constructor, which is why hashCode can call
     * messageType.hashCode directly.
     */
    public final Message.MessageType messageType;
    /**
     * Both bounds are nullable Longs, and equals and hashCode treat two nulls as equal.
     */
    public final Long startTimestampSeconds;
    public final Long endTimestampSeconds;
    /**
     * A Long, not a boolean, so equality compares the stored number.
     */
    public final Long foregroundOnly;
    /**
     * A nullable enum, which equals compares by reference; that is enough for enum constants.
     */
    public final Message.Trigger.Transition triggerType;
    /**
     * A nullable Double compared through Double.equals, so 0.0 and -0.0 differ and NaN equals NaN.
     */
    public final Double triggerDistanceMeters;
    public final Long minimumRecurringSeconds;
    public final String title;
    public final String body;
    public final String link;
    public final String imageUrl;
    public final String imageDescription;
    public final String messageId;
    /**
     * These three fields and the uuid, majorIdentifier and minorIdentifier fields below are
     * separate columns, and equals requires both sets to match independently.
     */
    public final String beaconUuid;
    public final Long beaconMajorIdentifier;
    public final Long beaconMinorIdentifier;
    public final String uuid;
    public final Long majorIdentifier;
    public final Long minorIdentifier;
    /**
     * Primitive doubles, so they can never be null; equals and hashCode handle them with
     * Double.compare and Double.hashCode.
     */
    public final double latitude;
    public final double longitude;

    @Override
    public final String toString() {
        // Null fields print as "null". The leading newline and the trailing blank line are dropped
        // by trimMargin, so the output starts with "GetMessagesByBeaconValues [".
        StringBuilder sb = new StringBuilder("\n  |GetMessagesByBeaconValues [\n  |  id: ");
        sb.append(this.queryId);
        sb.append("\n  |  type: ");
        sb.append(this.messageType);
        sb.append("\n  |  startTimestampSeconds: ");
        sb.append(this.startTimestampSeconds);
        sb.append("\n  |  endTimestampSeconds: ");
        sb.append(this.endTimestampSeconds);
        sb.append("\n  |  foregroundOnly: ");
        sb.append(this.foregroundOnly);
        sb.append("\n  |  triggerType: ");
        sb.append(this.triggerType);
        sb.append("\n  |  triggerDistanceMeters: ");
        sb.append(this.triggerDistanceMeters);
        sb.append("\n  |  minimumRecurringSeconds: ");
        sb.append(this.minimumRecurringSeconds);
        sb.append("\n  |  title: ");
        sb.append(this.title).append("\n  |  body: ").append(this.body).append("\n  |  link: ");
        sb.append(this.link).append("\n  |  imageUrl: ").append(this.imageUrl).append("\n  |  imageDescription: ");
        sb.append(this.imageDescription).append("\n  |  messageId: ").append(this.messageId).append("\n  |  beaconUuid: ");
        // Each field line keeps the two spaces after its bar, for example "  uuid: u", and "]"
        // stands alone on the last line.
        return StringsKt.trimMargin(sb.append(this.beaconUuid).append("\n  |  beaconMajorIdentifier: ").append(this.beaconMajorIdentifier)
                .append("\n  |  beaconMinorIdentifier: ").append(this.beaconMinorIdentifier).append("\n  |  uuid: ").append(this.uuid)
                .append("\n  |  majorIdentifier: ").append(this.majorIdentifier).append("\n  |  minorIdentifier: ").append(this.minorIdentifier)
                .append("\n  |  latitude: ").append(this.latitude).append("\n  |  longitude: ").append(this.longitude).append("\n  |]\n  ")
                .toString(), "|");
    }

    @Override
    public final int hashCode() {
        // messageType is dereferenced directly; a null queryId contributes 0.
        int hash = Objects.hashCode(this.queryId) * 31;
        // An enum constant's hash is Object's identity hash, so the result can differ between
        // process runs and should not be stored.
        hash = (this.messageType.hashCode() + hash) * 31;
        // From here, each nullable field adds its hash, or 0 when null, before the multiply; this
        // matches areEqual, which treats two nulls as equal.
        hash = (hash + (this.startTimestampSeconds == null ? 0 : this.startTimestampSeconds.hashCode())) * 31;
        hash = (hash + (this.endTimestampSeconds == null ? 0 : this.endTimestampSeconds.hashCode())) * 31;
        hash = (hash + (this.foregroundOnly == null ? 0 : this.foregroundOnly.hashCode())) * 31;
        hash = (hash + (this.triggerType == null ? 0 : this.triggerType.hashCode())) * 31;
        hash = (hash + (this.triggerDistanceMeters == null ? 0 : this.triggerDistanceMeters.hashCode())) * 31;
        // Objects.hashCode gives the title's hash, or 0 for null, in one step, taking the
        // place of the inline pattern.
        hash = ((hash + (this.minimumRecurringSeconds == null ? 0 : this.minimumRecurringSeconds.hashCode())) * 31 + Objects.hashCode(this.title)) * 31;
        hash = (hash + (this.body == null ? 0 : this.body.hashCode())) * 31;
        hash = (hash + (this.link == null ? 0 : this.link.hashCode())) * 31;
        hash = (hash + (this.imageUrl == null ? 0 : this.imageUrl.hashCode())) * 31;
        // Folds three fields in one statement: imageDescription, then messageId and beaconUuid
        // through Objects.hashCode, each followed by a multiply by 31.
        hash = (((hash + (this.imageDescription == null ? 0 : this.imageDescription.hashCode())) * 31 + Objects.hashCode(this.messageId)) * 31 + Objects.hashCode(this.beaconUuid)) * 31;
        hash = (hash + (this.beaconMajorIdentifier == null ? 0 : this.beaconMajorIdentifier.hashCode())) * 31;
        hash = ((hash + (this.beaconMinorIdentifier == null ? 0 : this.beaconMinorIdentifier.hashCode())) * 31 + Objects.hashCode(this.uuid)) * 31;
        hash = (hash + (this.majorIdentifier == null ? 0 : this.majorIdentifier.hashCode())) * 31;
        hash = (hash + (this.minorIdentifier == null ? 0 : this.minorIdentifier.hashCode())) * 31;
        // Double.hashCode folds all 64 bits of the value, so any two coordinates that are equal
        // under Double.compare hash alike.
        hash = (Double.hashCode(this.latitude) + hash) * 31;
        // Example: with every field null except messageType (hash m) and both coordinates 0.0, m
        // is multiplied by 31 twenty times, giving m × 31^20 wrapped to int.
        return Double.hashCode(this.longitude) + hash;
    }

    public GetMessagesByBeaconValues(String queryId, Message.MessageType messageType, Long startTimestampSeconds, Long endTimestampSeconds, Long foregroundOnly, Message.Trigger.Transition triggerType, Double triggerDistanceMeters, Long minimumRecurringSeconds, String title, String body, String link, String imageUrl, String imageDescription, String messageId, String beaconUuid, Long beaconMajorIdentifier, Long beaconMinorIdentifier, String uuid, Long majorIdentifier, Long minorIdentifier, double latitude, double longitude) {
        // A null messageType throws here and is reported under the parameter name "type"; no other
        // argument is checked.
        Intrinsics.checkNotNullParameter(messageType, "type");
        this.queryId = queryId;
        this.messageType = messageType;
        this.startTimestampSeconds = startTimestampSeconds;
        this.endTimestampSeconds = endTimestampSeconds;
        this.foregroundOnly = foregroundOnly;
        this.triggerType = triggerType;
        this.triggerDistanceMeters = triggerDistanceMeters;
        this.minimumRecurringSeconds = minimumRecurringSeconds;
        this.title = title;
        this.body = body;
        this.link = link;
        this.imageUrl = imageUrl;
        this.imageDescription = imageDescription;
        this.messageId = messageId;
        this.beaconUuid = beaconUuid;
        this.beaconMajorIdentifier = beaconMajorIdentifier;
        this.beaconMinorIdentifier = beaconMinorIdentifier;
        this.uuid = uuid;
        this.majorIdentifier = majorIdentifier;
        this.minorIdentifier = minorIdentifier;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetMessagesByBeaconValues)) {
            return false;
        }
        GetMessagesByBeaconValues other = (GetMessagesByBeaconValues) obj;
        // areEqual is null-aware: two nulls match, but one null and one value do not.
        if (!Intrinsics.areEqual(this.queryId, other.queryId)) {
            return false;
        }
        // Reference comparison is enough for enum constants and is also safe with null.
        if (this.messageType != other.messageType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startTimestampSeconds, other.startTimestampSeconds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endTimestampSeconds, other.endTimestampSeconds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.foregroundOnly, other.foregroundOnly)) {
            return false;
        }
        if (this.triggerType != other.triggerType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.triggerDistanceMeters, other.triggerDistanceMeters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minimumRecurringSeconds, other.minimumRecurringSeconds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, other.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, other.link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, other.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageDescription, other.imageDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageId, other.messageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.beaconUuid, other.beaconUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.beaconMajorIdentifier, other.beaconMajorIdentifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.beaconMinorIdentifier, other.beaconMinorIdentifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uuid, other.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.majorIdentifier, other.majorIdentifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minorIdentifier, other.minorIdentifier)) {
            return false;
        }
        // The coordinates are compared last. Double.compare makes NaN match NaN and separates 0.0
        // from -0.0, the same way Double.hashCode does.
        if (Double.compare(this.latitude, other.latitude) != 0 || Double.compare(this.longitude, other.longitude) != 0) {
            return false;
        }
        return true;
    }
}
