package app.data

/**
 * The index can be reassigned after construction. Nothing here checks its range.
 */
class IndexHolder(var index: Int)
