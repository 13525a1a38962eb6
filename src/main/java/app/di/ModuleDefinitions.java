/*
 * Builds the app's Koin modules once, during static initialization. appModule is filled by
 * invoking a ResponseSerializer on an empty module. viewModelModule holds a single Factory
 * definition producing ItemAdapter through ListItemFactory. allModules is a one-element list whose
 * module only includes those two, so loading it loads both.
 */
package app.di;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import api.sequencer.ResponseSerializer;
import app.adapter.ItemAdapter;
import registry.ContextRegistry;
import kotlin.collections.CollectionsKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import kotlin.Unit;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.ArraysKt;

public final class ModuleDefinitions {
    public static final Module appModule;
    public static final Module viewModelModule;
    public static final List<Module> allModules;

    static {
        ResponseSerializer modoMessages = new ResponseSerializer(5);
        Module module = new Module(false);
        // The serializer adds its definitions to this module in place; appModule is assigned only
        // after that call returns.
        modoMessages.invoke(module);
        appModule = module;
        Module adapterModule = new Module(false);
        ListItemFactory factory = new ListItemFactory();
        KClass type = Reflection.getOrCreateKotlinClass(ItemAdapter.class);
        Qualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Factory;
        // Root scope qualifier, no name qualifier, Factory kind and no secondary types, so only
        // ItemAdapter itself resolves to this definition.
        BeanDefinition instanceFactory = new BeanDefinition<>(qualifier, type, null, factory, kind, CollectionsKt.emptyList());
        // Wrapping in FactoryInstanceFactory makes every lookup build a new ItemAdapter rather
        // than reusing one.
        adapterModule.indexPrimaryType(new FactoryInstanceFactory<>(instanceFactory));
        Unit unit = Unit.INSTANCE;
        viewModelModule = adapterModule;
        Module combined = new Module(false);
        // Both static fields are already assigned above. Building this array earlier in the block
        // would put nulls into the included modules.
        Module[] modules = {appModule, viewModelModule};
        List includes = combined.getIncludedModules();
        includes.addAll((Collection) ArraysKt.asList(modules));
        Unit unit2 = Unit.INSTANCE;
        // The exposed list holds only the combined module; appModule and viewModelModule reach
        // Koin through its includes.
        allModules = CollectionsKt.listOf(combined);
    }
}
