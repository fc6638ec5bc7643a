/*
 * Fills the profile header according to the membership state read from UserControl, and loadData
 * mirrors one icon for right-to-left layouts. bindViews picks one of three layouts: lifetime
 * members see a lifetime label with the validity title hidden, timed members see their expiry
 * date, and everyone else sees promotional text and an icon. Tapping the header rebinds the views
 * and then opens the subscription screen with the source "Me".
 */
package com.obmeren.ms.ui.me

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.CTX
import com.obmeren.ms.ui.pay.SubscribeActivity
import app.ui.view.setOnDebounceClickListener
import app.consent.MeFragment as BaseMeFragment
import app.util2.UserControl
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class MeFragment : BaseMeFragment() {

    override fun onSetupFinished() {

    }

    override fun bindViews() {
        val binding = binding ?: return
        val vip = UserControl.isVip()
        val imageView1 = binding.ivIcon1
        val textView1 = binding.tvVersion
        val textView2 = binding.tvTitle
        if (vip) {
            textView1.text = if (UserControl.isLifetimeVip()) {
                resources.getString(R.string.App_all_vip)
            } else {
                val userPower = UserControl.authResp?.userPower
                // A timed member who is not logged in gets an empty label instead of a date.
                if (UserControl.isLoggedIn()) {
                    // expireTime is treated as seconds and scaled to milliseconds for Date, so
                    // 1700000000 becomes 1700000000000.
                    val millis = userPower!!.expireTime * 1000L
                    // The pattern gives a dotted year.month.day label, using the device's default
                    // locale and time zone.
                    val format: DateFormat = SimpleDateFormat("yyyy.MM.dd")
                    format.format(Date(millis))
                } else {
                    ""
                }
            }
            textView2.text = getString(R.string.App_vip_validity)
            textView2.isVisible = !UserControl.isLifetimeVip()
            imageView1.isGone = true
        } else {
            imageView1.isVisible = true
            textView1.text = getString(R.string.scan_VIP_Content2)
            textView2.isVisible = true
            textView2.text = getString(R.string.scan_VIP_Content1)
        }
        // Each bindViews call sets a new listener on the header, replacing the previous one.
        binding.layoutHeader.setOnDebounceClickListener {
            bindViews()
            SubscribeActivity.Starter.start(requireContext(), "Me")
        }
    }

    override fun loadData() {
        val binding = binding ?: return
        val context = CTX.context()
        val isRTL = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // A scaleX of -1 flips the icon horizontally, so arrow-like art points the right way in
        // RTL.
        binding.ivIcon2.scaleX = if (isRTL) -1f else 1f
    }

}
