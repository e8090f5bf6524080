/*
 * Holds one story item read from JSON by Gson and turns its nested Action into a typed
 * ActionEntity. The caller reads the entity, then calls action.extractEntity(storyId) to get a
 * variant of the sealed ActionEntity hierarchy. Params that are missing or of the wrong type
 * become empty strings or zero rather than errors. A type or command that is not recognised
 * becomes an Unknown variant.
 */
package ir.obredex.domain.entity.evritra

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.LatLngEntity

data class EvriTraEntity(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String?,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("duration") val duration: Int,
        @SerializedName("image_url") val imageUrl: String,
        @SerializedName("description") val description: String,
        @SerializedName("action") val action: Action,
        @SerializedName("hasCancelAction") val hasCancelAction: Boolean?,
        @SerializedName("cancelActionTitle") val cancelActionTitle: String?
) {


    /**
     * True only when both text fields are null or empty. For example, a title of "" and a null
     * subtitle gives true, while a title of "A" gives false.
     */
    val isImageOnly: Boolean
        get() = title.isNullOrEmpty() && subtitle.isNullOrEmpty()

    data class Action(
            @SerializedName("title") val title: String,
            @SerializedName("type") val type: String,
            @SerializedName("params") val params: Map<String, Any>
    ) {

        // Branches first on type and then, for commands, on the "command" param. storyId reaches
        // only SaveForLater.
        fun extractEntity(storyId: String) =
                when {
                    type == "command" -> {
                        // A missing command becomes "" through getOrDefault and lands in
                        // Unknown(""). A non-string value is matched by its toString form.
                        when (val command = params.getOrDefault("command", "").toString()) {
                            "save_for_later" -> ActionEntity.Command.SaveForLater.extract(storyId, params)
                            "navigate" -> ActionEntity.Command.Navigate.extract(command, params)
                            else -> ActionEntity.Command.Unknown(command)
                        }
                    }
                    type == "uri" -> {
                        ActionEntity.Uri(
                                uri = params.getOrDefault("uri", "") as? String ?: "",
                                fallbackUrl = params.getOrDefault("fallback_url", "") as? String ?: "",
                                // widened so that null can be passed as the default value
                                packageName = (params as Map<String, Any?>).getOrDefault("package", null) as? String
                        )
                    }
                    else -> ActionEntity.Unknown
                }

        sealed class ActionEntity {

            sealed class Command : ActionEntity() {
                data class SaveForLater(
                        val storyId: String,
                        val notificationTitle: String,
                        val notificationSubtitle: String,
                        val notificationDescription: String,
                        val notificationUri: String,
                        val notificationDelay: Long,
                        val rawParams: Map<String, Any>
                ) : Command() {

                    companion object {
                        /**
                         * Each notification field falls back to "" on its own, and the whole
                         * params map is also kept in rawParams.
                         */
                        fun extract(storyId: String, params: Map<String, Any>):SaveForLater {
                                return SaveForLater(
                                        storyId = storyId,
                                        notificationTitle = params.getOrDefault("notification_title", "") as? String ?: "",
                                        notificationSubtitle = params.getOrDefault("notification_subtitle", "") as? String ?: "",
                                        notificationDescription = params.getOrDefault("notification_desc", "") as? String ?: "",
                                        notificationUri = params.getOrDefault("notification_uri", "") as? String ?: "",
                                        notificationDelay = (params.getOrDefault("notification_delay", 0L) as? Number)?.toLong() ?: 0L,
                                        rawParams = params
                                )
                        }
                    }

                }

                data class Navigate(
                        val latLngEntity: LatLngEntity
                ) : Command() {

                    companion object {
                        fun extract(command: String, params: Map<String, Any>): ActionEntity {
                            return try {
                                // A missing key or a value that is not a Double, such as an Int,
                                // makes the cast throw. The catch below turns that into
                                // Unknown(command) instead of a Navigate with bad coordinates.
                                val lat = params["lat"] as Double
                                val lng = params["lng"] as Double
                                Navigate(LatLngEntity(lat, lng))
                            }catch (e: Exception) {
                                Unknown(command)
                            }
                        }
                    }


                }

                /**
                 * Used for an unrecognised or unusable command and keeps the command string. This
                 * differs from ActionEntity.Unknown, which covers an unrecognised action type.
                 */
                data class Unknown(
                        val command: String?
                ) : Command()
            }
            /**
             * uri and fallbackUrl are "" when absent, while packageName alone stays null when
             * absent.
             */
            data class Uri(
                    val uri: String,
                    val fallbackUrl:String,
                   val packageName: String?
            ) : ActionEntity()

            object Unknown : ActionEntity()
        }

    }
}
