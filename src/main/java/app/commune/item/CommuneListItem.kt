/*
 * A sealed hierarchy of rows for a chat-style list: message rows split by sender (own or other)
 * and by content kind (text or not supported), plus date header rows. Each message row wraps a
 * CommuneMessageEntity. Its init block checks that the sender and content kind match the subclass,
 * so the typed content getters can cast without failing. The caller supplies the neighbour flags
 * isPreviousTheSame and isNextTheSame, and isGrouped is derived from them.
 */
package app.commune.item

import ir.obredex.domain.entity.commune.CommuneMessageContentEntity
import ir.obredex.domain.entity.commune.CommuneMessageEntity

sealed class CommuneListItem {

    /**
     * Because the subclasses are data classes, equality covers messageEntity and both neighbour
     * flags, so the same message with different flags compares as a different item.
     */
    sealed class CommuneMessageItem(
            open val isPreviousTheSame: Boolean,
            open val isNextTheSame: Boolean,
    ) : CommuneListItem() {

        /**
         * Both branches require isPreviousTheSame, so the result equals that flag alone. For
         * example, previous=true with next=false gives true, and previous=false with next=true
         * gives false.
         */
        val isGrouped: Boolean get() {
            return (isPreviousTheSame && isNextTheSame) || (isPreviousTheSame && isNextTheSame.not())
        }

        data class OwnTextMessageItem(
                val messageEntity: CommuneMessageEntity,
                override val isPreviousTheSame: Boolean,
                override val isNextTheSame: Boolean
        ) : CommuneMessageItem(isPreviousTheSame, isNextTheSame) {

            /**
             * check throws IllegalStateException when the entity is not from the current user or
             * its content is not Text, so an invalid row is never built.
             */
            init {
                check(messageEntity.isFromMe)
                check(messageEntity.content is CommuneMessageContentEntity.Text)
            }

            /**
             * The cast cannot fail because the init block has already verified that the content is
             * Text.
             */
            fun getTextContent(): CommuneMessageContentEntity.Text {
                return messageEntity.content as CommuneMessageContentEntity.Text
            }

            val messageId: String
                get() = messageEntity.id
        }

        /**
         * Accepts only own messages whose content is NotSupported; construction throws otherwise.
         */
        data class OwnNotSupportedMessageItem(
                val messageEntity: CommuneMessageEntity,
                override val isPreviousTheSame: Boolean,
                override val isNextTheSame: Boolean
        ) : CommuneMessageItem(isPreviousTheSame, isNextTheSame) {

            init {
                check(messageEntity.isFromMe)
                check(messageEntity.content is CommuneMessageContentEntity.NotSupported)
            }

            /**
             * Guarded by the NotSupported check in init, so this cast always succeeds.
             */
            fun getNotSupportedContent(): CommuneMessageContentEntity.NotSupported {
                return messageEntity.content as CommuneMessageContentEntity.NotSupported
            }

            val messageId: String
                get() = messageEntity.id
        }


        data class OtherTextMessageItem(
                val messageEntity: CommuneMessageEntity,
                override val isPreviousTheSame: Boolean,
                override val isNextTheSame: Boolean
        ) : CommuneMessageItem(isPreviousTheSame, isNextTheSame) {

            /**
             * Mirror of OwnTextMessageItem: the message must come from someone else and hold Text
             * content, or construction throws.
             */
            init {
                check(messageEntity.isFromMe.not())
                check(messageEntity.content is CommuneMessageContentEntity.Text)
            }

            /**
             * This cast is safe for the same reason as in OwnTextMessageItem: init rejects
             * non-Text content.
             */
            fun getTextContent(): CommuneMessageContentEntity.Text {
                return messageEntity.content as CommuneMessageContentEntity.Text
            }

            val messageId: String
                get() = messageEntity.id
        }

        data class OtherNotSupportedMessageItem(
                val messageEntity: CommuneMessageEntity,
                override val isPreviousTheSame: Boolean,
                override val isNextTheSame: Boolean
        ) : CommuneMessageItem(isPreviousTheSame, isNextTheSame) {

            /**
             * Same sender rule as OtherTextMessageItem, but the content must be NotSupported.
             */
            init {
                check(messageEntity.isFromMe.not())
                check(messageEntity.content is CommuneMessageContentEntity.NotSupported)
            }

            fun getNotSupportedContent(): CommuneMessageContentEntity.NotSupported {
                return messageEntity.content as CommuneMessageContentEntity.NotSupported
            }

            val messageId: String
                get() = messageEntity.id
        }

    }

    /**
     * Does not extend CommuneMessageItem, so its isGrouped is an independent property, not an
     * override. Equality depends only on displayDate.
     */
    data class DateHeaderItem(
            val displayDate: String
    ) : CommuneListItem() {
        /**
         * Returns displayDate unchanged.
         */
        val title: String get() = displayDate

        /** A header is never merged with its neighbours. */
        val isGrouped: Boolean get() = false
    }
}
