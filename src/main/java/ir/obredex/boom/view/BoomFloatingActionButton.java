/*
 * Floating action button with two ways to show and hide: animateIn and animateOut scale over 300
 * ms, while expand and collapse apply the end state at once. Each pair also sets enabled,
 * clickable and visibility together, so a hidden button takes no clicks.
 */
package ir.obredex.boom.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A {@link FloatingActionButton} with scale animations for showing and hiding
 */
public class BoomFloatingActionButton extends FloatingActionButton {
    public BoomFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void animateOut() {
        ViewPropertyAnimator propertyAnimator = animate();
        propertyAnimator
                .setDuration(300)
                .scaleX(0.0f)
                .scaleY(0.0f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animator arg0) {
                        // Visibility, enabled and clickable change only after the shrink ends, so
                        // the button stays visible and clickable during the 300 ms.
                        setVisibility(View.GONE);
                        setEnabled(false);
                        setClickable(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animator arg0) {
                    }

                    @Override
                    public void onAnimationStart(Animator arg0) {
                    }
                });
    }

    protected void collapse() {
        // Scale goes to zero so a later animateIn grows the button from nothing.
        setScaleX(0.0f);
        setScaleY(0.0f);

        setEnabled(false);
        setClickable(false);
        setVisibility(View.GONE);
    }

    public void animateIn() {
        ViewPropertyAnimator propertyAnimator = animate();
        propertyAnimator
                .setDuration(300)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setListener(null);

        setEnabled(true);
        setClickable(true);
        // Visibility is set at once, so the button is shown while it scales up from its current
        // size.
        setVisibility(View.VISIBLE);
    }

    protected void expand() {
        setScaleX(1.0f);
        setScaleY(1.0f);

        setEnabled(true);
        setClickable(true);
        setVisibility(View.VISIBLE);
    }


}
