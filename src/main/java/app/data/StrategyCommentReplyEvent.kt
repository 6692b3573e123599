package app.data

/**
 * A tap on a strategy comment's reply row: the outer comment's list position, the row's position in
 * its reply list, the ids sent as parentId and targetId, and the name replied to.
 */
class StrategyCommentReplyEvent(var oneLevelPosition: Int, var childPosition: Int, var parentId: Int, var targetId: Int, var cusName: String)
