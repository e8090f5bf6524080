package app.core;

import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.domain.entity.config.FcmTokenEntity;
import ir.obredex.domain.entity.config.OpenAppEntity;
import ir.obredex.domain.entity.config.RequestAppConfigEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.config.VoiceInstructionType;

import O2.b_2;
import O2.s_2;

import java.util.List;

/**
 * The primitive returns of C() and G() always yield a value. The boxed Boolean returns of D(), H()
 * and w() may also yield null.
 */
public interface AppConfigRepository {
    b_2 A(long j);

    b_2 B(FcmTokenEntity fcmTokenEntity);

    boolean C();

    /**
     * Boxed Boolean return: callers unboxing it directly throw NullPointerException if it is null.
     */
    Boolean D();

    s_2<Boolean> E();

    b_2 F(boolean z);

    long G();

    Boolean H();

    s_2<VoiceConfigEntity> I(VoiceConfigEntity voiceConfigEntity);

    b_2 J(double d2, double d3, double d4);

    s_2<Boolean> K(List<VoiceConfigEntity> list);

    b_2 L(int i);

    s_2<Boolean> a(FcmTokenEntity fcmTokenEntity);

    b_2 b(OpenAppEntity openAppEntity);

    s_2<VoiceConfigEntity> c(int i);

    s_2<Boolean> d(String str);

    b_2 e();

    s_2<Integer> f();

    b_2 g(long j);

    b_2 h(int i);

    s_2<AppConfigEntity> i(RequestAppConfigEntity requestAppConfigEntity);

    b_2 j(int i);

    s_2<Long> k();

    s_2<String> l();

    s_2<List<VoiceConfigEntity>> m();

    b_2 n(String str);

    s_2<List<VoiceInstructionType>> o();

    s_2<Boolean> p();

    s_2<VoiceConfigEntity> q();

    b_2 r();

    s_2<Boolean> s();

    b_2 t(int i);

    s_2<AppConfigEntity> u();

    s_2<Integer> v();

    Boolean w();

    s_2<VoiceConfigEntity> x();

    s_2<VoiceConfigEntity> y(VoiceConfigEntity voiceConfigEntity, boolean z);

    b_2 z(boolean z);
}
