/*
 * Reacts to a follow or unfollow response by showing a toast, setting the activity's isFollowing
 * flag, relabeling the button and adjusting the shown fan count; the constructor type, not the
 * response, picks the branch.
 */
package com.welrelor.solriro.ui.main.profile

import androidx.lifecycle.Observer
import com.hjq.toast.ToastUtils

class FollowResultObserver<T>(private val type: Int, private val activity: HomePageActivity) : Observer<T> {

    override fun onChanged(resp: T) {
        when (type) {
            0 -> { // 关注成功
                ToastUtils.show("关注成功")
                activity.isFollowing = true
                activity.binding.btnFollow.text = "已关注"
                val fans = activity.binding.tvFansCount.text.toString().toInt()
                activity.binding.tvFansCount.text = (fans + 1).toString()
            }
            1 -> { // 取消关注成功
                ToastUtils.show("取消关注成功")
                activity.isFollowing = false
                activity.binding.btnFollow.text = "+ 关注"
                val fans = activity.binding.tvFansCount.text.toString().toInt()
                // The count is parsed back from the text view and lowered by one, clamped at zero:
                // a shown 0 gives -1, which is written as 0.
                val reduceFans = fans - 1
                activity.binding.tvFansCount.text = (if (reduceFans >= 0) reduceFans else 0).toString()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
