package decoration

/**
 * Implemented by list adapters whose rows form groups: it tells, for each position, where the row
 * stands in its group, so a decoration can draw dividers inside groups only.
 */
interface IndexCheck {

    fun checkIndex(pos: Int): IndexCheckResult

    /**
     * A row's place in its group: alone, first, inside, or last.
     */
    enum class IndexCheckResult {
        Single,
        Start,
        Middle,
        End
    }

    companion object {

        /**
         * The place of row [index] in a group of [size] rows, e.g. of(0, 1) is Single, of(0, 3)
         * Start, of(1, 3) Middle and of(2, 3) End.
         */
        @JvmStatic
        fun of(index: Int, size: Int): IndexCheckResult = when {
            size <= 1 -> IndexCheckResult.Single
            index == 0 -> IndexCheckResult.Start
            index == size - 1 -> IndexCheckResult.End
            else -> IndexCheckResult.Middle
        }

        /** The same as [of]. */
        @JvmStatic
        fun from(index: Int, size: Int): IndexCheckResult = of(index, size)
    }
}
