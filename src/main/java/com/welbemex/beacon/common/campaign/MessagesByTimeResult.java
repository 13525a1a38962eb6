/*
 * Groups messages into three lists named past, present and future. It provides componentN
 * accessors for destructuring, plus value-style equals, hashCode and toString over all three
 * lists.
 */
package com.welbemex.beacon.common.campaign;

import com.welbemex.beacon.common.message.Message;

import java.util.ArrayList;

public final class MessagesByTimeResult
{
    /**
     * The list references are final, but the lists themselves can still change. Because equals and
     * hashCode read their current contents, mutating a list changes the result's hash.
     */
    public final ArrayList<Message> past;
    public final ArrayList<Message> present;
    public final ArrayList<Message> future;

    public MessagesByTimeResult(ArrayList<Message> past, ArrayList<Message> present,
                                ArrayList<Message> future)
    {
        this.past = past;
        this.present = present;
        this.future = future;
    }

    /**
     * The componentN order matches the constructor order (past, present, future), so destructuring
     * yields the lists in that order.
     */
    public final ArrayList<Message> component1()
    {
        return this.past;
    }

    public final ArrayList<Message> component2()
    {
        return this.present;
    }

    public final ArrayList<Message> component3()
    {
        return this.future;
    }

    @Override
    public final boolean equals(Object other)
    {
        if(this == other) return true;
        if (!(other instanceof MessagesByTimeResult)) return false;

        MessagesByTimeResult o = (MessagesByTimeResult) other;

        // ArrayList.equals compares elements pairwise in order, so the same messages in a
        // different order make two results unequal.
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
