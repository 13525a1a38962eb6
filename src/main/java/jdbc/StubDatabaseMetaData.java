/*
 * Database metadata subclass that refuses a set of JDBC queries by throwing
 * SQLFeatureNotSupportedException and leaves the rest to BaseMetaData. Wrapping is answered from
 * the object itself, so isWrapperFor and unwrap recognise only types this instance already is.
 */
package jdbc;

import W6.BaseMetaData;

import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

public final class StubDatabaseMetaData extends BaseMetaData {
    @Override
    public final boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public final ResultSet getClientInfoProperties() throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public final ResultSet getSchemas(String str, String str2) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public final RowIdLifetime getRowIdLifetime() throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public final boolean isWrapperFor(Class<?> cls) {
        // Any class or interface this object is an instance of returns true, and a null class
        // throws NullPointerException.
        return cls.isInstance(this);
    }

    @Override
    public final ResultSet getFunctions(String str, String str2, String str3) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public final boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    @Override
    public final <T> T unwrap(Class<T> cls) throws ClassCastException {
        // An unrelated type makes the cast throw ClassCastException, as the declared throws clause
        // states.
        return cls.cast(this);
    }
}
