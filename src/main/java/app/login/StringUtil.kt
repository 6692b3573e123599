/*
 * Splits comma-separated media URLs into a list, turning video URLs into snapshot-image URLs.
 */
package app.login

import android.text.TextUtils

object StringUtil {
    fun splitImages(img: String): ArrayList<String> {
        val list = ArrayList<String>()
        // Empty input yields a one-element list holding that empty string, not an empty list.
        if (TextUtils.isEmpty(img)) {
            list.add(img)
            return list
        }
        try {
            val imgList = img.split(Regex(",")).toTypedArray()
            if (imgList.isNotEmpty()) {
                for (s in imgList) {
                    // The mp4 test looks at the whole input, so when any entry mentions mp4 every
                    // entry gets the snapshot query.
                    if (img.contains("mp4")) {
                        list.add(buildVideoSnapshotUrl(s))
                    } else {
                        list.add(s)
                    }
                }
            } else {
                if (img.contains("mp4")) {
                    list.add(buildVideoSnapshotUrl(img))
                } else {
                    list.add(img)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    fun buildVideoSnapshotUrl(img: String): String {
        // The query is appended with a ?, so the URL is expected to have no query yet.
        val snapUrl = StringBuffer(img)
        snapUrl.append("?x-oss-process=video/snapshot,t_10000,m_fast,w_800,f_png")
        return snapUrl.toString()
    }
}
