package di;

import android.app.Application;

/** The application-wide dependency module that the providers of app.providers belong to. */
public final class ModuleContainer {
    public final Application application;

    public ModuleContainer(Application application) {
        this.application = application;
    }
}
