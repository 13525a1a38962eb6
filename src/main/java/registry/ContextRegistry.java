/*
 * Registry of Koin instance factories, identified by a random UUID session id. registerMapping
 * builds an index key from the factory's bean definition and stores the factory under it. The key
 * combines primary type, qualifier and scope qualifier, and a later factory with the same key
 * replaces the earlier one. Equality and hash use only the session id, and each construction draws
 * a new UUID. So two separately built registries are unequal unless their ids collide.
 */
package registry;

import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.instance.InstanceFactory;

import org.koin.core.definition.BeanDefinition;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.definition.BeanDefinitionKt;

import org.koin.core.qualifier.Qualifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

public final class
ContextRegistry
{
  public final String sessionId;
  public final HashSet<SingleInstanceFactory<?>> pending;
  public final HashMap<String, InstanceFactory<?>> mappings;
  public final HashSet<Qualifier> listeners;
  public final ArrayList history;


  public ContextRegistry(int arg)
  {
    // A fresh random id per instance is what makes registries distinguishable in equals and
    // hashCode.
    String uuid = UUID.randomUUID().toString();
    Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
    this.sessionId = uuid;
    this.pending = new HashSet<SingleInstanceFactory<?>>();
    this.mappings = new HashMap<String, InstanceFactory<?>>();
    this.listeners = new HashSet<Qualifier>();
    this.history = new ArrayList();
  }

  public ContextRegistry() { this(0); }


  public final void
  registerMapping(InstanceFactory<?> mapping)
  {
    BeanDefinition<?> definition = mapping.getBeanDefinition();
    String contextKey = BeanDefinitionKt.indexKey(definition.getPrimaryType(), definition.getQualifier(), definition.getScopeQualifier());
    Intrinsics.checkNotNullParameter(contextKey, "mapping");
    // HashMap.put overwrites, so registering two factories for the same type, qualifier and scope
    // keeps only the last.
    this.mappings.put(contextKey, mapping);
  }


  @Override
  public final boolean
  equals(Object obj)
  {
    if (this == obj)
      return true;

    // An exact class match is required; null or any other class is unequal.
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
