/*
 * Re-exposes generated R view IDs under a uniform set of names so other code can reference views
 * through this one class. R is used without an import, so it resolves within the app.resources
 * package. Uppercase letters A to Z each get a base field and a 0-suffixed field. Lowercase
 * letters A to L add a 1-suffixed field, while M to Z have only the base and 0 forms. Most fields
 * map to the R.id entry spelled the same way; a few point at differently named IDs.
 */
package app.resources;

/**
 * View reference IDs.
 */
public final class ViewIds {

    /**
     * Each uppercase field maps to view_id_<letter> with the same suffix, e.g. viewIdC0 to
     * view_id_c0. Adding a letter means adding both matching ID resources and the pair of fields
     * here.
     */
    public static final int viewIdA = R.id.view_id_a;
    public static final int viewIdA0 = R.id.view_id_a0;

    public static final int viewIdB = R.id.view_id_b;
    public static final int viewIdB0 = R.id.view_id_b0;

    public static final int viewIdC = R.id.view_id_c;
    public static final int viewIdC0 = R.id.view_id_c0;

    public static final int viewIdD = R.id.view_id_d;
    public static final int viewIdD0 = R.id.view_id_d0;

    public static final int viewIdE = R.id.view_id_e;
    public static final int viewIdE0 = R.id.view_id_e0;

    public static final int viewIdF = R.id.view_id_f;
    public static final int viewIdF0 = R.id.view_id_f0;

    public static final int viewIdG = R.id.view_id_g;
    public static final int viewIdG0 = R.id.view_id_g0;

    public static final int viewIdH = R.id.view_id_h;
    public static final int viewIdH0 = R.id.view_id_h0;

    public static final int viewIdI = R.id.view_id_i;
    public static final int viewIdI0 = R.id.view_id_i0;

    public static final int viewIdJ = R.id.view_id_j;
    public static final int viewIdJ0 = R.id.view_id_j0;

    public static final int viewIdK = R.id.view_id_k;
    public static final int viewIdK0 = R.id.view_id_k0;

    public static final int viewIdL = R.id.view_id_l;
    public static final int viewIdL0 = R.id.view_id_l0;

    public static final int viewIdM = R.id.view_id_m;
    public static final int viewIdM0 = R.id.view_id_m0;

    public static final int viewIdN = R.id.view_id_n;
    public static final int viewIdN0 = R.id.view_id_n0;

    public static final int viewIdO = R.id.view_id_o;
    public static final int viewIdO0 = R.id.view_id_o0;

    public static final int viewIdP = R.id.view_id_p;
    public static final int viewIdP0 = R.id.view_id_p0;

    public static final int viewIdQ = R.id.view_id_q;
    public static final int viewIdQ0 = R.id.view_id_q0;

    public static final int viewIdR = R.id.view_id_r;
    public static final int viewIdR0 = R.id.view_id_r0;

    public static final int viewIdS = R.id.view_id_s;
    public static final int viewIdS0 = R.id.view_id_s0;

    public static final int viewIdT = R.id.view_id_t;
    public static final int viewIdT0 = R.id.view_id_t0;

    public static final int viewIdU = R.id.view_id_u;
    public static final int viewIdU0 = R.id.view_id_u0;

    public static final int viewIdV = R.id.view_id_v;
    public static final int viewIdV0 = R.id.view_id_v0;

    public static final int viewIdW = R.id.view_id_w;
    public static final int viewIdW0 = R.id.view_id_w0;

    public static final int viewIdX = R.id.view_id_x;
    public static final int viewIdX0 = R.id.view_id_x0;

    public static final int viewIdY = R.id.view_id_y;
    public static final int viewIdY0 = R.id.view_id_y0;

    public static final int viewIdZ = R.id.view_id_z;
    public static final int viewIdZ0 = R.id.view_id_z0;


    /**
     * The lowercase group maps to view_id_lower_<letter><suffix>, e.g. viewIdLowerB1 to
     * view_id_lower_b1; each letter from A to L has three fields.
     */
    public static final int viewIdLowerA = R.id.view_id_lower_a;
    public static final int viewIdLowerA0 = R.id.view_id_lower_a0;
    public static final int viewIdLowerA1 = R.id.view_id_lower_a1;

    public static final int viewIdLowerB = R.id.view_id_lower_b;
    public static final int viewIdLowerB0 = R.id.view_id_lower_b0;
    public static final int viewIdLowerB1 = R.id.view_id_lower_b1;

    public static final int viewIdLowerC = R.id.view_id_lower_c;
    public static final int viewIdLowerC0 = R.id.view_id_lower_c0;
    public static final int viewIdLowerC1 = R.id.view_id_lower_c1;

    public static final int viewIdLowerD = R.id.view_id_lower_d;
    public static final int viewIdLowerD0 = R.id.view_id_lower_d0;
    public static final int viewIdLowerD1 = R.id.view_id_lower_d1;

    public static final int viewIdLowerE = R.id.view_id_lower_e;
    public static final int viewIdLowerE0 = R.id.view_id_lower_e0;
    public static final int viewIdLowerE1 = R.id.view_id_lower_e1;

    public static final int viewIdLowerF = R.id.view_id_lower_f;
    public static final int viewIdLowerF0 = R.id.view_id_lower_f0;
    /**
     * This field breaks the naming pattern and maps to action_text, so it follows whichever view
     * carries that ID rather than a view_id_lower_f1 entry.
     */
    public static final int viewIdLowerF1 = R.id.action_text;

    public static final int viewIdLowerG = R.id.view_id_lower_g;
    public static final int viewIdLowerG0 = R.id.view_id_lower_g0;
    public static final int viewIdLowerG1 = R.id.view_id_lower_g1;

    public static final int viewIdLowerH = R.id.view_id_lower_h;
    public static final int viewIdLowerH0 = R.id.view_id_lower_h0;
    public static final int viewIdLowerH1 = R.id.view_id_lower_h1;

    public static final int viewIdLowerI = R.id.view_id_lower_i;
    public static final int viewIdLowerI0 = R.id.view_id_lower_i0;
    public static final int viewIdLowerI1 = R.id.view_id_lower_i1;

    public static final int viewIdLowerJ = R.id.view_id_lower_j;
    public static final int viewIdLowerJ0 = R.id.view_id_lower_j0;
    public static final int viewIdLowerJ1 = R.id.view_id_lower_j1;

    public static final int viewIdLowerK = R.id.view_id_lower_k;
    public static final int viewIdLowerK0 = R.id.view_id_lower_k0;
    public static final int viewIdLowerK1 = R.id.view_id_lower_k1;

    public static final int viewIdLowerL = R.id.view_id_lower_l;
    public static final int viewIdLowerL0 = R.id.view_id_lower_l0;
    public static final int viewIdLowerL1 = R.id.view_id_lower_l1;

    /**
     * Both M fields use differently named IDs, btn_close and progress_bar, and from M onward each
     * letter has two fields instead of three.
     */
    public static final int viewIdLowerM = R.id.btn_close;
    public static final int viewIdLowerM0 = R.id.progress_bar;

    /**
     * N through Z return to the view_id_lower_<letter> and view_id_lower_<letter>0 pattern.
     */
    public static final int viewIdLowerN = R.id.view_id_lower_n;
    public static final int viewIdLowerN0 = R.id.view_id_lower_n0;

    public static final int viewIdLowerO = R.id.view_id_lower_o;
    public static final int viewIdLowerO0 = R.id.view_id_lower_o0;

    public static final int viewIdLowerP = R.id.view_id_lower_p;
    public static final int viewIdLowerP0 = R.id.view_id_lower_p0;

    public static final int viewIdLowerQ = R.id.view_id_lower_q;
    public static final int viewIdLowerQ0 = R.id.view_id_lower_q0;

    public static final int viewIdLowerR = R.id.view_id_lower_r;
    public static final int viewIdLowerR0 = R.id.view_id_lower_r0;

    public static final int viewIdLowerS = R.id.view_id_lower_s;
    public static final int viewIdLowerS0 = R.id.view_id_lower_s0;

    public static final int viewIdLowerT = R.id.view_id_lower_t;
    public static final int viewIdLowerT0 = R.id.view_id_lower_t0;

    public static final int viewIdLowerU = R.id.view_id_lower_u;
    public static final int viewIdLowerU0 = R.id.view_id_lower_u0;

    public static final int viewIdLowerV = R.id.view_id_lower_v;
    public static final int viewIdLowerV0 = R.id.view_id_lower_v0;

    public static final int viewIdLowerW = R.id.view_id_lower_w;
    public static final int viewIdLowerW0 = R.id.view_id_lower_w0;

    public static final int viewIdLowerX = R.id.view_id_lower_x;
    public static final int viewIdLowerX0 = R.id.view_id_lower_x0;

    public static final int viewIdLowerY = R.id.view_id_lower_y;
    public static final int viewIdLowerY0 = R.id.view_id_lower_y0;

    public static final int viewIdLowerZ = R.id.view_id_lower_z;
    public static final int viewIdLowerZ0 = R.id.view_id_lower_z0;
}
