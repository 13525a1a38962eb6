package app.di;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import api.sequencer.ResponseSerializer;
import app.adapter.ItemAdapter;
import collect.Lists;
import inject.definition.InstanceDefinition;
import inject.definition.InstanceKind;
import inject.instance.FactoryInstance;
import registry.ContextRegistry;
import inject.qualifier.ScopeName;
import inject.registry.ScopeRegistry;
import lang.UnitValue;
import runtime.ClassRef;
import runtime.Types;
import util.ArrayUtils;

/**
 * Builds the injection modules once, when the class loads.
 */
public final class ModuleDefinitions {
    public static final ContextRegistry appModule;
    public static final ContextRegistry viewModelModule;
    public static final List<ContextRegistry> allModules;

    static {
        ResponseSerializer modoMessages = new ResponseSerializer(5);
        ContextRegistry module = new ContextRegistry(0);
        // ResponseSerializer kind 5 fills appModule with its definitions.
        modoMessages.invoke(module);
        appModule = module;
        ContextRegistry adapterModule = new ContextRegistry(0);
        ListItemFactory factory = new ListItemFactory();
        ClassRef type = Types.classOf(ItemAdapter.class);
        ScopeName qualifier = ScopeRegistry.rootScope;
        // The Factory kind means every resolve creates a new ItemAdapter.
        InstanceKind kind = InstanceKind.Factory;
        InstanceDefinition instanceFactory = new InstanceDefinition<>(qualifier, type, factory, kind);
        adapterModule.registerMapping(new FactoryInstance<>(instanceFactory));
        UnitValue unit = UnitValue.INSTANCE;
        viewModelModule = adapterModule;
        ContextRegistry combined = new ContextRegistry(0);
        // appModule must be assigned before this line, because the array reads both fields.
        ContextRegistry[] modules = {appModule, viewModelModule};
        ArrayList includes = combined.includes;
        includes.addAll((Collection) ArrayUtils.asList(modules));
        UnitValue unit2 = UnitValue.INSTANCE;
        // allModules holds one module that includes the other two.
        allModules = Lists.listOf(combined);
    }
}
