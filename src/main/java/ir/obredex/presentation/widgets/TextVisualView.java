/*
 * A FrameLayout that inflates the view_text_visual layout into itself. It then binds the tv_text
 * label to tvText through Butter Knife.
 */
package ir.obredex.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.obredex.R;

public class TextVisualView extends FrameLayout {

  @BindView(R.id.tv_text) TextView tvText;

  public TextVisualView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // Inflation must come first so that bind can find tv_text among the new children.
    inflate(getContext(), R.layout.view_text_visual, this);
    ButterKnife.bind(this, this);
  }
}
