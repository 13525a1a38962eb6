package app.content.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import app.entry.WrappingCollector;

/** Collects the {@code target} flow through a collector chosen by {@code kind}. */
public final class FlowSwitcher implements Flow {
  public final Flow target;

  @Override
  public final Object d(FlowCollector flowCollector, Continuation continuation) {
    switch (kind) {
      case 0: {
        MappingCollector collector = new MappingCollector(flowCollector);
        Object o = target.d(collector, continuation);
        // Passes suspension through unchanged; any other result is reported as completion.
        return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
      }
      default: {
        WrappingCollector collector = new WrappingCollector(flowCollector);
        Object o = target.d(collector, continuation);
        return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
      }
    }
  }

  public FlowSwitcher(Flow target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  public final int kind;
}
