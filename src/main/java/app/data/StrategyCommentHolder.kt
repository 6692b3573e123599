/*
 * Wraps one nullable, mutable StrategyCommentBean reference in its own class.
 */
package app.data

import com.welrelor.solriro.model.bean.StrategyCommentBean

class StrategyCommentHolder(var comment: StrategyCommentBean?)
