/*
 * Captures the full Pair type so Gson can rebuild stored app config pairs with typed fields.
 */
package app.preferences

import com.google.gson.reflect.TypeToken

import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.RequestAppConfigEntity

internal class AppConfigTypeToken : TypeToken<androidx.core.util.Pair<RequestAppConfigEntity, AppConfigEntity>>()
