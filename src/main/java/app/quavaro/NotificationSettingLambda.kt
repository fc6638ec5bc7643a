/*
 * Click callback that ignores the view and calls NotificationUtils.notificationSetting with the
 * fragment's activity.
 */
package app.quavaro

import android.view.View
import com.obmeren.ms.notify.NotificationUtils
import com.obmeren.ms.ui.quavaro.QuavaRoFragment

class NotificationSettingLambda(val f: QuavaRoFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        NotificationUtils.notificationSetting(f.requireActivity())
    }
}
