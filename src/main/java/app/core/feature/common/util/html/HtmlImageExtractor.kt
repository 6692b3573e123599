package app.core.feature.common.util.html

/** Reads the image addresses out of editor HTML. */
object HtmlImageExtractor {
    private val IMG_SRC = Regex("<img[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"]", RegexOption.IGNORE_CASE)

    /** The src of every <img> tag, in document order. */
    fun extractImagePaths(html: String): List<String> =
        IMG_SRC.findAll(html).map { it.groupValues[1] }.toList()
}
