/*
 * Captures the list type so Gson rebuilds typed VoiceInstructionType lists.
 */
package app.preferences

import com.google.gson.reflect.TypeToken

import ir.obredex.domain.entity.config.VoiceInstructionType

internal class VoiceInstructionTypesTypeToken : TypeToken<List<VoiceInstructionType?>?>()
