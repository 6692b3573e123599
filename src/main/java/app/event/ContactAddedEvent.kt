package app.event

/**
 * Posted after a contact was added. Has no fields, so instances differ only by type.
 */
class ContactAddedEvent
