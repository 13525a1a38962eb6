package app.di;

import java.util.Collections;
import java.util.List;

import api.sequencer.ResponseSerializer;
import app.adapter.ItemAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * Builds the injection modules once, when the class loads.
 */
public final class ModuleDefinitions {
    public static final Module appModule;
    public static final Module viewModelModule;
    public static final List<Module> allModules;

    static {
        ResponseSerializer modoMessages = new ResponseSerializer(5);
        Module module = new Module(false);
        // ResponseSerializer kind 5 fills appModule with its definitions.
        modoMessages.invoke(module);
        appModule = module;
        Module adapterModule = new Module(false);
        ListItemFactory factory = new ListItemFactory();
        Qualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // The Factory kind means every resolve creates a new ItemAdapter.
        BeanDefinition<ItemAdapter> instanceFactory = new BeanDefinition<>(qualifier,
                Reflection.getOrCreateKotlinClass(ItemAdapter.class), null, factory, Kind.Factory,
                Collections.emptyList());
        adapterModule.indexPrimaryType(new FactoryInstanceFactory<>(instanceFactory));
        viewModelModule = adapterModule;
        Module combined = new Module(false);
        // appModule must be assigned before this line, because the array reads both fields.
        combined.includes(appModule, viewModelModule);
        // allModules holds one module that includes the other two.
        allModules = CollectionsKt.listOf(combined);
    }
}
