package app.util.event

/**
 * Asks the Mine tab to go back to the user's own guides at page 1 and reload them (and the counts).
 * Has no fields, so instances differ only by type.
 */
class IntroRefreshEvent
