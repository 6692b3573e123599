/*
 * Handles taps on the profile-editing screen, choosing the action by the index given at
 * construction rather than by the clicked view. Every branch first hides the soft keyboard using
 * the owner's current focus. It then does one of three things: opens the owner's date picker
 * preset from the birthday text, starts the owner's avatar picker, or shows a bottom wheel popup
 * of two gender labels. It reads and drives the owner's binding and customTimePicker, which
 * initView assigns before it attaches these handlers.
 */
package com.welrelor.solriro.ui.settings

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.solriro.listeners.GenderSelectListener
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.welrelor.solriro.common.widget.pop.SelectSomePopWindow
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ClickHandler(private val index: Int, private val owner: ModifyUserActivity) : View.OnClickListener {

    /**
     * The view argument is not used; indexes 0, 1 and 2 are the only ones with an action.
     */
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                owner.apply {
                    // A window token exists only when some view has focus; with no focused view
                    // the keyboard is left alone.
                    currentFocus?.apply {
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                ).hideSoftInputFromWindow(
                                windowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS
                            )
                    }
                    var text = binding.tvBirthday.text.toString()
                    // An empty birthday falls back to today's date, formatted by the picker
                    // wrapper, so the picker opens on the current day.
                    if (text == "") {
                        customTimePicker.formatDate(Date()).apply {
                            text = this
                        }
                    }

                    try {
                        val pickerView = customTimePicker.picker!!
                        // DateFormat.parse reads from the start and ignores trailing text, so a
                        // saved value such as "1990-05-01 00:00:00" still yields 1 May 1990. Text
                        // not in yyyy-MM-dd form throws ParseException, and the picker keeps
                        // whatever date it had.
                        val date = SimpleDateFormat("yyyy-MM-dd").parse(text)
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        pickerView.setDate(calendar)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                    // The picker is shown whether or not the date could be preset.
                    customTimePicker.picker?.show()
                }

            }
            1 -> {
                owner.apply {
                    currentFocus?.apply {
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                ).hideSoftInputFromWindow(
                                windowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS
                            )
                    }
                }

                // The permission check and the gallery launch both happen in the activity's
                // companion.
                ModifyUserActivity.pickAvatar(owner)
            }
            2 -> {
                owner.apply {
                    currentFocus?.apply {
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                ).hideSoftInputFromWindow(
                                windowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS
                            )
                    }

                    val popupWindow = SelectSomePopWindow(owner)
                    popupWindow.setPopupGravity(Gravity.BOTTOM)
                    val genders = listOf("男", "女")
                    // The wheel and the listener receive the same list instance, so a wheel
                    // position and the listener refer to the same labels.
                    popupWindow.wheelView.adapter = ArrayWheelAdapter(genders)
                    popupWindow.selectListener = GenderSelectListener(owner, genders)
                    popupWindow.showPopupWindow()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
