package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments. Once the view exists, the hooks run in this order: initViews,
 * initView, setupViews, setupListeners, initData, renderTemplate, observeState, observeViewModel, loadData.
 */
abstract class BaseFragment : Fragment() {

    open fun initViews() {}

    open fun initView() {}

    open fun setupViews() {}

    open fun setupListeners() {}

    open fun initData() {}

    open fun renderTemplate() {}

    open fun observeState() {}

    open fun observeViewModel() {}

    open fun loadData() {}

    /** True when the app runs in night mode. */
    fun isDarkMode(): Boolean =
        (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initView()
        setupViews()
        setupListeners()
        initData()
        renderTemplate()
        observeState()
        observeViewModel()
        loadData()
    }
}
