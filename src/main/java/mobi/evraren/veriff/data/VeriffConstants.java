/*
 * A deprecated set of shared constants. It holds a broadcast action and intent extra keys for
 * status updates, status codes 100 to 112 plus 199 and two more at 50 and 51, and error codes from
 * 21 to 32. It also has a recording permission request code and document type names.
 */
package mobi.evraren.veriff.data;

@Deprecated
@kotlin.Deprecated(message = "This class will be removed in a future release of Veriff Android SDK. Read more about migrating here: https://developers.veriff.com/#migrating-to-veriff-android-sdk-3-0-0")
public interface VeriffConstants {

    String INTENT_ACTION_STATUS_UPDATE = "me.veriff.STATUS_UPDATE";

    /**
     * Starts with a dot, so it forms a complete name only once a prefix is put in front of it.
     */
    String RECEIVER_PERMISSION = ".VERIFF_STATUS_BROADCAST_PERMISSION";
    /**
     * Keys are built from the simple class name, so this one resolves to
     * "VeriffConstants.INTENT_EXTRA_STATUS"; renaming the interface changes both keys and breaks
     * any reader expecting the old string.
     */
    String INTENT_EXTRA_STATUS = VeriffConstants.class.getSimpleName() + ".INTENT_EXTRA_STATUS";
    String INTENT_EXTRA_SESSION_URL = VeriffConstants.class.getSimpleName() + ".INTENT_EXTRA_SESSION_URL";

    // Statuses
    int STATUS_USER_FINISHED = 100;// user has finished the session
    int STATUS_USER_CANCELED = 101;       // user has canceled the session

    int STATUS_SUBMITTED = 102;
    int STATUS_ERROR_SESSION = 103;
    int STATUS_ERROR_NETWORK = 104;
    int STATUS_ERROR_SETUP = 105;
    int STATUS_ERROR_NO_IDENTIFICATION_METHODS_AVAILABLE = 106;
    int STATUS_UNABLE_TO_START_CAMERA = 107;
    int STATUS_DONE = 108;
    int STATUS_ERROR_UNSUPPORTED_SDK_VERSION = 109;
    int STATUS_ERROR_DEVICE_HAS_NO_NFC = 110; //device doesn't have NFC
    int STATUS_ERROR_NFC_DISABLED = 111; //NFC disabled
    int STATUS_ERROR_MIC_UNAVAILABLE = 112; //Microphone unavailable
    int STATUS_ERROR_UNKNOWN = 199;

    /**
     * These two sit apart from the 100-range status block, so range checks on statuses must allow
     * for them.
     */
    int STATUS_UNABLE_TO_ACCESS_CAMERA = 50;
    int STATUS_UNABLE_TO_RECORD_AUDIO = 51;

    /**
     * The two notification values are plain strings; comparisons against them must use equals, not
     * identity.
     */
    String NOTIFICATION_NOT_HANDLED = "notification_not_handled";
    String NOTIFICATION_HANDLED = "notification_handled";
    int DEFAULT_VALUE = 6;
    int ERROR_SESSION = 21;
    int ERROR_SYSTEM = 22;
    int ERROR_UPLOADING = 23;
    int ERROR_NETWORK = 24;

    int ERROR_CAMERA = 26;
    int ERROR_AUDIO = 27;
    int ERROR_CAMERA_START = 28;
    int ERROR_VERSION_UNSUPPORTED = 29;
    int ERROR_DEVICE_HAS_NO_NFC = 30;
    int ERROR_NFC_DISABLED = 31;
    int ERROR_MIC_UNAVAILABLE = 32;

    int PERMISSION_RECORDING_CODE = 243;

    /**
     * Each value equals its constant name except the residence permit, whose value drops the _CARD
     * suffix, so match on the value rather than the name.
     */
    String DRIVERS_LICENSE = "DRIVERS_LICENSE";
    String PASSPORT = "PASSPORT";
    String ID_CARD = "ID_CARD";
    String RESIDENCE_PERMIT_CARD = "RESIDENCE_PERMIT";

}
