package api.sequencer;

import androidx.annotation.NonNull;

import app.function.RowMapper;
import checks.Checks;
import core.Unit;

/**
 * Mapper for replies whose body is ignored; it only checks the text is non-null and returns Unit.
 */
public final class NoOpHandler
  implements RowMapper {
  public static final NoOpHandler INSTANCE = new NoOpHandler();
  @Override @NonNull
    public Object invoke ( Object value) {
    Checks.checkParameterNotNull( (String) value,"it");
  return Unit.INSTANCE;
  }
}
