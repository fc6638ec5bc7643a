/*
 * On each page selection in the card editor pager, builds a schema from the first card page's
 * items and passes it to the second page on an IO coroutine. It also moves the indicator dot and
 * shows ivRecovery and ivRevoke only on page 0. The template type picks the schema kind: Contact,
 * Email, Wifi and WebUrl each get their own type, and any other type becomes Other. This requires
 * activity.template to be non-null and cardPages to hold at least two pages.
 */
package app.businesscard.edit

import kotlinx.coroutines.Dispatchers
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.binding.IndicatorPagerBinding
import com.obmeren.ms.model.schema.Email
import com.obmeren.ms.model.schema.Other
import com.obmeren.ms.model.schema.Schema
import com.obmeren.ms.model.schema.Url
import com.obmeren.ms.model.schema.VCard
import com.obmeren.ms.model.schema.Wifi
import com.obmeren.ms.network.entity.resp.ContentType
import com.obmeren.ms.network.entity.resp.TemplateType
import com.obmeren.ms.ui.businesscard.edit.BusinessCardEditActivity
import kotlinx.coroutines.launch

class CardPageChangeListener(
    private val binding: IndicatorPagerBinding,
    private val activity: BusinessCardEditActivity
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        binding.bottomBar.setSelectedDot(position)
        activity.run {
            // The schema always comes from page 0's items, whichever page was selected.
            val items = cardPages.first().itemViews
            // template!! throws if no template has been set when a page is selected.
            val schema: Schema = when {
                template!!.type == TemplateType.Contact.value -> {
                    val name = items.find { it.type == ContentType.NAME }?.content
                    val address = items.find { it.type == ContentType.ADDRESS }?.content
                    // The COMPANY_WEBSITE content is placed into the organization field.
                    val company = items.find { it.type == ContentType.COMPANY_WEBSITE }?.content
                    val phone = items.find { it.type == ContentType.PHONE }?.content
                    val email = items.find { it.type == ContentType.EMAIL }?.content
                    VCard(
                        firstName = name,
                        address = address,
                        organization = company,
                        phone = phone,
                        email = email
                    )
                }
                template!!.type == TemplateType.Email.value -> {
                    Email(
                        email = items.find { it.type == ContentType.EMAIL }?.content,
                        subject = items.find { it.type == ContentType.NAME }?.content
                    )
                }
                template!!.type == TemplateType.Wifi.value -> {
                    Wifi(
                        ssid = items.find { it.type == ContentType.NAME }?.content,
                        password = items.find { it.type != ContentType.NAME }?.content,
                        isHidden = true
                    )
                }
                template!!.type == TemplateType.WebUrl.value -> {
                    // Missing content becomes an empty string for Url and Other, while the other
                    // types keep null.
                    Url(url = items.find { it.type != ContentType.NAME }?.content.orEmpty())
                }
                else -> Other(value = items.find { it.type != ContentType.NAME }?.content.orEmpty())
            }
            // cardPages[1] throws IndexOutOfBoundsException when fewer than two pages exist.
            lifecycleScope.launch(Dispatchers.IO) {
                cardPages[1].onSelect(schema)
            }
            // Here binding is the activity's own binding
            binding.ivRecovery.visibility = if (position == 0) View.VISIBLE else View.GONE
            binding.ivRevoke.visibility = if (position == 0) View.VISIBLE else View.GONE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
