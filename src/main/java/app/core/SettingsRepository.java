package app.core;

import ir.obredex.domain.entity.RestrictionSettingsEntity;
import ir.obredex.domain.entity.settings.SettingsEntity;
import ir.obredex.domain.entity.settings.SettingsResponse;

import O2.b_2;
import O2.s_2;

import java.util.List;
import java.util.Map;

public interface SettingsRepository {
    s_2<SettingsResponse> a();

    s_2<Map<String, Object>> b();

    b_2 c(List<String> list, boolean z);

    s_2<List<String>> d();

    s_2<SettingsEntity> e(String str);

    b_2 f(List<SettingsEntity> list);

    s_2<RestrictionSettingsEntity> l();
}
