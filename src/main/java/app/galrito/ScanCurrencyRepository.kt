/*
 * Currency identification data access. loadCurrencies reads a user's stored currency rows and
 * parses each row's JSON content into a CurrencyHelper. identifyCurrencyNet builds plain-text form
 * fields plus front and reverse JPEG parts. It then sends them together through
 * ApiClient.safeCall, which returns an ApiResult.
 */
package app.galrito

import app.cache.KeyCache
import app.ixlatix.ApiResult
import app.util2.LocaleUtil
import com.google.gson.Gson
import com.obmeren.ms.CTX
import com.obmeren.ms.cache.CacheControl
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.currency.CurrencyHelper
import com.obmeren.ms.network.entity.resp.IdentifyCurrencyNetResp
import com.obmeren.ms.network.entity.resp.IdentifyCurrencyResp
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.api.ApiClient
import java.io.File

object ScanCurrencyRepository {

    fun loadCurrencies(userId: Long): ArrayList<CurrencyHelper> {
        // Any exception, whether from the database or from Gson on a single row, discards the
        // whole list and returns an empty one.
        return try {
            val entities = DataDatabase.getInstance().getCurrencyDao().find(userId)
            entities.map { entity ->
                val resp: IdentifyCurrencyNetResp = Gson().fromJson(entity.content, IdentifyCurrencyNetResp::class.java)
                CurrencyHelper(entity, resp)
            }.toMutableList() as ArrayList<CurrencyHelper>
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    fun buildImagePart(path: String, name: String): MultipartBody.Part {
        // The file is not read here; asRequestBody streams it when the body is written, so a
        // missing file fails at send time.
        val file = File(path)
        val requestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        // name is the form field, such as file1 or file2; the uploaded filename is the file's own
        // name.
        return MultipartBody.Part.createFormData(name, file.name, requestBody)
    }

    suspend fun identifyCurrencyNet(
        frontPath: String, reversePath: String, isCity: String
    ): ApiResult<IdentifyCurrencyResp> {
        val mediaType = "text/plain".toMediaTypeOrNull()
        // Every text field is wrapped as a text/plain body; sn carries CacheControl.token.
        val sn = RequestBody.create(mediaType, CacheControl.token)
        CTX.AppContextHolder.getContext()
        val key = RequestBody.create(mediaType, (KeyCache.instance.cachedKey as String?).toString())
        val appId = RequestBody.create(mediaType, "YOUR_APP_ID")
        val appPackage = RequestBody.create(mediaType, "com.healthapplines.scanner.ai")
        val language = RequestBody.create(mediaType, LocaleUtil.getServiceLanguage())
        val isCityBody = RequestBody.create(mediaType, isCity)
        val contextType = RequestBody.create(mediaType, "image/jpeg")

        val frontFile = buildImagePart(frontPath, "file1")
        val reverseFile = buildImagePart(reversePath, "file2")

        // Arguments are positional, so their order must match the identifyCurrency signature
        // exactly.
        return ApiClient.safeCall {
            identifyCurrency(sn, key, appId, appPackage, language, isCityBody, contextType, frontFile, reverseFile)
        }
    }
}
