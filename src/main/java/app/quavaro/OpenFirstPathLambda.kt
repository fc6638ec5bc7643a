/*
 * Ignores its string and calls openEntrance on otherEntrances[0], passing false twice.
 */
package app.quavaro

import com.obmeren.ms.ui.quavaro.QuavaRoFragment

class OpenFirstPathLambda(val f: QuavaRoFragment) :
    Function1<String, Unit> {
    override fun invoke(s: String) {
        f.openEntrance(f.otherEntrances[0], false, false)
    }
}
