/*
 * Receives callbacks from the push SDK by subclassing its GTIntentService. Transmitted payloads
 * and arriving notification content are only logged, and the client id the SDK reports is saved to
 * shared preferences. The process id, online state, command result and click callbacks have empty
 * bodies.
 */
package com.welrelor.solriro.common.service

import android.content.Context
import android.util.Log

import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.welrelor.solriro.App

import app.util.SpUtils

/**
 * 个推消息接收服务（第三方继承方式）
 */

class DemoIntentService : GTIntentService() {
    override fun onReceiveServicePid(context: Context, pid: Int) {}

    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
        val data = msg.payload
        // Kotlin's String(ByteArray) decodes the payload bytes as UTF-8 before logging.
        val payload = String(data)
        Log.d(TAG, "receiver payload = $payload")
        val taskId = msg.taskId
        val messageId = msg.messageId
    }

    override fun onReceiveClientId(context: Context, clientid: String) {
        // Stores the client id under sp_settings/gtCid, overwriting any earlier value each time
        // the SDK reports one. It writes through App.getContext(), not the callback's context.
        SpUtils.put("sp_settings", App.getContext(), "gtCid", clientid)
    }

    override fun onReceiveOnlineState(context: Context, online: Boolean) {}

    override fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage) {}

    override fun onNotificationMessageArrived(context: Context, msg: GTNotificationMessage) {
        // Logs the notification content at error level, with a PUSH_LOG prefix so it can be
        // filtered.
        Log.e(TAG, "PUSH_LOG = ${msg.content}")
    }

    override fun onNotificationMessageClicked(context: Context, msg: GTNotificationMessage) {
    }
}
