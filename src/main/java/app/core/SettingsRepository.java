package app.core;

import ir.obredex.domain.entity.RestrictionSettingsEntity;
import ir.obredex.domain.entity.settings.SettingsEntity;
import ir.obredex.domain.entity.settings.SettingsResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface SettingsRepository {
    Single<SettingsResponse> a();

    Single<Map<String, Object>> b();

    Completable c(List<String> list, boolean z);

    Single<List<String>> d();

    Single<SettingsEntity> e(String str);

    Completable f(List<SettingsEntity> list);

    Single<RestrictionSettingsEntity> l();
}
