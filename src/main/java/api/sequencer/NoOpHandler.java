/*
 * Singleton mapper that takes a String, discards it and returns Unit. A null or non-String input
 * throws.
 */
package api.sequencer;

import androidx.annotation.NonNull;

import app.function.RowMapper;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NoOpHandler
  implements RowMapper {
  public static final NoOpHandler INSTANCE = new NoOpHandler();
  @Override @NonNull
    public Object invoke ( Object value) {
    Intrinsics.checkNotNullParameter( (String) value,"it");
  return Unit.INSTANCE;
  }
}
