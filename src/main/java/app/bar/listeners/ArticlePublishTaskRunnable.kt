/*
 * Gives focus to the rich editor when run, and skips that step if the binding holds no editor.
 */
package app.bar.listeners

import com.welrelor.solriro.ui.main.bar.ArticlePublishActivity

/**
 * 编写页编辑器异步任务
 */
class ArticlePublishTaskRunnable constructor(private val activity: ArticlePublishActivity) : Runnable {

    override fun run() {
        if (activity.binding.richEditor != null) {
            activity.binding.richEditor.focusEditor()
        }
    }
}
