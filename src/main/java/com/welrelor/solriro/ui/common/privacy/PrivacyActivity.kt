package com.welrelor.solriro.ui.common.privacy

import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import app.common.core.base.ActivityStack
import app.common.core.binding.ActivityPrivacyBinding
import app.common.core.ui.navigation.ActivityLauncher
import app.span.SpanBuilder
import app.span.SpanText
import app.data.EventBus
import app.common.core.util.event.PrivacyAgreedEvent
import app.shared.android.storage.prefs.SpUtils
import com.welrelor.solriro.App
import com.welrelor.solriro.R
import com.welrelor.solriro.base.BaseVmActivity
import com.welrelor.solriro.ui.detail.DetailWebViewActivity

/**
 * Consent screen. Agreeing stores showPrivacyDialog as 1 and posts PrivacyAgreedEvent. Declining
 * stores 0 and closes every activity in the stack.
 */
class PrivacyActivity : BaseVmActivity<PrivacyViewModel>() {

    private var privacyUrl: String = ""
    private var agreementUrl: String = ""

    private lateinit var binding: ActivityPrivacyBinding

    override fun initView() {
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.firstAction.setOnClickListener {
            finish()
            SpUtils.put("sp_settings", App.app, "showPrivacyDialog", 1)
            // Subscribers learn of the agreement only after the flag is already stored.
            EventBus.post(PrivacyAgreedEvent())
        }

        // The listener is a singleton object with no reference to this activity, so it writes
        // through App.app.
        binding.secondAction.setOnClickListener(PrivacyDismissClickListener)

        run {
            val tvTitle = binding.tvTitle
            val builder = SpanBuilder()

            // Only non-empty parts are appended
            val emptyText = SpanText("")
            if (emptyText.length != 0) {
                builder.append(emptyText)
            }

            val introText = SpanText(getString(2131755359))
            if (introText.length != 0) {
                builder.append(introText)
            }

            val privacyText = SpanText(getString(R.string.lg_net_agreement))
            // The URL is read at click time, so the link opens whatever observeAgreement has set
            // by then.
            val privacySpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ActivityLauncher.start(
                        DetailWebViewActivity::class.java,
                        mapOf(
                            "webTitle" to getString(R.string.lg_net_agreement),
                            "webUrl" to privacyUrl
                        )
                    )
                }

                // Red with no underline replaces the default link styling.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.RED
                    ds.isUnderlineText = false
                }
            }
            // Without LinkMovementMethod, the TextView does not pass clicks to ClickableSpan.
            tvTitle.movementMethod = LinkMovementMethod.getInstance()
            // Hides the press highlight drawn behind a tapped link.
            tvTitle.highlightColor = Color.TRANSPARENT
            privacyText.clickable(privacySpan)
            if (privacyText.length != 0) {
                builder.append(privacyText)
            }

            val joinText = SpanText(getString(2131755048))
            if (joinText.length != 0) {
                builder.append(joinText)
            }

            val agreementText = SpanText(getString(R.string.lg_privacy_document))
            val agreementSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ActivityLauncher.start(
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
            agreementText.clickable(agreementSpan)
            if (agreementText.length != 0) {
                builder.append(agreementText)
            }

            val outroText = SpanText(getString(2131755366))
            if (outroText.length != 0) {
                builder.append(outroText)
            }

            // Parts appear in the order they were appended.
            tvTitle.text = builder
        }

        // The result arrives through agreementData and is handled in observeAgreement.
        vm.agreement()
    }

    override fun observeAgreement() {
        vm.agreementData.observe(this@PrivacyActivity) { agreement ->
            privacyUrl = agreement.privacy
            agreementUrl = agreement.agreement

            // Both URLs are persisted so they can be read outside this screen.
            SpUtils.put("sp_settings", App.app, "privacyAgreement", privacyUrl)
            SpUtils.put("sp_settings", App.app, "userAgreement", agreementUrl)
        }
    }

    private object PrivacyDismissClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            SpUtils.put("sp_settings", App.app, "showPrivacyDialog", 0)

            run {
                // Safe call: if getInstance() returns null, nothing is finished.
                ActivityStack.getInstance()?.finishAll()
            }
        }
    }

    override fun getViewModelClass(): Class<PrivacyViewModel> {
        return PrivacyViewModel::class.java
    }

    // The back key is ignored on this screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Skipping super stops the default back handling, so only the two buttons leave the
            // screen.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
