/*
 * Appends each activity passed to it onto the shared ActivityStack.activities list, as a function
 * of the activity and its bundle, which it ignores.
 */
package com.welrelor.solriro.common.core

import android.app.Activity
import android.os.Bundle

import app.navigation.ActivityStack

/**
 * Activity创建时加入栈
 */
object ActivityHelperInit1 : (Activity, Bundle?) -> Unit {

    override fun invoke(activity: Activity, p2: Bundle?) {
        ActivityStack.activities.add(activity)
    }
}
