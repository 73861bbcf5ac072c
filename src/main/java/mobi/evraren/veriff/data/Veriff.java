/*
 * A deprecated entry point that starts a verification flow from an Activity. A Builder collects an
 * API key, secret, video logging level and branding. Its launch method packs these into one
 * object, together with a newly generated random UUID string and an empty map, and passes that
 * object along with the activity and request code. A static setter forwards a caller-supplied
 * LogAccess to the utility class used for the logger field.
 */
package mobi.evraren.veriff.data;

import android.app.Activity;

import com.veriff.sdk.internal.mp;
import com.veriff.sdk.internal.zv;

import java.util.Collections;
import java.util.UUID;

import mobi.evraren.veriff.util.LogAccess;
import mobi.evraren.veriff.util.j;

@Deprecated
@kotlin.Deprecated(message = "This class will be removed in a future release of Veriff Android SDK. Read more about migrating here: https://developers.veriff.com/#migrating-to-veriff-android-sdk-3-0-0")
public class Veriff {

    private static final j logger = j.a(Veriff.class);

    public static void setLoggingImplementation(LogAccess logging) {
        j.a(logging);
    }

    @Deprecated
    @kotlin.Deprecated(message = "This class will be removed in a future release of Veriff Android SDK. Read more about migrating here: https://developers.veriff.com/#migrating-to-veriff-android-sdk-3-0-0")
    public static class Builder {

        private final String apiKey;
        private final String secret;

        /**
         * These defaults apply when the setters are never called; branding starts as a Branding
         * built with no options set.
         */
        private String videoLoggingLevel = "release_silent";
        private Branding branding = new Branding.Builder().build();

        public Builder(String apiKey, String secret) {
            this.apiKey = apiKey;
            this.secret = secret;
        }

        /**
         * Both setters return the builder so calls can be chained; neither rejects null.
         */
        public Builder setVideoLoggingLevel(String videoLoggingLevel) {
            this.videoLoggingLevel = videoLoggingLevel;
            return this;
        }

        public Builder setBranding(Branding branding) {
            this.branding = branding;
            return this;
        }

        /**
         * Each call generates a new UUID, so repeated launches from one builder get different
         * values there. The log line includes the activity's toString output.
         */
        public void launch(Activity activity, int requestCode) {
            logger.d("launch() called with: activity = [" + activity + "], requestCode = [" + requestCode + "]");
            mp.a(activity,requestCode, new c(UUID.randomUUID().toString(), apiKey, secret, videoLoggingLevel,
                    Collections.emptyMap(), mobi.evraren.veriff.util.d.a(), new zv(branding), false,"2", null));
        }
    }
}
