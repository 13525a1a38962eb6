/*
 * A login-required state that carries the hello API response received with it; equality, hash and
 * text form all come from that one response, so two instances holding equal responses compare
 * equal.
 */
package app.content;

import api.sequencer.HelloApiResponse;
import kotlin.jvm.internal.Intrinsics;

public final class AuthSuccessLoginRequired extends LoginRequired
{
    public final HelloApiResponse hello;

    public AuthSuccessLoginRequired( HelloApiResponse helloApiResponse )
    {
        this.hello = helloApiResponse;
    }

    public boolean equals( Object obj )
    {
        if( this == obj )
        {
            return true;
        }
        if( !( obj instanceof AuthSuccessLoginRequired ) )
        {
            return false;
        }
        AuthSuccessLoginRequired other = (AuthSuccessLoginRequired)obj;
        if( !Intrinsics.areEqual( this.hello, other.hello ) )
        {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // Dereferences hello without a null check, so an instance built with null throws here,
        // while equals copes through areEqual.
        return this.hello.hashCode();
    }

    public String toString()
    {
        return "AuthSuccessLoginRequired(hello=" + this.hello + ")";
    }
}
