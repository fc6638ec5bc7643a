/*
 * Looks up a product title for a scanned barcode by fetching an HTML search page with Jsoup, then
 * hands the result to FunctionUseRepository.reportBarcodeScan with source "jsoup". It coordinates
 * with the webview lookup through the barcode's shared reportStatusMap entry. Every exit sets
 * jsoupIdentityComplete. A failed lookup sends an empty report only when webviewIdentityComplete
 * is already set and hadReport is still false. HTTP 503 is retried after a 2-second pause, up to
 * five responses, while any other failure ends the job at once.
 */
package com.obmeren.ms.repository

import app.network.Backend
import com.obmeren.ms.model.Barcode
import org.jsoup.HttpStatusException
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class BarcodeDetailFetchJob(private val barcode: Barcode) {

    fun run() {
        // Counts 503 responses. On the fifth 503, r reaches 5, the sleep is skipped and the while
        // condition ends the loop.
        var r = 0
        do {
            try {
                val doc: Element = Jsoup.connect(Backend.url("https://www.amazon.com/s?k=" + URLEncoder.encode(barcode.text, StandardCharsets.UTF_8.toString())))
                    .header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/40.0.2214.38 Safari/537.36")
                    .get()
                // Takes the text of the first list item's title block. If any element in the chain
                // is missing, the title is empty, and reportBarcodeScan then records crawlSuccess
                // false.
                val title = doc.selectFirst("div.s-search-results")
                    ?.selectFirst("div[role='listitem']")
                    ?.selectFirst("div[data-cy='title-recipe']")
                    ?.text() ?: ""
                // If the barcode was already reported, reportBarcodeScan returns without sending,
                // so this success is dropped.
                FunctionUseRepository.reportStatusMap[barcode.text]?.jsoupIdentityComplete = true
                FunctionUseRepository.reportBarcodeScan(barcode, title, "jsoup")
                break
            } catch (e: HttpStatusException) {
                // 仅在 503 时重试，最多 5 次
                if (e.statusCode == 503) {
                    r++
                    if (r >= 5) {
                        // After the fifth 503, an empty result is reported only if the webview
                        // lookup has finished and nothing was sent yet. Otherwise no report goes
                        // out from this path.
                        FunctionUseRepository.reportStatusMap[barcode.text]?.apply {
                            jsoupIdentityComplete = true
                            if (webviewIdentityComplete && !hadReport) {
                                FunctionUseRepository.reportBarcodeScan(barcode, "", "jsoup")
                            }
                        }
                    } else Thread.sleep(2000L)
                } else {
                    FunctionUseRepository.reportStatusMap[barcode.text]?.apply {
                        jsoupIdentityComplete = true
                        if (webviewIdentityComplete && !hadReport) {
                            FunctionUseRepository.reportBarcodeScan(barcode, "", "jsoup")
                        }
                    }
                    break
                }
            } catch (e: Exception) {
                FunctionUseRepository.reportStatusMap[barcode.text]?.apply {
                    jsoupIdentityComplete = true
                    if (webviewIdentityComplete && !hadReport) {
                        FunctionUseRepository.reportBarcodeScan(barcode, "", "jsoup")
                    }
                }
                break
            }
        } while (r < 5)
    }
}
