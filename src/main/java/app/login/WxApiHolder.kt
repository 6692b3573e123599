/*
 * Keeps one process-wide, nullable IWXAPI reference, which stays null until a caller assigns it.
 */
package app.login

import com.tencent.mm.opensdk.openapi.IWXAPI

object WxApiHolder {
    var api: IWXAPI? = null
}
