package app.data

/**
 * Nothing here checks that min is at most max. Both can change later.
 */
class Range(var min: Int, var max: Int)
