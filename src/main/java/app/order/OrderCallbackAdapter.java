/*
 * Forwards both SdkCallback events to the listener that the wrapped OrderInfo holds at the moment
 * of each event, dropping the event when that listener is null.
 */
package app.order;

import app.sdk.SdkCallback;

public final class OrderCallbackAdapter implements SdkCallback {

    public final OrderInfo order;

    public OrderCallbackAdapter(OrderInfo order) {
        this.order = order;
    }

    @Override
    public final void onFirst() {
        SdkCallback listener = order.listener;
        if(listener!=null){
            listener.onFirst();
        }
    }

    @Override
    public final void onSecond() {
        SdkCallback listener = order.listener;
        if(listener!=null){
            listener.onSecond();
        }
    }
}
