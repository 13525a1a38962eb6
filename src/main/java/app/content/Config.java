/*
 * Value pairing a tab's root route with its tab id; equality and hash use both fields, the hash
 * being 31 times the route's hash plus the id's hash.
 */
package app.content;

import renvitro.KurogoRoute;
import kotlin.jvm.internal.Intrinsics;

public final class Config
{
    public final KurogoRoute rootRenviTro;
    public final String tabId;

    /**
     * rootRenviTro is not checked, but equals and hashCode dereference it, so it must be non-null.
     */
    public Config( KurogoRoute rootRenviTro, String tabId )
    {
        // Only tabId is checked, so a null id fails here at construction rather than later in
        // hashCode or equals.
        Intrinsics.checkNotNullParameter( tabId, "tabId" );

        this.rootRenviTro = rootRenviTro;
        this.tabId = tabId;
    }


    public boolean equals( Object obj )
    {
        if( this == obj )
        {
            return true;
        }

        return obj instanceof Config &&
                this.rootRenviTro.equals( ( (Config) obj ).rootRenviTro ) &&
                Intrinsics.areEqual( this.tabId, ( (Config) obj ).tabId );
    }

    public int hashCode()
    {
        int hash = this.rootRenviTro.hashCode() * 31;
        return hash + this.tabId.hashCode();
    }

    public String toString()
    {
        return "Config(" +
                "rootRenviTro=" + this.rootRenviTro +
                ", tabId=" + this.tabId +
                ")";
    }
}
