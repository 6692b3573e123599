package com.welrelor.solriro.common.service

import com.igexin.sdk.PushService

/**
 * 个推推送服务
 */

class MyGTPushService : PushService()
