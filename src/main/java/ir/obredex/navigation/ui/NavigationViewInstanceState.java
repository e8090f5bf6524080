/*
 * Parcelable snapshot of navigation view state: leg and step indexes, sheet expansion, mute,
 * following and a summary string. writeToParcel and the private Parcel constructor must use the
 * same order, which differs from the public constructor's parameter order; CREATOR lets Android
 * rebuild the object from a parcel.
 */
package ir.obredex.navigation.ui;

import android.os.Parcel;
import android.os.Parcelable;

class NavigationViewInstanceState implements Parcelable {

  public static final Creator<NavigationViewInstanceState> CREATOR = new Creator<NavigationViewInstanceState>() {
    @Override
    public NavigationViewInstanceState createFromParcel(Parcel in) {
      return new NavigationViewInstanceState(in);
    }

    @Override
    public NavigationViewInstanceState[] newArray(int size) {
      return new NavigationViewInstanceState[size];
    }
  };
  private int legIndex;
  private int stepIndex;
  private boolean sheetExpanded;
  private boolean muted;
  private String summary;
  private boolean followingEnabled;

  NavigationViewInstanceState(
    int legIndex,
    int stepIndex,
    boolean sheetExpanded,
    boolean muted,
    String summary,
    boolean followingEnabled
  ) {
    this.legIndex = legIndex;
    this.stepIndex = stepIndex;
    this.sheetExpanded = sheetExpanded;
    this.muted = muted;
    this.summary = summary;
    this.followingEnabled = followingEnabled;
  }

  /**
   * Reads in write order: two ints, three flag bytes, then the summary; any nonzero byte counts as
   * true.
   */
  private NavigationViewInstanceState(Parcel in) {
    legIndex = in.readInt();
    stepIndex = in.readInt();
    sheetExpanded = in.readByte() != 0;
    muted = in.readByte() != 0;
    followingEnabled = in.readByte() != 0;
    summary = in.readString();
  }

  int getStepIndex() {
    return stepIndex;
  }

  int getLegIndex() {
    return legIndex;
  }

  String getSummary() {
    return summary;
  }

  boolean isSheetExpanded() {
    return sheetExpanded;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  boolean isMuted() {
    return muted;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(legIndex);
    dest.writeInt(stepIndex);
    // Booleans go out as bytes 1 or 0; adding or moving a field here needs the same change in the
    // Parcel constructor.
    dest.writeByte((byte) (sheetExpanded ? 1 : 0));
    dest.writeByte((byte) (muted ? 1 : 0));
    dest.writeByte((byte) (followingEnabled ? 1 : 0));
    dest.writeString(summary);
  }
}
