package com.obmeren.ms.ui.history

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Source value history passes to a record page: the record comes from the database. */
const val IMAGE_SOURCE_DATABASE = 1

/**
 * A page history opens: extras go into [intent] before [jump] starts [target] with it.
 */
open class RouteIntent(private val target: Class<out Activity>) {
    val intent: Intent? = Intent()

    fun jump(context: Context) {
        val i = intent ?: return
        i.setClass(context, target)
        if (context !is Activity) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(i)
    }
}

/** The saved plant record ("plantId"). */
class RouteIdentifyPlantPage(imageSource: Int) : RouteIntent(PlantRecordActivity::class.java) {
    init {
        intent?.putExtra("imageSource", imageSource)
    }
}

/** The saved ID card record ("idCardInfo"). */
class RouteIdCardDetailPage : RouteIntent(IdCardRecordActivity::class.java)

/** The saved passport record ("idCardInfo"); same screen as the ID card. */
class RouteIdPassportDetailPage : RouteIntent(IdCardRecordActivity::class.java)
