// Stand-in for the AMap search SDK ServiceSettings: records the privacy consent the searches require.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    private static boolean shown, agreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        shown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        agreed = isAgree;
    }

    // Throws unless the privacy policy was shown and agreed to.
    public static void checkPrivacy() throws AMapException {
        if (!shown || !agreed) throw new AMapException("privacy policy not agreed");
    }
}
