/*
 * A parcelable value for one message: its id, kind, a Trigger of timing, transition and distance
 * rules, a Content of text, link and image fields, and the beacons and geofences tied to it.
 * writeToParcel writes fields in a fixed sequence and MessageCreator reads them back in that same
 * sequence, with Trigger and Content written inline in the same parcel and each list preceded by
 * its size. Enums are stored by name and restored with valueOf, so renaming a constant makes older
 * parcels unreadable. equals and hashCode cover all six fields.
 */
package com.welbemex.beacon.common.message;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.welbemex.beacon.common.beacon.Beacon;
import com.welbemex.beacon.common.geofence.Geofence;

import java.util.ArrayList;
import java.util.Iterator;

public final class Message implements Parcelable {
    /**
     * Android looks up a static field named exactly CREATOR to rebuild Parcelable objects, so this
     * name must stay as it is.
     */
    public static final Parcelable.Creator<Message> CREATOR = new MessageCreator();
    public final String id;
    public final MessageType type;
    public final Trigger trigger;
    public final Content content;
    /**
     * Must be non-null, as must geofences: hashCode and writeToParcel call methods on both lists
     * without a null check, and the primary constructor does not reject null for them.
     */
    public final ArrayList<Beacon> beacons;
    public final ArrayList<Geofence> geofences;

    /**
     * Rejects a null id, type, trigger or content. The two lists are kept by reference, so later
     * changes the caller makes to them show up in this message and alter its hashCode.
     */
    public Message(String id, MessageType type, Trigger trigger, Content content, ArrayList beacons,
                    ArrayList geofences) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        Intrinsics.checkNotNullParameter(content, "content");
        this.id = id;
        this.type = type;
        this.trigger = trigger;
        this.content = content;
        this.beacons = beacons;
        this.geofences = geofences;
    }

    /**
     * Copies both lists into new ArrayLists before delegating, so the message does not share them
     * with the caller. A null list makes the ArrayList copy constructor throw
     * NullPointerException.
     */
    public Message(String str, MessageType type, Trigger trigger, Content content, ArrayList arrayList, ArrayList arrayList2, int i) {
        this(str, type, trigger, content, new ArrayList(arrayList), new ArrayList(arrayList2));
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Message)) {
            return false;
        }
        Message that = (Message) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        }
        // Enum constants are singletons, so comparing references is enough.
        if (this.type != that.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trigger, that.trigger)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, that.content)) {
            return false;
        }
        // ArrayList equality compares elements pairwise in order, so the same beacons in a
        // different order make two messages unequal.
        if (!Intrinsics.areEqual(this.beacons, that.beacons)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.geofences, that.geofences)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the six field hashes with multiplier 31 in the same order that equals checks
        // them: 31^5·id + 31^4·type + 31^3·trigger + 31^2·content + 31·beacons + geofences, with
        // int overflow wrapping. Equal messages therefore hash alike, and any null field throws.
        return (31 * (31 * (31 * (31 * (31 * this.id.hashCode()) + this.type.hashCode()) + this.trigger.hashCode()) + this.content.hashCode()) + this.beacons.hashCode()) + this.geofences.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Message(id=");
        sb.append(this.id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", trigger=");
        sb.append(this.trigger);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", beacons=");
        sb.append(this.beacons);
        sb.append(", geofences=");
        sb.append(this.geofences);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Writes in the exact order MessageCreator reads: id, type name, trigger, content, beacon
     * count and beacons, then geofence count and geofences. Changing one side without the other
     * shifts every later read.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        // Stores the constant's name rather than its ordinal, so reordering MessageType constants
        // keeps old parcels readable.
        out.writeString(this.type.name());
        // Trigger and Content write their fields directly with no class header, so the reader must
        // call their CREATORs itself at this point.
        this.trigger.writeToParcel(out, flags);
        this.content.writeToParcel(out, flags);
        final ArrayList beaconList = this.beacons;
        // The size prefix tells the reader how many Beacon records follow; an empty list writes
        // only 0.
        out.writeInt(beaconList.size());
        Iterator beaconIterator = beaconList.iterator();
        while (beaconIterator.hasNext()) {
            final Beacon beacon = (Beacon) beaconIterator.next();
            beacon.writeToParcel(out, flags);
        }
        final ArrayList geofenceList = this.geofences;
        // Same count-then-elements layout as the beacons.
        out.writeInt(geofenceList.size());
        Iterator geofenceIterator = geofenceList.iterator();
        while (geofenceIterator.hasNext()) {
            final Geofence geofence = (Geofence) geofenceIterator.next();
            geofence.writeToParcel(out, flags);
        }
    }

    /**
     * Only title is required. body, link, imageUrl and imageDescription may be null and are
     * written as null strings.
     */
    public static final class Content implements Parcelable {
        public static final Parcelable.Creator<Content> CREATOR = new ContentCreator();
        public final String title;
        public final String imageUrl;
        public final String body;
        public final String link;
        public final String imageDescription;

        /**
         * Parameters run title, body, link, imageUrl, imageDescription, which is not the field
         * declaration order. ContentCreator passes the parcel values in this parameter order.
         */
        public Content(String title, String body, String link, String imageUrl, String imageDescription) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
            this.body = body;
            this.link = link;
            this.imageUrl = imageUrl;
            this.imageDescription = imageDescription;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Content(title=");
            sb.append(this.title);
            sb.append(", body=");
            sb.append(this.body);
            sb.append(", link=");
            sb.append(this.link);
            sb.append(", imageUrl=");
            sb.append(this.imageUrl);
            sb.append(", imageDescription=");
            sb.append(this.imageDescription);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Message.Content)) {
                return false;
            }
            Message.Content that = (Message.Content) other;
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.body, that.body)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.link, that.link)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imageUrl, that.imageUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imageDescription, that.imageDescription)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Null fields add 0, and title is always present. With every optional field null the
            // result is 31^4 times title.hashCode(): first 31·t, then 31·(31·31·t), then 31 times
            // that.
            int hashCode = (31 * this.title.hashCode()) + (this.body == null ? 0 : this.body.hashCode());
            int hashCode2 = (31 * ((31 * hashCode) + (this.link == null ? 0 : this.link.hashCode()))) + (this.imageUrl == null ? 0 : this.imageUrl.hashCode());
            if (this.imageDescription != null) {
                return (31 * hashCode2) + this.imageDescription.hashCode();
            }
            return (31 * hashCode2) + 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // This order must match ContentCreator's reads, which follow the constructor's
            // parameter order.
            out.writeString(this.title);
            out.writeString(this.body);
            out.writeString(this.link);
            out.writeString(this.imageUrl);
            out.writeString(this.imageDescription);
        }

        public static final class ContentCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, so the five readString calls take the
                // strings in the order writeToParcel wrote them. A null title from a malformed
                // parcel is rejected by the constructor.
                return new Message.Content(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final Object[] newArray(int size) {
                return new Message.Content[size];
            }
        }
    }

    /**
     * Timing rules for a message. Every field except isForegroundOnly and type may be null, and a
     * null value is parceled as a 0 flag with no payload.
     */
    public static final class Trigger implements Parcelable {
        public static final Parcelable.Creator<Trigger> CREATOR = new TriggerCreator();
        public final Long minimumRecurringSeconds;
        public final Float triggerDistanceMeters;
        public final boolean isForegroundOnly;
        public final Long startTimestampSeconds;
        public final Long endTimestampSeconds;
        public final Trigger.Transition type;

        /**
         * Arguments run start, end, foreground flag, type, distance, recurrence, which is not the
         * field order; TriggerCreator calls it in this order. Only type is checked for null.
         */
        public Trigger(Long startTimestamp, Long endTimestamp, boolean isForegroundOnly, Trigger.Transition type, Float triggerDistanceMeters, Long minimumRecurringSeconds) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.startTimestampSeconds = startTimestamp;
            this.endTimestampSeconds = endTimestamp;
            this.isForegroundOnly = isForegroundOnly;
            this.type = type;
            this.triggerDistanceMeters = triggerDistanceMeters;
            this.minimumRecurringSeconds = minimumRecurringSeconds;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Trigger)) {
                return false;
            }
            Trigger that = (Trigger) other;
            if (!Intrinsics.areEqual(this.startTimestampSeconds, that.startTimestampSeconds)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.endTimestampSeconds, that.endTimestampSeconds)) {
                return false;
            }
            if (this.isForegroundOnly != that.isForegroundOnly) {
                return false;
            }
            if (this.type != that.type) {
                return false;
            }
            // Non-null Floats compare through Float.equals, so NaN equals NaN and 0.0f differs
            // from -0.0f.
            if (!Intrinsics.areEqual(this.triggerDistanceMeters, that.triggerDistanceMeters)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.minimumRecurringSeconds, that.minimumRecurringSeconds)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int i = 0;
            // Null fields add 0, and the boolean uses Boolean.hashCode, which is 1231 for true and
            // 1237 for false. The running value is multiplied by 31 before each further field is
            // added.
            int hashCode = (31 * ((31 * ((31 * (this.startTimestampSeconds == null ? 0 : this.startTimestampSeconds.hashCode())) + (this.endTimestampSeconds == null ? 0 : this.endTimestampSeconds.hashCode()))) + Boolean.hashCode(this.isForegroundOnly))) + this.type.hashCode();
            // The trailing multiply by 31 makes room for minimumRecurringSeconds, which is added
            // last, or 0 when it is null.
            int hashCode2 = ((31 * hashCode) + (this.triggerDistanceMeters == null ? 0 : this.triggerDistanceMeters.hashCode())) * 31;
            if (this.minimumRecurringSeconds != null) {
                i = this.minimumRecurringSeconds.hashCode();
            }
            return i + hashCode2;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Trigger(startTimestampSeconds=");
            sb.append(this.startTimestampSeconds);
            sb.append(", endTimestampSeconds=");
            sb.append(this.endTimestampSeconds);
            sb.append(", isForegroundOnly=");
            sb.append(this.isForegroundOnly);
            sb.append(", type=");
            sb.append(this.type);
            sb.append(", triggerDistanceMeters=");
            sb.append(this.triggerDistanceMeters);
            sb.append(", minimumRecurringSeconds=");
            sb.append(this.minimumRecurringSeconds);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Each nullable value is written as an int flag: 0 for null, or 1 followed by the
            // value. For example, a null start and an end of 100 write 0, then 1 and 100.
            if (this.startTimestampSeconds == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeLong(this.startTimestampSeconds.longValue());
            }
            if (this.endTimestampSeconds == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeLong(this.endTimestampSeconds.longValue());
            }
            // Written as 1 or 0 because writeInt stores the boolean.
            out.writeInt(this.isForegroundOnly ? 1 : 0);
            // Written by name so that TriggerCreator can restore it with Transition.valueOf.
            out.writeString(this.type.name());
            if (this.triggerDistanceMeters == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeFloat(this.triggerDistanceMeters.floatValue());
            }
            if (this.minimumRecurringSeconds == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                out.writeLong(this.minimumRecurringSeconds.longValue());
            }
        }

        public static final class TriggerCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Long startTimestampSeconds;
                Long endTimestampSeconds;
                Float triggerDistanceMeters;
                Long minimumRecurringSeconds;
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                if (parcel.readInt() == 0) {
                    startTimestampSeconds = null;
                } else {
                    startTimestampSeconds = Long.valueOf(parcel.readLong());
                }
                if (parcel.readInt() == 0) {
                    endTimestampSeconds = null;
                } else {
                    endTimestampSeconds = Long.valueOf(parcel.readLong());
                }
                // Any nonzero int reads as true.
                boolean isForegroundOnly = parcel.readInt() != 0;
                // valueOf throws for any name other than ENTER or EXIT, and also for a null
                // string.
                Trigger.Transition type = Trigger.Transition.valueOf(parcel.readString());
                if (parcel.readInt() == 0) {
                    triggerDistanceMeters = null;
                } else {
                    triggerDistanceMeters = Float.valueOf(parcel.readFloat());
                }
                if (parcel.readInt() == 0) {
                    minimumRecurringSeconds = null;
                } else {
                    minimumRecurringSeconds = Long.valueOf(parcel.readLong());
                }
                return new Trigger(startTimestampSeconds, endTimestampSeconds, isForegroundOnly, type, triggerDistanceMeters, minimumRecurringSeconds);
            }

            @Override
            public final Object[] newArray(int size) {
                return new Trigger[size];
            }
        }

        public enum Transition {
            ENTER,
            EXIT
        }
    }

    public enum MessageType {
        PROXIMITY_MESSAGE,
        UNKNOWN
    }

    public static final class MessageCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            final String id = parcel.readString();
            // A type name that MessageType lacks makes valueOf throw, and the whole read fails.
            final MessageType type = MessageType.valueOf(parcel.readString());
            // Trigger and Content were written inline, so their creators are called directly on
            // the same parcel at this point.
            Trigger trigger = Trigger.CREATOR.createFromParcel(parcel);
            Content content = Content.CREATOR.createFromParcel(parcel);
            int beaconCount = parcel.readInt();
            // Sizes the list to the written count up front. A negative count makes the ArrayList
            // constructor throw IllegalArgumentException.
            final ArrayList beacons = new ArrayList<Beacon>(beaconCount);
            // Reads exactly beaconCount Beacon records; a count of zero skips the loop.
            for (int i = 0; i != beaconCount; ++i) {
                beacons.add(Beacon.CREATOR.createFromParcel(parcel));
            }
            int geofenceCount = parcel.readInt();
            final ArrayList geofences = new ArrayList<Geofence>(geofenceCount);
            for (int i = 0; i != geofenceCount; ++i) {
                geofences.add(Geofence.CREATOR.createFromParcel(parcel));
            }
            // Uses the primary constructor, so these newly built lists are kept without a second
            // copy.
            return new Message(id, type, trigger, content, beacons, geofences);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Message[size];
        }
    }
}
