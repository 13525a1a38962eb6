/*
 * Adapts OfflineQueryLogic.c to the Decider interface, passing both operands unchanged.
 */
package com.parse;

public final class QueryIdentityDecider implements OfflineQueryLogic.Decider {

    @Override
    public final boolean decide(Object lhs, Object rhs) {
        return OfflineQueryLogic.c(lhs, rhs);
    }
}
