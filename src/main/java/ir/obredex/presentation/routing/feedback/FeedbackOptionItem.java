package ir.obredex.presentation.routing.feedback;

import ir.obredex.domain.entity.routing.feedback.FeedbackOptionEntity;

/**
 * One option of the route feedback list and whether the user has ticked it. Two items are equal
 * when they hold the same option, whatever their selection.
 */
public final class FeedbackOptionItem {

    private final FeedbackOptionEntity option;

    private final boolean selected;

    public FeedbackOptionItem(FeedbackOptionEntity option, boolean selected) {
        this.option = option;
        this.selected = selected;
    }

    /**
     * The same option with its selection flipped.
     */
    public static FeedbackOptionItem toggle(FeedbackOptionItem item) {
        return new FeedbackOptionItem(item.option, !item.selected);
    }

    public FeedbackOptionEntity getOption() {
        return option;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedbackOptionItem)) {
            return false;
        }
        return option.equals(((FeedbackOptionItem) o).option);
    }

    @Override
    public int hashCode() {
        return option.hashCode();
    }
}
