package app.data

/**
 * The position can be reassigned after construction. Nothing here checks its range.
 */
class PositionHolder(var position: Int)
