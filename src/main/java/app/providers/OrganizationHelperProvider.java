/*
 * Builds an OrganizationDataHelper on each get() call from an AuthHelper and a UserDatabase
 * obtained from the two injected providers. Both providers are queried again on every call, so
 * whether instances are shared depends on what those providers return.
 */
package app.providers;

import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.AuthHelper;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.OrganizationDataHelper;
import farm.soft.cadastre.softfarmsupport.helpers.database.UserDatabase;

import di.ModuleContainer;

public final class OrganizationHelperProvider implements javax.inject.Provider {
    public final ModuleContainer container;
    /**
     * Must yield an AuthHelper and the database provider must yield a UserDatabase, or the casts
     * in get() throw ClassCastException.
     */
    public final javax.inject.Provider authHelperProvider;
    public final javax.inject.Provider databaseProvider;

    public OrganizationHelperProvider(ModuleContainer container, javax.inject.Provider authHelperProvider, javax.inject.Provider databaseProvider) {
        this.container = container;
        this.authHelperProvider = authHelperProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        // The auth helper is requested before the database, so any work its provider does, such as
        // fetching its own database, happens first.
        AuthHelper authHelper = (AuthHelper) authHelperProvider.get();
        UserDatabase userDatabase = (UserDatabase) databaseProvider.get();
        return new OrganizationDataHelper(authHelper, userDatabase);
    }
}
