/*
 * Callback receiving optional text messages and a finish notification.
 */
package app.login

interface ActionListener {
    fun onMessage(msg: String?)
    fun onFinish()
}
