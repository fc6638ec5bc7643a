/*
 * Wraps one object in target and acts as several unrelated callbacks, with each method casting
 * target to the type it needs. These are a StringBuilder for append2 and drainString, an
 * EAN13Writer for encode, a settings File for readCachedSettings, a ProxyBillingActivity for
 * onActivityResult, a scanner delegate activity for onSuccess, and a String for accept. The
 * constructor used decides what target holds, so any method whose cast doesn't match throws
 * ClassCastException.
 */
package app.billing2;

import android.content.Intent;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzsg;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;

import crashreport.IoUtils;
import crashstore.StorageDirs;
import docscanner.DocumentScannerApi;
import docscanner.DocumentScannerClient;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ResultAdapter implements ActivityResultCallback, OnSuccessListener, RemoteCall, Writer {
   
	// field for constructor
	public final Object target;

	
 	public final void append2(char c) {
 		((StringBuilder) target).append(c);
 	}
 	
 	/**
 	 * Returns what append2 collected and empties the builder so it can be reused.
 	 */
 	public final String drainString() {
 		StringBuilder builder = (StringBuilder) target;
 		String string = builder.toString();
 		builder.setLength(0);
 		return string;
 	 }
	

    
/**-------------------------------------------------- Constructors --------------------------------------------------**/

	public ResultAdapter(Object target) {
		this.target = target;
	}
	
	/**
	 * Code 6 selects the EAN-13 writer used by encode; any other value gives a StringBuilder with
	 * capacity 1024.
	 */
	public ResultAdapter(int i) {
		switch(i) {
		case 6: {
			this.target = new EAN13Writer();
			break;
		}
		default: {
		    this.target = new StringBuilder(1024);
		    break;
		}
		}
	}
	
    public ResultAdapter(StorageDirs fileStore) {
        // Points at com.crashlytics.settings.json under the store's root directory, the file
        // readCachedSettings reads.
        this.target = new File(fileStore.rootDir, "com.crashlytics.settings.json");
    }

/**-------------------------------------------------- Methods --------------------------------------------------**/
    
    
	
	/** ----------------------------------------- implementations ----------------------------------------- **/
    
	// UPC-A is written as EAN-13 with a leading zero
	@Override
	public final BitMatrix encode(String contents, BarcodeFormat format, int t, int r) {
		return encode(contents, format, t, r, null);
	}

	@Override
	public final BitMatrix encode(String contents, BarcodeFormat format, int t, int r, Map map) {
		
		// Any format other than UPC_A is rejected with IllegalArgumentException naming the format.
		// Otherwise the contents go to the EAN-13 writer after b_2.h combines them with "0".
		if (format != BarcodeFormat.UPC_A) {
      		throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
    	} else {
    		return ((EAN13Writer) target).encode(android.support.v4.media.b_2.h("0", contents), BarcodeFormat.EAN_13, t, r, map);
    	}
		 
	}
	
	/** ----------------------------------------- implementations ----------------------------------------- **/

    
	public final JSONObject readCachedSettings() {
		
        JSONObject safeJSONObject2;
  
        // These messages are logged only when the FirebaseCrashlytics tag is enabled at that
        // level.
        if (Log.isLoggable("FirebaseCrashlytics", android.util.Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }

        FileInputStream fileInputStream = null;
    
        try {
            File settingsFile = (File) this.target;
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", android.util.Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                // A missing file returns null without opening a stream; the finally block still
                // runs with fileInputStream null.
                return null;
            }
            fileInputStream = new FileInputStream(settingsFile);
            String content = IoUtils.streamToString(fileInputStream);
            
            safeJSONObject2 = new JSONObject(content);
            
        } catch (Exception e) {
        	
            // Any failure while reading or parsing is logged and yields null, the same result
            // callers get for a missing file.
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            
            safeJSONObject2 = null;				
            
        } finally {
        	
            // Runs on every exit path, so any opened stream reaches closeOrLog whether or not
            // parsing succeeded.
            IoUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        	
        }
        
        
        return safeJSONObject2;
    }
	



	/** ----------------------------------------- ActivityResultCallback ----------------------------------------- **/
	@Override
	public void onActivityResult(final Object activityResultInfo) {
		
		int responseCode;
        ProxyBillingActivity proxyBillingActivity = ((ProxyBillingActivity) this.target);
		ActivityResult activityResult = (ActivityResult) activityResultInfo;
        proxyBillingActivity.getClass();
        Intent data = activityResult.getData();
        // zzb.zzc derives the response code from the result Intent, which may be null.
        responseCode = zzb.zzc(data, "ProxyBillingActivity");
        ResultReceiver resultReceiver = proxyBillingActivity.y;
        // The receiver y is optional. When it is set, it gets the response code and the Intent's
        // extras, or null when no Intent came back.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, data == null ? null : data.getExtras());
        }
        
        // -1 is RESULT_OK. Any other result code, or a nonzero response code, is logged via
        // zzb.zzl, but the activity finishes either way.
        if (activityResult.getResultCode() != -1 || responseCode != 0) {
            zzb.zzl("ProxyBillingActivity",
                    String.format("External offer dialog finished with resultCode: %s and billing's responseCode: %s",
                            Integer.valueOf(activityResult.getResultCode()), Integer.valueOf(responseCode)));
        }
        proxyBillingActivity.finish();
	}
	/** ----------------------------------------- ActivityResultCallback ----------------------------------------- **/

	
	
	/** ----------------------------------------- OnSuccessListener ----------------------------------------- **/
	@Override
	public void onSuccess(Object documentObject) {

        GmsDocumentScanningDelegateActivity gmsDocumentScanningDelegateActivity = (GmsDocumentScanningDelegateActivity) this.target;
		GmsDocumentScanningResult gmsDocumentScanningResult = (GmsDocumentScanningResult) documentObject;
        
        int pageNumber = 0;

        // A null result counts as cancellation: result code 0, and CANCELLED reported with zero
        // pages.
        if (gmsDocumentScanningResult != null) {
            gmsDocumentScanningDelegateActivity.getClass();
            Intent intent = new Intent();
            intent.putExtra("extra_scanning_result", gmsDocumentScanningResult);
            gmsDocumentScanningDelegateActivity.setResult(-1, intent);
            
            List<GmsDocumentScanningResult.Page> list = gmsDocumentScanningResult.getPages();
            GmsDocumentScanningResult.Pdf pdf = gmsDocumentScanningResult.getPdf();
            
            // The page count prefers the page list size, falls back to the PDF's page count, and
            // stays 0 when neither is present.
            if (list != null) {
                pageNumber = list.size();
            } else if (pdf != null) {
                pageNumber = pdf.getPageCount();
            }
            gmsDocumentScanningDelegateActivity.e(zzmk.NO_ERROR, pageNumber);

            gmsDocumentScanningDelegateActivity.finish();
        } else {
            gmsDocumentScanningDelegateActivity.setResult(0);
            gmsDocumentScanningDelegateActivity.e(zzmk.CANCELLED, 0);
            
            gmsDocumentScanningDelegateActivity.finish();
        }
	}
	/** ----------------------------------------- OnSuccessListener ----------------------------------------- **/


	
	
	/** ----------------------------------------- RemoteCall ----------------------------------------- **/
	@Override
	public void accept(Object clientObj, Object taskObj) throws RemoteException {

		BaseGmsClient client = (DocumentScannerClient) clientObj;
		TaskCompletionSource taskCompletionSource = (TaskCompletionSource) taskObj;
        Api api = DocumentScannerApi.API;

        ((zzsg) client.getService()).zzc((String) this.target);
        taskCompletionSource.setResult(null);
	}
	/** ----------------------------------------- RemoteCall ----------------------------------------- **/

}
