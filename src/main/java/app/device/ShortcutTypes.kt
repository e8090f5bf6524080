package app.device

// Location types that get a launcher shortcut, and the rank of each
val routableLocationTypes = listOf(0, 1)
/**
 * Type 1 has rank 0 and sorts ahead of type 0 (rank 1); unlisted types default to 0.
 */
val SHORTCUT_RANK = hashMapOf(0 to 1, 1 to 0)
