package com.welrelor.solriro.utils.event

/** Posted after the user published a strategy; lists of strategies load again. Carries no data. */
class PublishContentChangeEvent
