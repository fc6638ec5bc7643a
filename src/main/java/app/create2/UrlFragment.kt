/*
 * Shows a single URL input with quick buttons for common prefixes and a suffix, and wraps the
 * typed text in a Url schema. onCreateView binds the layout into a DialogInputBinding and must run
 * before setupListeners, which returns early while the binding is null. The input reports through
 * hasInput whether its text is non-blank, and createSchema reads the text only when it is called.
 */
package app.create2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.binding.DialogInputBinding
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.model.schema.Schema
import com.obmeren.ms.model.schema.Url
import com.obmeren.ms.ui.widget.CommonInputView

/** URL 输入页面
 *  提供前缀、后缀快捷按钮
 * */
class UrlFragment : BaseCreateFragment() {

    var _binding: DialogInputBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_create_urls, container, false)
        // 依次查找必需的子视图，缺失时抛出对应 ID
        var missingId = R.id.ll_container
        if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
            missingId = R.id.tv_prefix_1
            val prefixOneView = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (prefixOneView != null) {
                missingId = R.id.tv_prefix_2
                val prefixTwoView = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (prefixTwoView != null) {
                    missingId = R.id.tv_prefix_3
                    val prefixThreeView = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (prefixThreeView != null) {
                        missingId = R.id.tv_suffix_1
                        val suffixOneView = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (suffixOneView != null) {
                            missingId = R.id.view_input
                            val inputView = ViewBindings.findChildViewById<CommonInputView>(view, missingId)
                            if (inputView != null) {
                                // The cast throws ClassCastException if the layout root is a
                                // different view type.
                                val root = view as NestedScrollView
                                _binding = DialogInputBinding(
                                    root,
                                    prefixOneView,
                                    prefixTwoView,
                                    prefixThreeView,
                                    suffixOneView,
                                    inputView
                                )
                                return root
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
        binding.inputView.run input@{
            // The hints and the Done action are set once here and are not changed later.
            getString(R.string.App_Create21).let {
                val hint = it
                val hintHelper = getString(R.string.App_Create22)
                setHints(hint, hintHelper)
                setImeOptions(EditorInfo.IME_ACTION_DONE)
            }
            setOnTextChanged {
            // hasInput follows each text change and is true only for non-blank text.
            hasInput = ( it.isNullOrBlank().not())
            }
        }
        // 注册监听事件
        binding.prefixOneView.setOnClickListener {
            binding.inputView.appendText("http://")
        }
        binding.prefixTwoView.setOnClickListener {
            binding.inputView.appendText("https://")
        }
        binding.prefixThreeView.setOnClickListener {
            binding.inputView.appendText("www.")
        }
        binding.suffixOneView.setOnClickListener {
            binding.inputView.appendText(".com")
        }

        binding.inputView.setBackground(null)
    }

    override fun reset() {
        // do nothing
    }

    override fun createSchema(): Schema? {
        // Null when there is no binding or the input text is null; any other text, blank included,
        // becomes a Url as it is.
        return _binding?.inputView?.text?.let { Url(it) }
    }
}
