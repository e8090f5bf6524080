package routing.state

class NavigationModesModel(val currentState: Int, val modes: List<Int>) {

    // Equal when the current state matches and both mode lists hold the same values in the same order
    override fun equals(other: Any?): Boolean {
        if (other !is NavigationModesModel) return false
        // Size is checked first because zip stops at the shorter list, so a longer list would
        // otherwise compare equal.
        return other.currentState == currentState && other.modes.size == modes.size && other.modes.zip(
            modes
        ).all { it.first == it.second }
    }

    override fun hashCode(): Int {
        return 31 * currentState + modes.hashCode()
    }

    override fun toString(): String {
        return "NavigationModesModel(currentState=$currentState, modes=$modes)"
    }


}
