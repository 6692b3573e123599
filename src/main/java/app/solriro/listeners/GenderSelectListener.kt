/*
 * Applies a popup choice: shows genders[index] in the gender field and stores index itself as the
 * activity's gender.
 */
package app.solriro.listeners

import com.welrelor.solriro.common.widget.pop.SelectSomePopWindow
import com.welrelor.solriro.ui.settings.ModifyUserActivity

class GenderSelectListener(
    val activity: ModifyUserActivity,
    val genders: List<String>
) : SelectSomePopWindow.OnValueSelectListener {
    override fun onValueSelected(index: Int) {
        activity.binding.tvGender.text = genders[index]
        activity.gender = index
    }
}
