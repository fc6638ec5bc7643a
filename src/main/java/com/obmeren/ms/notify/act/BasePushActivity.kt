package com.obmeren.ms.notify.act

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ads.GsonHolder
import com.obmeren.ms.notify.Constants
import com.obmeren.ms.notify.InPushControl
import com.obmeren.ms.notify.model.PushType
import com.obmeren.ms.ui.splash.SplashActivity

/**
 * A page opened by a push's full-screen intent: shown over the lock screen, turning the screen on,
 * as a window placed by onDirection. Its push type comes in the "key_type" extra (Gson JSON), as
 * NotificationHelper writes it. goto opens the app through SplashActivity with the same extras a
 * notification tap gives, so InPushControl.onClick routes it.
 */
abstract class BasePushActivity : AppCompatActivity() {

    protected val pushTypeOfIntent: PushType? by lazy {
        try {
            GsonHolder.getGson().fromJson(intent.getStringExtra(Constants.KEY_TYPE), PushType::class.java)
        } catch (e: Exception) {
            null
        }
    }

    abstract fun getContentViewBind(): ViewBinding

    abstract fun initView()

    /** Where the page's window sits. */
    open fun onDirection(): Int = Gravity.CENTER

    /** Whether a touch outside the page closes it. */
    open fun isClosePopWindow(): Boolean = true

    /** Colour resource of the window background, or null for the theme's. */
    open fun getBackgroundColor(): Int? = null

    /** Drawable resource behind the content, or null for none. */
    open fun getContentBackgroundRes(): Int? = null

    /** The style reported with the show and click events. */
    open fun getPushStyle(pushType: PushType): String = Constants.Style_Normal

    /** Sets the window up as a full-width page at onDirection. */
    open fun initWindow() {
        window.setGravity(onDirection())
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        getBackgroundColor()?.let { window.setBackgroundDrawableResource(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        setFinishOnTouchOutside(isClosePopWindow())
        val binding = getContentViewBind()
        getContentBackgroundRes()?.let { binding.root.background = ContextCompat.getDrawable(this, it) }
        setContentView(binding.root)
        initWindow()
        initView()
        pushTypeOfIntent?.let { InPushControl.reportShow(getPushStyle(it), it.functionName, true) }
    }

    /**
     * Opens the app. isClick reports the tap as a click on this page; childType and childParam
     * name the screen InPushControl.onClick opens.
     */
    fun goto(isClick: Boolean = false, childType: Constants.ChildType? = null, childParam: String? = null) {
        val type = pushTypeOfIntent
        if (isClick && type != null) {
            InPushControl.reportClick(getPushStyle(type), type, true)
        }
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(Constants.KEY_TYPE, this.intent.getStringExtra(Constants.KEY_TYPE))
        this.intent.getStringExtra(Constants.KEY_FUNCTION)?.let { intent.putExtra(Constants.KEY_FUNCTION, it) }
        this.intent.getStringExtra(Constants.KEY_PUSH_CONTENT)?.let { intent.putExtra(Constants.KEY_PUSH_CONTENT, it) }
        if (childType != null) {
            intent.putExtra(Constants.KEY_CHILD_TYPE, childType.ordinal)
        }
        if (childParam != null) {
            intent.putExtra(Constants.CHILD_PARAM, childParam)
        }
        startActivity(intent)
        finishAc()
    }

    fun finishAc() {
        finish()
    }
}
