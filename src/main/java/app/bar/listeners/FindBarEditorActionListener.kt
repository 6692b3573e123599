/*
 * On the keyboard search action, hides the keyboard, resets the bar search state and list, and
 * requests page one of bars filtered by the typed name.
 */
package app.bar.listeners

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.welrelor.solriro.ui.main.bar.FindBarActivity

/**
 * 发现更多吧键盘监听
 */
class FindBarEditorActionListener constructor(private val activity: FindBarActivity) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyboard is hidden only when some view has focus, because that view supplies the
            // window token.
            activity.currentFocus?.run {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            // Paging, firstId and the category selection are reset so the results start from the
            // first page and the first category.
            activity.curPage = 1
            activity.firstId = -1
            activity.barCategoryAdapter.selectedPosition = 0
            activity.barCategoryAdapter.notifyDataSetChanged()
            activity.binding.rvBarList.scrollToPosition(0)
            activity.barListAdapter.b_3.clear()
            activity.barListAdapter.notifyDataSetChanged()
            // pageSize is fixed at 10, and name is added only for non-empty text, so an empty
            // query loads the list unfiltered.
            val params = mutableMapOf<String, Any>("curPage" to activity.curPage, "pageSize" to 10)
            val content = activity.binding.searchEdit.text.toString()
            if (!TextUtils.isEmpty(content)) {
                params["name"] = content
            }
            activity.viewModel.loadBarList(params)
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false
    }
}
