/*
 * Provides the shared base for create-form fragments. A factory instantiates the fragment class
 * tied to a SchemaItem and stores the item's name in the arguments, and a lazy property reads that
 * name back. Subclasses build a Schema from their fields. generateQrCode hands the schema to
 * saveBarcode, which reports an analytics event, stores a Barcode on the IO dispatcher and opens
 * the result screen. Input state reaches listeners as InputStateEvent posts on the event bus.
 */
package app.create2

import analytics.EventReport
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.create.SchemaCategory
import app.create.SchemaItem
import base.BaseFragment
import com.obmeren.ms.db.DataDatabase
import com.obmeren.ms.model.Barcode
import com.obmeren.ms.model.save
import com.obmeren.ms.model.schema.Schema
import com.obmeren.ms.ui.result.CreateResultActivity
import app.location.event.InputStateEvent
import evranix.EventBusCore
import evranix.EventBusStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseCreateFragment : BaseFragment() {

    companion object {
        private const val KEY_TYPE = "KEY_TYPE"
        const val INITIAL_STATE = 0

        /**
         * Does nothing unless both schema and type are non-null. The save runs in the fragment's
         * lifecycleScope, so it is cancelled if the fragment is destroyed first.
         */
        fun saveBarcode(create: BaseCreateFragment, type: SchemaItem?,schema: Schema?) {
            if (schema != null && type!=null) {
                val text = schema.toBarcodeText()
                val content = schema.toFormattedText()
                val format = type.barcodeFormat
                val schemaStr = schema.schema
                val timestamp = System.currentTimeMillis()
                val barcodeData = Barcode(0, null, text, content, format, schemaStr, timestamp, false, true, false, null, null, "", "")

                val classify = SchemaCategory.lookup(type)?.classify ?: ""
                val function = type.functionName
                EventReport.reportEvent("cjym_djcj", "Classify" to classify, "Function" to function)
                val dao = DataDatabase.getInstance().getBarcodeDao()
                // Save off the main thread, then open the result screen on the main thread
                create.lifecycleScope.launch(Dispatchers.IO) {
                    val id = dao.save(barcodeData, false)
                    // The row is loaded back using the id that save returned.
                    val result = dao.find(id)
                    withContext(Dispatchers.Main) {
                        try {
                            val context = create.requireContext()
                            // first() throws on an empty result, and requireContext or
                            // requireActivity throw once the fragment is detached. The catch keeps
                            // any of these from escaping the coroutine. The host activity is
                            // finished only after the result screen is launched.
                            CreateResultActivity.launch(context,result.first(), false)
                            create.requireActivity().finish()
                        }catch (e: Exception){

                        }
                    }
                }
            }
        }
    }

    @get:JvmName("lazyType")
    private val type: SchemaItem? by lazy {
        // Yields null when there are no arguments or no KEY_TYPE entry. A string matching no
        // SchemaItem name makes valueOf throw, which is caught and also gives null.
        try {
            return@lazy arguments?.getString(KEY_TYPE)?.run {
                SchemaItem.valueOf(this)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        null
    }

    class CreateFragmentFactory {
        companion object {
            /**
             * Returns null for a null type or a type with no fragmentClass. It also returns null
             * on any reflection or cast failure, such as a class without a public no-argument
             * constructor.
             */
            fun createFragment(type: SchemaItem?): BaseCreateFragment? {
                try {
                    if(type!=null) {
                        val cls = type.fragmentClass
                        if (cls != null) {
                            val constructor = cls.getConstructor()
                            val instance: BaseCreateFragment? = constructor.newInstance() as BaseCreateFragment?
                            if(instance!=null) {
                                val bundle = Bundle()
                                // The lazy type property turns the enum name stored here back into
                                // a SchemaItem with valueOf.
                                bundle.putString(KEY_TYPE, type.name)
                                instance.arguments = bundle
                                return instance
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return null
            }
        }
    }

    /**
     * An InputStateEvent is posted only when the value changes. Going from false to true posts
     * once, and setting true again posts nothing.
     */
    protected var hasInput: Boolean = false
        set(value) {
            if(value!=field){
                val event = InputStateEvent(value)
                val core = EventBusStore.getCore() as EventBusCore
                core.postEvent(event, InputStateEvent::class.java.name)
            }
            field = value
        }

    protected abstract fun createSchema(): Schema?

    /** The type this form creates, from the arguments. */
    fun getType(): SchemaItem? = type

    /** Builds the schema from the form and saves it; the host calls this when Create is tapped. */
    fun generateQrCode() {
        saveBarcode(this, type, createSchema())
    }

    /** Adds the input fields of the type. */
    open fun populateInputs() {}

    /** Runs once the fields are in place. */
    override fun onReady() {}

    /** Clears what the form shows. */
    open fun reset() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields are added before onReady, so subclasses can rely on them there.
        populateInputs()
        onReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val category = SchemaCategory.lookup(this.type)
        // With a null type, both parameters fall back to empty strings.
        EventReport.reportEvent("cjym_bjym_zs", "Classify" to category?.classify.orEmpty(), "Function" to (this.type?.functionName.orEmpty()))
    }

    override fun onResume() {
        super.onResume()
        // The current state is reposted on every resume, even if unchanged.
        val event = InputStateEvent(hasInput)
        val core = EventBusStore.getCore() as EventBusCore
        core.postEvent(event, InputStateEvent::class.java.name)
    }
}
