/*
 * Holds one final reference per view with an id in the filter screen's layout, so the screen
 * reaches its views through fields instead of looking them up. Every field is set once, in the
 * constructor, from the parameter of the same name; the subclass passes the views in that exact
 * order. Lists, switches and the seek bar only arrive here; their layout managers, adapters and
 * listeners are set by the screen that uses the binding.
 */
package com.valdero.vtccustomer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;

/**
 * The binding of layout activity_new_filter, as data binding writes it: one field a view with an id,
 * in the order the constructor takes them. ActivityNewFilterBindingImpl fills them from the layout.
 */
public abstract class ActivityNewFilterBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtFilterRange;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCalFL;

  @NonNull
  public final ImageView imgCalTL;

  @NonNull
  public final ImageView imgGlow;

  @NonNull
  public final ImageView imgMarkerFrom;

  @NonNull
  public final ImageView imgMarkerFromGreen;

  @NonNull
  public final ImageView imgMarkerTo;

  @NonNull
  public final ImageView imgMarkerToGreen;

  /**
   * imgPremium sits inside lImgPremium; showing or hiding the container covers the icon too.
   */
  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final LinearLayout lApply;

  @NonNull
  public final LinearLayout lArrivalSwitch;

  @NonNull
  public final LinearLayout lArrivalSwitchMain;

  @NonNull
  public final LinearLayout lButtonFilter;

  @NonNull
  public final LinearLayout lDeliveryType;

  @NonNull
  public final LinearLayout lDepartureSwitch;

  @NonNull
  public final LinearLayout lDepartureSwitchMain;

  @NonNull
  public final LinearLayout lFilterA;

  @NonNull
  public final LinearLayout lImgPremium;

  @NonNull
  public final LinearLayout lMerchantMethod;

  /**
   * Declared between lMerchantMethod and lRecyMerchantMethod, and passed in the same slot by the
   * constructor, so its position must not change.
   */
  @NonNull
  public final LinearLayout lDeliveryTimeA;

  @NonNull
  public final LinearLayout lRecyMerchantMethod;

  @NonNull
  public final LinearLayout lReset;

  @NonNull
  public final LinearLayout lSikbar;

  @NonNull
  public final LinearLayout lTrustedSwitch;

  @NonNull
  public final LinearLayout lTrustedSwitchMain;

  /**
   * rArrival and rDeparture are RelativeLayouts, while rFrom and rTo below are LinearLayouts; code
   * must use the declared type, not the prefix.
   */
  @NonNull
  public final RelativeLayout rArrival;

  @NonNull
  public final RelativeLayout rDeparture;

  @NonNull
  public final LinearLayout rFrom;

  @NonNull
  public final LinearLayout rTo;

  /**
   * The four lists arrive without a layout manager or adapter; each stays empty until the screen
   * sets both.
   */
  @NonNull
  public final RecyclerView recyButtonList;

  @NonNull
  public final RecyclerView recyDeliveryType;

  @NonNull
  public final RecyclerView recyMethod;

  @NonNull
  public final RecyclerView recyPaymentMethod;

  /**
   * A platform SeekBar, so its value is an int within the bar's own range.
   */
  @NonNull
  public final SeekBar seekBarProcess;

  /**
   * The three switches are SwitchButton from the com.suke.widget library, not the platform Switch,
   * so they take that library's listeners.
   */
  @NonNull
  public final SwitchButton switchButtonArrival;

  @NonNull
  public final SwitchButton switchButtonDeparture;

  @NonNull
  public final SwitchButton switchButtonTrusted;

  @NonNull
  public final TextView txtAddMethodP;

  @NonNull
  public final TextView txtApply;

  @NonNull
  public final TextView txtArrivalL;

  @NonNull
  public final TextView txtArrivalToLocation;

  @NonNull
  public final TextView txtDepartureL;

  @NonNull
  public final TextView txtDeptFromLocation;

  /**
   * txtMaxCount and txtMinCont are plain TextViews; nothing here links them to seekBarProcess.
   */
  @NonNull
  public final TextView txtMaxCount;

  @NonNull
  public final TextView txtMinCont;

  @NonNull
  public final TextView txtPremiumL;

  @NonNull
  public final TextView txtReset;

  @NonNull
  public final TextView txtSetL;

  @NonNull
  public final TextView txtTrustedL;

  /**
   * _localFieldCount is the number of observed variables the binding tracks; the view parameters
   * must stay in the order of the fields they fill.
   */
  protected ActivityNewFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtFilterRange,
      ImageView imgBack,
      ImageView imgCalFL,
      ImageView imgCalTL,
      ImageView imgGlow,
      ImageView imgMarkerFrom,
      ImageView imgMarkerFromGreen,
      ImageView imgMarkerTo,
      ImageView imgMarkerToGreen,
      ImageView imgPremium,
      LinearLayout lApply,
      LinearLayout lArrivalSwitch,
      LinearLayout lArrivalSwitchMain,
      LinearLayout lButtonFilter,
      LinearLayout lDeliveryType,
      LinearLayout lDepartureSwitch,
      LinearLayout lDepartureSwitchMain,
      LinearLayout lFilterA,
      LinearLayout lImgPremium,
      LinearLayout lMerchantMethod,
      LinearLayout lDeliveryTimeA,
      LinearLayout lRecyMerchantMethod,
      LinearLayout lReset,
      LinearLayout lSikbar,
      LinearLayout lTrustedSwitch,
      LinearLayout lTrustedSwitchMain,
      RelativeLayout rArrival,
      RelativeLayout rDeparture,
      LinearLayout rFrom,
      LinearLayout rTo,
      RecyclerView recyButtonList,
      RecyclerView recyDeliveryType,
      RecyclerView recyMethod,
      RecyclerView recyPaymentMethod,
      SeekBar seekBarProcess,
      SwitchButton switchButtonArrival,
      SwitchButton switchButtonDeparture,
      SwitchButton switchButtonTrusted,
      TextView txtAddMethodP,
      TextView txtApply,
      TextView txtArrivalL,
      TextView txtArrivalToLocation,
      TextView txtDepartureL,
      TextView txtDeptFromLocation,
      TextView txtMaxCount,
      TextView txtMinCont,
      TextView txtPremiumL,
      TextView txtReset,
      TextView txtSetL,
      TextView txtTrustedL) {
    // Must run first: ViewDataBinding keeps the root view and binding component before any field
    // is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is assigned exactly once, from the parameter of the same name.
    this.edtFilterRange = edtFilterRange;
    this.imgBack = imgBack;
    this.imgCalFL = imgCalFL;
    this.imgCalTL = imgCalTL;
    this.imgGlow = imgGlow;
    this.imgMarkerFrom = imgMarkerFrom;
    this.imgMarkerFromGreen = imgMarkerFromGreen;
    this.imgMarkerTo = imgMarkerTo;
    this.imgMarkerToGreen = imgMarkerToGreen;
    this.imgPremium = imgPremium;
    this.lApply = lApply;
    this.lArrivalSwitch = lArrivalSwitch;
    this.lArrivalSwitchMain = lArrivalSwitchMain;
    this.lButtonFilter = lButtonFilter;
    this.lDeliveryType = lDeliveryType;
    this.lDepartureSwitch = lDepartureSwitch;
    this.lDepartureSwitchMain = lDepartureSwitchMain;
    this.lFilterA = lFilterA;
    this.lImgPremium = lImgPremium;
    this.lMerchantMethod = lMerchantMethod;
    this.lDeliveryTimeA = lDeliveryTimeA;
    this.lRecyMerchantMethod = lRecyMerchantMethod;
    this.lReset = lReset;
    this.lSikbar = lSikbar;
    this.lTrustedSwitch = lTrustedSwitch;
    this.lTrustedSwitchMain = lTrustedSwitchMain;
    this.rArrival = rArrival;
    this.rDeparture = rDeparture;
    this.rFrom = rFrom;
    this.rTo = rTo;
    this.recyButtonList = recyButtonList;
    this.recyDeliveryType = recyDeliveryType;
    this.recyMethod = recyMethod;
    this.recyPaymentMethod = recyPaymentMethod;
    this.seekBarProcess = seekBarProcess;
    this.switchButtonArrival = switchButtonArrival;
    this.switchButtonDeparture = switchButtonDeparture;
    this.switchButtonTrusted = switchButtonTrusted;
    this.txtAddMethodP = txtAddMethodP;
    this.txtApply = txtApply;
    this.txtArrivalL = txtArrivalL;
    this.txtArrivalToLocation = txtArrivalToLocation;
    this.txtDepartureL = txtDepartureL;
    this.txtDeptFromLocation = txtDeptFromLocation;
    this.txtMaxCount = txtMaxCount;
    this.txtMinCont = txtMinCont;
    this.txtPremiumL = txtPremiumL;
    this.txtReset = txtReset;
    this.txtSetL = txtSetL;
    // The last of the views; the constructor ends with every field set.
    this.txtTrustedL = txtTrustedL;
  }
}
