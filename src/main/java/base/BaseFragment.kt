package base

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments. Once the view exists it runs two steps: setting up the views, then
 * watching events and data. The screens name each step their own way (setupViews, initView, ...,
 * observeEvents, subscribeEvents, ...); each name's default goes on to the next name of its step, so
 * whichever name a screen overrides is reached once.
 */
abstract class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
        setupListeners()
        observeBannerEvents()
    }

    // Setting up the views.
    open fun onViewReady() = setupTabs()
    open fun setupTabs() = renderTemplate()
    open fun renderTemplate() = initViews()
    open fun initViews() = initView()
    open fun initView() = setUpViews()
    open fun setUpViews() = setupViews()
    open fun setupViews() = loadData()
    open fun loadData() {}

    /** Wires the views' listeners, between the two steps. */
    open fun setupListeners() {}

    // Watching events and data.
    open fun observeBannerEvents() = onViewVisible()
    open fun onViewVisible() = initData()
    open fun initData() = subscribeEvents()
    open fun subscribeEvents() = observeViewModel()
    open fun observeViewModel() = observeEvents()
    open fun observeEvents() = initEvent()
    open fun initEvent() = onInitFinished()
    open fun onInitFinished() = observeState()
    open fun observeState() {}

    /** Hook of screens that fill in their content themselves. */
    open fun onReady() {}

    /** The app shows its dark look (the system is in night mode). */
    open fun isDarkMode(): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /** The screen's status bar area is dark, so it wants light icons. */
    open fun hasDarkStatusBar(): Boolean = isDarkMode()
}
