package com.welrelor.solriro.utils.event

/** Asks the strategy tab to load its current page again. Carries no data. */
class SpotsUpdateEvent
