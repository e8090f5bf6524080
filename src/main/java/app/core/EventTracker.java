package app.core;

import ir.obredex.domain.entity.CloseViewCauseEntity;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.NavigationHistoryEntity;
import ir.obredex.domain.entity.history.HistoryPlaceEntity;
import ir.obredex.domain.entity.lanrato.ReportBannerEntity;
import ir.obredex.domain.entity.lanrato.StepReportEntity;
import ir.obredex.domain.entity.evritra.EvriTraClosedAnalyticEntity;
import ir.obredex.domain.entity.poi.DynamiteActionEntity;
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity;

import app.advert.AdvertSubmitSource;
import app.analytics.BundleSource;
import app.analytics.CommuneSource;
import app.analytics.ContentType;
import analytics.ExploreRegion;
import app.analytics.SourceProvider;

import java.util.Map;

/**
 * Every method returns void, so implementations can send nothing back to the caller. Parameters
 * typed as Boolean, Integer, Long, Double or Float can be null, unlike their primitive
 * counterparts.
 */
public interface EventTracker {
    void A(String str, int i);

    void A0();

    void A1();

    void A2(String str);

    void A3(String str);

    void A4();

    void A5();

    void A6();

    void A7(String str, boolean z);

    void B();

    void B0();

    void B2();

    void B3();

    /**
     * The third argument is a boxed Boolean, so null is a legal value here besides true and false.
     */
    void B5(String str, String str2, Boolean bool);

    void B6();

    void B7();

    void C(PtPoiInfoEntity ptPoiInfoEntity, String str, LatLngEntity latLngEntity);

    void C0();

    void C1();

    void C2(DynamiteActionEntity dynamiteActionEntity, Boolean bool, String str, String str2, String str3);

    void C4(String str, String str2, String str3, String str4);

    void C5(LatLngEntity latLngEntity, String str);

    void C7();

    void D();

    void D0(String str, String str2, LatLngEntity latLngEntity, LatLngEntity latLngEntity2, LatLngEntity latLngEntity3);

    void D1(String str, String str2, String str3);

    void D2(boolean z);

    void D3(String str);

    void D4(boolean z);

    void D5(String str, String str2, String str3);

    void D6(String str);

    void D7(long j);

    void E();

    void E0(String str);

    void E1();

    void E2();

    void E3(ReportBannerEntity reportBannerEntity);

    void E4();

    void E5(String str, String str2);

    void E6(String str);

    void E7();

    void F();

    void F0();

    void F2(String str, String str2);

    void F3();

    /**
     * Deprecated: each remaining call site compiles with a deprecation warning.
     */
    @Deprecated
    void F4();

    void F5(String str);

    void F6(String str);

    void F7(String str);

    void G(String str, String str2, String str3, String str4);

    void G0(String str);

    void G1(String str);

    void G2(String str, String str2, String str3, String str4, String str5, long j);

    @Deprecated
    void G3();

    void G4(NavigationHistoryEntity navigationHistoryEntity);

    void G5();

    void G7();

    void H();

    void H0();

    void H1(int i, float f2, double d2, double d3, long j);

    void H2();

    void H3(long j, int i, long j2, long j3, boolean z, int i2);

    void H4(boolean z);

    void H5();

    void H6();

    void H7(String str);

    void I();

    void I0(int i);

    void I1(String str);

    void I4();

    void I5(String str, SourceProvider sourceProvider, LatLngEntity latLngEntity);

    void I6(String str);

    void I7();

    void J();

    void J0();

    void J1(boolean z);

    void J2(String str, String str2);

    void J3(String str, int i);

    void J6(String str, String str2, String str3, String str4, String str5, String str6);

    void J7(String str, String str2);

    void K();

    void K0(String str);

    void K1(boolean z, LatLngEntity latLngEntity);

    void K2(String str, int i, int i2);

    void K3(String str);

    void K4();

    void K5(String str, String str2, boolean z);

    void K7();

    void L();

    void L0(String str);

    void L1(String str);

    void L2();

    void L3(String str);

    void L4();

    void L5(String str, String str2);

    void L6();

    void L7(String str, String str2);

    void M();

    /**
     * Both the boxed Boolean and the entity arguments are references, so any of them may arrive as
     * null.
     */
    void M0(String str, CloseViewCauseEntity closeViewCauseEntity, Boolean bool, EvriTraClosedAnalyticEntity evriTraClosedAnalyticEntity);

    void M1();

    void M2(String str, Boolean bool, Boolean bool2, String str2, String str3, String str4, String str5, String str6);

    void M3();

    void M6(String str, String str2);

    void N(String str, String str2);

    void N0();

    @Deprecated
    void N2();

    @Deprecated
    void N3();

    void N4();

    void N6();

    /**
     * The four leading values are primitives and can never be null. The Double and the five Floats
     * that follow are boxed and may be null.
     */
    void O(String str, double d2, double d3, float f2, Double d4, Float f3, Float f4, Float f5, Float f6, Float f7, boolean z);

    void O0(String str, String str2);

    void O1(String str, int i, int i2);

    void O2();

    void O3();

    void O4();

    void O5(String str);

    void O6();

    void O7();

    void P();

    void P0();

    void P1();

    void P2(String str);

    void P3();

    void P4(CommuneSource communeSource, String str);

    void P6(String str);

    void P7(String str);

    void Q(String str, String str2);

    void Q1(LatLngEntity latLngEntity, String str);

    void Q2(String str);

    void Q3(int i);

    /**
     * The map values are boxed Booleans, so an entry may map to null.
     */
    void Q4(Map<String, Boolean> map);

    void Q5();

    void Q6(String str);

    void Q7();

    void R();

    void R0(int i);

    void R1(ReportBannerEntity reportBannerEntity, CloseViewCauseEntity closeViewCauseEntity, boolean z);

    void R3();

    void R4(String str, String str2, String str3);

    void R5();

    void R6();

    void R7(String str);

    void S();

    void S0();

    void S1(String str, String str2);

    void S2();

    void S3();

    void S4(Integer num, String str);

    void S5();

    void S6();

    void T(String str, String str2, String str3);

    void T0(String str);

    void T1();

    void T3(String str, String str2, String str3);

    void T4(String str);

    void T6();

    void T7();

    void U();

    void U0();

    void U2(String str);

    void U3();

    void U4(String str);

    void U5(String str, String str2, String str3);

    void U6(boolean z);

    void V0();

    void V1();

    void V2(String str);

    void V3();

    void V4();

    void V5();

    void V6();

    void V7(String str, String str2, String str3, int i);

    void W0();

    void W1();

    void W2(String str, boolean z);

    void W3();

    void W4();

    void W6(int i);

    void W7(boolean z);

    void X(String str, SourceProvider sourceProvider, LatLngEntity latLngEntity);

    void X1(int i, String str, BundleSource bundleSource);

    void X2();

    void X3();

    void X4(String str, String str2, String str3, Integer num, String str4);

    void X5();

    void X7(String str);

    void Y(String str);

    void Y0(String str);

    void Y1();

    void Y2();

    void Y3();

    void Y4(String str, String str2, Boolean bool);

    void Y6(String str, String str2, Boolean bool);

    void Y7(String str);

    void Z();

    void Z0(String str, String str2, String str3);

    void Z2();

    void Z3();

    void Z4();

    void Z5();

    void Z6(PtPoiInfoEntity ptPoiInfoEntity, String str, LatLngEntity latLngEntity);

    void Z7(String str);

    void a1(boolean z);

    void a2();

    @Deprecated
    void a3();

    void a4(boolean z);

    void a5(int i, int i2);

    void a7();

    void a8();

    void b0(String str, String str2, String str3, String str4);

    void b1();

    @Deprecated
    void b2();

    /**
     * The Integer and Double arguments are all boxed, so each may be null independently.
     */
    void b3(String str, Integer num, Double d2, Double d3, Double d4, Integer num2);

    void b4();

    void b5();

    void b6(boolean z);

    void b7();

    void b8(NavigationHistoryEntity navigationHistoryEntity);

    void c(String str, String str2);

    void c0();

    void c1(String str, String str2, String str3, String str4, ContentType contentType);

    void c2();

    void c3(Integer num, String str);

    void c4(String str, String str2);

    void c5(long j);

    void c6();

    void c7(NavigationHistoryEntity navigationHistoryEntity);

    void c8(int i);

    void d0(String str);

    void d1();

    void d2(String str, String str2, String str3);

    void d5();

    void d6();

    void d7();

    void e(String str, String str2);

    void e0(String str);

    void e1(boolean z);

    void e2(String str, String str2);

    void e3();

    void e4(String str);

    void e5();

    void e6(String str);

    @Deprecated
    void e7();

    void f(int i, float f2, double d2, double d3, long j, long j2);

    void f0(String str);

    void f3(int i, long j, long j2, boolean z, Map<String, Integer> map);

    void f4(String str);

    void f5();

    void f7();

    void f8();

    void g(String str);

    void g0();

    void g1(String str, Long l, boolean z, boolean z2, String str2);

    void g4(String str, String str2, String str3);

    void g5(String str);

    void g6();

    void g7(String str);

    void g8(String str);

    void h();

    void h0();

    void h2();

    void h3(ReportBannerEntity reportBannerEntity);

    void h4();

    void h5();

    void h6();

    void h7(String str);

    void h8(String str);

    /**
     * The map holds Object values, so implementations must handle any value type, including null.
     */
    void i(String str, String str2, String str3, Map<String, Object> map);

    void i0(String str);

    void i1();

    void i2(String str);

    void i3(String str);

    void i4(int i, float f2, double d2, double d3, long j, long j2);

    void i5();

    void i6();

    void i7();

    void i8(boolean z);

    void j(String str);

    void j0(String str, String str2);

    void j2();

    void j3(String str, Integer num, Double d2, Double d3, Double d4, Integer num2);

    void j4(String str);

    void j6();

    void j7(NavigationHistoryEntity navigationHistoryEntity);

    void j8();

    void k();

    void k1();

    void k2();

    void k3();

    void k4(HistoryPlaceEntity historyPlaceEntity);

    void k5();

    void k6();

    void k7();

    void k8(String str, int i);

    void l0(String str);

    void l1(boolean z, int i, int i2, int i3, boolean z2);

    void l2(boolean z);

    void l3();

    void l4(String str, String str2, String str3);

    void l6();

    @Deprecated
    void l7();

    void l8(String str, String str2);

    void m0(int i, float f2, double d2, double d3, long j);

    void m1();

    void m2();

    void m3(String str, String str2, String str3);

    void m5();

    void m8();

    void n();

    void n0(String str);

    void n1(ExploreRegion exploreRegion);

    void n3();

    @Deprecated
    void n4(LatLngEntity latLngEntity);

    void n5();

    void n6(boolean z, long j);

    void n7(String str);

    /**
     * The last argument is a boxed Long, so it may be null, unlike the Integer-ending variants
     * above.
     */
    void o(String str, Integer num, Double d2, Double d3, Double d4, Long l);

    void o0(String str, String str2, String str3, String str4);

    void o1(String str, String str2);

    void o2(String str, String str2, String str3, String str4);

    void o3(StepReportEntity stepReportEntity);

    void o4();

    void o5();

    void o6(int i);

    void o7(String str, String str2);

    void p(boolean z);

    void p1(String str, SourceProvider sourceProvider, LatLngEntity latLngEntity);

    void p2(String str, String str2, String str3);

    void p3(String str, String str2);

    void p4();

    void p5();

    void p6();

    void p7();

    void q();

    void q0(String str, int i, long j);

    void q1();

    void q3(String str);

    void q4(int i);

    void q5();

    void q6(String str);

    void q7();

    void r0(String str, String str2, String str3);

    void r3();

    void r4();

    void r6();

    void r7(String str, Integer num, Double d2, Double d3, Double d4, Integer num2);

    void s(CommuneSource communeSource, boolean z);

    void s0(String str, String str2, String str3, String str4);

    void s1(ReportBannerEntity reportBannerEntity, String str, long j, boolean z);

    void s2();

    void s3(boolean z, LatLngEntity latLngEntity);

    void s4(String str, PtPoiInfoEntity ptPoiInfoEntity, String str2, LatLngEntity latLngEntity);

    void s6(String str);

    void s7(String str, String str2);

    void t(String str, String str2, String str3);

    void t0(String str);

    void t1();

    void t4();

    void t5();

    void t6();

    void t7(String str);

    void u(String str);

    void u0();

    void u1();

    void u2(boolean z);

    void u3(String str);

    void u4(String str, String str2, String str3, String str4);

    void u5();

    void u6(String str);

    void v(String str);

    void v0();

    void v1(String str);

    void v2();

    void v3();

    void v5(String str);

    void v6();

    void v7(String str, String str2);

    @Deprecated
    void w();

    void w0(String str, String str2, String str3);

    void w1(String str);

    void w2(String str, String str2, String str3, String str4, String str5, AdvertSubmitSource advertSubmitSource);

    void w4();

    void w5(String str);

    void w7();

    void x(String str);

    void x0(String str, String str2);

    void x1();

    void x2(boolean z);

    void x3(String str);

    void x4();

    void x5();

    void x6();

    @Deprecated
    void x7();

    void y();

    void y0();

    void y2(String str, String str2);

    void y3();

    void y4(String str);

    void y5(String str);

    void y6();

    void y7();

    void z(String str);

    void z0();

    void z1(String str);

    void z2();

    void z5(long j, int i, long j2);

    void z6(String str);

    void z7(String str);
}
