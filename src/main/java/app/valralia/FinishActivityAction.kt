/*
 * Lets code that takes a no-argument callback finish the activity.
 */
package app.valralia

/**
 * Finishes the activity.
 */
class FinishActivityAction(private val activity: ValraLiaActivity) : Function0<Unit> {
    
    override fun invoke() {
        activity.finish()
    }
    
}
