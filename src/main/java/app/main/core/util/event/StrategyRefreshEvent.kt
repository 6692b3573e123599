package app.main.core.util.event

/** Asks the home strategy list to load its current page again. Carries no data. */
class StrategyRefreshEvent
