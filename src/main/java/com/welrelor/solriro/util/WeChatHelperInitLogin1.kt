/*
 * Property reference whose get reads WxApiHolder.api and whose set stores the given value there
 * after casting it to a nullable IWXAPI.
 */
package com.welrelor.solriro.util

import app.login.WxApiHolder
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class WeChatHelperInitLogin1(receiver: WxApiHolder) :
    MutablePropertyReference0Impl(
        receiver,
        WxApiHolder::class.java,
        "api",
        "getApi()Lcom/tencent/mm/opensdk/openapi/IWXAPI;",
        0
    ) {
    override fun get(): Any? {
        return WxApiHolder.api
    }

    override fun set(value: Any?) {
        WxApiHolder.api = value as IWXAPI?
    }
}
