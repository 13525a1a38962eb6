/*
 * Adapts an upstream flow by wrapping each downstream collector in a collector chosen by kind and
 * collecting the upstream with it. Kind 0 wraps it in a FlaggedCollector with a fresh AbortFlag.
 * Kind 1 uses ResultToConfigCollector. Any other value uses AuthFilteringCollector and needs the
 * upstream to be a ContentSourceFlow. Each branch passes COROUTINE_SUSPENDED through unchanged and
 * turns any other result into Unit.
 */
package flow;

import app.content.ResultToConfigCollector;

import app.auth.AuthFilteringCollector;

import coroutines.Continuation;

import internal.AbortFlag;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class
FlowWrapper implements Flow
{
  public final Flow upstream;
  // Selects which collector wraps the downstream collector.
  public final int kind;

  public FlowWrapper(Flow c, int kind)
  {
    this.kind = kind;
    this.upstream = c;
  }


  @Override
  public final Object
    collect(FlowCollector collector, Continuation continuation)
  {
    Object o;

    switch (this.kind) {
    case 0:
      {
        // Each collect call gets its own flag, so separate collections of the same wrapper never
        // share abort state.
        AbortFlag abort = new AbortFlag();
        FlaggedCollector safe = new FlaggedCollector(abort, collector);
        o = this.upstream.collect(safe, continuation);
        if (o != CoroutineSingletons.COROUTINE_SUSPENDED) {
          o = Unit.INSTANCE;
        }
        break;
      }

    case 1:
      {
        ResultToConfigCollector resultToConfig;
        resultToConfig = new ResultToConfigCollector(collector);
        o = this.upstream.collect(resultToConfig, continuation);
        if (o != CoroutineSingletons.COROUTINE_SUSPENDED) {
          o = Unit.INSTANCE;
        }
        break;
      }

    default:
      {
        AuthFilteringCollector authFiltering;
        authFiltering = new AuthFilteringCollector(collector);
        // The cast throws ClassCastException at collect time if kind is not 0 or 1 and the
        // upstream is some other flow type.
        o = ((ContentSourceFlow) this.upstream).collect(authFiltering, continuation);
        if (o != CoroutineSingletons.COROUTINE_SUSPENDED) {
          o = Unit.INSTANCE;
        }
      }
    }

    return o;
  }
}
