/*
 * Binds the filter screen's layout to typed view fields and holds no bound variables. A static
 * table gives each view id a slot from 1 to 50, and the root occupies slot 0. The public
 * constructor has mapBindings fill a 51-slot array from the inflated root. The private constructor
 * casts those slots into the superclass fields, tags the root and schedules a first pass. Because
 * nothing is bound, a binding pass does nothing except clear the single dirty flag.
 */
package com.valdero.vtccustomer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityNewFilterBindingImpl extends ActivityNewFilterBinding  {

    /**
     * No included layouts are merged into this binding, so mapBindings resolves only the ids
     * listed in the table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. Slot numbers must stay unique
     * and within 1 to 50 so they fit the 51-slot array. Slot 0 is left for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.imgBack, 1);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.imgGlow, 2);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lImgPremium, 3);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.imgPremium, 4);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.txtPremiumL, 5);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.txtSetL, 6);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lButtonFilter, 7);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.recyButtonList, 8);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lSikbar, 9);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.edtFilterRange, 10);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.txtMinCont, 11);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.txtMaxCount, 12);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.seekBarProcess, 13);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lDeliveryTimeA, 14);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.recyDeliveryType, 15);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lDeliveryType, 16);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.recyMethod, 17);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.rDeparture, 18);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lDepartureSwitchMain, 19);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.txtDepartureL, 20);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lDepartureSwitch, 21);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.switchButtonDeparture, 22);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.imgMarkerFromGreen, 23);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.imgMarkerFrom, 24);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.rFrom, 25);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.imgCalFL, 26);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.txtDeptFromLocation, 27);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.rArrival, 28);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lArrivalSwitchMain, 29);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.txtArrivalL, 30);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lArrivalSwitch, 31);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.switchButtonArrival, 32);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.imgMarkerToGreen, 33);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.imgMarkerTo, 34);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.rTo, 35);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.imgCalTL, 36);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.txtArrivalToLocation, 37);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lTrustedSwitchMain, 38);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.txtTrustedL, 39);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lTrustedSwitch, 40);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.switchButtonTrusted, 41);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lMerchantMethod, 42);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.txtAddMethodP, 43);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lRecyMerchantMethod, 44);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.recyPaymentMethod, 45);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lFilterA, 46);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lApply, 47);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.txtApply, 48);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.lReset, 49);
        sViewsWithIds.put(com.valdero.vtccustomer.R.id.txtReset, 50);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityNewFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 51 slots: the 50 ids in the table plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ActivityNewFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange never
        // reacting. The casts follow the superclass constructor's parameter order rather than slot
        // order. Each slot must hold a view of the cast type, or a ClassCastException is thrown
        // here. For example, slot 10 (edtFilterRange) must be an EditText.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.widget.SeekBar) bindings[13]
            , (com.suke.widget.SwitchButton) bindings[32]
            , (com.suke.widget.SwitchButton) bindings[22]
            , (com.suke.widget.SwitchButton) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[39]
            );
        // The root RelativeLayout sits in slot 0. Its tag is cleared, and setRootTag then stores
        // this binding on the root so it can be looked up from the view later.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before the first binding pass is requested.
        invalidateAll();
    }

    /**
     * Marks the whole binding dirty with a single bit and asks for a rebind. Only one bit is
     * needed because there are no variables or observed fields to track apart.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read and written while holding this object's lock, because a rebind
        // can be requested from another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it straight away.
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings clears the flag. It returns
     * false after that, until invalidateAll is called again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variable id as accepted, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flag under the lock, because there are no bindings to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
