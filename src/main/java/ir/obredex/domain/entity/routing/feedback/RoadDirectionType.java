/*
 * Road direction kinds, read from and written to JSON as oneway and twoway.
 */
package ir.obredex.domain.entity.routing.feedback;

import com.google.gson.annotations.SerializedName;

public enum RoadDirectionType {
  @SerializedName("oneway") OneWay, @SerializedName("twoway") TwoWay

}
