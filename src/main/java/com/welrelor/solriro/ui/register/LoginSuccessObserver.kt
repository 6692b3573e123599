/*
 * On each emitted UserInfo, clears the activity stack through ActivityStack and opens MainActivity
 * as the new main screen.
 */
package com.welrelor.solriro.ui.register

import androidx.lifecycle.Observer
import app.navigation.ActivityStack
import com.welrelor.solriro.model.bean.UserInfo
import com.welrelor.solriro.ui.main.MainActivity

object LoginSuccessObserver: Observer<UserInfo> {
    override fun onChanged(t: UserInfo) {
        t.customer
        ActivityStack.finishAll()
        ActivityStack.startActivity(MainActivity::class.java)
    }
}
