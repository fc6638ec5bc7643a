// Stand-in for TopOn (AnyThink) SDK: com.anythink.nativead.unitgroup.api.CustomNativeAdapter.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
