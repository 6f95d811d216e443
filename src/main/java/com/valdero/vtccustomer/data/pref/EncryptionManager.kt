/*
 * Contract for on-device storage of session tokens, a driver id, the rider profile, country, help
 * center phone number, referral message and two popup-shown flags. In EncryptionManagerImpl, reads
 * return null, zero, false or empty when nothing is stored.
 */
package com.valdero.vtccustomer.data.pref

import com.valdero.vtccustomer.model.Country
import com.valdero.vtccustomer.model.ReferralMessage
import com.valdero.vtccustomer.model.Rider

interface EncryptionManager {
    fun saveOrRemoveTokens(accessToken : String?, refreshToken : String?, driverId : Int)
    fun readRefreshToken() : String?
    fun readDriverId() : Int
    fun saveNewAccessToken(accessToken : String)
    fun readProfile() : Rider?
    fun saveProfile(data: Rider)
    fun saveCountry(data: Country)
    fun readCountry(): Country?
    fun readAccessToken(): String?
    fun saveFavPopupDisplayed(arg: Boolean)
    fun saveSelectionPopupDisplayed(arg: Boolean)
    fun isFavPopupDisplayed(): Boolean
    fun isSelectionPopupDisplayed(): Boolean
    fun saveHelpCenterPhone(data : String)
    fun readHelpCenterPhone(): String
    fun clearSession()
    fun saveReferralMessage(data: ReferralMessage)
    fun readMessagereferral(): ReferralMessage?
}
