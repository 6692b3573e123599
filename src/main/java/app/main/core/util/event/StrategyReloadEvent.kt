package app.main.core.util.event

/** Asks the home strategy list to start again from its first page. Carries no data. */
class StrategyReloadEvent
