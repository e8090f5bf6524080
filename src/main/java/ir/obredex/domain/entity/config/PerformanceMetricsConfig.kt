package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

/**
 * How one source of performance metrics is sampled: every samplingIntervalMs, keeping values
 * above threshold.
 */
data class PerformanceMetricsConfig(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("source_name")
    val sourceName: String,
    @SerializedName("interval")
    val samplingIntervalMs: Int,
    @SerializedName("threshold")
    val threshold: Float,
    @SerializedName("tags")
    val tags: List<String>
)
