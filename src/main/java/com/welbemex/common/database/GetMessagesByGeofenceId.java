/*
 * Holds one result row of a message's columns plus the geofenceId it matched. Only messageType
 * must be non-null, and the constructor accepts null for every other reference field. equals
 * checks the 15 fields in declaration order and returns false at the first mismatch. hashCode
 * folds the same fields in the same order, so equal rows share a hash, and toString prints them as
 * a margin-trimmed block.
 */
package com.welbemex.common.database;

import com.welbemex.beacon.common.message.Message;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.Objects;

public final class GetMessagesByGeofenceId {
    /**
     * Nullable, unlike messageType, and printed under the label "id" in toString.
     */
    public final String queryId;
    /**
     * Required by the constructor; hashCode calls its hashCode without a null check.
     */
    public final Message.MessageType messageType;
    public final Long startTimestampSeconds;
    public final Long endTimestampSeconds;
    public final Long foregroundOnly;
    /**
     * A nullable enum that equals compares by reference.
     */
    public final Message.Trigger.Transition triggerType;
    public final Double triggerDistanceMeters;
    /**
     * A nullable Long whose equality goes by value, with two nulls counting as equal.
     */
    public final Long minimumRecurringSeconds;
    public final String title;
    public final String body;
    public final String link;
    public final String imageUrl;
    public final String imageDescription;
    public final String messageId;
    /**
     * Nullable, and the last field in equals, hashCode and toString.
     */
    public final String geofenceId;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("\n  |GetMessagesByGeofenceId [\n  |  id: ");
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
        sb.append(this.imageDescription).append("\n  |  messageId: ").append(this.messageId).append("\n  |  geofenceId: ");
        // trimMargin removes the blank first and last lines and everything up to each bar, so the
        // text begins with "GetMessagesByGeofenceId [" and ends with "]".
        return StringsKt.trimMargin(sb.append(this.geofenceId).append("\n  |]\n  ").toString(), "|");
    }

    @Override
    public final int hashCode() {
        // queryId contributes 0 when null.
        int hash = Objects.hashCode(this.queryId) * 31;
        // For an enum, messageType's hash is Object's identity hash, so the result can change
        // between process runs.
        hash = (this.messageType.hashCode() + hash) * 31;
        hash = (hash + (this.startTimestampSeconds == null ? 0 : this.startTimestampSeconds.hashCode())) * 31;
        hash = (hash + (this.endTimestampSeconds == null ? 0 : this.endTimestampSeconds.hashCode())) * 31;
        hash = (hash + (this.foregroundOnly == null ? 0 : this.foregroundOnly.hashCode())) * 31;
        hash = (hash + (this.triggerType == null ? 0 : this.triggerType.hashCode())) * 31;
        hash = (hash + (this.triggerDistanceMeters == null ? 0 : this.triggerDistanceMeters.hashCode())) * 31;
        // Adds the title's hash, or 0 for null, and multiplies by 31.
        hash = ((hash + (this.minimumRecurringSeconds == null ? 0 : this.minimumRecurringSeconds.hashCode())) * 31 + Objects.hashCode(this.title)) * 31;
        hash = (hash + (this.body == null ? 0 : this.body.hashCode())) * 31;
        hash = (hash + (this.link == null ? 0 : this.link.hashCode())) * 31;
        hash = (hash + (this.imageUrl == null ? 0 : this.imageUrl.hashCode())) * 31;
        // Example: with messageType's hash m and every other field null, the hash after this line
        // is m × 31^13 wrapped to int, and a null geofenceId then adds 0.
        hash = ((hash + (this.imageDescription == null ? 0 : this.imageDescription.hashCode())) * 31 + Objects.hashCode(this.messageId)) * 31;
        // geofenceId also contributes 0 when null, matching equals, which accepts it.
        return Objects.hashCode(this.geofenceId) + hash;
    }

    public GetMessagesByGeofenceId(String queryId, Message.MessageType messageType, Long startTimestampSeconds, Long endTimestampSeconds, Long foregroundOnly, Message.Trigger.Transition triggerType, Double triggerDistanceMeters, Long minimumRecurringSeconds, String title, String body, String link, String imageUrl, String imageDescription, String messageId, String geofenceId) {
        // Throws on a null messageType, naming it "type"; all other arguments are stored as given.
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
        this.geofenceId = geofenceId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetMessagesByGeofenceId)) {
            return false;
        }
        GetMessagesByGeofenceId other = (GetMessagesByGeofenceId) obj;
        // areEqual treats two nulls as a match and a null against a value as a mismatch.
        if (!Intrinsics.areEqual(this.queryId, other.queryId)) {
            return false;
        }
        // Enum constants are singletons, so reference comparison is the full equality test.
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
        // This Double is compared with Double.equals, so NaN matches NaN and 0.0 differs from
        // -0.0.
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
        // geofenceId is the final check, so rows that differ only here are still unequal.
        if (!Intrinsics.areEqual(this.geofenceId, other.geofenceId)) {
            return false;
        }
        return true;
    }
}
