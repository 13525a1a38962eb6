package com.welbemex.beacon.common.campaign;

import java.util.ArrayList;

/**
 * Messages split into three lists by time: past, present and future.
 */
public final class MessagesByTimeResult
{
    public final ArrayList past;
    public final ArrayList present;
    public final ArrayList future;

    public MessagesByTimeResult(ArrayList past, ArrayList present,
                                ArrayList future)
    {
        this.past = past;
        this.present = present;
        this.future = future;
    }

    @Override
    public final boolean equals(Object other)
    {
        if(this == other) return true;
        if (!(other instanceof MessagesByTimeResult)) return false;

        MessagesByTimeResult o = (MessagesByTimeResult) other;

        // Lists compare element by element in order, so the same messages in a different order are
        // unequal. All three lists must be non-null.
        if(!this.past.equals(o.past)) return false;
        if(!this.present.equals(o.present)) return false;
        if(!this.future.equals(o.future)) return false;

        return true;
    }

    @Override
    public final int hashCode()
    {
        int result = this.past.hashCode();
        result *= 31;
        result += this.present.hashCode();
        result *= 31;
        result += this.future.hashCode();
        return result;
    }

    @Override
    public final String toString()
    {
        return "MessagesByTimeResult(past=" + this.past
                + ", present=" + this.present + ", future=" + this.future + ")";
    }
}
