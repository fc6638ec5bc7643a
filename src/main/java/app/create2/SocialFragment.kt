/*
 * Builds a form for one social or payment profile type and turns the entered text into a Schema.
 * onCreateView binds the layout into an OptionFormBinding. setupListeners then labels the radio
 * options from the type returned by getType(), builds one hint string pair per option and installs
 * SocialTypeListener, which slides the indicator image and swaps hints. Text typed under each
 * option is kept in textByIndex by option position, and createSchema reads the entry for the
 * checked option. setupListeners must run after onCreateView, because it returns early while the
 * binding is null.
 */
package app.create2

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.binding.OptionFormBinding
import app.create.SchemaItem
import com.google.android.material.imageview.ShapeableImageView
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.model.schema.Facebook
import com.obmeren.ms.model.schema.Instagram
import com.obmeren.ms.model.schema.Paypal
import com.obmeren.ms.model.schema.Schema
import com.obmeren.ms.model.schema.Twitter
import com.obmeren.ms.model.schema.Youtube
import com.obmeren.ms.ui.widget.CommonInputView
import kotlin.jvm.internal.Ref

/** 社交软件表单填写页面
 *  根据社交软件类型配置表单信息
 * */
class SocialFragment : BaseCreateFragment() {

    companion object {
        /**
         * Position of the first radio option; createSchema treats it as the URL choice for every
         * type except Twitter, where it means the user name.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Null until onCreateView completes; while it is null, checkedIndex returns 0 and
     * setupListeners returns early.
     */
    var _binding: OptionFormBinding? = null

    /**
     * Gives the checked button ID's position in groupCheckedIdList, which matches the order
     * hintList and textByIndex use. It is 0 with no binding, and -1 when the checked ID is not in
     * the list, for example before setupListeners fills it or when nothing is checked.
     */
    val checkedIndex: Int
        get() {
            val binding = _binding ?: return 0
            val checkedId = binding.optionGroup.checkedRadioButtonId
            return groupCheckedIdList.indexOf(checkedId)
        }

    /**
     * Last text typed under each option position; switching options keeps each entry so it can be
     * shown again and used by createSchema.
     */
    val textByIndex = SparseArray<String?>()
    val groupCheckedIdList = arrayListOf<Int>()              // radiobutton checkId

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_create_social, container, false)
        // 依次查找必需的子视图，缺失时抛出对应 ID
        var missingId = R.id.iv_bg
        // missingId always holds the ID being looked up, so the exception below names the first
        // view that was not found.
        val imageView = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
        if (imageView != null) {
            missingId = R.id.ll_container
            // The container is only checked for presence and is not passed to the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                missingId = R.id.rb_1
                val optionOneButton = ViewBindings.findChildViewById<RadioButton>(view, missingId)
                if (optionOneButton != null) {
                    missingId = R.id.rb_2
                    val optionTwoButton = ViewBindings.findChildViewById<RadioButton>(view, missingId)
                    if (optionTwoButton != null) {
                        missingId = R.id.rb_3
                        val optionThreeButton = ViewBindings.findChildViewById<RadioButton>(view, missingId)
                        if (optionThreeButton != null) {
                            missingId = R.id.rg
                            val optionGroup = ViewBindings.findChildViewById<RadioGroup>(view, missingId)
                            if (optionGroup != null) {
                                missingId = R.id.view_input
                                val inputView = ViewBindings.findChildViewById<CommonInputView>(view, missingId)
                                if (inputView != null) {
                                    // The cast throws ClassCastException if the layout root is not
                                    // a NestedScrollView.
                                    val root = view as NestedScrollView
                                    _binding = OptionFormBinding(
                                        root,
                                        imageView,
                                        optionOneButton,
                                        optionTwoButton,
                                        optionThreeButton,
                                        optionGroup,
                                        inputView
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupListeners() {
        val binding = _binding ?: return
        // Rebuilt from the group's children in layout order, which defines every option index;
        // clearing first stops repeated calls from appending duplicate IDs.
        groupCheckedIdList.clear()
        binding.optionGroup.children.forEach {
            // it is radiobutton
            groupCheckedIdList += it.id
        }
        // Holds one (hint, helper) pair per option position in button order; SocialTypeListener
        // indexes it by the checked position, so YouTube needs three pairs and the other types
        // two.
        val hintList = arrayListOf<Pair<Int, Int>>()
        // Helper text for the last option; every branch that does not return sets it, so the
        // non-null assertion below holds.
        var option2Hint: Int? = null
        binding.optionOneButton.run {
            val type = getType()
            // Any type not listed here returns from setupListeners, leaving no labels, hints or
            // listeners installed.
            when (type) {
                SchemaItem.INSTAGRAM, SchemaItem.FACEBOOK -> {
                    // 配置选择项 文案， 提示第一项
                    setText(getString(R.string.App_Create29))
                    binding.optionTwoButton.setText(getString(R.string.App_Create30))
                    hintList += R.string.App_Create27 to R.string.App_Create31
                    option2Hint = R.string.App_Create63
                }

                SchemaItem.TWITTER -> {
                    // 配置选择项 文案， 提示第一项
                    setText(getString(R.string.App_Create33))
                    binding.optionTwoButton.setText(getString(R.string.App_Create29))
                    hintList += R.string.App_Create27 to R.string.App_Create32
                    option2Hint = R.string.App_Create31
                }

                SchemaItem.PAYPAL -> {
                    setText(getString(R.string.App_Create59))
                    binding.optionTwoButton.setText(getString(R.string.App_Create60))
                    hintList += R.string.App_Create27 to R.string.App_Create61
                    option2Hint = R.string.App_Create62
                }

                // Only YouTube shows the third button and adds a second pair, giving pairs for
                // positions 0, 1 and 2.
                SchemaItem.YOUTUBE -> {
                    binding.optionThreeButton.isVisible = true
                    setText(getString(R.string.App_Create29))
                    binding.optionTwoButton.setText(getString(R.string.App_Create34))
                    binding.optionThreeButton.text =
                        getString(R.string.App_Create35)
                    hintList += R.string.App_Create27 to R.string.App_Create31
                    hintList += R.string.App_Create27 to R.string.App_Create64
                    option2Hint = R.string.App_Create65
                }

                else -> return
            }
        }
        hintList += R.string.App_Create27 to option2Hint!!

        // Waits for layout so the group has a width, then sizes the indicator to one option slot:
        // a 600 px group gives 200 px for YouTube and 300 px otherwise.
        binding.optionGroup.doOnPreDraw {
            binding.imageView.layoutParams =
                (binding.imageView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = binding.optionGroup.width / if (getType() == SchemaItem.YOUTUBE) {
                        3
                    } else {
                        2
                    }
                }
        }
        // Mutable holder that the listener writes the checked position into after each change.
        val lastIndex = Ref.IntRef()
        binding.optionGroup.setOnCheckedChangeListener(
            SocialTypeListener(
                this,
                lastIndex,
                binding,
                hintList
            )
        )
        binding.inputView.run input@{
            // Stores the text under the option checked at typing time and sets hasInput to true
            // only for non-blank text.
            setOnTextChanged {
                textByIndex.put(checkedIndex, it?.toString())
                hasInput = ( it.isNullOrBlank().not())
            }
            // The initial hints come from the first pair, which belongs to the first option.
            hintList.firstOrNull()?.let {
                val hint = getString(it.first)
                val hintHelper = getString(it.second)
                setHints(hint, hintHelper)
                setImeOptions(EditorInfo.IME_ACTION_DONE)
            }
        }

    }

    override fun reset() {
        // do nothing
    }

    /**
     * Returns null when nothing was typed under the checked option. Otherwise the position picks
     * the factory: YouTube position 2 uses createWithChannel, and Twitter position 0 uses
     * createWithUserName. Unhandled types give null.
     */
    override fun createSchema(): Schema? {
        val index = checkedIndex
        val text = textByIndex[index] ?: return null
        return when (getType()) {
            SchemaItem.INSTAGRAM -> {
                if (index == DEFAULT_INDEX) {
                    Instagram.createWithUrl(text)
                } else {
                    Instagram.createWithId(text)
                }
            }

            SchemaItem.FACEBOOK -> {
                if (index == DEFAULT_INDEX) {
                    Facebook.createWithUrl(text)
                } else {
                    Facebook.createWithId(text)
                }
            }

            SchemaItem.TWITTER -> {
                if (index == DEFAULT_INDEX) {
                    Twitter.createWithUserName(text)
                } else {
                    Twitter.createWithUrl(text)
                }
            }

            SchemaItem.PAYPAL -> {
                if (index == DEFAULT_INDEX) {
                    Paypal.createWithUrl(text)
                } else {
                    Paypal.createWithUserName(text)
                }
            }

            SchemaItem.YOUTUBE -> {
                if (index == DEFAULT_INDEX) {
                    Youtube.createWithUrl(text)
                } else if (index == 1) {
                    Youtube.createWithId(text)
                } else {
                    Youtube.createWithChannel(text)
                }
            }

            else -> {
                null
            }
        }
    }

}
