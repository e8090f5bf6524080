/*
 * Binds the navigation_music layout, whose views are merged straight into a caller-supplied
 * container instead of sitting under a root of their own. inflate adds the layout's views to the
 * parent and then runs bind on that parent, so getRoot returns the container itself. bind looks up
 * seventeen children by id and throws on the first one missing. There is no inflate overload
 * without a parent, because merged views need a container to be added to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.navigation_music under a View root.
 */
public final class NavigationMusicBinding implements ViewBinding {
  /**
   * Plain View rather than a layout class: after a merge the root is whatever container was passed
   * in, so no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPlayPause;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMicrophone;

  @NonNull
  public final ImageView ivMusicNotesCentered;

  @NonNull
  public final ImageView ivRecordingRipple;

  /**
   * The lookup result is cast to ProgressBar on assignment, so a widget of another class under
   * progress_music throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressMusic;

  /**
   * Typed as plain View, so any widget class with the progress_waiting id satisfies the lookup.
   */
  @NonNull
  public final View progressWaiting;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvHintDescription;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvListening;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Also a plain View, accepting any widget class under view_recording_background.
   */
  @NonNull
  public final View viewRecordingBackground;

  /**
   * Private; bind calls it only after all seventeen lookups returned non-null views.
   */
  private NavigationMusicBinding(@NonNull View rootView, @NonNull MaterialButton btnClose,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPlayPause,
      @NonNull MaterialButton btnRetry, @NonNull ImageView ivCover, @NonNull ImageView ivMicrophone,
      @NonNull ImageView ivMusicNotesCentered, @NonNull ImageView ivRecordingRipple,
      @NonNull ProgressBar progressMusic, @NonNull View progressWaiting, @NonNull TextView tvArtist,
      @NonNull TextView tvHintDescription, @NonNull TextView tvHintTitle,
      @NonNull TextView tvListening, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull View viewRecordingBackground) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnRetry = btnRetry;
    this.ivCover = ivCover;
    this.ivMicrophone = ivMicrophone;
    this.ivMusicNotesCentered = ivMusicNotesCentered;
    this.ivRecordingRipple = ivRecordingRipple;
    this.progressMusic = progressMusic;
    this.progressWaiting = progressWaiting;
    this.tvArtist = tvArtist;
    this.tvHintDescription = tvHintDescription;
    this.tvHintTitle = tvHintTitle;
    this.tvListening = tvListening;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewRecordingBackground = viewRecordingBackground;
  }

  /**
   * Unlike the LinearLayout-rooted bindings, this is the parent given to inflate, which may hold
   * views beyond those of navigation_music.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge: its views are added to parent, which becomes the root.
   */
  @NonNull
  public static NavigationMusicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, since annotations are not enforced at run time; a
    // null parent fails here with the message "parent" rather than deeper inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout needs; its return value is
    // not used because bind is given parent directly.
    inflater.inflate(R.layout.navigation_music, parent);
    return bind(parent);
  }

  @NonNull
  public static NavigationMusicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, buttons first; for example, if btn_close and btn_next exist but
    // btn_play_pause does not, id holds R.id.btn_play_pause at the break and the later fourteen
    // lookups are skipped.
    missingId: {
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      MaterialButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_microphone;
      ImageView ivMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophone == null) {
        break missingId;
      }

      id = R.id.iv_music_notes_centered;
      ImageView ivMusicNotesCentered = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicNotesCentered == null) {
        break missingId;
      }

      id = R.id.iv_recording_ripple;
      ImageView ivRecordingRipple = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordingRipple == null) {
        break missingId;
      }

      id = R.id.progress_music;
      ProgressBar progressMusic = ViewBindings.findChildViewById(rootView, id);
      if (progressMusic == null) {
        break missingId;
      }

      id = R.id.progress_waiting;
      View progressWaiting = ViewBindings.findChildViewById(rootView, id);
      if (progressWaiting == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_hint_description;
      TextView tvHintDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDescription == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_listening;
      TextView tvListening = ViewBindings.findChildViewById(rootView, id);
      if (tvListening == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_recording_background;
      View viewRecordingBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordingBackground == null) {
        break missingId;
      }

      // No cast here, so bind accepts whatever container the merge went into.
      return new NavigationMusicBinding(rootView, btnClose, btnNext, btnPlayPause, btnRetry,
          ivCover, ivMicrophone, ivMusicNotesCentered, ivRecordingRipple, progressMusic, progressWaiting, tvArtist, tvHintDescription, tvHintTitle, tvListening, tvStatus, tvTitle, viewRecordingBackground);
    }
    // The name comes from rootView's Resources, for example package:id/tv_status when tv_status is
    // the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
