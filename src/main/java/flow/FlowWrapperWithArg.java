/*
 * Wraps an upstream flow with a collector chosen by kind, and hands that collector an extra
 * argument. Kind 0 builds a CombineCollector over a fresh CombineState and the argument as a
 * suspend function. Kind 1 builds a SiteLocationCollector with an ApiSequencer. Kind 2 builds an
 * AvailableSubscriptionsCollector with a CommunicateRepository over a SubscriptionSourceFlow. Any
 * other kind builds a MediaResultCollector with a ContentWebChromeClient over a ContentSourceFlow.
 * A suspended result is returned as is, and any other result becomes Unit.
 */
package flow;

import api.sequencer.ApiSequencer;
import api.sequencer.SiteLocationCollector;

import content.SubscriptionSourceFlow;

import continuation.SuspendLambda;

import coroutines.Continuation;

import functions.Function2;

import internal.CombineState;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

import app.communicate.AvailableSubscriptionsCollector;
import app.communicate.CommunicateRepository;

import webview.ContentWebChromeClient;
import app.web.MediaResultCollector;

public final class
FlowWrapperWithArg implements Flow
{
  public final Flow upstream;
  /**
   * Its runtime type must match the cast in kind's branch, or collect throws ClassCastException.
   * That means a SuspendLambda for 0, an ApiSequencer for 1, a CommunicateRepository for 2 and a
   * ContentWebChromeClient otherwise.
   */
  public final Object argument;
  // Selects which collector wraps the downstream collector.
  public final int kind;

  public FlowWrapperWithArg(Flow c, Object argument, int kind)
  {
    this.kind = kind;
    this.upstream = c;
    this.argument = argument;
  }


  /**
   * Always selects kind 0. The SuspendLambda cast runs here, so a function of another class fails
   * at construction rather than at collect time.
   */
  public FlowWrapperWithArg(Flow c, Function2 p)
  {
    this.kind = 0;
    this.upstream = c;
    this.argument = (SuspendLambda) p;
  }


  @Override
  public final Object
  collect(FlowCollector collector, Continuation continuation)
  {
    Object o;

    switch (this.kind) {
    case 0:
      {
        // A new state for each collection, so two collectors of the same wrapper do not share
        // combine state.
        CombineState state = new CombineState();
        CombineCollector combine = new CombineCollector(state, collector, (Function2) (SuspendLambda) this.argument);
        o = this.upstream.collect(combine, continuation);
        if (o != CoroutineSingletons.COROUTINE_SUSPENDED) {
          o = Unit.INSTANCE;
        }

        break;
      }

    case 1:
      {
        SiteLocationCollector site;

        site = new SiteLocationCollector(collector, (ApiSequencer) this.argument);
        o = this.upstream.collect(site, continuation);
        if (o != CoroutineSingletons.COROUTINE_SUSPENDED) {
          o = Unit.INSTANCE;
        }

        break;
      }

    case 2:
      {
        SubscriptionSourceFlow source;
        AvailableSubscriptionsCollector available;

        // Kind 2 also needs the upstream itself to be a SubscriptionSourceFlow; the default branch
        // needs a ContentSourceFlow.
        source = (SubscriptionSourceFlow) this.upstream;
        available = new AvailableSubscriptionsCollector(collector, (CommunicateRepository) this.argument);
        o = source.collect(available, continuation);
        if (o != CoroutineSingletons.COROUTINE_SUSPENDED) {
          o = Unit.INSTANCE;
        }

        break;
      }

    default:
      {
        ContentSourceFlow source;
        MediaResultCollector result;

        source = (ContentSourceFlow) this.upstream;
        result = new MediaResultCollector(collector, (ContentWebChromeClient) this.argument);
        o = source.collect(result, continuation);
        if (o != CoroutineSingletons.COROUTINE_SUSPENDED) {
          o = Unit.INSTANCE;
        }

        break;
      }
    }

    return o;
  }
}
