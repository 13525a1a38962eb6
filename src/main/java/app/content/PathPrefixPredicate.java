/*
 * Two-argument predicate that decides whether the route path of the current loaded item matches a
 * fixed path. The first argument is checked for null but otherwise ignored.
 */
package app.content;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import renvitro.KurogoRoute;

/**
 * Predicate that compares the path of the current content request with the given path. Any query
 * string in the given path is ignored.
 */
public final class PathPrefixPredicate implements Function2
{
    public final String prefix;

    public PathPrefixPredicate( String prefix )
    {
        this.prefix = prefix;
    }

    public Object invoke( Object opposingRequest, Object request )
    {
        Intrinsics.checkNotNullParameter( opposingRequest, "<unused var>" );
        Intrinsics.checkNotNullParameter( request, "current" );

        // The route tested is the wrapped item's source when the request wraps one that has a
        // source, otherwise the request's own URL; an item that is not a request uses its source.
        LoadedItem loadedItem = (LoadedItem) request;
        KurogoRoute url;
        if( loadedItem instanceof ContentRequest )
        {
            ContentRequest contentRequest = (ContentRequest) loadedItem;
            LoadedItem source = contentRequest.existing;
            if( source != null )
            {
                url = source.getSource();
                if( url == null )
                {
                    url = contentRequest.getUrl();
                }
            }
            else
            {
                url = contentRequest.getUrl();
            }
        }
        else
        {
            url = loadedItem.getSource();
        }

        // url must be non-null here, since getPath is called without a check.
        String path = url.getPath();
        String prefixedPath = this.prefix;

        int length = prefixedPath.length();
        // Cuts the given path at its first '?', e.g. "/news?id=4" becomes "/news"; a path without
        // one is used whole.
        for( int i = 0; i < length; i++ )
        {
            if( prefixedPath.charAt( i ) == '?' )
            {
                prefixedPath = prefixedPath.substring( 0, i );
                Intrinsics.checkNotNullExpressionValue( prefixedPath, "substring(...)" );
                break;
            }
        }

        // An exact match, not a prefix test: "/news/today" does not match "/news", and a null path
        // never matches.
        return Intrinsics.areEqual( path, prefixedPath );
    }
}
