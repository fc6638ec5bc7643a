/*
 * Click callback that ignores its string and starts otherEntrances[3] with uploadPic and
 * uploadFeedback false.
 */
package app.quavaro

import com.obmeren.ms.ui.quavaro.QuavaRoFragment

class EntranceItemClick3(val fragment: QuavaRoFragment) : Function1<String, Unit> {
	override operator fun invoke(str: String) {
		fragment.startEntrance(fragment.otherEntrances[3], uploadPic=false, uploadFeedback=false)
	}
}
