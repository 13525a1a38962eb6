/*
 * Callback with a single no-argument, no-result start method.
 */
package plugin;

public interface PluginStarter
{
  void start();
}
