package registry;

import context.ContextKey;
import context.ContextMapping;

import definitions.ContextDefinition;

import internal.Intrinsics;

import keys.KeyBuilder;

import listeners.RegistryListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

/**
 * Registry of context mappings whose identity is its random sessionId, so two registries are equal
 * only when their sessionIds match.
 */
public final class
ContextRegistry
{
  public final String sessionId;
  public final HashSet<ContextKey<?>> pending;
  public final HashMap<String, ContextMapping<?>> mappings;
  public final HashSet<RegistryListener> listeners;
  public final ArrayList history;


  /**
   * The int argument is ignored, and each instance gets a new random UUID as its session id.
   */
  public ContextRegistry(int arg)
  {
    String uuid = UUID.randomUUID().toString();
    Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
    this.sessionId = uuid;
    this.pending = new HashSet<ContextKey<?>>();
    this.mappings = new HashMap<String, ContextMapping<?>>();
    this.listeners = new HashSet<RegistryListener>();
    this.history = new ArrayList();
  }

  public ContextRegistry() { this(0); }


  public final void
  registerMapping(ContextMapping<?> mapping)
  {
    ContextDefinition<?> definition = mapping.definition;
    // Keys combine type and qualifier, so registering the same pair again replaces the earlier
    // mapping without any warning.
    String contextKey = KeyBuilder.buildKey(definition.type, definition.qualifier);
    Intrinsics.checkNotNullParameter(contextKey, "mapping");
    this.mappings.put(contextKey, mapping);
  }


  @Override
  public final boolean
  equals(Object obj)
  {
    if (this == obj)
      return true;

    if (obj == null ||
        ContextRegistry.class != obj.getClass())
    {
      return false;
    }

    return Intrinsics.areEqual(this.sessionId, ((ContextRegistry) obj).sessionId);
  }


  @Override
  public final int
  hashCode() { return this.sessionId.hashCode(); }
}
