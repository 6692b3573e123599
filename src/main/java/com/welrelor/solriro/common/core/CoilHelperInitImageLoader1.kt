/*
 * Builds an OkHttpClient whose HTTP cache is Coil's default disk cache for the given context, as a
 * no-argument function an image loader can call.
 */
package com.welrelor.solriro.common.core

import android.content.Context

import coil.util.CoilUtils

import okhttp3.OkHttpClient

/**
 * 为Coil创建带磁盘缓存的OkHttpClient
 */
class CoilHelperInitImageLoader1(private val context: Context) : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()
        //配置okHttp
        clientBuilder.cache(CoilUtils.createDefaultCache(context))
        // Each call builds a separate client.
        return clientBuilder.build()
    }
}
