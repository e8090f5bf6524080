/*
 * A notification payload where every field is nullable but defaults to zero or an empty string.
 */
package app.model

data class NotificationData(var id:Int? = 0,
                            var title: String? = "",
                            var body: String? = "",
                            var action: String? = "",
                            var meta: String? = "",
                            var imageUrl: String? = "")
