package app.core;

import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.domain.entity.config.FcmTokenEntity;
import ir.obredex.domain.entity.config.OpenAppEntity;
import ir.obredex.domain.entity.config.RequestAppConfigEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.config.VoiceInstructionType;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * The primitive returns of C() and G() always yield a value. The boxed Boolean returns of D(), H()
 * and w() may also yield null.
 */
public interface AppConfigRepository {
    Completable A(long j);

    Completable B(FcmTokenEntity fcmTokenEntity);

    boolean C();

    /**
     * Boxed Boolean return: callers unboxing it directly throw NullPointerException if it is null.
     */
    Boolean D();

    Single<Boolean> E();

    Completable F(boolean z);

    long G();

    Boolean H();

    Single<VoiceConfigEntity> I(VoiceConfigEntity voiceConfigEntity);

    Completable J(double d2, double d3, double d4);

    Single<Boolean> K(List<VoiceConfigEntity> list);

    Completable L(int i);

    Single<Boolean> a(FcmTokenEntity fcmTokenEntity);

    Completable b(OpenAppEntity openAppEntity);

    Single<VoiceConfigEntity> c(int i);

    Single<Boolean> d(String str);

    Completable e();

    Single<Integer> f();

    Completable g(long j);

    Completable h(int i);

    Single<AppConfigEntity> i(RequestAppConfigEntity requestAppConfigEntity);

    Completable j(int i);

    Single<Long> k();

    Single<String> l();

    Single<List<VoiceConfigEntity>> m();

    Completable n(String str);

    Single<List<VoiceInstructionType>> o();

    Single<Boolean> p();

    Single<VoiceConfigEntity> q();

    Completable r();

    Single<Boolean> s();

    Completable t(int i);

    Single<AppConfigEntity> u();

    Single<Integer> v();

    Boolean w();

    Single<VoiceConfigEntity> x();

    Single<VoiceConfigEntity> y(VoiceConfigEntity voiceConfigEntity, boolean z);

    Completable z(boolean z);
}
