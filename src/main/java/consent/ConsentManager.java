package consent;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.obmeren.ms.ui.splash.SplashBaseActivity;

public final class ConsentManager {
    public final Activity activity;
    public final zzj consentInfo;

    public ConsentManager(@NonNull SplashBaseActivity activity1) {
        this.activity = activity1;
        // Consent info is resolved once from the splash activity; the field is final, so it is
        // never refreshed.
        consentInfo = zza.zza(activity1).zzb();
    }

    public interface ConsentCallback {
    }
}
