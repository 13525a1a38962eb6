/*
 * Abstract base for JSON-carrying results that adds nothing to BaseResult.
 */
package api.sequencer;

public abstract class JsonResult<T extends Object> extends  BaseResult<T>   { }
