/*
 * Shows a bottom sheet with five tappable stars. Tapping one stops the hint animation, lights the
 * stars up to the tapped count and then reveals a confirm button. createContentView must run
 * first, because it sets binding, and starViews and starAnimators are built lazily from binding on
 * their first read. Each star tap goes through resetAndPlay, which calls playAnim, and playAnim
 * records the count in starCount; predictRating later branches on that stored count. Both dismiss
 * and onCancel invoke onDismiss and stop the hint animation.
 */
package ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import base.BaseBottomSheetFragment
import app.binding.FormBinding
import app.ui.view.setOnDebounceClickListener
import app.util.WindowUtils
import com.google.android.material.textfield.TextInputEditText
import com.healthapplines.scanner.ai.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The class is open, and onHandPositioned and onCancel are its overridable hooks; onDismiss is
 * called from both the dismiss path and the cancel path.
 */
open class StarRatingDialog(val onDismiss: () -> Unit, val onCallBack: (String) -> Unit) : BaseBottomSheetFragment() {
    /**
     * Stays null until createContentView finds every required child, so each reader in this class
     * null-checks it first.
     */
    @JvmField
    var binding: FormBinding? = null

    /**
     * Only playAnim writes this and only predictRating reads it; it keeps NO_STARS until a star
     * animation actually starts.
     */
    var starCount: Int = NO_STARS

    /**
     * The list is built on first access from whatever binding holds then. If it is read before
     * createContentView sets the binding, it stays empty for the dialog's lifetime, and so does
     * starAnimators.
     */
    private val starViews: Lazy<ArrayList<AppCompatImageView>> = lazy {
        ArrayList<AppCompatImageView>().apply {
            val b = binding
            if (b != null) {
                add(b.imIc3)
                add(b.imIc4)
                add(b.imIc5)
                add(b.imIc6)
                add(b.imOc1)
            }
        }
    }

    /**
     * Builds one AnimatorSet per star, in starViews order, so index i animates the star for count
     * i + 1. Scale runs 0 → 0.55 → 1.1 → 1.0 linearly over 500 ms, about 167 ms per segment, which
     * overshoots before settling.
     */
    private val starAnimators: Lazy<ArrayList<AnimatorSet>> = lazy {
        ArrayList<AnimatorSet>().apply {
            starViews.value.forEach {
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(it, View.SCALE_X, 0.0f, 0.55f, 1.1f, 1.0f).apply {
                            duration = 500
                            interpolator = LinearInterpolator()
                            },
                        ObjectAnimator.ofFloat(it, View.SCALE_Y, 0.0f, 0.55f, 1.1f, 1.0f).apply {
                            duration = 500
                            interpolator = LinearInterpolator()
                            }
                        )
                    }.also { add(it) }
                }
            }
    }

    /**
     * Created only on the first read of value; onCancel checks isInitialized before reading it,
     * while dismiss and resetAndPlay read value directly.
     */
    @JvmField
    val hintAnimator: Lazy<AnimatorSet> = lazy(IconPulseAnimator(this))

    final override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        expandOnStart = true
        val view = inflater.inflate(R.layout.dialog_staring, container, false)
        // Looks up every required child; the id of the first missing one is reported below
        var id = R.id.cl_input
        // do/while(false) lets each ?: break jump to the throw below with id still holding the
        // missing view's id; the success path returns from inside the block.
        do {
            val clInput = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break
            id = R.id.cl_star
            val clStar = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break
            id = R.id.fly_start_1
            val flyStart1 = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: break
            id = R.id.fly_start_2
            val flyStart2 = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: break
            id = R.id.fly_start_3
            val flyStart3 = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: break
            id = R.id.fly_start_4
            val flyStart4 = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: break
            id = R.id.fly_start_5
            val flyStart5 = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: break
            id = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: break
            id = R.id.iv_hand
            val ivHand = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: break
            id = R.id.iv_star_1
            val ivStar1 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: break
            id = R.id.iv_star_2
            val ivStar2 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: break
            id = R.id.iv_star_3
            val ivStar3 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: break
            id = R.id.iv_star_4
            val ivStar4 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: break
            id = R.id.iv_star_5
            val ivStar5 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: break
            id = R.id.iv_top
            val ivTop = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: break
            id = R.id.ll_star
            val llStar = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break
            id = R.id.text_input_edit
            val textInputEdit = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: break
            id = R.id.tv_1
            // tv_1, tv_2, tv_2_tip, tv_3 and tv_3_tip are looked up only to require that they
            // exist; their results are discarded and not passed to FormBinding.
            ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.tv_1_tip
            val tv1Tip = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.tv_2
            ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.tv_2_tip
            ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.tv_3
            ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.tv_3_tip
            ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.tv_click_start_hint
            val tvClickStartHint = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.tv_content
            val tvContent = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.tv_goto
            val tvGoto = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.tv_ok
            val tvOk = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.tv_submit
            val tvSubmit = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            // Assumes the layout's root view is a LinearLayout; any other root type makes this
            // cast throw ClassCastException.
            val root = view as LinearLayout
            binding = FormBinding(
                root, clInput, clStar, flyStart1, flyStart2,
                flyStart3, flyStart4, flyStart5, ivClose, ivHand,
                ivStar1, ivStar2, ivStar3, ivStar4, ivStar5,
                ivTop, llStar, textInputEdit, tv1Tip, tvClickStartHint,
                tvContent, tvGoto, tvOk, tvSubmit
            )
            return root
        } while (false)
        // getResourceName puts the full resource name of the first missing view into the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    final override fun setupViews() {
        dialog?.window?.let { WindowUtils.setupWindow(it) }
        val binding = this.binding
        if (binding != null) {
            // App_Rate2 is a format string that receives the app name as its argument.
            val format = getString(R.string.App_Rate2, getString(R.string.app_name))
            binding.tvIc3.text = format
            onHandPositioned(binding.imIc2, binding.clPrompt)
            // The taps map counts 1 to 5 onto imIc3, imIc4, imIc5, imIc6 and imOc1, the same order
            // as starViews, so the tapped count equals the number of animators playAnim starts.
            binding.imIc3.setOnDebounceClickListener {
                resetAndPlay(this@StarRatingDialog, 1)
            }
            binding.imIc4.setOnDebounceClickListener {
                resetAndPlay(this@StarRatingDialog, 2)
            }
            binding.imIc5.setOnDebounceClickListener {
                resetAndPlay(this@StarRatingDialog, 3)
            }
            binding.imIc6.setOnDebounceClickListener {
               resetAndPlay(this@StarRatingDialog, 4)
            }
            val appCompatImageView = this.binding?.imOc1
            appCompatImageView?.setOnDebounceClickListener {
                resetAndPlay(this@StarRatingDialog, 5)
            }
            if (appCompatImageView != null) {
                // The runnable runs once, just before imOc1's next draw, when its layout has
                // already been measured.
                OneShotPreDrawListener.add(appCompatImageView, ShowViewRunnable(appCompatImageView, this))
            }
            // The confirm button starts disabled and invisible; the callback that resetAndPlay
            // passes to playAnim enables it and shows it.
            binding.tvIc5.let {
                it.setEnabled(false)
                it.setVisibility(View.INVISIBLE)
                it.setOnDebounceClickListener(StartButtonClick(binding, this))
            }
            binding.imIc1.setOnDebounceClickListener(DismissClick(this))
        }
    }

    /**
     * Empty by default; setupViews passes imIc2 and clPrompt to it.
     */
    open fun onHandPositioned(ivHand: AppCompatImageView, clStar: ConstraintLayout) {

    }

    final override fun dismiss() {
        super.dismiss()
        if (this.onDismiss != null) {
            this.onDismiss.invoke()
        }
        if (this.hintAnimator.value.isRunning) {
            this.hintAnimator.value.cancel()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        this.onDismiss.invoke()
        if (this.hintAnimator.isInitialized() && this.hintAnimator.value.isRunning) {
            this.hintAnimator.value.cancel()
        }
    }

    /**
     * Lights the stars one after another up to [starCount]; once that star is lit and the
     * dialog is still visible, [onLightEndCallback] runs on the main thread after a short pause.
     */
    fun playAnim(starCount: Int, onLightEndCallback: Runnable?) {
        // Returns before touching any view or starCount, so a count of zero changes nothing.
        if (starCount == NO_STARS) {
            return
        }
        try {
            // A tap made while any star is still animating is ignored and starCount is kept:
            // tapping 2 during a 5-star run leaves 5.
            if (starAnimators.value.any { it.isRunning }) return

            // Every star, including those beyond the count, is reset to scale 0; the stars past
            // the count are never animated, so they stay invisible.
            starViews.value.forEach {
                it.run {
                setAlpha(1.0f)
                setScaleX(0.0f)
                setScaleY(0.0f)
                }
            }

            this.starCount = starCount
            lifecycleScope.launch {
                // For a count of 3, stars 0, 1 and 2 start 100 ms apart; after the third there is
                // a further 600 ms, so the callback runs about 900 ms after the first star starts.
                for ((index, animatorSet) in starAnimators.value.withIndex()) {
                    withContext(Dispatchers.Main) {
                        animatorSet.start()
                    }
                    // If the dialog is no longer visible, the remaining stars and the callback are
                    // skipped.
                    if (!isVisible) return@launch
                    delay(100)
                    // For a count above 5 this condition never holds, so all five stars play and
                    // the callback never runs.
                    if (index >= starCount - 1) {
                        if (onLightEndCallback == null) return@launch
                        delay(600)
                        withContext(Dispatchers.Main) {
                            onLightEndCallback.run()
                        }
                        return@launch
                    }
                }
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Confirms the rating: four or five stars open the app's page on Google Play and close the
     * dialog; fewer stars swap the stars for the feedback input, whose submit passes the text on.
     */
    fun predictRating() {
        val binding = this.binding ?: return
        // Counts 4 and 5 take the store path; counts 0 to 3 take the feedback path.
        if (starCount >= 4) {
            val pkg = requireContext().packageName
            try {
                // If no installed app handles the market scheme, startActivity throws, and the
                // catch opens the https store page instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
            } catch (e: Exception) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")))
            }
            dismiss()
        } else {
            // SubmitClick is attached only here, so tvOc1 has no listener until a rating below
            // four is confirmed.
            binding.clPrompt.visibility = View.GONE
            binding.barcodesRlAdd.visibility = View.VISIBLE
            binding.tvOc1.setOnDebounceClickListener(SubmitClick(binding, this))
        }
    }

    companion object {
        const val NO_STARS = 0

        /**
         * imIc2 is hidden only when the hint animation was running, so normally only the first tap
         * hides it; later taps go straight to playAnim.
         */
        fun resetAndPlay(dialog: StarRatingDialog, starCount: Int) {
            val z = dialog.hintAnimator
            if (z.value.isRunning) {
                z.value.cancel()
                val view: View? = dialog.binding?.imIc2
                if (view != null) {
                    view.setVisibility(View.GONE)
                }
            }
            dialog.playAnim(starCount, Runnable {
                dialog.binding?.tvIc5?.let {
                    it.setEnabled(true)
                    it.setVisibility(View.VISIBLE)
                }
            })
        }
    }


}
