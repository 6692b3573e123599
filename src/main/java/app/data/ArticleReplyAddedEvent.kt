package app.data

/**
 * A reply was published to the article comment at commentPosition.
 */
class ArticleReplyAddedEvent(var commentPosition: Int)
