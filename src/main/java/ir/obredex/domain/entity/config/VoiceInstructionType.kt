package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

/**
 * A kind of voice announcement the user can mute (turn instructions, cameras, ...). Muted kinds
 * are kept as a set of their voiceInstructionType keys.
 */
data class VoiceInstructionType(
    @SerializedName("voice_instruction_type")
    val voiceInstructionType: String,
    @SerializedName("name")
    val name: String?
) {
    companion object {
        private val INSTRUCTION = VoiceInstructionType("instruction", "instruction")

        /**
         * The turn-by-turn instructions themselves.
         */
        @JvmStatic
        fun getInstruction(): VoiceInstructionType = INSTRUCTION

        /**
         * With the turn instructions muted, only alerts are spoken.
         */
        @JvmStatic
        fun isAlertOnly(ignoredTypes: Set<String>): Boolean =
            ignoredTypes.contains(INSTRUCTION.voiceInstructionType)
    }
}
