/*
 * Base bottom sheet that subclasses fill in through createContentView and setupViews, which are
 * called from onCreateView and onViewCreated. Every show variant first tries the normal path and,
 * if that throws, adds the fragment with commitAllowingStateLoss, so showing after state has been
 * saved does not crash; dismiss likewise uses the state-loss variant. onCreate applies
 * CommonBottomDialogStyle, and expandOnStart lets a caller open the sheet fully expanded.
 * showIfNotAdded and isDialogShowing let callers guard against showing the sheet twice.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.healthapplines.scanner.ai.R

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    // Override this to create the content view
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    // Override this to setup views
    abstract fun setupViews()

    /**
     * The checks are ordered so requireActivity and requireDialog run only after activity and
     * dialog are known to be non-null; the result is true only while attached to a live activity
     * with the dialog on screen.
     */
    fun isDialogShowing(): Boolean {
        return ((isAdded) && (activity != null) && !requireActivity().isDestroyed && !requireActivity().isFinishing
        && !isDetached && !(isRemoving) && (dialog!=null) && requireDialog().isShowing())
    }

    final override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback used when the normal show throws, such as after onSaveInstanceState; a
            // second failure is only logged.
            try {
                val transaction = manager.beginTransaction()
                transaction.add(this, tag)
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override final fun showNow(
        manager: FragmentManager,
        tag: String?
    ) {
        try {
            super.showNow(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val transaction = manager.beginTransaction()
                transaction.add(this, tag)
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    override fun dismiss() {
        // Does nothing when the fragment is not attached to a manager.
        if (fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }


    /**
     * 可以处理不在前台界面使用
     */
    fun showIfNotAdded(manager: FragmentManager?): Boolean {
        if (manager != null && !manager.isDestroyed) {
            // Pending transactions run first so isAdded reflects a show that was queued but not
            // yet committed, which keeps the same sheet from being added twice; returns false for
            // a null or destroyed manager or when the sheet is already added.
            manager.executePendingTransactions()
            if (!isAdded) {
                show(
                    manager,
                    this::class.simpleName
                )
                return true
            }
        }
        return false
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CommonBottomDialogStyle)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createContentView(inflater, container)
    }

    override final fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Holds the commit's back-stack id, or stays 0 when both attempts fail.
        var result = 0
        try {
            result = super.show(transaction, tag)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                result = parentFragmentManager.beginTransaction()
                    .add(this, tag)
                    .commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }


    /**
     * Read in onStart, so it must be set before the sheet starts; it then applies on every later
     * start as well.
     */
    var expandOnStart = false

    override final fun onStart() {
        super.onStart()
        if (expandOnStart) {
            // The content view's parent is the sheet container that carries the behavior; if it is
            // not a View, the state is left unchanged.
            val bottomSheet = getView()?.parent as? View
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
