/*
 * Forwards each click on its view to the owner's a.a() call, whichever view was clicked.
 */
package adui;

import android.view.View;

public final class AdViewClickListener implements View.OnClickListener {
    public final com.tp.adx.sdk.ui.views.o_2 owner;

    public AdViewClickListener(com.tp.adx.sdk.ui.views.o_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.a.a();
    }
}
