/*
 * Click callback that ignores its string and starts otherEntrances[5] with uploadPic and
 * uploadFeedback false.
 */
package app.quavaro

import com.obmeren.ms.ui.quavaro.QuavaRoFragment

class EntranceItemClick5(val fragment: QuavaRoFragment) : Function1<String, Unit> {
	override operator fun invoke(str: String) {
		fragment.startEntrance(fragment.otherEntrances[5], uploadPic=false, uploadFeedback=false)
	}
}
