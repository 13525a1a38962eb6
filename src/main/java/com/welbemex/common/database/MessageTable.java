/*
 * Holds one message row as an immutable value and gives it value semantics over all thirteen
 * fields. equals and hashCode use the same fields in the same order, so rows equal by equals hash
 * alike. toString prints one labelled field per line once trimMargin removes the bar margin.
 * ColumnAdapters pairs the adapters for the type and trigger type columns.
 */
package com.welbemex.common.database;

import com.welbemex.beacon.common.sqldelight.MessageTypeAdapter;
import com.welbemex.beacon.common.sqldelight.TransitionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MessageTable {
    public static final class ColumnAdapters {
        public final MessageTypeAdapter typeAdapter;
        public final TransitionAdapter triggerTypeAdapter;

        /**
         * Holds the two column adapters, one for the type column and one for the trigger type column.
         */
        public ColumnAdapters(MessageTypeAdapter typeAdapter, TransitionAdapter triggerTypeAdapter) {
            this.typeAdapter = typeAdapter;
            this.triggerTypeAdapter = triggerTypeAdapter;
        }
    }
    /**
     * A row placed in a hash-based collection needs a non-null id, since hashCode dereferences it
     * directly; equals tolerates null here.
     */
    public final String messageId;

    /**
     * The constructor rejects null here, and equals compares it by reference with != rather than
     * through equals.
     */
    public final com.welbemex.beacon.common.message.Message.MessageType messageType;

    /**
     * Nullable like every boxed field below; equals treats two nulls as equal and hashCode counts
     * null as 0.
     */
    public final Long startTimestampSeconds;

    public final Long endTimestampSeconds;

    public final Long foregroundOnly;

    /**
     * Nullable, and compared by reference in equals, where null matches only null.
     */
    public final com.welbemex.beacon.common.message.Message.Trigger.Transition triggerType;

    /**
     * Compared with Double.equals through areEqual, so NaN equals NaN and 0.0 does not equal -0.0;
     * hashCode follows the same rule.
     */
    public final Double triggerDistanceMeters;

    public final Long minimumRecurringSeconds;

    public final String title;

    public final String body;

    public final String link;

    public final String imageUrl;

    public final String imageDescription;

    public MessageTable(String messageId, com.welbemex.beacon.common.message.Message.MessageType messageType, Long startTimestampSeconds, Long endTimestampSeconds, Long foregroundOnly, com.welbemex.beacon.common.message.Message.Trigger.Transition triggerType, Double triggerDistanceMeters, Long minimumRecurringSeconds, String title, String body, String link, String imageUrl, String imageDescription) {
        // Only the type is checked: a null messageType throws here, with the parameter reported as
        // type, while every other argument may be null.
        Intrinsics.checkNotNullParameter(messageType, "type");
        this.messageId = messageId;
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
    }

    /**
     * Starts from messageId times 31, then for each later field adds its hash, or 0 when null, and
     * multiplies by 31, in int arithmetic that wraps on overflow; the last field gets no multiply.
     * With only id and type set, every other step adds 0, so the result is (id.hashCode() * 31 +
     * type.hashCode()) * 31^11.
     */
    public final int hashCode() {
        int iHashCode = this.messageId.hashCode() * 31;
        int iHashCode2 = (this.messageType.hashCode() + iHashCode) * 31;
        Long l = this.startTimestampSeconds;
        int iHashCode3 = (iHashCode2 + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.endTimestampSeconds;
        int iHashCode4 = (iHashCode3 + (l2 == null ? 0 : l2.hashCode())) * 31;
        Long l3 = this.foregroundOnly;
        int iHashCode5 = (iHashCode4 + (l3 == null ? 0 : l3.hashCode())) * 31;
        com.welbemex.beacon.common.message.Message.Trigger.Transition transition = this.triggerType;
        int iHashCode6 = (iHashCode5 + (transition == null ? 0 : transition.hashCode())) * 31;
        Double d = this.triggerDistanceMeters;
        int iHashCode7 = (iHashCode6 + (d == null ? 0 : d.hashCode())) * 31;
        Long l4 = this.minimumRecurringSeconds;
        // Folds title in, keeping the same 31-step pattern as the inline
        // fields.
        int iHashCombine = ((iHashCode7 + (l4 == null ? 0 : l4.hashCode())) * 31 + (this.title == null ? 0 : this.title.hashCode())) * 31;
        String str = this.body;
        int iHashCode8 = (iHashCombine + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.link;
        int iHashCode9 = (iHashCode8 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.imageUrl;
        int iHashCode10 = (iHashCode9 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.imageDescription;
        return iHashCode10 + (str4 != null ? str4.hashCode() : 0);
    }

    /**
     * Multi-line dump with a "|" margin that trimMargin strips, leaving one field per line.
     */
    public final String toString() {
        // trimMargin drops the blank first and last lines and strips each line's leading spaces up
        // to and including the bar. A row with id m1 therefore prints MessageTable [, then an
        // indented id: m1 line, and so on, ending with ]. Null fields print as null.
        StringBuilder sb = new StringBuilder("\n  |MessageTable [\n  |  id: ");
        sb.append(this.messageId);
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
        // Appends value, label, value, label in order, so each label must
        // follow the value before it.
        sb.append(this.title).append("\n  |  body: ").append(this.body).append("\n  |  link: ");
        sb.append(this.link).append("\n  |  imageUrl: ").append(this.imageUrl).append("\n  |  imageDescription: ");
        sb.append(this.imageDescription);
        // Ends with a bare ] line and a whitespace-only line, which trimMargin drops as a blank
        // last line.
        sb.append("\n  |]\n  ");
        return StringsKt.trimMargin(sb.toString(), "|");
    }

    /**
     * Checks fields in declaration order and stops at the first difference; the set of fields
     * matches hashCode, so equal rows hash the same.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageTable)) {
            return false;
        }
        MessageTable messageTable = (MessageTable)obj;
        if (!Intrinsics.areEqual(this.messageId, messageTable.messageId)) {
            return false;
        }
        if (this.messageType != messageTable.messageType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startTimestampSeconds, messageTable.startTimestampSeconds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endTimestampSeconds, messageTable.endTimestampSeconds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.foregroundOnly, messageTable.foregroundOnly)) {
            return false;
        }
        if (this.triggerType != messageTable.triggerType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.triggerDistanceMeters, messageTable.triggerDistanceMeters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minimumRecurringSeconds, messageTable.minimumRecurringSeconds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, messageTable.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body, messageTable.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, messageTable.link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, messageTable.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageDescription, messageTable.imageDescription)) {
            return false;
        }
        return true;
    }
}
