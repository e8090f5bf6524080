package ir.weldazo;

/**
 * ButterKnife's R2: the view ids that the navigation screen's @BindView annotations name, as
 * constants of R. The screen's view binding looks the same views up (rootFrame is the content
 * frame's root).
 */
public final class R2 {

    public static final class id {
        public static final int loading = R.id.loading;
        public static final int navigationView = R.id.navigationView;
        public static final int navigationPicInPicView = R.id.navigationPicInPicView;
        public static final int rootFrame = R.id.rContentFrameRoot;
    }
}
