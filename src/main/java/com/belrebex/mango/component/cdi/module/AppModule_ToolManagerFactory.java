/*
 * Provides ToolManager to Dagger by forwarding each get() to AppModule.toolManager() through
 * provideToolManager(), failing fast when it returns null.
 */
package com.belrebex.mango.component.cdi.module;

import com.belrebex.mango.doctor.model.manager.ToolManager;

import dagger.internal.Factory;

public final class AppModule_ToolManagerFactory implements Factory<ToolManager> {

    private final AppModule module;

    public AppModule_ToolManagerFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public ToolManager get() {
        return provideToolManager();
    }

    public ToolManager provideToolManager() {
        ToolManager result = module.toolManager();
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    /**
     * Stores a reference to the given module, so every factory created from the same AppModule
     * calls the same module object.
     */
    public static Factory<ToolManager> create(AppModule module) {
        return new AppModule_ToolManagerFactory(module);
    }
}
