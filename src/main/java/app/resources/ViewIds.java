package app.resources;

/**
 * View reference IDs.
 */
public final class ViewIds {

    /**
     * These are compile-time int constants, so Java copies their values into every class that uses
     * them; a changed value only takes effect once those classes are recompiled. They can also
     * serve as switch case labels, and a switch listing two constants with the same value fails to
     * compile, so values must stay distinct wherever they are switched on together.
     */
    public static final int viewIdA = 2131362041;
    public static final int viewIdA0 = 2131363091;

    public static final int viewIdB = 2131362061;
    public static final int viewIdB0 = 2131363100;

    public static final int viewIdC = 2131362063;
    public static final int viewIdC0 = 2131363128;

    public static final int viewIdD = 2131362141;
    public static final int viewIdD0 = 2131363131;

    public static final int viewIdE = 2131362173;
    public static final int viewIdE0 = 2131363132;

    public static final int viewIdF = 2131362186;
    public static final int viewIdF0 = 2131363133;

    public static final int viewIdG = 2131362297;
    public static final int viewIdG0 = 2131363134;

    public static final int viewIdH = 2131362299;
    public static final int viewIdH0 = 2131363135;

    public static final int viewIdI = 2131362353;
    public static final int viewIdI0 = 2131363148;

    public static final int viewIdJ = 2131362360;
    public static final int viewIdJ0 = 2131363152;

    public static final int viewIdK = 2131362382;
    public static final int viewIdK0 = 2131363153;

    public static final int viewIdL = 2131362383;
    public static final int viewIdL0 = 2131363154;

    public static final int viewIdM = 2131362394;
    public static final int viewIdM0 = 2131363262;

    public static final int viewIdN = 2131362436;
    public static final int viewIdN0 = 2131363263;

    public static final int viewIdO = 2131362437;
    public static final int viewIdO0 = 2131363289;

    public static final int viewIdP = 2131362438;
    public static final int viewIdP0 = 2131363290;

    public static final int viewIdQ = 2131362439;
    public static final int viewIdQ0 = 2131363291;

    public static final int viewIdR = 2131362440;
    public static final int viewIdR0 = 2131363316;

    public static final int viewIdS = 2131362441;
    public static final int viewIdS0 = 2131363331;

    public static final int viewIdT = 2131362442;
    public static final int viewIdT0 = 2131363332;

    public static final int viewIdU = 2131362454;
    public static final int viewIdU0 = 2131363341;

    public static final int viewIdV = 2131362460;
    public static final int viewIdV0 = 2131363342;

    public static final int viewIdW = 2131362472;
    public static final int viewIdW0 = 2131363357;

    public static final int viewIdX = 2131362473;
    public static final int viewIdX0 = 2131363363;

    public static final int viewIdY = 2131362474;
    public static final int viewIdY0 = 2131363365;

    public static final int viewIdZ = 2131362475;
    public static final int viewIdZ0 = 2131363367;


    public static final int viewIdLowerA = 2131361931;
    public static final int viewIdLowerA0 = 2131362476;
    public static final int viewIdLowerA1 = 2131363368;

    public static final int viewIdLowerB = 2131361933;
    public static final int viewIdLowerB0 = 2131362477;
    public static final int viewIdLowerB1 = 2131363370;

    public static final int viewIdLowerC = 2131361934;
    public static final int viewIdLowerC0 = 2131362478;
    public static final int viewIdLowerC1 = 2131363371;

    public static final int viewIdLowerD = 2131361940;
    public static final int viewIdLowerD0 = 2131362481;
    public static final int viewIdLowerD1 = 2131363372;

    public static final int viewIdLowerE = 2131361941;
    public static final int viewIdLowerE0 = 2131362488;
    public static final int viewIdLowerE1 = 2131363375;

    public static final int viewIdLowerF = 2131361942;
    public static final int viewIdLowerF0 = 2131362592;
    public static final int viewIdLowerF1 = 2131363377;

    public static final int viewIdLowerG = 2131361985;
    public static final int viewIdLowerG0 = 2131362639;
    public static final int viewIdLowerG1 = 2131363379;

    public static final int viewIdLowerH = 2131361986;
    public static final int viewIdLowerH0 = 2131362686;
    public static final int viewIdLowerH1 = 2131363380;

    public static final int viewIdLowerI = 2131361987;
    public static final int viewIdLowerI0 = 2131362763;
    public static final int viewIdLowerI1 = 2131363381;

    public static final int viewIdLowerJ = 2131361995;
    public static final int viewIdLowerJ0 = 2131362768;
    public static final int viewIdLowerJ1 = 2131363652;

    public static final int viewIdLowerK = 2131361996;
    public static final int viewIdLowerK0 = 2131362773;
    public static final int viewIdLowerK1 = 2131363653;

    public static final int viewIdLowerL = 2131361998;
    public static final int viewIdLowerL0 = 2131362774;
    public static final int viewIdLowerL1 = 2131363654;

    public static final int viewIdLowerM = 2131362002;
    public static final int viewIdLowerM0 = 2131362805;

    public static final int viewIdLowerN = 2131362004;
    public static final int viewIdLowerN0 = 2131362808;

    public static final int viewIdLowerO = 2131362006;
    public static final int viewIdLowerO0 = 2131362843;

    public static final int viewIdLowerP = 2131362007;
    public static final int viewIdLowerP0 = 2131362882;

    public static final int viewIdLowerQ = 2131362011;
    public static final int viewIdLowerQ0 = 2131362885;

    public static final int viewIdLowerR = 2131362019;
    public static final int viewIdLowerR0 = 2131362887;

    public static final int viewIdLowerS = 2131362022;
    public static final int viewIdLowerS0 = 2131362939;

    public static final int viewIdLowerT = 2131362025;
    public static final int viewIdLowerT0 = 2131362944;

    public static final int viewIdLowerU = 2131362027;
    public static final int viewIdLowerU0 = 2131362945;

    public static final int viewIdLowerV = 2131362028;
    public static final int viewIdLowerV0 = 2131363004;

    public static final int viewIdLowerW = 2131362031;
    public static final int viewIdLowerW0 = 2131363005;

    public static final int viewIdLowerX = 2131362033;
    public static final int viewIdLowerX0 = 2131363018;

    public static final int viewIdLowerY = 2131362039;
    public static final int viewIdLowerY0 = 2131363088;

    public static final int viewIdLowerZ = 2131362040;
    public static final int viewIdLowerZ0 = 2131363089;
}
