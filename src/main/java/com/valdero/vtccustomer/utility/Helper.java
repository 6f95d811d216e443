/*
 * Static helpers shared by the app's screens: toasts and log lines, applying asset fonts through a
 * view tree, many converters between date-text formats, card-expiry and amount parsing, email
 * checks, locale and status-bar setup, and intents that open a URL or the store page. The three
 * font fields load lazily from assets the first time any font override runs, so callers need no
 * setup call first. Most date converters parse with one SimpleDateFormat pattern and re-format
 * with another, printing the stack trace and returning an empty string when parsing fails.
 * Converters that set UTC only on the parser shift the server's UTC wall time into the device's
 * zone, while those that set no zone keep the wall time as given.
 */
package com.valdero.vtccustomer.utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;

import com.facebook.FacebookSdk;
import com.valdero.vtccustomer.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Helper {
	private static final String TAG = "Helper";
	/**
	 * Loaded together by initializeFonts; a null FONT_REGULAR is the only signal that the three
	 * still need loading.
	 */
	private static Typeface FONT_REGULAR, FONT_BOLD, FONT_SEMI_BOLD;
	private static String CountryCode = "";
	public static View rootView;

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Logs under the class's simple name with "logDisplay" as the label, e.g. "hi" becomes
	 * "logDisplay: hi" under tag "Helper".
	 */
	public static void logDisplay(String message) {
		String TAG = Helper.class.getSimpleName();
		logDisplay(TAG, "logDisplay", message);
	}

	public static void logDisplay(String TAG, String message) {
		Log.d(TAG, "logDisplay: " + message);
	}

	private static void logDisplay(String TAG, String method_name, String message) {
		Log.d(TAG, method_name + ": " + message);
	}

	/**
	 * Each call re-reads the asset files, which is why every caller first checks FONT_REGULAR.
	 * Bold and semi-bold come from the same file as two separate Typeface objects.
	 */
	private static void initializeFonts(Context context) {
		FONT_REGULAR = Typeface.createFromAsset(context.getAssets(), "fonts/myfont_medium.otf");
		FONT_BOLD = Typeface.createFromAsset(context.getAssets(), "fonts/myfont_bold.otf");
		FONT_SEMI_BOLD = Typeface.createFromAsset(context.getAssets(), "fonts/myfont_bold.otf");

	}

	/**
	 * Applies the bold face to every TextView under v, loading fonts first if needed.
	 */
	public static void overrideFontsBold(Context context, View v) {
		if (FONT_REGULAR == null) {
			initializeFonts(context);
		}
		overrideFonts(context, v, FONT_BOLD);
	}

	public static void overrideFontsSemiBold(Context context, View v) {
		if (FONT_REGULAR == null) {
			initializeFonts(context);
		}
		overrideFonts(context, v, FONT_SEMI_BOLD);
	}

	private static void overrideFonts(Context context, View v) {

		overrideFonts(context, v, FONT_REGULAR);
	}

	/**
	 * Walks the tree depth-first: ViewGroups recurse into each child, and only TextView leaves
	 * (including subclasses such as Button or EditText) get the face, while other views are
	 * skipped. An exception is printed and stops the walk, so views already visited keep the new
	 * face.
	 */
	private static void overrideFonts(Context context, View v, Typeface font) {

		if (FONT_REGULAR == null) {
			initializeFonts(context);
		}
		try {
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					overrideFonts(context, child, font);
				}
			} else if (v instanceof TextView) {
				((TextView) v).setTypeface(font);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the current instant as UTC wall time in "yyyy-M-dd HH:mm:ss", so month 3 prints as
	 * "3" while day 5 prints as "05". If any step throws, the preset literal is returned instead.
	 */
	public static String localToGMT() {
		String DATEPASS = "2018-12-20 06:11:05";
		try {
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			// Re-reads the UTC text through the Date(String) constructor; the result appears only
			// in the log tag below.
			Date dateGMT = new Date(sdf.format(date));

			// create SimpleDateFormat object with desired date format
			SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");

			sdfs.setTimeZone(TimeZone.getTimeZone("UTC"));
			// format the current date as UTC
			DATEPASS = sdfs.format(date);
			Log.e(dateGMT.toString() + "DATEPASSS  : ", DATEPASS);
		} catch (Exception e) {

		}
		return DATEPASS;
	}

	/**
	 * The window token comes from the focused view, so when nothing has focus the keyboard is left
	 * as it is.
	 */
	public static void hideKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void showError(Context activity, String message) {
		showToast(activity, message);
	}

	/**
	 * Joins the two parts with no separator: the street part is coloured with R.color.transparent
	 * and the address part black. Spans cover each part's full length with flags 0.
	 */
	public static SpannableStringBuilder setTextWithColor(Context activity, String streetName, String formattedAddress) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		SpannableString str1 = new SpannableString(streetName);
		str1.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.transparent)), 0,
				streetName.length(), 0);
		builder.append(str1);
		SpannableString str2 = new SpannableString(formattedAddress);
		str2.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
				formattedAddress.length(), 0);
		builder.append(str2);
		return builder;
	}
	/**
	 * True when the card's expiry month, given as typed (MM and YY or YYYY), is already past. A
	 * two-digit year is compared with the current year's last two digits.
	 */
	public static boolean isCardExpired(String mm, String yy) {
		// Integer.parseInt throws NumberFormatException on text that is not a whole number, and
		// this method does not catch it.
		int month = Integer.parseInt(mm.trim());
		int year = Integer.parseInt(yy.trim());
		Calendar now = Calendar.getInstance();
		int nowYear = now.get(Calendar.YEAR);
		if (year < 100) {
			nowYear %= 100;
		}
		// Calendar.MONTH counts from zero, hence the +1. A card stays valid through its expiry
		// month: with the current month 6 and the two-digit year 30, "05"/"30" is expired while
		// "06"/"30" and "01"/"31" are not.
		return year < nowYear || (year == nowYear && month < now.get(Calendar.MONTH) + 1);
	}

	/**
	 * The typed bid amount as a number. Text that Double.parseDouble rejects, such as "." or
	 * "12,5", counts as zero, so the callers' zero check refuses it.
	 */
	public static double parseBidAmount(String text) {
		try {
			// parseDouble trims surrounding whitespace and also accepts "NaN" and "Infinity". A
			// null text throws NullPointerException, which is not caught here.
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static boolean checkEmailValidation(Context activity,String email) {

		if (email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
			// A match already means the text is not empty, so this check never changes the result.
			if (email.length() > 0)
				return false;
		}
		return true;
	}

	/**
	 * Reads text in the Date.toString shape and writes month/day with a 12-hour clock, so 14:03
	 * becomes "02:03 PM". The output uses the default locale for the AM/PM marker.
	 */
	public static String getdate(String dt) {
		String fs = "";

		SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);

		try {

			Date date = sdf.parse(dt);
			SimpleDateFormat df2 = new SimpleDateFormat("MM/dd hh:mm aa");
			fs = df2.format(date);
			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	
	
	/**
	 * Parses an ISO timestamp with a literal Z as UTC, then prints only the time in the device's
	 * zone. HH is 24-hour but still carries a marker: 14:03:09 UTC in a UTC+1 zone gives "15:03:09
	 * PM".
	 */
	public static String getUTCTOLOCALFromServer(String dt) {
		String fs = "";
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
		try {
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = sdf.parse(dt);

			SimpleDateFormat df2 = new SimpleDateFormat("HH:mm:ss aa", Locale.ENGLISH);
			fs = df2.format(date);
			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	
	/**
	 * Same input shape as getdate; the output month name, e.g. "Mar", follows the default locale.
	 */
	public static String getdateOnly(String dt) {
		String fs = "";

		SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);

		try {

			Date date = sdf.parse(dt);
			SimpleDateFormat df2 = new SimpleDateFormat("dd MMM yyyy");
			fs = df2.format(date);
			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	/**
	 * The parser has no explicit locale, so day and month names in the input must be in the
	 * default locale's language. The output is month/day with a 12-hour clock and an English
	 * marker.
	 */
	public static String getdateWithDash(String dt) {
		String fs = "";

		SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");

		try {

			Date date = sdf.parse(dt);
			SimpleDateFormat df2 = new SimpleDateFormat("MM/dd hh:mm aa", Locale.ENGLISH);
			fs = df2.format(date);
			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	public static boolean isRTL() {
		// Follows the JVM default locale, which updateResources changes.
		return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == android.view.View.LAYOUT_DIRECTION_RTL;
	}
	
	/**
	 * The zone named in the input is honoured by parse, and the result is written as wall time in
	 * the device's zone, so "14:00:00 GMT" reads "15:00:00" on a UTC+1 device.
	 */
	public static String getServerFormat(String dateIS) {
		String dateISFormat = "";

		SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);

		try {
			Date date = sdf.parse(dateIS);
			SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
			dateISFormat = df2.format(date);
			System.out.println("\n" + dateISFormat + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return dateISFormat;
	}
	public static String getServerFormatUTC(String dateIS) {
		String dateISFormat = "";

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
			Date newDate = sdf.parse(dateIS);

			// Setting the calendar's zone does not change its instant, so newDateUtc equals
			// newDate; the UTC wall time comes from targetFormat.
			Calendar newCalendar = Calendar.getInstance();
			newCalendar.setTime(newDate);
			newCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date newDateUtc = newCalendar.getTime();

			SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
			targetFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

			// An input "14:03:09 GMT+01:00" comes out as "13:03:09".
			dateISFormat = targetFormat.format(newDateUtc);

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return dateISFormat;
	}

	/**
	 * The input has no zone, so it is read as device-local wall time and written in UTC. On a
	 * UTC+2 device "10:00:00" becomes "08:00 AM", and since HH is 24-hour, 14:00 UTC prints "14:00
	 * PM".
	 */
	public static String getServerFormatUTCNoti(String dateIS) {
		String dateISFormat = "";

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
			Date newDate = sdf.parse(dateIS);

			Calendar newCalendar = Calendar.getInstance();
			newCalendar.setTime(newDate);
			newCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date newDateUtc = newCalendar.getTime();

			SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm aa", Locale.ENGLISH);
			targetFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

			dateISFormat = targetFormat.format(newDateUtc);

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return dateISFormat;
	}

	/**
	 * An instance method, so it needs a Helper object. It writes the instant in UTC as an ISO
	 * string with a literal Z, using default-locale digits.
	 */
	public String getLocalToUTCDate(Date date) {
		Calendar newCalendar = Calendar.getInstance();
		newCalendar.setTime(date);
		newCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date newDateUtc = newCalendar.getTime();
		SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		targetFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return targetFormat.format(newDateUtc);
	}

	/**
	 * Keeps only the calendar date of the parsed instant, taken in the device's zone.
	 */
	public static String getServerFormatDateOnly(String dateIS) {
		String dateISFormat = "";

		SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);

		try {
			Date date = sdf.parse(dateIS);
			SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			dateISFormat = df2.format(date);
			System.out.println("\n" + dateISFormat + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return dateISFormat;
	}

	public static String getServerFormatYearOnly(String dateIS) {
		String dateISFormat = "";

		SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);

		try {
			Date date = sdf.parse(dateIS);
			SimpleDateFormat df2 = new SimpleDateFormat("yyyy", Locale.ENGLISH);
			dateISFormat = df2.format(date);
			System.out.println("\n" + dateISFormat + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return dateISFormat;
	}

	/**
	 * H has no zero padding and is 24-hour, so 09:05:07 gives "9:05:07 AM" and 21:05:07 gives
	 * "21:05:07 PM".
	 */
	public static String gettime(String dt) {
		String fs = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {

			Date date = sdf.parse(dt);
			SimpleDateFormat df2 = new SimpleDateFormat("H:mm:ss aa");
			fs = df2.format(date);
			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	/**
	 * Parses and prints in the device's zone, so only an AM/PM marker is added to the text.
	 */
	public static String getFromServerDisplayMobile(String dt) {
		String fs = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		try {

			Date date = sdf.parse(dt);
			SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss aa", Locale.ENGLISH);
			fs = df2.format(date);
			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	public static String getFromServerDisplayMobileMounth(String dt) {
		String fs = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		try {

			Date date = sdf.parse(dt);
			SimpleDateFormat df2 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
			fs = df2.format(date);
			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	public static String getFromServerDisplayMobileEdit(String dt) {
		String fs = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		try {

			Date date = sdf.parse(dt);
			SimpleDateFormat df2 = new SimpleDateFormat("MM/dd hh:mm aa", Locale.ENGLISH);
			fs = df2.format(date);
			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	/**
	 * UTC input shifted to the device's zone with a 12-hour clock. A time of 18:30:00 on a
	 * UTC+5:30 device becomes 12:00:00 AM of the next day, and the date part rolls with it.
	 */
	public static String getUTCTOLOCAL(String dt) {
		String fs = "";
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		try {
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = sdf.parse(dt);

			SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa", Locale.ENGLISH);
			fs = df2.format(date);
			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	/**
	 * Same shift as getUTCTOLOCAL, but written with month/day only and no year.
	 */
	public static String getUTCTOLOCALDD(String dt) {
		String fs = "";
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		try {
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = sdf.parse(dt);

			SimpleDateFormat df2 = new SimpleDateFormat("MM/dd hh:mm:ss aa", Locale.ENGLISH);
			fs = df2.format(date);
			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	/**
	 * Same shift, written day-first with slashes and a full year.
	 */
	public static String getUTCTOLOCALSlash(String dt) {
		String fs = "";
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		try {
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = sdf.parse(dt);

			SimpleDateFormat df2 = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss aa", Locale.ENGLISH);
			fs = df2.format(date);
			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	/**
	 * No zone is set on either side, so the hour and minute are copied as given: "... 09:05:00"
	 * gives "9:05".
	 */
	public static String changeListDisplayTime(String dt) {
		String fs = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		try {

			Date date = sdf.parse(dt);
			SimpleDateFormat df2 = new SimpleDateFormat("H:mm", Locale.ENGLISH);
			fs = df2.format(date);
			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	public static String changeListDisplayDay(String dt) {
		String fs = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		try {

			Date date = sdf.parse(dt);
			// Chooses the locale for the weekday name from LocaleHelper's language, read through
			// the FacebookSdk application context: "en" uses English and "fr" uses French, while
			// "ar", "es" and any other value use the JVM default locale. The output looks like "05
			// Tuesday".
			if (LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()).equalsIgnoreCase("en")) {
				SimpleDateFormat df2 = new SimpleDateFormat("dd EEEE", Locale.ENGLISH);
				fs = df2.format(date);
			} else if (LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()).equalsIgnoreCase("ar")) {
				SimpleDateFormat df2 = new SimpleDateFormat("dd EEEE", Locale.getDefault());
				fs = df2.format(date);
			} else if (LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()).equalsIgnoreCase("fr")) {
				SimpleDateFormat df2 = new SimpleDateFormat("dd EEEE", Locale.FRENCH);
				fs = df2.format(date);
			} else if (LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()).equalsIgnoreCase("es")) {
				SimpleDateFormat df2 = new SimpleDateFormat("dd EEEE", Locale.getDefault());
				fs = df2.format(date);
			} else {
				SimpleDateFormat df2 = new SimpleDateFormat("dd EEEE", Locale.getDefault());
				fs = df2.format(date);
			}

			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	/**
	 * Unlike changeListDisplayTime, the input is read as UTC, so the hour shown is the device-zone
	 * hour.
	 */
	public static String changeListDisplayTimeUTC(String dt) {
		String fs = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {

			Date date = sdf.parse(dt);
			SimpleDateFormat df2 = new SimpleDateFormat("H:mm", Locale.ENGLISH);
			fs = df2.format(date);
			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	/**
	 * Reads the input as UTC, so near midnight the day number and weekday can differ from the UTC
	 * date.
	 */
	public static String changeListDisplayDayUTC(String dt) {
		String fs = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {

			Date date = sdf.parse(dt);
			if (LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()).equalsIgnoreCase("en")) {
				SimpleDateFormat df2 = new SimpleDateFormat("dd EEEE", Locale.ENGLISH);
				fs = df2.format(date);
			} else if (LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()).equalsIgnoreCase("ar")) {

				SimpleDateFormat df2 = new SimpleDateFormat("dd EEEE", Locale.getDefault());
				fs = df2.format(date);
			} else if (LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()).equalsIgnoreCase("fr")) {

				SimpleDateFormat df2 = new SimpleDateFormat("dd EEEE", Locale.FRENCH);
				fs = df2.format(date);
			} else if (LocaleHelper.getLanguage(FacebookSdk.getApplicationContext()).equalsIgnoreCase("es")) {
				SimpleDateFormat df2 = new SimpleDateFormat("dd EEEE", Locale.getDefault());
				fs = df2.format(date);
			} else {
				SimpleDateFormat df2 = new SimpleDateFormat("dd EEEE", Locale.getDefault());
				fs = df2.format(date);
			}

			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	/**
	 * True when dt1 is at or before dt2; if either string fails to parse, the result is false.
	 * Each string is parsed twice.
	 */
	public static boolean isValidDate(String dt1, String dt2) {
		SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
		boolean isValid = false;

		try {
			if (sdf.parse(dt1).before(sdf.parse(dt2)) || sdf.parse(dt1).equals(sdf.parse(dt2))) {

				isValid = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isValid;
	}

	public static boolean isValidDateFromDate(String dt1, String dt2) {
		// Same check, but the parser uses the default locale, so English day and month names may
		// fail on other locales.
		SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");

		boolean isValid = false;

		try {
			if (sdf.parse(dt1).before(sdf.parse(dt2)) || sdf.parse(dt1).equals(sdf.parse(dt2))) {

				isValid = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isValid;
	}

	/**
	 * The returned millis are the input unchanged, because an epoch instant has no zone; only the
	 * printed text is in UTC.
	 */
	public static Long convertLocalToUTC(long date) {
		Long mdate = null;

		Date d = new Date(date);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

		System.out.println("UTC Time is: " + sdf.format(d));
		mdate = d.getTime();
		return mdate;
	}
	
	
	

	/**
	 * Copies every top-level key; getString turns numbers and booleans into text. Key order
	 * follows HashMap, not the JSON text.
	 */
	public static HashMap<String, String> getDataHashMap(JSONObject jsonObject) throws JSONException {
		HashMap<String, String> hashMap = new HashMap<>();
		Iterator<String> it = jsonObject.keys();
		while (it.hasNext()) {
			String key = it.next();
			String value = jsonObject.getString(key);
			hashMap.put(key, value);
		}
		return hashMap;
	}
	
	

	@SuppressWarnings("deprecation")
	public static boolean isAppIsInBackground(Context context) {
		boolean isInBackground = true;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// From API 21 the process list is scanned: the app counts as foreground if any
		// foreground-importance process lists this package. Older versions compare the package of
		// the top task's top activity.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
			// Android 5.0 and above
			for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
				if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					for (String activeProcess : processInfo.pkgList) {
						if (activeProcess.equals(context.getPackageName())) {
							isInBackground = false;
						}
					}
				}
			}
		} else {
			// Below Android 5.0
			List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
			ComponentName componentInfo = taskInfo.get(0).topActivity;
			if (componentInfo.getPackageName().equals(context.getPackageName())) {
				isInBackground = false;
			}
		}
		return isInBackground;
	}
	
	
	/**
	 * Changes both the JVM default locale (read by isRTL and the default-locale formatters) and
	 * the resource configuration, so strings loaded afterwards follow the language. It returns
	 * true in every case.
	 */
	public static boolean updateResources(Context context, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);

		Resources resources = context.getResources();

		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;

		resources.updateConfiguration(configuration, resources.getDisplayMetrics());

		return true;
	}
	
	/**
	 * Opens the given string as a URI with ACTION_VIEW; ActivityNotFoundException is not caught
	 * here.
	 */
	public static void SendURL(Activity context, String json) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(json));
		context.startActivity(intent);
		
		
	}
	
	
	public static void RatingPopup(Activity context) {
		Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// NO_HISTORY keeps the store page off the back stack, while NEW_DOCUMENT with
		// MULTIPLE_TASK opens it as its own task.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			context.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			// The fallback reopens the same address without the flags.
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
		}
	}

	public static String setFromLocleToServer(String dt) {
		String fs = "";
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
		try {
			// Turns English month names into numbers, e.g. "05 Mar" becomes "05-03", with the year
			// kept.
			Date date = sdf.parse(dt);
			SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
			fs = df2.format(date);
			System.out.println("\n" + fs + "\n");

		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return fs;
	}

	public static String getTimeStampToLocal(long timestamp) {
		Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
		// The timestamp is taken in seconds and scaled to milliseconds; the date is shown in the
		// device's zone.
		calendar.setTimeInMillis(timestamp * 1000L);
		return DateFormat.format("dd MMM yyyy", calendar).toString();

	}

	/**
	 * Splits minutes into days, hours and minutes with no zero padding: 1565 gives hours 26, Day
	 * 1565/24/60 = 1, hour 26 % 24 = 2 and min 5, so "1:2:5".
	 */
	public static String timeConvert(int totalMinutes) {
		int hours = totalMinutes / 60;
		int Day = (totalMinutes / 24) / 60;
		int hour = hours % 24;
		int min = totalMinutes % 60;
		String hourStr = hour + "";
		String dayStr = Day + "";
		String minStr = min + "";
		return dayStr + ":" + hourStr + ":" + minStr;
	}

	/**
	 * Returns the version name, or an empty string if the package lookup fails.
	 */
	public static String getVersionNumber(Context context) {
		String version = "";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pInfo.versionName;
			Log.d("MyApp", "Version Name : " + version +
					"\n Version Code : " + pInfo.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.d("MyApp", "PackageManager Catch : " + e.toString());
		}
		return version;
	}

	public static boolean validateEmailAddress(String email) {
		String expression = "^[\\w\\-]([\\.\\w])+[\\w]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		CharSequence inputStr = email;
		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		return matcher.matches();
	}

	/**
	 * The current time as device-zone wall time.
	 */
	public static String getDatetimeLog() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(c.getTime());
	}

	public static boolean oneHoursAdvertiseShow(Date date1, Date date2) {
		int Year = 0;
		int diffSecondsSS = 0;
		int diffMinutesMM = 0;
		int diffHoursHH = 0;
		int diffDaysDD = 0;
		boolean is_showDialog = false;
		// A positive diff means date1 is later. 86,400,000 ms per day still fits in int.
		long diff = (date1.getTime() - date2.getTime());
		Log.v("totalTime", "" + diff);
		Log.v("totalTime", "" + diff);
		long totalDays = (diff / (1000 * 60 * 60 * 24));
		diffSecondsSS = (int) (diff / 1000 % 60);
		diffMinutesMM = (int) (diff / (60 * 1000) % 60);
		diffHoursHH = (int) (diff / (60 * 60 * 1000) % 24);
		diffDaysDD = (int) totalDays;
		Year = (int) (totalDays / 365);
		//log to check time difference
		Log.v("totalTimeSS", "" + diffSecondsSS);
		Log.v("totalTimeMM", "" + diffMinutesMM);
		Log.v("totalTimeHH", "" + diffHoursHH);
		Log.v("totalTimeDay", "" + diffDaysDD);
		Log.v("totalTimeYear", "" + Year);

		// diffHoursHH can be at most 23, so any positive hour part gives true. Otherwise whole
		// days decide, and a negative diff gives false. Taken together the method returns true
		// exactly when date1 is at least one hour after date2: 90 minutes gives true, 30 minutes
		// false, 24 hours true.
		if (diffHoursHH > 0) {
			if ((diffHoursHH == 1) || (diffHoursHH < 24) || (diffDaysDD == 1) || (diffDaysDD > 1)) {
				is_showDialog = true;
			} else {
				is_showDialog = false;
			}
		} else {
			if ((diffDaysDD == 1) || (diffDaysDD > 1)) {
				is_showDialog = true;
			} else {
				is_showDialog = false;
			}
		}
		Log.v("totalTimeFinal", "" + is_showDialog);
		return is_showDialog;
	}

	/**
	 * uri is a package name; the package is reported as installed when the package manager can
	 * look it up.
	 */
	public static boolean appInstalledOrNot(String uri, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	public static String versionAppName(Context context) {
		String version = "1";
		try {
			// Concatenating with "" turns a null versionName into the text "null"; "1" is kept
			// only when the lookup fails.
			version = "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}


	/**
	 * Parses a yyyy-MM-dd string as a UTC date; returns null if it cannot be parsed.
	 */
	public static Date stringDateConvertToUtcDateAndReturnDateFormat(String yearOfBirth) {
		SimpleDateFormat parsingDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		parsingDate.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date = null;
		try {
			// parse reads only from the start, so text after the date, such as a time, is ignored.
			// A null input throws inside the try, and the method then returns null.
			date = parsingDate.parse(yearOfBirth);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}
	
	
	
	
	public static String stringAfterPointTwoDigit(String one){
		// Keeps at most one decimal, rounding half-even, and drops a zero fraction: "12.36" gives
		// "12.4", "12.0" gives "12". The separator follows the default locale. Unparseable text
		// throws NumberFormatException.
		DecimalFormat f = new DecimalFormat("##.#");
		double d =Double.parseDouble(one);
		return f.format(d);
	}
	
	
	
	public static void setStatusBarColor(Activity activity){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			Window window = activity.getWindow();
			// The flag lets the window paint the bar colour, and the light-status-bar flag
			// switches the icons to dark. setSystemUiVisibility replaces any other visibility
			// flags already on the decor view.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(activity.getResources().getColor(R.color.splash_color));
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}

	public static void setStatusBarWhiteColor(Activity activity){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Same steps as setStatusBarColor, with white as the bar colour.
			window.setStatusBarColor(activity.getResources().getColor(R.color.white));
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		
		}
	}
	
	
	
	public static String differenceDatesAndTime(String dt){
	
		String is_showDialog="1";
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		try {
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = sdf.parse(dt);

			System.out.println(date);

			Date currentDate = Calendar.getInstance().getTime();
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Returns "2" when the UTC time in dt is still in the future and "1" otherwise; a
			// parse failure leaves "1".
			if(currentDate.before(date))
				is_showDialog="2";
			else
				is_showDialog="1";
			
			
		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return  is_showDialog;
	}
	
	public static boolean validTime(long start , long end){
		
		// Only a strictly later end counts, so equal times give false.
		if(end>start)
		{
			return true;
		}else{
			return false;
		}
	
	}

}
