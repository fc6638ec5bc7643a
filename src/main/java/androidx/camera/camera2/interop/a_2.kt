/*
 * Runs one of several small tasks chosen by the integer kind n, treating u and v as that task's
 * arguments. Kind 17 hands a Purchase to a BillingManager, kind 19 saves news push status rows in
 * a database transaction, kind 21 fills two section lists of a CreateFragment, and kind 22 shows a
 * Bitmap in a TwoImageBinding. Any kind without a branch does nothing.
 */
package androidx.camera.camera2.interop

import android.graphics.Bitmap
import android.util.Log
import app.billing.BillingManager
import com.android.billingclient.api.Purchase
import com.obmeren.ms.ScanApp
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.news.NewsPushStatusDao
import com.obmeren.ms.model.news.NewsPushStatusEntity
import com.obmeren.ms.ui.create.CreateFragment
import app.binding.NestedScrollBinding
import app.binding.TwoImageBinding
import app.create.SchemaCategory

class a_2(n: Int, u: Any?, v: Any?) : Runnable {

    @JvmField
    val n: Int

    @JvmField
    val u: Any?

    @JvmField
    val v: Any?

    init {
        this.n = n
        this.u = u
        this.v = v
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts u and v itself, so a caller must pass the types that kind expects, or
        // run throws ClassCastException.
        when (n) {
            // kinds 0-16, 20, 23 and else ran library/SDK internals (CameraX Camera2CameraControl/ConstantObservable/SurfaceProcessorWithExecutor, ConstraintLayout ViewTransition, ProfileInstaller, Room QueryInterceptorDatabase, WorkManager ConstraintTracker, AppsFlyer, BRVAH load-more, Facebook SDK, l5 futures, DataTransport ForcedSender, FirebaseMessaging, r6 rollouts, androidx.activity, Vungle): taken out
            17 -> {
                val manager = u as BillingManager
                val purchase = v as Purchase
                // The purchase is handled as product type "inapp" with the two flags fixed at true
                // and false.
                manager.handlePurchase(purchase, "inapp", true, false)
            }
            18 -> {
                u as BillingManager
            }
            // Any exception inside the transaction, a bad cast included, is caught and logged, so
            // this kind never throws out of run.
            19 -> try { DataDatabase.getInstance().runInTransaction { (u as NewsPushStatusDao).insertOrUpdate(*(v as Array<NewsPushStatusEntity>)) } } catch (e: Exception) { Log.e("a_2", "Saving news push status rows failed", e) }
            21 -> {
                val createFragment = u as CreateFragment
                val binding = v as NestedScrollBinding
                ScanApp.Companion.getInstance().isContactsEnabled()
                // The contacts section gets the COMMON category and false, while the other section
                // below gets SOCIAL and true.
                createFragment.bindTypeList(binding.viewContacts.tvTitle, false, binding.viewContacts.recyclerContacts, app.create.SectionData(createFragment.getString(SchemaCategory.COMMON.titleRes), SchemaCategory.COMMON.items))
                ScanApp.Companion.getInstance().isContactsEnabled()
                val viewOther = binding.viewOther
                ScanApp.Companion.getInstance().isOtherEnabled()
                createFragment.bindTypeList(viewOther.tvTitle, true, viewOther.recyclerContacts, app.create.SectionData(createFragment.getString(SchemaCategory.SOCIAL.titleRes), SchemaCategory.SOCIAL.items))
                // The ad view is refreshed only after both lists are bound.
                createFragment.refreshAdView(binding)
            }
            22 -> {
                val viewHolder = u as TwoImageBinding
                val bitmap = v as Bitmap
                viewHolder.ivCover.setImageBitmap(bitmap)
            }
        }
    }
}
