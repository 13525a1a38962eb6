/*
 * Wraps the incoming collector according to kind and passes it to target.d with the same
 * continuation. Kind 0 selects a MappingCollector, and every other value, such as 1 or -5, falls
 * through to a WrappingCollector.
 */
package app.content.viewmodel;

import app.entry.WrappingCollector;

/** Collects the {@code target} flow through a collector chosen by {@code kind}. */
public final class FlowSwitcher implements N4.f_2 {
  public final N4.f_2 target;

  @Override
  public final Object d(N4.g_2 flowCollector, q4.e_2 continuation) {
    switch (kind) {
      case 0: {
        MappingCollector collector = new MappingCollector(flowCollector);
        Object o = target.d(collector, continuation);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends. Any other result
        // from target.d is replaced by m4.m_2.a.
        return o == r4.a_2.COROUTINE_SUSPENDED ? o : m4.m_2.a;
      }
      default: {
        WrappingCollector collector = new WrappingCollector(flowCollector);
        Object o = target.d(collector, continuation);
        return o == r4.a_2.COROUTINE_SUSPENDED ? o : m4.m_2.a;
      }
    }
  }

  public FlowSwitcher(N4.f_2 target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  public final int kind;
}
