package com.welrelor.solriro

import stubs.backend.BackendServer

/**
 * Starts the backend stand-in once per test JVM and points the app's API base-URL setting at it,
 * before ApiClient is first used.
 */
object Backend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("solriro.api.base", it.baseUrl()) }
    }
}
