package com.mitavio.sdk.api.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** The slot of a native ad layout that the network's icon view (or an icon image) is put into. */
class AdIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs)
