package com.valdero.vtccustomer.utility;

import com.valdero.vtccustomer.model.AddEditPaymentMethod.AddEditPaymentMethodRequest;
import com.valdero.vtccustomer.model.FilterModel.FilterRequestDCM;
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetResponseMarker;
import com.valdero.vtccustomer.model.Registration.UserModel;
import com.valdero.vtccustomer.model.SocialLogin.SocialLoginRequest;
import com.valdero.vtccustomer.model.SyncAPi.FilerCommonDCM;
import com.valdero.vtccustomer.model.SyncAPi.SyncAPiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * What the older screens share: the keys they store in Prefs, and the state they keep in memory
 * for the whole process (the signed-in user, the synced settings, the current filter, which
 * screen is open so that a push message can update it instead of opening another).
 */
public final class AppConstant {

    private AppConstant() {
    }

    // ---- Prefs keys (values stored with Prefs.setValue / read with Prefs.getValue) ----

    /** Step of the transporter registration form the user has reached. */
    public static final String TransporterFormStep = "TransporterFormStep";
    /** Whether the user registered as a transporter (boolean). */
    public static final String IS_Transporter = "IS_Transporter";
    /** Id of the transporter category chosen in the registration. */
    public static final String TransporterType = "TransporterType";
    /** Name of the transporter category chosen in the registration. */
    public static final String TransporterTypeName = "TransporterTypeName";
    /** transporterFormId the server gave to the saved registration form. */
    public static final String TransporterSaveID = "TransporterSaveID";
    /** Id of the pricing the transporter saved. */
    public static final String PricingId = "PricingId";
    /** Id of the chosen delivery method. */
    public static final String DeliveryMethodId = "DeliveryMethodId";
    /** Id of the chosen payment method. */
    public static final String PaymentMethodId = "PaymentMethodId";
    /** JSON of the delivery methods of the chosen transporter category. */
    public static final String DeliveryMethodList = "DeliveryMethodList";
    /** How many times the advertisement was shown in the current hour (int). */
    public static final String SHOW_ADVERTISE_COUNT = "SHOW_ADVERTISE_COUNT";
    /** When the advertisement was last shown (a date text). */
    public static final String SHOW_ADVERTISE_LAST_DATE = "SHOW_ADVERTISE_LAST_DATE";
    /** Count of finished rides since the last rating prompt (int). */
    public static final String RATE_COUNT = "RATE_COUNT";
    /** Whether the user has already rated the app (boolean). */
    public static final String IS_RATED = "IS_RATED";
    /** Whether the user has already chosen a language (boolean). */
    public static final String IS_Language = "IS_Language";

    // ---- State of the running app ----

    /** The signed-in user; its vAuthToken is sent as the Bearer token of every call. */
    public static UserModel CURRENT_USER = new UserModel();
    /** The settings the sync call returned (currencies, methods, filters...). */
    public static SyncAPiResponse Sync_API_MODEL;
    /** The markers of the map view, as last read. */
    public static GetResponseMarker SET_MARKER_API_MODEL;
    /** The filter of the order lists in use. */
    public static FilterRequestDCM Filter_Request_MODEL = new FilterRequestDCM();
    /** The filter last stored in the session. */
    public static FilterRequestDCM Filter_Session_MODEL;
    /** The card being entered, kept between the card screens. */
    public static AddEditPaymentMethodRequest Card_Details_Model = new AddEditPaymentMethodRequest();
    /** The pending social sign-in, handed to account creation when the server doesn't know the user. */
    public static SocialLoginRequest socialLoginRequest = new SocialLoginRequest();
    /** The default "delivery method" and "24 h" filter entries of the sync reply. */
    public static List<FilerCommonDCM> defaultFilterDeliveryMethod = new ArrayList<>();
    public static List<FilerCommonDCM> defaultFilter24h = new ArrayList<>();

    /** The Firebase Messaging token, sent with sign-in and registration. */
    public static String fcmToken = "";
    /** Nonce of the payment in progress (express certification, plans). */
    public static String NOUNCE = "";
    /** Id of the plan the user picked. */
    public static String SelectPlanId = "";
    /** Whether the chosen transporter category runs a taximeter ("0"/"1", as the server sends it). */
    public static String iSTaximeterIsOn = "";
    /** Unread notifications, as the server counts them (text). */
    public static String totalUnreadNotification = "";
    /** Set when the wallet was opened because points ran out (reply 403). */
    public static boolean isPointScreen = false;

    /** Which screens are open (set in their onResume/onPause), read by the push handlers. */
    public static boolean ISLandingScreenOpen = false;
    public static boolean ISCHAT_ACTVITY_OPEN = false;
    public static boolean ISNOTIFICATION_ACTVITY_OPEN = false;
    public static boolean ISRIDEScreenOpen = false;
    public static boolean ISBidListActivityScreenOpen = false;
    public static boolean ISBIDScreenOpen = false;
    public static boolean ISTrackOrder_ACTVITY_OPEN = false;
    public static boolean ISLISTVIEW_ACTVITY_OPEN = false;
    public static boolean ISMAPVIEW_ACTVITY_OPEN = false;
}
