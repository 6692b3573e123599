package app.data

/**
 * A reply was deleted from the article comment at commentPosition.
 */
class ArticleReplyDeletedEvent(var commentPosition: Int)
