/*
 * Callback with a single no-argument, no-result onEvent method.
 */
package plugin;

public interface PluginListener
{
  void onEvent();
}
