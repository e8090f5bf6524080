/*
 * A custom frame that draws one map style option. initViews inflates the layout into the frame,
 * binds child views, colors and radius, and loads two fonts. bindRepresentation then sets the
 * image, the name and the selection and dim styling from a MapRepresentationItem. Click listeners
 * go on the inner root view, not on the frame.
 */
package ir.obredex.presentation.layers.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import ir.obredex.R;

import items.MapRepresentationItem;

public class MapRepresentationItemView extends FrameLayout {
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.colorStark)
    int colorStark;

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.itemView)
    View rootView;
    @BindView(R.id.selectedView)
    View selectedView;
    @BindView(R.id.tvName)
    TextView tvName;

    @BindDimen(R.dimen.map_representation_radius)
    int radius;
    /**
     * Both fonts are loaded once in initViews and reused by every bindRepresentation call.
     */
    Typeface boldTypeface;
    Typeface regularTypeface;
    Unbinder unbinder;

    /**
     * This is the constructor Android uses when inflating the view from XML.
     */
    public MapRepresentationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    void initViews() {
        // Passing this as root adds the layout as a child of the frame, which is why binding has
        // to come after it.
        inflate(this.getContext(), R.layout.view_map_representation_item, this);
        // ButterKnife.bind runs MapRepresentationItemView_ViewBinding against this view; the
        // returned Unbinder is kept in the field.
        unbinder = ButterKnife.bind(this, this);
        regularTypeface = ResourcesCompat.getFont(this.getContext(), R.font.yekan_bakh_regular);
        boldTypeface = ResourcesCompat.getFont(this.getContext(), R.font.yekan_bakh_bold);
    }

    public void bindRepresentation(MapRepresentationItem mapRepresentationItem) {
        Picasso.get().load(mapRepresentationItem.getImageUrl()).into(ivImage);
        tvName.setText(mapRepresentationItem.getName());
        // When selected, the marker shows and the name is bold in colorPrimary. When not selected,
        // the marker is gone and the name is regular in colorStark.
        selectedView.setVisibility(mapRepresentationItem.isSelected()?VISIBLE:GONE);
        tvName.setTextColor(mapRepresentationItem.isSelected() ? colorPrimary: colorStark);
        tvName.setTypeface(mapRepresentationItem.isSelected() ? boldTypeface: regularTypeface);
        // Dimming is independent of selection. An item that is both selected and dimmed still gets
        // the marker and bold name, with rootView at 0.3 alpha.
        rootView.setAlpha(mapRepresentationItem.isDimmed() ? 0.3f: 1.0f);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Overridden so that callers such as the holder attach clicks to the inner rootView; the
        // frame itself gets no listener.
        rootView.setOnClickListener(onClickListener);
    }
}
