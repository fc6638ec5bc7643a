package splash

import com.obmeren.ms.ui.splash.SplashBaseActivity

/**
 * The step after the splash ad. [step] 0 opens the main screen.
 */
class SplashNextAction(private val activity: SplashBaseActivity, private val step: Int) : () -> Unit {
    override fun invoke() {
        when (step) {
            0 -> activity.startMain()
        }
    }
}
