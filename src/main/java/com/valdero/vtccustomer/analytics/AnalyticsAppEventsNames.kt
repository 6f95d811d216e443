/*
 * Lists the analytics event names for screen views and button taps across onboarding, home, trip
 * requesting, the ride stages, rating, problem reports and driver and favourite actions. Each
 * constant carries the snake_case string that is actually logged, so AnalyticsHelper sends value
 * and never the constant name.
 */
package com.valdero.vtccustomer.analytics

/**
 * The value string is what every analytics backend receives, so changing it splits an event's
 * history while renaming the constant does not.
 */
enum class AnalyticsAppEventsNames(val value: String) {

    /**
     * Page-view events for the onboarding screens, the home screen and the splash screen.
     */
    GET_STARTED_PAGE("get_started_page"), PHONE_NUMBER_PAGE("phone_number_page"), OTP_PAGE("otp_page"), FULL_NAME_PAGE("full_name_page"), EMAIL_PAGE("email_page"), BIRTHDAY_PAGE("birthday_page"), HOME_PAGE("home_page"), SPLASH_SCREEN_PAGE(
        "splash_screen_page"
    ),

    /// get_started_page
    GET_STARTED_BUTTON("get_started_button"),

    /// home_page
    DESTINATION_PAGE("destination_page"), PREVIEW_PAGE("preview_page"), DRIVER_PROFILE_IMAGE_CLICK(
        "driver_profile_image_click"
    ),
    /**
     * These two constants still belong to the home_page group above.
     */
    DRIVER_CAR_IMAGE_CLICK("driver_car_image_click"), REQUEST_BUTTON("request_button"),

    /// requesting_page
    NO_DRIVER_PAGE("no_driver_page"), REQUESTING_PAGE("requesting_page"), TRIP_REJECTED_PAGE("trip_rejected_page"), DRIVER_ACCEPT_TRIP("driver_accept_trip"), DRIVER_ACCEPT_RESERVATION(
        "driver_accept_reservation"
    ),

    /// going_to_pickup_page
    GOING_TO_PICK_UP_PAGE("going_to_pickup_page"),

    /// arrived_to_pickup_page
    ARRIVED_TO_PICK_UP_PAGE("arrived_to_pickup_page"),

    /// going_to_destination_page
    GOING_TO_DESTINATION_PAGE("going_to_destination_page"),

    /// arrived_page
    ARRIVED_PAGE("arrived_page"), RATING_SUBMIT_BUTTON("rating_submit_button"),

    /// report_problem_page
    REPORT_PROBLEM_PAGE("report_problem_page"), REPORT_PROBLEM_SUBMIT("report_problem_submit"),

    /// call driver click
    CALL_DRIVER_BUTTON("call_driver_button"),

    /// block driver click
    BLOCK_DRIVER_BUTTON("block_driver_button"),

    /// Unblock driver click
    UNBLOCK_DRIVER_BUTTON("unblock_driver_button"),

    /// Favorite places click
    ADD_TO_FAVORITE_BUTTON("add_to_favorite_button"),

    /// Un Favorite places click
    REMOVE_FROM_FAVORITE_BUTTON("remove_from_favorite_button")

}
