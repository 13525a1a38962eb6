/*
 * Collector whose emit never returns normally: throw null raises a NullPointerException for any
 * value.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class
NothingCollector implements FlowCollector<Object>
{
  @Override
  public final Object
  emit(Object value, Continuation<? super Unit> continuation)
  {
    throw null;
  }
}
