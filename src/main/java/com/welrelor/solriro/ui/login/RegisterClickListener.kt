/*
 * One shared, stateless object serves as the register button's listener. Each click opens
 * RegisterActivity without extras.
 */
package com.welrelor.solriro.ui.login

import android.view.View
import app.navigation.ActivityStack
import com.welrelor.solriro.ui.register.RegisterActivity

internal object RegisterClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        ActivityStack.startActivity(RegisterActivity::class.java)
    }

}
