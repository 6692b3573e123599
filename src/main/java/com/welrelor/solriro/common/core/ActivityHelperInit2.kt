/*
 * Removes the given activity from the shared ActivityStack.activities list, doing nothing when the
 * list does not contain it.
 */
package com.welrelor.solriro.common.core

import android.app.Activity

import app.navigation.ActivityStack

/**
 * Activity销毁时移出栈
 */
object ActivityHelperInit2 : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        val activityStack = ActivityStack.activities
        if (activityStack.contains(activity)) {
            activityStack.remove(activity)
        }
    }
}
