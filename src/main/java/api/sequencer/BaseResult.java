package api.sequencer;

/** A request result that carries data of its own (see JsonResult). */
public abstract class BaseResult<T> extends RequestState<T> {
}
