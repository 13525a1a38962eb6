package app.script

/** A script to run in the shown page. */
class ScriptRequest<T>(val coordinates: T)
