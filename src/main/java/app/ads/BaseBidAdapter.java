/*
 * Base for bid adapters that wrap a TradPlus adapter. startBid records the bid token found under
 * the local parameter key rqhb. notifyLoaded tells the wrapped adapter's load listener that the ad
 * has loaded.
 */
package app.ads;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Bid adapter base source util
 */
public abstract class BaseBidAdapter implements BidAdapter {
	
	public final TPBaseAdapter adapter;
	
	public boolean loaded;
	/**
	 * Starts empty; startBid stores an empty string rather than null when it finds no token.
	 */
	public String bidToken;
	
	public BaseBidAdapter(@NotNull TPBaseAdapter adapter) {
		this.adapter = adapter;
		this.bidToken = "";
	}

	@Override
	public void startBid(Context context, Map<String, Object> localParams, Map<String, String> serverParams, TPBaseAdapter.OnC2STokenListener listener) {
		String str = null;
		if (localParams != null) {
			// The value is cast to String, so a value of any other type throws ClassCastException.
			str = (String) localParams.get("rqhb");
		}
		if (str == null) {str = "";}
		this.bidToken = str;
	}

	public final void notifyLoaded() {
		TPLoadAdapterListener loadListener = this.adapter.mLoadAdapterListener;
		if (loadListener != null) {
			// A null ad is passed; when no load listener is set, nothing happens.
			loadListener.loadAdapterLoaded(null);
		}
	}
}
