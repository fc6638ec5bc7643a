/*
 * Base dialog fragment that applies CommonDialogStyle in onCreate and calls the subclass's
 * setupViews once its view exists. Each show variant falls back to adding the fragment with
 * commitAllowingStateLoss when the normal path throws. dismiss uses the state-loss variant and
 * swallows any exception, so showing or closing late in the lifecycle does not crash.
 */
package base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.healthapplines.scanner.ai.R

abstract class BaseDialogFragment : DialogFragment() {

    // Override this to setup views
    abstract fun setupViews()

    final override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
            // Second attempt after the usual show fails; errors here are only logged.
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
        try {
            // Any exception from dismissing is dropped without logging, unlike the show fallbacks.
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            
        }
    }


    /**
     * Left open, unlike the other lifecycle overrides, so a subclass may set a different style
     * after calling super.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CommonDialogStyle)
    }

    /**
     * Final and returns the default dialog unchanged, so subclasses set up their content in
     * setupViews rather than here.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }


    override final fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Stays 0 when both the normal show and the fallback commit fail; otherwise it holds the
        // commit's id.
        var result = 0
        try {
            result = super.show(transaction, tag)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                result = parentFragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }



    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
