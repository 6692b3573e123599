/*
 * Builds the registration screen. It inflates the view binding and sends clicks on the back image,
 * the send-code text and the action text to RegisterClickListener with types 0, 1 and 2. It also
 * assembles a consent sentence in which two linked phrases open DetailActivity with agreement URLs
 * read from the sp_settings preferences. observeViewModel ties the view model's loading flag to a
 * progress dialog and passes userInfo emissions to LoginSuccessObserver. binding and sendCodeTimer
 * are public so the click listener can read the input fields and keep one countdown across taps.
 */
package com.welrelor.solriro.ui.register

import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ActivityRegisterBinding
import app.login.CountdownHandler
import app.navigation.ActivityStack
import app.span.SpanBuilder
import app.span.SpanText
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.detail.DetailActivity

class RegisterActivity : BaseVmActivity<RegisterViewModel>() {

    /**
     * Assigned in initView; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityRegisterBinding
    /**
     * Stays null until the first send-code tap with a valid phone, when RegisterClickListener
     * creates it and then reuses it on later taps.
     */
    var sendCodeTimer: CountdownHandler? = null

    override fun getViewModelClass(): Class<RegisterViewModel> = RegisterViewModel::class.java

    override fun initView() {
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imageView.setOnClickListener(RegisterClickListener(0, this))

        // Each segment is appended to the builder only when its isNotEmpty check passes, so a
        // blank string resource leaves no gap.
        val T1 = SpanText("")
        val T2 = SpanText(getString(R.string.label_register_hyt1))
        val builder = SpanBuilder()
        if (T1.isNotEmpty()) builder.append(T1)
        if (T2.isNotEmpty()) builder.append(T2)

        val T3 = SpanText(getString(R.string.label_register_hyt2))
        val span1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val title = getString(R.string.user_agreement)
                // Read at click time, so a URL saved after the screen opened is still used.
                val web = SpUtils.get("sp_settings", App.getContext(), "userAgreement", "") as String
                ActivityStack.startActivity(DetailActivity::class.java,
                    mapOf("webTitle" to title, "webUrl" to web))
            }
            // Draws the link in colour c_18 with no underline instead of the default link style.
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(ContextCompat.getColor(this@RegisterActivity, R.color.c_18))
                ds.setUnderlineText(false)
            }
        }
        binding.tvRegisterRemind.run {
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
            // transparent highlight hides the press flash.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        // The span is attached before the segment is appended, so the appended text carries the
        // link.
        T3.applySpan(span1)
        if (T3.isNotEmpty()) builder.append(T3)

        val T4 = SpanText(getString(R.string.and))
        if (T4.isNotEmpty()) builder.append(T4)

        val T5 = SpanText(getString(R.string.privacy_agreement))
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val title = getString(R.string.privacy_agreement)
                val web = SpUtils.get("sp_settings", App.getContext(), "privacyAgreement", "") as String
                ActivityStack.startActivity(DetailActivity::class.java,
                    mapOf("webTitle" to title, "webUrl" to web))
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(ContextCompat.getColor(this@RegisterActivity, R.color.c_18))
                ds.setUnderlineText(false)
            }
        }
        binding.tvRegisterRemind.run {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        T5.applySpan(span)
        if (T5.isNotEmpty()) builder.append(T5)
        // The text is set once, after all segments are in the builder.
        binding.tvRegisterRemind.text = builder

        binding.tvSendCode.setOnClickListener(RegisterClickListener(1, this))

        binding.actionText.setOnClickListener(RegisterClickListener(2, this))
    }

    override fun observeViewModel() {
        // true shows the dialog with the loading message, and false dismisses it.
        viewModel.loading.observe(this) { if (it) showProgressDialogWithMessage(R.string.loading) else dismissProgressDialog() }
        // Observing with this activity as lifecycle owner detaches the singleton observer when the
        // activity is destroyed.
        viewModel.userInfo.observe(this, LoginSuccessObserver)
    }
}
