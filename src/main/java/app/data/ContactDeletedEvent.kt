package app.data

/**
 * The contact with contactId was deleted.
 */
class ContactDeletedEvent(var contactId: Int)
