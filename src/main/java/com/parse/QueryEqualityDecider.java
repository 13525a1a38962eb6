/*
 * Adapts OfflineQueryLogic.b to the Decider interface, passing both operands unchanged.
 */
package com.parse;

public final class QueryEqualityDecider implements OfflineQueryLogic.Decider {

    @Override
    public final boolean decide(Object lhs, Object rhs) {
        return OfflineQueryLogic.b(lhs, rhs);
    }
}
