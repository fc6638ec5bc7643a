/*
 * Click callback that ignores its string and starts otherEntrances[4] with uploadPic and
 * uploadFeedback false.
 */
package app.quavaro

import com.obmeren.ms.ui.quavaro.QuavaRoFragment

class EntranceItemClick4(val fragment: QuavaRoFragment) : Function1<String, Unit> {
	override operator fun invoke(str: String) {
		fragment.startEntrance(fragment.otherEntrances[4], uploadPic=false, uploadFeedback=false)
	}
}
