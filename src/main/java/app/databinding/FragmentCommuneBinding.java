/*
 * Binds the commune screen from fragment_commune: a message list, a chip list, a message input row
 * with a send icon and a progress bar, a conversation name text, a connection state text, a
 * navigation icon, and spacer and stroke views. inflate builds the tree and forwards it to bind,
 * which resolves eleven children and only then creates the binding. Any missing child aborts
 * binding with a NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.fragment_commune under a LinearLayout root.
 */
public final class FragmentCommuneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LinearLayout inputMessageLayout;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final RecyclerView rvChips;

  @NonNull
  public final RecyclerView rvMessages;

  /**
   * space and toolbarStroke are typed as plain View, so only base View members are available on
   * them without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final View toolbarStroke;

  @NonNull
  public final TextView tvConversationName;

  @NonNull
  public final TextView tvDebugConnectionState;

  /**
   * ivNavigation and pbSendMessageLoading sit after the alphabetical run of fields, and bind
   * checks them last, so either one is reported missing only when the nine earlier views were
   * found.
   */
  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ProgressBar pbSendMessageLoading;

  private FragmentCommuneBinding(@NonNull LinearLayout rootView, @NonNull EditText etMessage,
      @NonNull LinearLayout inputMessageLayout, @NonNull ImageView ivSend,
      @NonNull RecyclerView rvChips, @NonNull RecyclerView rvMessages, @NonNull View space,
      @NonNull View toolbarStroke, @NonNull TextView tvConversationName,
      @NonNull TextView tvDebugConnectionState, @NonNull ImageView ivNavigation,
      @NonNull ProgressBar pbSendMessageLoading) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.inputMessageLayout = inputMessageLayout;
    this.ivSend = ivSend;
    this.rvChips = rvChips;
    this.rvMessages = rvMessages;
    this.space = space;
    this.toolbarStroke = toolbarStroke;
    this.tvConversationName = tvConversationName;
    this.tvDebugConnectionState = tvDebugConnectionState;
    this.ivNavigation = ivNavigation;
    this.pbSendMessageLoading = pbSendMessageLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommuneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters, and attachToParent false leaves
    // it detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_commune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommuneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // et_message is tried first; setting id before each lookup keeps it pointing at the view
      // currently being searched for.
      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.input_message_layout;
      LinearLayout inputMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputMessageLayout == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.rv_chips;
      RecyclerView rvChips = ViewBindings.findChildViewById(rootView, id);
      if (rvChips == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar_stroke;
      View toolbarStroke = ViewBindings.findChildViewById(rootView, id);
      if (toolbarStroke == null) {
        break missingId;
      }

      id = R.id.tv_conversation_name;
      TextView tvConversationName = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationName == null) {
        break missingId;
      }

      id = R.id.tv_debug_connection_state;
      TextView tvDebugConnectionState = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugConnectionState == null) {
        break missingId;
      }

      // Example: with every view present except iv_navigation, the nine earlier lookups succeed
      // and id becomes iv_navigation. The null result breaks out, and the message names
      // iv_navigation; pb_send_message_loading is never looked up.
      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.pb_send_message_loading;
      ProgressBar pbSendMessageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSendMessageLoading == null) {
        break missingId;
      }

      // Several parameters share a type: two ImageViews, two RecyclerViews, two plain Views and
      // two TextViews. Swapping same-typed arguments here would still compile but would bind each
      // field to the other view.
      return new FragmentCommuneBinding((LinearLayout) rootView, etMessage, inputMessageLayout,
          ivSend, rvChips, rvMessages, space, toolbarStroke, tvConversationName, tvDebugConnectionState, ivNavigation, pbSendMessageLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
