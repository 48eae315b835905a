/*
 * A description preference whose summary is HTML and whose first link opens a browser when tapped.
 * updateSummary fills the placeholders of a privacy text template from a capsule summary and puts
 * the bullet in front. onBindViewHolder then parses that HTML, replaces the first URLSpan with a
 * ClickableSpan that sends a VIEW intent, and turns on link handling for the summary view.
 */
package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.CapsuleSummary
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.PrivacyText
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.startActivitySafe

class ClickableDescriptionPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {

    init {
        setLayoutResource(R.layout.bixby_clickable_description_preference)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.isDividerAllowedAbove = false
        holder.isDividerAllowedBelow = false

        val summaryView = holder.findViewById(android.R.id.summary) as TextView

        // A null or empty summary leaves the view as the base bind set it.
        if (summary.isNullOrEmpty()) return

        // Legacy-mode parsing turns anchor tags into URLSpans, which are collected next.
        val htmlSummary = Html.fromHtml(summary.toString(), Html.FROM_HTML_MODE_LEGACY)
        val stringBuilder = SpannableStringBuilder(htmlSummary)
        val spans = stringBuilder.getSpans(0, stringBuilder.length, URLSpan::class.java)

        // Without any link the view keeps what the base bind set, and no movement method is added.
        if (spans.isEmpty()) return

        // Only the first link is replaced; any later links stay as ordinary URLSpans in the text.
        val urlSpan = spans[0]
        val start = stringBuilder.getSpanStart(urlSpan)
        val end = stringBuilder.getSpanEnd(urlSpan)
        val flags = stringBuilder.getSpanFlags(urlSpan)
        // The original span is removed so the replacement can cover exactly the same start, end
        // and flags.
        stringBuilder.removeSpan(urlSpan)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = urlSpan.url
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // This extra tells the browser which app opened the link, so it can reuse that
                // app's window.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
                context.startActivitySafe(intent)
            }

        }

        stringBuilder.setSpan(
            clickableSpan,
            start,
            end,
            flags
        )

        summaryView.apply {
            setText(stringBuilder)
            // Without LinkMovementMethod, taps on the span would not reach onClick.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun updateSummary(capsuleSummary: CapsuleSummary, privacyText: PrivacyText) {
        // The capsule name is always filled in. The patterns hold no regex metacharacters, so they
        // match the literal placeholders.
        privacyText.text.replace(Regex("%CAPSULE_NAME%"), capsuleSummary.displayName).let { summary ->
            if (!TextUtils.isEmpty(privacyText.condition)) {
                when (privacyText.condition) {
                    "user_location_permission" -> {
                        return@let summary.replace(Regex("%PRIVACY_URL%"), capsuleSummary.privacyPolicyUrl)
                    }
                    "server_location_url" -> {
                        return@let summary.replace(Regex("%SERVER_LOCATION_URL%"), capsuleSummary.serverLocationUrl)
                    }
                    "user_location_tc_url" -> {
                        return@let summary.replace(Regex("%USER_LOCATION_TC_URL%"), capsuleSummary.userLocationUrl)
                    }
                    else -> return@let summary
                }
            }

            return@let summary
        }.let { summary ->
            return@let capsuleSummary.developerName?.let {
                summary.replace(Regex("%DEVELOPER_NAME%"), it)
            } ?: summary
        }.let {
            // The bullet goes in front of the result. Setting summary notifies the preference of a
            // change, so the next bind parses the new HTML.
            this.summary = privacyText.bullet + it
        }
    }
}
