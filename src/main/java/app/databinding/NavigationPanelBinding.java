/*
 * Binds the navigation_panel layout, a FrameLayout root holding twenty-six required child views.
 * These are a Barrier, a Button, two ConstraintLayouts, six divider views, a FrameLayout
 * container, three Groups, two images, two custom views and eight TextViews. inflate creates the
 * layout and hands it to bind. bind checks the children one at a time, in a fixed order, through
 * nested null checks, and constructs the binding only when every check passes. The constructor
 * copies its arguments into public final fields, so the binding does not change once built and
 * callers reach each view directly from it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;
import ir.obredex.presentation.custom.LoadingErrorTextViewHorziontal;
import ir.obredex.presentation.custom.NavigationOptionsView;

public final class NavigationPanelBinding implements ViewBinding {
    /**
     * Root cast from the view given to bind; getRoot returns this same object.
     */
    private final FrameLayout rootView;

    /**
     * Required like every other child: if R.id.barrier is removed from the layout, bind throws
     * before any later view is looked up.
     */
    public final Barrier barrier;

    /**
     * Looked up under R.id.button and cast to Button. A widget that is not a Button under that id
     * fails with ClassCastException in bind, not with the missing-view NullPointerException.
     */
    public final Button button;

    /**
     * Bound from R.id.top_layout and cast to ConstraintLayout, so the layout must declare that id
     * on a ConstraintLayout or one of its subclasses.
     */
    public final ConstraintLayout topLayout;

    /**
     * Same requirement as topLayout, for R.id.bottom_layout.
     */
    public final ConstraintLayout bottomLayout;

    /**
     * The six divider fields are typed as plain View, so any widget type may sit under their ids
     * without breaking the casts in bind.
     */
    public final View dividerTop;

    public final View dividerBottom;

    public final View dividerStart;

    public final View dividerEnd;

    public final View dividerCenter;

    public final View dividerExtra;

    /**
     * Bound from R.id.content_container as a FrameLayout; it is a child inside the root and a
     * separate object from rootView, even though both are FrameLayouts.
     */
    public final FrameLayout contentContainer;

    /**
     * Group is a ConstraintLayout helper whose visibility is applied to the views it references,
     * so setting visibility on these fields changes several views at once. Which views are
     * referenced comes from the layout, not from this class.
     */
    public final Group groupFirst;

    public final Group groupSecond;

    public final Group groupThird;

    /**
     * Typed as ImageView, while imageBadge is an AppCompatImageView; the casts in bind follow
     * these field types.
     */
    public final ImageView imageIcon;

    public final AppCompatImageView imageBadge;

    /**
     * bind only casts this custom view and navigationOptions; their construction happens when the
     * layout is inflated, not here.
     */
    public final LoadingErrorTextViewHorziontal loadingErrorView;

    public final NavigationOptionsView navigationOptions;

    /**
     * Bound from R.id.first_text_view, not from an id named after the field. The other seven
     * TextViews use ids that match their field names.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView labelText;

    public final TextView detailText;

    public final TextView captionText;

    public final TextView footerText;

    public final TextView actionText;

    /**
     * Arguments are copied in declaration order. This list and the call in bind must keep the same
     * order, because many neighbouring parameters share a type (six Views, three Groups, eight
     * TextViews), and a swap would still compile.
     */
    private NavigationPanelBinding(FrameLayout rootView, Barrier barrier, Button button,
            ConstraintLayout topLayout, ConstraintLayout bottomLayout, View dividerTop,
            View dividerBottom, View dividerStart, View dividerEnd, View dividerCenter,
            View dividerExtra, FrameLayout contentContainer, Group groupFirst, Group groupSecond,
            Group groupThird, ImageView imageIcon, AppCompatImageView imageBadge,
            LoadingErrorTextViewHorziontal loadingErrorView, NavigationOptionsView navigationOptions,
            TextView titleText, TextView subtitleText, TextView valueText, TextView labelText,
            TextView detailText, TextView captionText, TextView footerText, TextView actionText) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.button = button;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.dividerStart = dividerStart;
        this.dividerEnd = dividerEnd;
        this.dividerCenter = dividerCenter;
        this.dividerExtra = dividerExtra;
        this.contentContainer = contentContainer;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.groupThird = groupThird;
        this.imageIcon = imageIcon;
        this.imageBadge = imageBadge;
        this.loadingErrorView = loadingErrorView;
        this.navigationOptions = navigationOptions;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static NavigationPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false, and adding the view only when attachToParent is true,
        // lets parent supply layout params in both cases. parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.navigation_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static NavigationPanelBinding bind(View view) {
        // id is reassigned just before each of the twenty-six lookups. When a lookup returns null,
        // the nested ifs unwind to the throw at the end with id still naming that child.
        int id = R.id.barrier;
        // Lookups run in field declaration order, and only the first missing child is reported; a
        // layout lacking both button and action_text reports button.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrier);
        if (barrier != null) {
            id = R.id.button;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.button);
            if (button != null) {
                id = R.id.top_layout;
                ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.top_layout);
                if (topLayout != null) {
                    id = R.id.bottom_layout;
                    ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottom_layout);
                    if (bottomLayout != null) {
                        // Each divider is kept as a plain View and is never cast, so only its
                        // absence can stop bind at these steps.
                        id = R.id.divider_top;
                        View dividerTop = ViewBindings.findChildViewById(view, R.id.divider_top);
                        if (dividerTop != null) {
                            id = R.id.divider_bottom;
                            View dividerBottom = ViewBindings.findChildViewById(view, R.id.divider_bottom);
                            if (dividerBottom != null) {
                                id = R.id.divider_start;
                                View dividerStart = ViewBindings.findChildViewById(view, R.id.divider_start);
                                if (dividerStart != null) {
                                    id = R.id.divider_end;
                                    View dividerEnd = ViewBindings.findChildViewById(view, R.id.divider_end);
                                    if (dividerEnd != null) {
                                        id = R.id.divider_center;
                                        View dividerCenter = ViewBindings.findChildViewById(view, R.id.divider_center);
                                        if (dividerCenter != null) {
                                            id = R.id.divider_extra;
                                            View dividerExtra = ViewBindings.findChildViewById(view, R.id.divider_extra);
                                            if (dividerExtra != null) {
                                                id = R.id.content_container;
                                                // content_container must be a FrameLayout; any other
                                                // ViewGroup type under this id fails the cast.
                                                FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.content_container);
                                                if (contentContainer != null) {
                                                    id = R.id.group_first;
                                                    // The three groups are cast to the ConstraintLayout
                                                    // Group class, so a view of another type under these
                                                    // ids throws ClassCastException instead of reaching
                                                    // the next lookup.
                                                    Group groupFirst = (Group) ViewBindings.findChildViewById(view, R.id.group_first);
                                                    if (groupFirst != null) {
                                                        id = R.id.group_second;
                                                        Group groupSecond = (Group) ViewBindings.findChildViewById(view, R.id.group_second);
                                                        if (groupSecond != null) {
                                                            id = R.id.group_third;
                                                            Group groupThird = (Group) ViewBindings.findChildViewById(view, R.id.group_third);
                                                            if (groupThird != null) {
                                                                id = R.id.image_icon;
                                                                ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.image_icon);
                                                                if (imageIcon != null) {
                                                                    id = R.id.image_badge;
                                                                    AppCompatImageView imageBadge = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                                            R.id.image_badge);
                                                                    if (imageBadge != null) {
                                                                        id = R.id.loading_error_view;
                                                                        // Cast to the custom view type, so a plain TextView
                                                                        // under R.id.loading_error_view would fail here even
                                                                        // though the id exists.
                                                                        LoadingErrorTextViewHorziontal loadingErrorView = (LoadingErrorTextViewHorziontal) ViewBindings.findChildViewById(view,
                                                                                R.id.loading_error_view);
                                                                        if (loadingErrorView != null) {
                                                                            id = R.id.navigation_options;
                                                                            NavigationOptionsView navigationOptions = (NavigationOptionsView) ViewBindings.findChildViewById(view,
                                                                                    R.id.navigation_options);
                                                                            if (navigationOptions != null) {
                                                                                id = R.id.first_text_view;
                                                                                // The layout id is first_text_view even though the
                                                                                // field is titleText. Renaming the id in the layout
                                                                                // requires changing both references on this
                                                                                // statement and the id assignment above it.
                                                                                TextView titleText = (TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.first_text_view);
                                                                                if (titleText != null) {
                                                                                    id = R.id.subtitle_text;
                                                                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view,
                                                                                            R.id.subtitle_text);
                                                                                    if (subtitleText != null) {
                                                                                        id = R.id.value_text;
                                                                                        TextView valueText = (TextView) ViewBindings.findChildViewById(view,
                                                                                                R.id.value_text);
                                                                                        if (valueText != null) {
                                                                                            id = R.id.label_text;
                                                                                            TextView labelText = (TextView) ViewBindings.findChildViewById(view,
                                                                                                    R.id.label_text);
                                                                                            if (labelText != null) {
                                                                                                id = R.id.detail_text;
                                                                                                TextView detailText = (TextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.detail_text);
                                                                                                if (detailText != null) {
                                                                                                    id = R.id.caption_text;
                                                                                                    TextView captionText = (TextView) ViewBindings.findChildViewById(view,
                                                                                                            R.id.caption_text);
                                                                                                    if (captionText != null) {
                                                                                                        id = R.id.footer_text;
                                                                                                        TextView footerText = (TextView) ViewBindings.findChildViewById(view,
                                                                                                                R.id.footer_text);
                                                                                                        if (footerText != null) {
                                                                                                            id = R.id.action_text;
                                                                                                            // actionText is the last lookup; reaching the
                                                                                                            // constructor below means all twenty-five earlier
                                                                                                            // checks passed.
                                                                                                            TextView actionText = (TextView) ViewBindings.findChildViewById(view,
                                                                                                                    R.id.action_text);
                                                                                                            if (actionText != null) {
                                                                                                                // The root is cast to FrameLayout only after all
                                                                                                                // children are found. A root of the wrong type is
                                                                                                                // therefore detected last, with ClassCastException
                                                                                                                // rather than the missing-view message.
                                                                                                                return new NavigationPanelBinding((FrameLayout) view, barrier,
                                                                                                                        button, topLayout, bottomLayout, dividerTop, dividerBottom,
                                                                                                                        dividerStart, dividerEnd, dividerCenter, dividerExtra,
                                                                                                                        contentContainer, groupFirst, groupSecond, groupThird,
                                                                                                                        imageIcon, imageBadge, loadingErrorView, navigationOptions,
                                                                                                                        titleText, subtitleText, valueText, labelText, detailText,
                                                                                                                        captionText, footerText, actionText);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to navigation_options is found but first_text_view is missing,
        // id equals R.id.first_text_view. The exception message then ends with its resource name,
        // of the form package:id/first_text_view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
