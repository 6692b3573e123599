package app.data

/**
 * A comment was deleted from the strategy with strategyId, shown at position in the home list.
 */
class StrategyCommentDeletedEvent(var position: Int, var strategyId: Int)
