package app.di2;

import dagger.android.AndroidInjector;
import ir.obredex.publictransport.navigation.BelviLinService;

/**
 * Injects BelviLinService members; Builder is the factory that creates this injector.
 */
public interface BelviLinServiceInjector extends AndroidInjector<BelviLinService> {
    interface Builder extends AndroidInjector.Factory<BelviLinService> {
    }

}
