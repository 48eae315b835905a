package com.samsung.android.companionservice.oobe

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.FragmentSetupwizardBasicBinding
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

open class SetupWizardBasicFragment : SetupWizardBaseFragment() {

    // Do not directly access this from the child fragments.
    private var _basicBinding: FragmentSetupwizardBasicBinding? = null

    /**
     * Content type. when content view style is defferent from the origin policy.
     */
    enum class ContentType {
        /**
         * Small top margin.
         */
        TOP_MARGIN_SMALL,

        /**
         * Normal style. when content view style must be same with the origin policy.
         */
        NORMAL,
    }

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * unbindView clears the field.
     */
    val basicBinding: FragmentSetupwizardBasicBinding
        get() = _basicBinding!!

    /**
     * Adds the specified content view to the Fragment Container.
     *
     * @param content content view to add to the fragment.
     */
    fun setContent(content: View) {
        // Clearing first keeps a single content view, so a second setContent call replaces the
        // first instead of stacking.
        basicBinding.content.removeAllViews()
        basicBinding.content.addView(content)
    }

    /**
     * Adds the specified content view layout to the Fragment Container.
     *
     * @param layoutResourceId layout resource to add to the fragment.
     */
    fun setContent(@LayoutRes layoutResourceId: Int) {
        // With a null parent, the layout_ attributes on the XML root are not applied, and addView
        // then gives it the container's default layout params.
        val contentView = LayoutInflater.from(context).inflate(layoutResourceId, null, false)
        setContent(contentView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _basicBinding = FragmentSetupwizardBasicBinding.inflate(inflater)
        return basicBinding.root
    }

    /**
     * All three bindings are cleared after the view is destroyed, so the view tree is not held
     * beyond it. basicBinding then throws until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unbindView()
    }

    private fun unbindView() {
        _basicBinding = null
        _contentBinding = null
        _footerBinding = null
    }

    /**
     * Set layout style.
     */
    fun setContentType(style: ContentType) {
        when (style) {
            ContentType.TOP_MARGIN_SMALL -> {
                // Set top margin small
                context?.let {
                    // Assumes the content container's layout params are MarginLayoutParams.
                    // Reassigning layoutParams requests a new layout so the new margin is applied.
                    // Nothing happens while the fragment is detached.
                    val mlp = basicBinding.content.layoutParams as ViewGroup.MarginLayoutParams
                    mlp.topMargin =
                        it.resources.getDimensionPixelSize(R.dimen.setupwizard_content_top_margin_small)
                    basicBinding.content.layoutParams = mlp
                }
            }

            // NORMAL does not restore a margin that an earlier TOP_MARGIN_SMALL call changed.
            ContentType.NORMAL -> {
                // Do nothing
            }
        }
    }

    /**
     * Sets the specified text headline.
     *
     * @param headline text to set as the fragment headline.
     */
    fun setHeadline(headline: String) {
        basicBinding.headline.text = headline
    }

    /**
     * Sets the specified overScroll Mode to ScrollView.
     *
     * Sets whether this view can be over-scrolled. When over-scrolling is enabled, this view may be allowed to
     * overscroll if it is productive.
     *
     * @param overScrollMode one of [View.OVER_SCROLL_ALWAYS], [View.OVER_SCROLL_IF_CONTENT_SCROLLS] (allow
     * overscrolling only if the view content is larger than the container), or [View.OVER_SCROLL_NEVER].
     */
    fun setOverscrollMode(overScrollMode: Int) {
        basicBinding.scrollView.overScrollMode = overScrollMode
    }

    /**
     * Sets the specified drawable as the page icon.
     *
     * @param icon drawable for page icon to render.
     */

    fun setPageIcon(icon: Drawable) {
        // Unlike the resource overload, this keeps whatever tint the given drawable already
        // carries.
        basicBinding.pageIcon.setImageDrawable(icon)
    }

    /**
     * Sets the specified drawable as the page icon.
     *
     * @param resourceId resource id for the drawable.
     */
    fun setPageIcon(@DrawableRes resourceId: Int) {
        // Nothing happens if the fragment is detached or the drawable cannot be loaded. The tint
        // lives on the drawable, not the view, so it is cleared here to show the new icon
        // untinted.
        context?.let { ContextCompat.getDrawable(it, resourceId) }?.let {
            setPageIcon(it)
            resetPageIconTint()
        }
    }

    /**
     * Sets the color of the page icon. The `colorResId` parameter specifies the resource ID of the color to apply.
     *
     * @param colorResId The resource ID of the color to apply to the page icon.
     * @param tintMode The tint mode to use when applying the color to the icon. Default is PorterDuff.Mode.SRC_IN.
     *
     */
    fun setPageIconTint(
        @ColorRes colorResId: Int, tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
    ) {
        // No-op until an icon is set. Reading resources throws IllegalStateException if the
        // fragment is not attached, and the null theme means theme attributes in the color are not
        // resolved.
        basicBinding.pageIcon.drawable?.apply {
            setTint(resources.getColor(colorResId, null))
            setTintMode(tintMode)
        }
    }

    /**
     * Resets tint/tint mode of the page icon.
     *
     */
    private fun resetPageIconTint() {
        basicBinding.pageIcon.drawable?.apply {
            setTintList(null)
            // A null tint list and a null mode return the drawable to its default tinting.
            setTintMode(null)
        }
    }

    /**
     * Sets description text.
     *
     * @param description The description to be set.
     *
     */
    fun setShortDescription(description: String) {
        basicBinding.shortDescription.let {
            it.text = description
            // This class only ever shows this view; it has no call that hides it again.
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Inflates the specified binding as the content view.
     *
     * @param B The type of the ViewBinding.
     * @param contentType The content type. when content view style is defferent from the origin policy.
     * @param bindingFactory A lambda expression that takes a `LayoutInflater` and returns an instance of the ViewBinding.
     *
     * @return An instance of the inflated ViewBinding.
     */
    @Suppress("UNCHECKED_CAST")
    fun <B : ViewBinding> bindContent(
        contentType: ContentType = ContentType.NORMAL,
        bindingFactory: (LayoutInflater) -> B
    ): B {
        // Keeps the binding so contentBinding can return it, and replaces any content view set
        // earlier.
        _contentBinding = bindingFactory.invoke(layoutInflater)
        setContent((_contentBinding as B).root)
        setContentType(contentType)
        return _contentBinding as B
    }

    /** bindContent with the normal content type; most steps pass only the factory. */
    fun <B : ViewBinding> bindContent(bindingFactory: (LayoutInflater) -> B): B =
        bindContent(ContentType.NORMAL, bindingFactory)

    private var _contentBinding: ViewBinding? = null

    /**
     * The binding set by bindContent; callers cast it to the type they bound, so a wrong type
     * fails as ClassCastException where the result is used, not here.
     */
    val contentBinding: ViewBinding?
        get() = _contentBinding

    /**
     * Inflates the specified binding as the footer view.
     *
     * @param B The type of the ViewBinding.
     * @param bindingFactory A lambda expression that takes a `LayoutInflater` and returns an instance of the ViewBinding.
     *
     * @return An instance of the inflated ViewBinding.
     */
    @Suppress("UNCHECKED_CAST")
    fun <B : ViewBinding> bindFooter(
        bindingFactory: (LayoutInflater) -> B
    ): B {
        // Keeps the binding for footerBinding and replaces any footer view set earlier.
        _footerBinding = bindingFactory.invoke(layoutInflater)
        setFooter((_footerBinding as B).root)
        return _footerBinding as B
    }

    private var _footerBinding: ViewBinding? = null

    /**
     * The binding set by bindFooter; like contentBinding, the caller casts it to the type passed
     * to bindFooter.
     */
    val footerBinding: ViewBinding?
        get() = _footerBinding

    /**
     * Adds the specified view to the Footer ViewGroup.
     *
     * @param footer view to add to the footer.
     */
    fun setFooter(footer: View) {
        basicBinding.footer.removeAllViews()
        basicBinding.footer.addView(footer)
    }

    /**
     * Sets the specified content view to the Footer ViewGroup.
     *
     * @param layoutResourceId view to add to the footer.
     */
    fun setFooter(@LayoutRes layoutResourceId: Int) {
        val footerView = LayoutInflater.from(context).inflate(layoutResourceId, null, false)
        setFooter(footerView)
    }

    /**
     * Shows and starts, or hides and clears, the loading animation view.
     *
     * @param show Whether the loading animation is shown.
     * @param fragResId The raw resource ID of the animation.
     */
    fun showLoadingAnimationView(
        show: Boolean, @RawRes fragResId: Int = R.raw.circular_effect_sync
    ) {
        // GONE also frees the view's space when hidden. The animation is cleared, not only hidden.
        basicBinding.loadingAnimationView.visibility = if (show) View.VISIBLE else View.GONE
        when (show) {
            true -> basicBinding.loadingAnimationView.startLoadingAnimation(fragResId)
            else -> basicBinding.loadingAnimationView.clearLoadingAnimation()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(@IdRes id: Int): T =
        basicBinding.root.findViewById<T>(id)

    fun initSamsungAnalyticsPage(pageId: String) {
        SAnalyticsLogUtil.insertSALog(pageId)

        // Copying the property into a local lets the null check smart-cast it. The last step is
        // recorded only when an address is known, but the analytics page is logged either way.
        val btAddress = mBTAddress
        if (btAddress != null) {
            SetupWizardUtils.setLastStepPreferecne(context, btAddress, pageId)
        }
    }
}
