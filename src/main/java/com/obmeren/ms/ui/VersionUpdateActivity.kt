/*
 * Shows an update prompt: it inflates the layout, checks that every required view exists, and
 * fills the version label and scrollable notes from the cached version record. The close and OK
 * buttons both finish the screen and then notify the static listener in the companion object. That
 * listener must be set before the screen opens, or the choice reaches no one.
 */
package com.obmeren.ms.ui

import android.os.Bundle
import android.text.method.ScrollingMovementMethod

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.healthapplines.scanner.ai.R
import com.obmeren.ms.repository.VersionRepository
import com.obmeren.ms.ui.widget.BoldTextView

import analytics.EventReport
import base.BaseActivity
import app.binding.ActivityVersionUpdateBinding

class VersionUpdateActivity : BaseActivity() {

    lateinit var binding: ActivityVersionUpdateBinding
    
    override fun initViews() {}
    
    /**
     * Receives the prompt's outcome: onConfirm follows a tap on tv_ok, and onCancel follows a tap
     * on tv_close.
     */
    interface OnUpdateListener{
        fun onConfirm()
        fun onCancel()
    }
    
    companion object{
        @JvmField
        var updateListener: OnUpdateListener? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_version_update, null, false)
        // Every required view is looked up in order; a missing one ends the loop and is reported below.
        var id = R.id.iv_logo
        missingId@ do {
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) break@missingId
            id = R.id.iv_top
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) break@missingId
            id = R.id.tv_close
            val tvClose = ViewBindings.findChildViewById<BoldTextView>(view, id) ?: break@missingId
            id = R.id.tv_content
            val tvContent = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break@missingId
            id = R.id.tv_ok
            val tvOk = ViewBindings.findChildViewById<BoldTextView>(view, id) ?: break@missingId
            id = R.id.tv_title
            if (ViewBindings.findChildViewById<BoldTextView>(view, id) == null) break@missingId
            id = R.id.tv_version
            val tvVersion = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break@missingId
            val root = view as ConstraintLayout
            binding = ActivityVersionUpdateBinding(root, tvClose, tvContent, tvOk, tvVersion)
            setContentView(root)

            // With no cached record or a null version, the texts keep their layout values and
            // neither button gets a listener.
            VersionRepository().getCachedVersion()?.let {
                val version = it.version
                if(version!=null){
                    // For example, a version value of 2.1 is shown as V.2.1.
                    binding.tvVersion.text = "V."+version.version
                    binding.tvContent.text = version.content
                    // Lets long notes scroll inside the text view itself.
                    binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
                    
                    binding.tvClose.setOnClickListener {
                        finish()
                        updateListener?.onCancel()
                    }
                    binding.tvOk.setOnClickListener {
                        finish()
                        updateListener?.onConfirm()
                    }
                    
                    // Reported only when the version data was actually shown.
                    EventReport.reportEvent("gxtc_zs")
                }
            }
            return
        } while (false)
        // id still holds the last ID looked up, so if tv_ok were absent, the message would name
        // the tv_ok resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
