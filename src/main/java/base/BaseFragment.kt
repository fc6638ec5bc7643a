package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments. Once the view exists, subclasses set it up in initView, load in
 * initData and start observing in observeViewModel, in that order.
 */
abstract class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        observeViewModel()
    }

    open fun initView() {}

    open fun initData() {}

    open fun observeViewModel() {}
}
