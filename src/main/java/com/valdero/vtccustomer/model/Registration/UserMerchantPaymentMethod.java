/*
 * Gson mapping of two lists of UserWalletDCM read from the user and merchant keys; either list
 * stays null if its key is absent.
 */
package com.valdero.vtccustomer.model.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserMerchantPaymentMethod {
    @Expose
    @SerializedName("user")
    public List<UserWalletDCM> user = null;
    @SerializedName("merchant")
    @Expose
    public List<UserWalletDCM> merchant = null;

    public UserMerchantPaymentMethod() {
    }

    /**
     * Takes merchant first and user second, the reverse of the field order, so passing them in
     * field order swaps the lists without a compile error.
     */
    public UserMerchantPaymentMethod(List<UserWalletDCM> merchant, List<UserWalletDCM> user) {
        super();
        this.user = user;
        this.merchant = merchant;
    }

}
