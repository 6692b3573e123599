package app.data

/**
 * A comment was added to the strategy with strategyId, shown at position in the home list.
 */
class StrategyCommentAddedEvent(var position: Int, var strategyId: Int)
