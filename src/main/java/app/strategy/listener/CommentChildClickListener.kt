/*
 * Handles taps on child views inside a top-level comment row of the comment dialog. A tap on the
 * avatar opens the commenter's home page. A tap on the like area toggles the like state locally
 * and then sends a like or unlike request through the fragment's view model. A tap on the
 * load-more control requests a larger page of second-level replies. The tapped bean is read from
 * the comment adapter's b_3 list by position, so the position must index that list.
 */
package app.strategy.listener

import android.view.View
import app.util.BundleUtils
import app.navigation.ActivityStack
import i.a.a.e.session.UserSession
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.model.bean.StrategyCommentBean
import com.welrelor.solriro.ui.main.profile.HomePageActivity
import com.welrelor.solriro.ui.strategy.HomeCommentDialogFragment
import com.welrelor.solriro.ui.strategy.StrategyShareViewModel

class CommentChildClickListener(val fragment: HomeCommentDialogFragment) :
    x.a.a.i.a() {
    override fun b(view: View, position: Int) {
        // The cast throws if the entry is null or is not a StrategyCommentBean.
        val bean = fragment.commentAdapter.b_3?.get(position) as StrategyCommentBean
        when (view.id) {
            com.welrelor.solriro.R.id.iv_photo -> {
                ActivityStack.startActivity(
                    HomePageActivity::class.java,
                    BundleUtils.toMap(Pair("cusId", bean.cusId))
                )
            }
            com.welrelor.solriro.R.id.ll_dz -> {
                if (SpUtils.isLogin()) {
                    if (bean.isDz == 1) {//处于点赞状态
                        // The bean is changed and the list refreshed before the request is sent,
                        // so the row updates at once whatever the request's outcome.
                        bean.isDz = 0
                        val count = (bean.dzCount - 1)
                        // The count is clamped at zero: a dzCount of 0 would drop to -1 and is
                        // stored as 0 instead.
                        bean.dzCount = if (count > 0) count else 0
                        fragment.commentAdapter.notifyDataSetChanged()

                        //取消点赞
                        val bodyMap = mutableMapOf<String, Any>(
                            "type" to 1,
                            "buzId" to fragment.buzId,
                            "orgId" to (SpUtils.get(
                                "sp_settings",
                                App.getContext(), "", 9
                            ) as Number).toInt(),
                            "cusId" to UserSession.getCustomerId(),
                            "cusName" to UserSession.getUserInfo()!!.customer.userName,
                            "photo" to UserSession.getUserInfo()!!.customer.photo,
                            "parentId" to bean.id
                        )
                        if (SpUtils.isLogin()) {
                            bodyMap["cusId"] = UserSession.getCustomerId()
                        }
                        // The unlike body carries an orgId read from settings, plus the user's
                        // name and photo, with the comment id as parentId. The getUserInfo()!!
                        // calls throw if the login flag is set but no user info is present.
                        fragment.mViewModel.cancelZanComment(bodyMap)
                    } else {
                        //点赞
                        bean.isDz = 1
                        bean.dzCount = (bean.dzCount + 1)
                        fragment.commentAdapter.notifyDataSetChanged()

                        //点赞
                        val bodyMap = mutableMapOf<String, Any>(
                            "type" to 1,
                            "buzId" to fragment.buzId,
                            "parentId" to bean.id,
                            "targetId" to bean.id,
                        )
                        if (SpUtils.isLogin()) {
                            bodyMap["cusId"] = UserSession.getCustomerId()
                            bodyMap["cusName"] = UserSession.getUserInfo()!!.customer.userName
                            bodyMap["photo"] = UserSession.getUserInfo()!!.customer.photo
                        }
                        // The like body uses the comment id as both parentId and targetId. The
                        // user fields are added only while logged in.
                        fragment.mViewModel.zanComment(bodyMap)
                    }
                } else {
                    com.hjq.toast.ToastUtils.show("登录后才可以点赞哦!")
                }
            }
            com.welrelor.solriro.R.id.tv_load_more -> {
                val allCount = bean.plCount
                // The sub-adapter for this row is stored on the fragment. subAdapters is indexed
                // by the same position as the comment list.
                fragment.subCommentAdapter = fragment.commentAdapter.subAdapters[position]
                val hasCount =fragment.subCommentAdapter!!.b_3.size
                // Once the loaded reply count reaches plCount, no request is sent and only a toast
                // is shown.
                if (hasCount < allCount) {
                    // load the loaded replies again plus the next page of ten
                    val pageSize = (hasCount / 10 + 1) * 10
                    // Worked example: with 3 of 25 replies loaded, pageSize is (0+1)*10 = 10; with
                    // 10 loaded, it is (1+1)*10 = 20. curPage stays at 1, so the list is always
                    // fetched from the start.
                    val bodyMap = mutableMapOf<String, Any>(
                        "curPage" to 1,
                        "pageSize" to pageSize,
                        "type" to 0,
                        "buzId" to fragment.buzId,
                        "targetId" to bean.id,
                    )
                    // userId is added only when user info exists, independent of the login flag.
                    if (UserSession.getUserInfo() != null) {
                        bodyMap["userId"] = UserSession.getCustomerId()
                    }
                    fragment.mViewModel.secondCommentList(bodyMap)
                } else {
                    com.hjq.toast.ToastUtils.show("没有更多了")
                }
            }
        }
    }

}
