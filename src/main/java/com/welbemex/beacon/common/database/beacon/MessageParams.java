/*
 * Binds the thirteen columns of a new MessageTable row for insertMessage, converting the two enum
 * fields to their constant names on the way. BeaconQueries creates one instance per insert with
 * the values it received. It passes the instance to the driver, which calls invoke with the
 * prepared statement.
 */
package com.welbemex.beacon.common.database.beacon;

import com.welbemex.beacon.common.message.Message.MessageType;
import com.welbemex.beacon.common.message.Message.Trigger.Transition;
import com.squareup.sqldelight.db.SqlPreparedStatement;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MessageParams extends Lambda implements Function1 {
    public final String body;
    public final Long endTimestampSeconds;
    public final Long foregroundOnly;
    public final String id;
    public final String imageDescription;
    public final String imageUrl;
    public final String link;
    public final Long minimumRecurringSeconds;
    public final Long startTimestampSeconds;
    public final BeaconQueries queries;
    public final String title;
    public final MessageType type;
    public final Double triggerDistanceMeters;
    public final Transition triggerType;

    public MessageParams(String id, BeaconQueries queries, MessageType type, Long startTimestampSeconds, Long endTimestampSeconds, Long foregroundOnly, Transition triggerType, Double triggerDistanceMeters, Long minimumRecurringSeconds, String title, String body, String link, String imageUrl, String imageDescription) {
        super(1);
        this.id = id;
        this.queries = queries;
        this.type = type;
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

    @Override
    public final Object invoke(Object statement) {
        SqlPreparedStatement sqlPreparedStatement = (SqlPreparedStatement) statement;
        Intrinsics.checkNotNullParameter(sqlPreparedStatement, "$this$execute");
        sqlPreparedStatement.bindString(1, this.id);
        // Enum columns are stored by constant name
        MessageType messageType = this.type;
        // A null type throws here, after only slot 1 has been bound. insertMessage already rejects
        // a null type before building this object.
        Intrinsics.checkNotNullParameter(messageType, "value");
        sqlPreparedStatement.bindString(2, messageType.name());
        sqlPreparedStatement.bindLong(3, this.startTimestampSeconds);
        sqlPreparedStatement.bindLong(4, this.endTimestampSeconds);
        sqlPreparedStatement.bindLong(5, this.foregroundOnly);
        // triggerType is optional. A null Transition is bound as a NULL string in slot 6 instead
        // of calling name() on null. Renaming a constant changes what new rows hold, while rows
        // already stored keep the old name.
        Transition transition = this.triggerType;
        String triggerTypeName;
        if (transition != null) {
            Intrinsics.checkNotNullParameter(transition, "value");
            triggerTypeName = transition.name();
        } else {
            triggerTypeName = null;
        }
        sqlPreparedStatement.bindString(6, triggerTypeName);
        // Slots 7 to 13 follow the remaining column order of insertMessage's SQL. title is
        // required there, while body, link and the image fields may be null and are stored as
        // NULL.
        sqlPreparedStatement.bindDouble(7, this.triggerDistanceMeters);
        sqlPreparedStatement.bindLong(8, this.minimumRecurringSeconds);
        sqlPreparedStatement.bindString(9, this.title);
        sqlPreparedStatement.bindString(10, this.body);
        sqlPreparedStatement.bindString(11, this.link);
        sqlPreparedStatement.bindString(12, this.imageUrl);
        sqlPreparedStatement.bindString(13, this.imageDescription);
        return Unit.INSTANCE;
    }
}
