/*
 * Shows a consent screen whose label mixes plain text with two red, non-underlined tappable links,
 * each opening DetailWebViewActivity with a title and a URL. initView inflates the layout, wires
 * the two buttons, builds the spanned label and then asks the view model for the agreement data.
 * observeViewModel receives that data, stores the two URLs in fields and saves them in the
 * "sp_settings" preferences. The links read those fields only when tapped, so they carry whatever
 * URLs have arrived by then.
 */
package com.welrelor.solriro.ui.common.privacy

import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import app.binding.ShapeTextPairBinding
import app.navigation.ActivityStack
import app.span.SpanBuilder
import app.span.SpanText
import app.data.EventBus
import app.data.PrivacyAgreedEvent
import app.util.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.detail.DetailWebViewActivity

/**
 * Consent screen. Agreeing stores showPrivacyDialog as 1 and posts the PrivacyAgreedEvent that the splash
 * screen listens for. Declining
 * stores 0 and closes every activity in the stack.
 */
class PrivacyActivity : BaseVmActivity<PrivacyViewModel>() {

    /**
     * Written by the agreementData observer and read by the first link's onClick, so it keeps its
     * initial value until the view model delivers data.
     */
    private var privacyUrl: String = ""
    private var agreementUrl: String = ""

    private lateinit var binding: ShapeTextPairBinding

    override fun initView() {
        binding = ShapeTextPairBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // finish only schedules the close, so the preference write and the event post below still
        // run within this click.
        binding.firstAction.setOnClickListener {
            finish()
            SpUtils.put("sp_settings", App.getContext(), "showPrivacyDialog", 1)
            EventBus.post(PrivacyAgreedEvent())
        }

        // The listener is a singleton object with no reference to this activity, so it writes
        // through App.getContext().
        binding.secondAction.setOnClickListener(PrivacyDismissClickListener)

        // Builds the label in a fixed order: intro, privacy link, joining word, agreement link,
        // outro; any part whose string resolves to empty is skipped.
        run {
            val tvTitle = binding.label
            val builder = SpanBuilder()

            // Only non-empty parts are appended
            val emptyText = SpanText("")
            if (emptyText.length != 0) {
                builder.append(emptyText)
            }

            val introText = SpanText(getString(R.string.privacy_intro))
            if (introText.length != 0) {
                builder.append(introText)
            }

            val privacyText = SpanText(getString(R.string.lg_net_agreement))
            // onClick reads privacyUrl at tap time rather than when the span is built, so a later
            // observer update is picked up.
            val privacySpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ActivityStack.startActivity(
                        DetailWebViewActivity::class.java,
                        mapOf(
                            "webTitle" to getString(R.string.lg_net_agreement),
                            "webUrl" to privacyUrl
                        )
                    )
                }

                // Replaces the default link look with red text and no underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.RED
                    ds.isUnderlineText = false
                }
            }
            // Without LinkMovementMethod the TextView would not pass taps to its ClickableSpans;
            // the transparent highlight hides the tap highlight.
            tvTitle.movementMethod = LinkMovementMethod.getInstance()
            tvTitle.highlightColor = Color.TRANSPARENT
            // The span is attached before the length check, so if the string is empty the whole
            // link is left out.
            privacyText.applySpan(privacySpan)
            if (privacyText.length != 0) {
                builder.append(privacyText)
            }

            val joinText = SpanText(getString(R.string.and))
            if (joinText.length != 0) {
                builder.append(joinText)
            }

            val agreementText = SpanText(getString(R.string.lg_privacy_document))
            val agreementSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ActivityStack.startActivity(
                        DetailWebViewActivity::class.java,
                        mapOf(
                            "webTitle" to getString(R.string.lg_privacy_document),
                            "webUrl" to agreementUrl
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.RED
                    ds.isUnderlineText = false
                }
            }
            tvTitle.movementMethod = LinkMovementMethod.getInstance()
            tvTitle.highlightColor = Color.TRANSPARENT
            agreementText.applySpan(agreementSpan)
            if (agreementText.length != 0) {
                builder.append(agreementText)
            }

            val outroText = SpanText(getString(R.string.privacy_outro))
            if (outroText.length != 0) {
                builder.append(outroText)
            }

            tvTitle.text = builder
        }

        // Called after the views are built; the result comes back through agreementData in
        // observeViewModel.
        viewModel.agreement()
    }

    override fun observeViewModel() {
        // Bound to this activity's lifecycle; every emission overwrites both fields and saves them
        // under "privacyAgreement" and "userAgreement".
        viewModel.agreementData.observe(this@PrivacyActivity) { agreement ->
            privacyUrl = agreement.privacy
            agreementUrl = agreement.agreement

            SpUtils.put("sp_settings", App.getContext(), "privacyAgreement", privacyUrl)
            SpUtils.put("sp_settings", App.getContext(), "userAgreement", agreementUrl)
        }
    }

    private object PrivacyDismissClickListener : View.OnClickListener {

        /**
         * Writes the declined flag before asking ActivityStack to finish all activities.
         */
        override fun onClick(v: View?) {
            SpUtils.put("sp_settings", App.getContext(), "showPrivacyDialog", 0)

            run {
                ActivityStack.finishAll()
            }
        }
    }

    override fun getViewModelClass(): Class<PrivacyViewModel> {
        return PrivacyViewModel::class.java
    }

    // The back key is ignored on this screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false without calling super skips the default back handling; every other key
        // goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
