/*
 * Wraps the list of taxi plans found under the JSON "result" key; the list is null if that key is
 * absent.
 */
package ir.obredex.domain.entity.taxi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxiPlansResponse {
    @SerializedName("result")
    private List<TaxiPlanEntity> result;

    public List<TaxiPlanEntity> getResult() {
        return result;
    }

    public void setResult(List<TaxiPlanEntity> result) {
        this.result = result;
    }
}
