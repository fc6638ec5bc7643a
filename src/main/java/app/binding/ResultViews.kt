/*
 * Exposes views of two bindings under layout-id names through extension properties; each getter
 * returns the binding's positional field on every read, so nothing is stored or copied and both
 * names always reach the same view.
 */
package app.binding

import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.include.AdViewBinding2
import com.airbnb.lottie.LottieAnimationView
import com.obmeren.ms.ui.widget.FoodInfoView

// The views of activity_scan_result under their layout ids, the names ScanResultActivity and its
// helpers use; FoodResultBinding keeps them under positional names.
val FoodResultBinding.flCodeBottom: FrameLayout get() = firstFrame
val FoodResultBinding.flCodeTopContainer: FrameLayout get() = secondFrame
val FoodResultBinding.flFoodBottom: FrameLayout get() = thirdFrame
val FoodResultBinding.flShare: FrameLayout get() = fourthFrame
val FoodResultBinding.flTop: FrameLayout get() = fifthFrame
val FoodResultBinding.hsAction: HorizontalScrollView get() = chipScroll
val FoodResultBinding.llAction: LinearLayout get() = firstRow
/**
 * The three loading rows map to second, fourth and fifth rows in barcode, foodcode, qrcode order,
 * the same order the three Lottie views below follow for first, second and third.
 */
val FoodResultBinding.llBarcodeLoading: LinearLayout get() = secondRow
val FoodResultBinding.llFoodTopContainer: LinearLayout get() = thirdRow
val FoodResultBinding.llFoodcodeLoading: LinearLayout get() = fourthRow
val FoodResultBinding.llQrcodeLoading: LinearLayout get() = fifthRow
/**
 * A wrong mapping here still compiles whenever the field types agree, so each new name must be
 * checked against the field that really holds that view.
 */
val FoodResultBinding.lottieScanBarcode: LottieAnimationView get() = firstAnimation
val FoodResultBinding.lottieScanFoodcode: LottieAnimationView get() = secondAnimation
val FoodResultBinding.lottieScanQrcode: LottieAnimationView get() = thirdAnimation
val FoodResultBinding.rlLoadingContainer: RelativeLayout get() = headerLayout
val FoodResultBinding.scrollContainer: NestedScrollView get() = scrollView
val FoodResultBinding.tvResetScan: TextView get() = titleText
/**
 * viewAd returns the included binding itself, not a view, so the ad's own views are reached
 * through its fields.
 */
val FoodResultBinding.viewAd: AdViewBinding2 get() = includedBinding
val FoodResultBinding.viewFoodInfo: FoodInfoView get() = foodInfoView
val FoodResultBinding.webview: WebView get() = webView

// The views of activity_scan_loading_or_fail under their layout ids, as ValraLiaActivity uses them.
val LottieListBinding.ivClose: ImageView get() = firstImageView
/**
 * ivClose and ivClose2 are the first and second image views of the loading-or-fail layout.
 */
val LottieListBinding.ivClose2: ImageView get() = secondImageView
val LottieListBinding.llGalriTo: LinearLayout get() = firstLinearLayout
val LottieListBinding.llResetScan: LinearLayout get() = secondLinearLayout
val LottieListBinding.llScanBanknotes: LinearLayout get() = thirdLinearLayout
val LottieListBinding.llScanFail: LinearLayout get() = fourthLinearLayout
val LottieListBinding.llScanFoods: LinearLayout get() = fifthLinearLayout
val LottieListBinding.lottieGalriTo: LottieAnimationView get() = firstLottieView
val LottieListBinding.lottieScanBanknotes: LottieAnimationView get() = secondLottieView
val LottieListBinding.lottieScanFoods: LottieAnimationView get() = thirdLottieView
val LottieListBinding.footerLayout: RelativeLayout get() = relativeLayout
/**
 * tvResetScan is declared on both bindings; Kotlin picks the getter by the receiver's type, so the
 * same name works in both screens.
 */
val LottieListBinding.tvResetScan: TextView get() = textView
/**
 * As on FoodResultBinding, viewAd here returns an included AdViewBinding2 rather than a view.
 */
val LottieListBinding.viewAd: AdViewBinding2 get() = adViewBinding
