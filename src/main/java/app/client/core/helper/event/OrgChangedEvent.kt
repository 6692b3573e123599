package app.client.core.helper.event

/**
 * Posted on app.data.EventBus once a newly chosen organization is stored (sp_settings "" and
 * "orgInfo"); the home screens reload their region and lists on it. Carries no data.
 */
class OrgChangedEvent
