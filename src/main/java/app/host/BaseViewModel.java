package app.host;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.AndroidViewModel;

import app.component.AppAccessors;
import app.mapui.LocalizedText;

/**
 * Base of the view models that need the application as well as the stores: {@link #accessors}
 * reaches the stores, {@link #textProvider} the localized strings, and {@link #context} and
 * {@link #resources} the application's context and resources.
 */
public abstract class BaseViewModel extends AndroidViewModel {

    protected final AppAccessors accessors;
    protected final LocalizedText textProvider;
    protected final Context context;
    protected final Resources resources;
    protected final Application application;

    public BaseViewModel(Application application, AppAccessors accessors, LocalizedText textProvider) {
        super(application);
        this.accessors = accessors;
        this.textProvider = textProvider;
        this.context = application;
        this.resources = application.getResources();
        this.application = application;
    }

    /** The stores, under the name that the Kotlin view models read them by. */
    protected AppAccessors getFlux() {
        return accessors;
    }

    public Context getContext() {
        return context;
    }
}
