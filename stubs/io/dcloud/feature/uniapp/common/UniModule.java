// Stand-in for the uni-app host SDK, which no registry serves: only the members that this module uses.
package io.dcloud.feature.uniapp.common;

import android.content.Context;

public abstract class UniModule {

    /** The instance that the host made this module for. */
    public UniSDKInstance mUniSDKInstance;

    public static class UniSDKInstance {
        private final Context context;

        public UniSDKInstance(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }
}
