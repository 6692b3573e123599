package app.data

/**
 * Nothing here checks for negative width or height.
 */
class Size(var width: Int, var height: Int)
