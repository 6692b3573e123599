package app.data

/**
 * The type is a plain Int. Nothing here restricts which values it takes.
 */
class TypeHolder(var type: Int)
