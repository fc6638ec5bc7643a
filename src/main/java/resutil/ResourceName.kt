package resutil

import com.obmeren.ms.CTX

/** The full name ("package:type/entry") of this resource id. */
fun Int.getResourceName(): String = CTX.app.resources.getResourceName(this)
