/*
 * Wraps one mutable String path in a class of its own.
 */
package app.data

class FilePathHolder(var path: String)
