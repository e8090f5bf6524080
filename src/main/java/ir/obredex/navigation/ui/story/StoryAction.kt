/*
 * Defines one-shot UI events that the story view model emits for the view to carry out.
 * SaveForLaterAction carries a story id and its command, and UriAction carries a URI entity. Both
 * define equality and hashing by hand over their fields, so events with equal contents compare
 * equal. Being sealed, the class allows no subclasses outside this file.
 */
package ir.obredex.navigation.ui.story

import ir.obredex.domain.entity.evritra.EvriTraEntity

sealed class StoryAction {
    class SaveForLaterAction(inStoryId: String, inCommand: EvriTraEntity.Action.ActionEntity.Command.SaveForLater) : StoryAction() {
        val storyId: String
        val command: EvriTraEntity.Action.ActionEntity.Command.SaveForLater

        init {
            storyId = inStoryId
            command = inCommand
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SaveForLaterAction) return false

            if (storyId != other.storyId) return false
            // Relies on the command's own equals for value comparison.
            if (command != other.command) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines hashes with multiplier 31: a story hash of 1 and a command hash of 2 give
            // 33.
            var result = storyId.hashCode()
            result = 31 * result + command.hashCode()
            return result
        }

        override fun toString(): String {
            return "NotifyWorker(storyId=$storyId, command=$command)"
        }
    }

    class UriAction(inUriActionEntity: EvriTraEntity.Action.ActionEntity.Uri) : StoryAction() {
        val uriActionEntity: EvriTraEntity.Action.ActionEntity.Uri

        init {
            uriActionEntity = inUriActionEntity
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UriAction) return false

            if (uriActionEntity != other.uriActionEntity) return false

            return true
        }

        override fun hashCode(): Int {
            return uriActionEntity.hashCode()
        }

        override fun toString(): String {
            return "Uri(uriActionEntity=$uriActionEntity)"
        }
    }
}
