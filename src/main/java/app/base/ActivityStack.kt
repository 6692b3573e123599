/*
 * Keeps a stack of activities; finishAll finishes each held activity, then empties the stack.
 */
package app.base

import android.app.Activity
import java.util.Stack

class ActivityStack {

    val activities = Stack<Activity>()

    fun finishAll () {
        activities.forEach {
            it.finish()
        }
        activities.clear()
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ActivityStack? = null
    }
}
