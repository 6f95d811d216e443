/*
 * Holds one user's profile and account state as a single Gson-mapped object. Each annotated public
 * field takes the JSON key named in its @SerializedName, so a response body can be read into it
 * and written back without a custom adapter. Scalar values are all Strings, including coordinates,
 * amounts, flags and dates, so callers parse them wherever they need numbers or booleans. Nested
 * data arrives as lists of other model types, or as single objects for the payment method and
 * filter. Five unannotated fields keep status strings alongside the server data, and two
 * constructors build either a default instance or one from explicit values.
 */
package com.valdero.vtccustomer.model.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valdero.vtccustomer.model.SyncAPi.Filter;
import com.valdero.vtccustomer.model.SyncAPi.Method;
import com.valdero.vtccustomer.model.SyncAPi.Pin;
import com.valdero.vtccustomer.model.SyncAPi.SupportIssue;
import com.valdero.vtccustomer.model.SyncAPi.Transport;

import java.util.List;

public class UserModel {

    /**
     * Like every scalar here it is a String, so numeric or boolean JSON values are kept as text
     * and readers must parse them.
     */
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("first_name")
    @Expose
    public String firstName;
    @SerializedName("last_name")
    @Expose
    public String lastName;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @SerializedName("currency")
    @Expose
    public String currency;
    @SerializedName("country_code")
    @Expose
    public String countryCode;
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("points")
    @Expose
    public String points;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("profile_image")
    @Expose
    public String profileImage;
    @SerializedName("online")
    @Expose
    public String online;
    @SerializedName("latitude")
    @Expose
    public String latitude;
    @SerializedName("longitude")
    @Expose
    public String longitude;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("token")
    @Expose
    public String token;
    @SerializedName("profile_image_zoom")
    @Expose
    public String profileImageZoom;
    /**
     * The key is mixed-case vAuthToken, unlike the snake_case keys around it, and Gson matches it
     * exactly as spelled.
     */
    @SerializedName("vAuthToken")
    @Expose
    public String vAuthToken;
    @SerializedName("wallet")
    @Expose
    public String wallet;
    @SerializedName("new_h_notification")
    @Expose
    public String newHNotification;
    @SerializedName("new_bid")
    @Expose
    public String newBid;
    @SerializedName("transporter_onway")
    @Expose
    public String transporterOnway;
    @SerializedName("transporter_arrival")
    @Expose
    public String transporterArrival;
    @SerializedName("transporter_finish")
    @Expose
    public String transporterFinish;
    @SerializedName("user_type")
    @Expose
    public String userType;

    @SerializedName("currency_name")
    @Expose
    public String currencyName;

    @SerializedName("available_wallet_amt")
    @Expose
    public String availableWalletAmt;

    @SerializedName("pending_wallet_amt")
    @Expose
    public String pendingWalletAmt;

    @SerializedName("currency_symbol")
    @Expose
    public String currencySymbol;

    @SerializedName("currency_code")
    @Expose
    public String currencyCode;

    @SerializedName("is_trusted")
    @Expose
    public String isTrusted;

    @SerializedName("user_rattings")
    @Expose
    public String userRattings;

    @SerializedName("user_request")
    @Expose
    public String userRequest;

    @SerializedName("user_mission")
    @Expose
    public String userMission;

    @SerializedName("user_gift_time")
    @Expose
    public String userGiftTime;
    @SerializedName("current_time")
    @Expose
    public String currentTime;
    @SerializedName("is_premium")
    @Expose
    public String isPremium;
    /**
     * When the JSON omits the key, this stays null rather than an empty list, because the
     * initializer runs in the no-argument constructor and Gson keeps it for absent keys; check for
     * null before iterating.
     */
    @SerializedName("delivery_method")
    @Expose
    public List<UserDeliveryMethod> deliveryMethod = null;
    @SerializedName("payment_method")
    @Expose
    public UserMerchantPaymentMethod paymentMethod;
    @SerializedName("trusted_from_date")
    @Expose
    public String trustedFromDate;
    @SerializedName("trusted_to_date")
    @Expose
    public String trustedToDate;
    /**
     * These premium date keys are camelCase (premiumStartDate, premiumEndDate), while the trusted
     * dates just above use snake_case keys; each must be sent exactly as written.
     */
    @SerializedName("premiumStartDate")
    @Expose
    public String premiumStartDate;
    @SerializedName("premiumEndDate")
    @Expose
    public String premiumEndDate;
    /**
     * The key is spelled is_statisctics_premium, and the JSON has to use that spelling for the
     * value to be read.
     */
    @SerializedName("is_statisctics_premium")
    @Expose
    public String isStatiscticsPremium;
    /**
     * The same null default as deliveryMethod applies to transport, method, pins and supportIssue
     * when their keys are missing.
     */
    @SerializedName("transport")
    @Expose
    public List<Transport> transport = null;
    @SerializedName("method")
    @Expose
    public List<Method> method = null;
    @SerializedName("pins")
    @Expose
    public List<Pin> pins = null;
    @SerializedName("support_issue")
    @Expose
    public List<SupportIssue> supportIssue = null;
    @SerializedName("filter")
    @Expose
    public Filter filter;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("date_of_birth")
    @Expose
    public String dateOfBirth;
    @SerializedName("pricing_on")
    @Expose
    public String pricingOn;
    @SerializedName("min_bid_price")
    @Expose
    public String minBidPrice;
    @SerializedName("min_km_price")
    @Expose
    public String minKmPrice;
    @SerializedName("min_minutes_of_price")
    @Expose
    public String minMinutesOfPrice;
    /**
     * Starts as an empty string rather than null, so a reply without installation_status leaves it
     * empty. The full constructor overwrites it with its installation_status argument, which may
     * be null.
     */
    @SerializedName("installation_status")
    @Expose
    public String installationStatus ="";

    public String ExtraCashActivityStatus ="";
    public String GetTrustedFirstTimeActivityStatus ="";
    public String AddVehicleDeliveryMethodFirstTimeActivityStatus ="";
    public String AddAccountFirstTimeActivityStatus ="";
    public String LastActivityName ="";

    @SerializedName("is_transporter_rating_pending")
    @Expose
    public String isTransporterRatingPending;
    @SerializedName("is_user_rating_pending")
    @Expose
    public String isUserRatingPending;

    @SerializedName("trusted_certificate")
    @Expose
    public String trustedCertificate;

    /**
     * The JSON key referral_code lands in userReferralCode, and the full constructor takes it as
     * its referral_code parameter.
     */
    @SerializedName("referral_code")
    @Expose
    public String userReferralCode;

    /**
     * This pair is keyed in camelCase and is separate from latitude and longitude above; the two
     * pairs are set independently and never copied into each other here.
     */
    @SerializedName("currentLatitude")
    @Expose
    public String currentLatitude;

    @SerializedName("currentLongitude")
    @Expose
    public String currentLongitude;

    @SerializedName("mongopay_id")
    @Expose
    public String mongopayId;

    @SerializedName("mongopay_wallet_id")
    @Expose
    public String mongopayWalletId;

    @SerializedName("first_bid_accept")
    @Expose
    public String firstBidAccept;

    @SerializedName("first_ride_confirm")
    @Expose
    public String firstRideConfirm;

    @SerializedName("is_transporter")
    @Expose
    public String isTransporter;

    /**
     * Unlike the other fields, the Java name stays snake_case and matches its key.
     */
    @SerializedName("onboarding_steps")
    @Expose
    public String onboarding_steps;

    @SerializedName("transporter_form_id")
    @Expose
    public String transporterFormId;

    @SerializedName("lang")
    @Expose
    public String lang;

    @SerializedName("upoint")
    @Expose
    public String upoint;

    @SerializedName("transporter_type")
    @Expose
    public String transporterType;

    @SerializedName("config_min_price")
    @Expose
    public String configMinPrice;

    @SerializedName("config_km_price")
    @Expose
    public String configKmPrice;

    @SerializedName("config_minute_price")
    @Expose
    public String configMinutePrice;

    @SerializedName("is_blocked")
    @Expose
    public String isBlocked;

    /**
     * Null by default like the other lists; the full constructor takes no argument for it, so only
     * JSON or direct assignment fills it.
     */
    @SerializedName("bid_section_configuration")
    @Expose
    public List<BidSectionConfiguration> bidSectionConfiguration = null;

    /**
     * Keyed in camelCase like the premium dates, these temporary premium values sit beside, and do
     * not replace, isPremium, premiumStartDate and premiumEndDate.
     */
    @SerializedName("tempPremiumStartDate")
    @Expose
    public String tempPremiumStartDate;

    @SerializedName("tempPremiumEndDate")
    @Expose
    public String tempPremiumEndDate;

    @SerializedName("isTempPremium")
    @Expose
    public String isTempPremium;

    /**
     * Gson uses this no-argument constructor when it is present, so the initializers above (null
     * lists, empty status strings) become the values for keys missing from the JSON.
     */
    public UserModel() {

    }

    /**
     * Copies each argument into its field, in places in a different order from the parameter list.
     * It takes no userType, wallet amounts, isStatiscticsPremium, mongopay ids, first bid/ride
     * flags, isTransporter, onboarding_steps, transporterFormId, lang, config prices, isBlocked or
     * temporary premium values, so those stay null. Many adjacent parameters are Strings, so
     * arguments passed in the wrong order still compile and land in the wrong fields.
     */
    public UserModel(String id, String name, String username, String type, String firstName, String lastName, String email, String mobile, String currency, String countryCode, String country, String points, String address, String profileImage, String online, String latitude, String longitude, String status, String token, String profileImageZoom, String vAuthToken, String wallet, String newHNotification, String newBid, String transporterOnway, String transporterArrival, String transporterFinish, String currencyName, String currencySymbol, String currencyCode, String isTrusted, String userRattings, String userRequest, String userMission, String userGiftTime, String currentTime, String isPremium, List<UserDeliveryMethod> deliveryMethod, UserMerchantPaymentMethod paymentMethod, String trustedFromDate, String trustedToDate, String premiumStartDate, String premiumEndDate, List<Transport> transport, List<Method> method, List<Pin> pins, List<SupportIssue> supportIssue, Filter filter, String gender, String dateOfBirth, String pricingOn, String minBidPrice, String minKmPrice, String minMinutesOfPrice, String installation_status, String ExtraCashActivityStatus, String GetTrustedFirstTimeActivityStatus, String AddVehicleDeliveryMethodFirstTimeActivityStatus, String AddAccountFirstTimeActivityStatus, String LastActivityName,
                     String isTransporterRatingPending, String isUserRatingPending, String trustedCertificate, String referral_code, String currentLatitude, String currentLongitude, String upoint, String transporterType) {

        this.id = id;
        this.name = name;
        this.username = username;
        this.type = type;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
        this.currency = currency;
        this.countryCode = countryCode;
        this.country = country;
        this.points = points;
        this.address = address;
        this.profileImage = profileImage;
        this.online = online;
        this.latitude = latitude;
        this.longitude = longitude;
        this.status = status;
        this.token = token;
        this.profileImageZoom = profileImageZoom;
        this.vAuthToken = vAuthToken;
        this.wallet = wallet;

        this.newHNotification = newHNotification;
        this.newBid = newBid;
        this.transporterFinish = transporterFinish;
        this.transporterArrival = transporterArrival;
        this.transporterOnway = transporterOnway;

        this.currencyName = currencyName;
        this.currencySymbol = currencySymbol;
        this.currencyCode = currencyCode;

        this.isTrusted = isTrusted;
        this.userRattings = userRattings;
        this.userRequest = userRequest;
        this.userMission = userMission;
        this.userGiftTime = userGiftTime;
        this.currentTime = currentTime;
        this.isPremium = isPremium;
        this.deliveryMethod = deliveryMethod;
        this.paymentMethod = paymentMethod;

        this.premiumEndDate = premiumEndDate;
        this.premiumStartDate = premiumStartDate;
        this.trustedToDate = trustedToDate;
        this.trustedFromDate = trustedFromDate;
        this.transport = transport;
        this.method = method;
        this.pins = pins;
        this.supportIssue = supportIssue;
        this.filter = filter;
        this.gender = gender;
        this.dateOfBirth = dateOfBirth;
        this.pricingOn = pricingOn;
        this.minBidPrice = minBidPrice;
        this.minKmPrice = minKmPrice;
        this.minMinutesOfPrice = minMinutesOfPrice;
        // This assignment replaces the empty-string default, so passing null leaves
        // installationStatus null.
        this.installationStatus = installation_status;
        // The five local status fields are also set from arguments here, and a null argument
        // clears their empty-string default.
        this.ExtraCashActivityStatus = ExtraCashActivityStatus;
        this.GetTrustedFirstTimeActivityStatus = GetTrustedFirstTimeActivityStatus;
        this.AddVehicleDeliveryMethodFirstTimeActivityStatus = AddVehicleDeliveryMethodFirstTimeActivityStatus;
        this.AddAccountFirstTimeActivityStatus = AddAccountFirstTimeActivityStatus;
        this.LastActivityName = LastActivityName;
        this.isTransporterRatingPending = isTransporterRatingPending;
        this.isUserRatingPending = isUserRatingPending;
        this.trustedCertificate = trustedCertificate;
        this.userReferralCode = referral_code;
        this.currentLatitude = currentLatitude;
        this.currentLongitude = currentLongitude;
        this.upoint = upoint;
        this.transporterType = transporterType;

        this.bidSectionConfiguration = bidSectionConfiguration;
    }

}
