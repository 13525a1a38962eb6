/*
 * Login request result carrying the account from an API response; equality, hash and text form
 * depend only on that account.
 */
package app.content;

import api.sequencer.LoginAccount;
import kotlin.jvm.internal.Intrinsics;

/**
 * Request result wrapping an API response.
 */
public final class Response extends RequestResultBase implements LoginRequestState
{
    public final LoginAccount apiResponse;

    public Response(LoginAccount apiResponse )
    {
        // Both base values are null, so only the account tells one Response from another.
        super( null, null );
        Intrinsics.checkNotNullParameter( apiResponse, "apiResponse" );
        this.apiResponse = apiResponse;
    }

    public boolean equals( Object obj )
    {
        if( this == obj )
        {
            return true;
        }
        if( !( obj instanceof Response ) )
        {
            return false;
        }
        Response other = (Response) obj;
        if( !Intrinsics.areEqual( this.apiResponse, other.apiResponse ) )
        {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        return this.apiResponse.hashCode();
    }

    public String toString()
    {
        return "Response(apiResponse=" + this.apiResponse + ")";
    }
}
