package app.providers;

import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.AuthHelper;
import farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers.OrganizationDataHelper;
import farm.soft.cadastre.softfarmsupport.helpers.database.UserDatabase;

import di.ModuleContainer;

public final class OrganizationHelperProvider implements x2.a_2 {
    public final ModuleContainer container;
    public final x2.a_2 authHelperProvider;
    public final x2.a_2 databaseProvider;

    public OrganizationHelperProvider(ModuleContainer container, x2.a_2 authHelperProvider, x2.a_2 databaseProvider) {
        this.container = container;
        this.authHelperProvider = authHelperProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        // Both providers are asked again on every call, so with AuthHelperProvider each result
        // gets its own new AuthHelper.
        AuthHelper authHelper = (AuthHelper) authHelperProvider.get();
        // Must yield a UserDatabase, or the cast throws ClassCastException.
        UserDatabase userDatabase = (UserDatabase) databaseProvider.get();
        return new OrganizationDataHelper(authHelper, userDatabase);
    }
}
