/*
 * Runnable that refreshes the publish screen's rich editor through the Refresher's activity, and
 * does nothing if that editor is null.
 */
package app.strategy.listener

import com.welrelor.solriro.ui.strategy.StrategyPublishActivity

class EditorRefreshTask(val host: StrategyPublishActivity.Refresher) : Runnable {
    override fun run() {
        if (host.activity.binding.richEditor != null) {
            host.activity.binding.richEditor.refresh()
        }
    }
}
