/*
 * Shows a guide screen that asks for camera access before sending the user on to MainActivity,
 * with a skip button and a native ad slot. Tapping open does one of two things. If the
 * "CAMERA_PER_never" preference is set, it opens the system settings page for the camera
 * permission; otherwise it requests the permission. Whichever route is taken, onResume checks the
 * grant each time the screen comes back and calls goToMain once the permission is held. goToMain
 * starts MainActivity only when no instance is on the tracked stack, so the screen can also be
 * reopened over an existing MainActivity.
 */
package com.obmeren.ms.ui.guide

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.tracking.ActivityStackManager
import com.obmeren.ms.ad.AdListener2
import com.obmeren.ms.ad.AdPlacement
import analytics.EventReport
import base.BaseActivity
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.obmeren.ms.MainActivity
import com.obmeren.ms.ad.AdControl
import com.obmeren.ms.cache.CacheControl
import app.ui.view.setOnDebounceClickListener
import databinding.ActivityGuideCameraBinding
import poly.ad.model.Platform
import app.util2.PermissionReporter
import app.util2.Preferences
import app.util2.WindowInsetsUtils

class GuideCameraActivity : BaseActivity() {

    lateinit var binding: ActivityGuideCameraBinding

    companion object {
        const val guideIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guide-show event is reported only when MainActivity is absent from the tracked
        // stack.
        if (!ActivityStackManager.containsActivity(MainActivity::class.java.name)) {
            EventReport.reportAdShowEvent("Show_Guide_2")
        }
        CacheControl.dismissNewUserGuide()

        binding = ActivityGuideCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        WindowInsetsUtils.applyInsets(binding.tvSkip, 10)
        binding.tvSkip.setOnDebounceClickListener {
            goToMain()
        }
        binding.tvOpen.setOnDebounceClickListener {
            // The preference defaults to false when it was never written. When it is true, the
            // permission dialog is skipped and the settings screen opens instead.
            val alreadyNever = Preferences.getBoolean("CAMERA_PER_never", false)
            if (!alreadyNever) {
                XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .request(CameraPermissionCallback(this))
            } else {
                // Permanently denied before: open the system permission settings
                XXPermissions.startPermissionActivity(this, Permission.CAMERA)
            }
        }
        //显示banner Ad
        val placement = if (ActivityStackManager.containsActivity(MainActivity::class.java.name)) "Guide_Scan_2" else "Guide_New_User_2"
        // The placement is "Guide_Scan_2" when MainActivity is already on the stack and
        // "Guide_New_User_2" otherwise. The ad container is hidden by the lambda and on load
        // failure, and shown on load. Its placeholder is removed at the first impression.
        AdControl.showNativeAd(binding.viewAd.rlAd, AdPlacement.Native1, placement,
            {
                binding.viewAd.root.visibility = View.GONE
            },
            object : AdListener2() {
                override fun onAdLoaded() {
                    binding.viewAd.root.visibility = View.VISIBLE
                }

                override fun onAdLoadFailed() {
                    binding.viewAd.root.visibility = View.GONE
                }

                override fun onAdImpression(
                    platform: Platform,
                    adId: String,
                    adPosType: Double,
                    isUserClick: Boolean
                ) {
                    super.onAdImpression(platform, adId, adPosType, isUserClick)
                    binding.viewAd.placeholderAd.visibility = View.GONE
                }

                override fun isHostAlive(): Boolean {
                    // Returns false once this activity is finishing or destroyed.
                    return !isFinishing && !isDestroyed
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        PermissionReporter.reportPermissions(this)
        // This check runs on every resume, including the first. A grant that was already held at
        // launch, or one given in the system settings, therefore leads straight to goToMain.
        val granted = XXPermissions.isGranted(this, Permission.CAMERA)
        if (granted){
            goToMain()
        }
    }

    override fun isVersionUpdateScreen(): Boolean {
        return true
    }

    fun goToMain() {
        val intent = Intent()
        // Starts MainActivity only when none is on the stack, forwarding this activity's extras.
        // finish runs in both cases, so the guide closes either way; when MainActivity already
        // existed, the user returns to it.
        if (!ActivityStackManager.containsActivity(MainActivity::class.java.name)) {
            intent.setClass(this, MainActivity::class.java)
            intent.putExtras(this.intent)
            startActivity(intent)
        }
        finish()
    }

    override fun initViews() {
    }
}
