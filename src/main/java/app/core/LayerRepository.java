package app.core;

import android.util.Pair;

import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity;

import O2.b_2;
import O2.m_2;
import O2.s_2;

import java.util.List;

public interface LayerRepository {
    b_2 a(String str, Boolean bool);

    /**
     * Each Pair holds a String and a boxed Boolean, so the second element may be null.
     */
    b_2 b(List<Pair<String, Boolean>> list);

    s_2<List<Pair<String, Boolean>>> c();

    b_2 d(boolean z);

    m_2<MapRepresentationsResponseEntity> e();

    s_2<Boolean> f();
}
