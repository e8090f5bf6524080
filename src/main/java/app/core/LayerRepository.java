package app.core;

import android.util.Pair;

import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface LayerRepository {
    Completable a(String str, Boolean bool);

    /**
     * Each Pair holds a String and a boxed Boolean, so the second element may be null.
     */
    Completable b(List<Pair<String, Boolean>> list);

    Single<List<Pair<String, Boolean>>> c();

    Completable d(boolean z);

    Observable<MapRepresentationsResponseEntity> e();

    Single<Boolean> f();
}
