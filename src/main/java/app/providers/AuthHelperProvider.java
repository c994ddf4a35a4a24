/*
 * Builds a new AuthHelper on each get() call from a UserDatabase pulled from the injected database
 * provider and the application object from AppUtils.
 */
package app.providers;

import app.map.AppUtils;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.AuthHelper;
import farm.soft.cadastre.softfarmsupport.helpers.database.UserDatabase;

import di.ModuleContainer;

public final class AuthHelperProvider implements javax.inject.Provider {
    public final ModuleContainer container;
    public final javax.inject.Provider databaseProvider;

    public AuthHelperProvider(ModuleContainer container, javax.inject.Provider databaseProvider) {
        this.container = container;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        // The cast requires the injected provider to yield a UserDatabase; any other object fails
        // here with ClassCastException.
        UserDatabase userDatabase = (UserDatabase) databaseProvider.get();
        String token = FieldsApp.userToken;
        return new AuthHelper(userDatabase, AppUtils.getApplication());
    }
}
