/*
 * onCreate reads the home data and the tapped transport type from the intent, then shows the
 * departure address. It fills the payment list with the first entry selected and the transport
 * list with the tapped type selected, and lets prefill (open for subclasses) adjust the form
 * before resolvedTo records the starting destination text. A tap on a transport type runs
 * selectTransport, which rebuilds the delivery-method and keyword lists. The other adapter clicks
 * need no handling, because submit reads the models' selection flags. submit geocodes the typed
 * destination, validates the form and calls send, which posts everything tagged 108.
 * getApiResponse stores the wallet and opens the rides list.
 */
package com.valdero.vtccustomer.activity.CRNewOrder

import android.content.Intent
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.activity.BaseActivity
import com.valdero.vtccustomer.activity.landing.ride_list.RideListActivity
import com.valdero.vtccustomer.common.ShowToast
import com.valdero.vtccustomer.model.CreateNewOrder.CreateNewOrderResponseModel
import com.valdero.vtccustomer.model.HomeListDCM
import com.valdero.vtccustomer.model.KeywordDCM
import com.valdero.vtccustomer.model.SyncAPi.PaymentMethod
import com.valdero.vtccustomer.restapi.ApiInitialize
import com.valdero.vtccustomer.restapi.ApiRequest
import com.valdero.vtccustomer.restapi.ApiResponseInterface
import com.valdero.vtccustomer.restapi.ApiResponseManager
import com.valdero.vtccustomer.service.GPSTracker
import com.valdero.vtccustomer.utility.AppConstant
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.LocaleHelper
import com.valdero.vtccustomer.utility.NetworkUtils
import com.valdero.vtccustomer.utility.Snackbar
import com.valdero.vtccustomer.utility.hideKeyboard
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import java.util.Locale

/**
 * Asks for a ride: the transport type tapped on the home screen ("transportDetails", one of the
 * home data's types, "mainDetails"), its delivery methods and keywords, a payment method, where
 * to (from where the device is), now or at a date, and a note. Once the server has the request,
 * the rides list opens. EditRequestActivity changes a request with the same form.
 */
open class CreateRequestActivity : BaseActivity(), ApiResponseInterface,
    TransportListAdapter.onAdapterItemClick, MethodListAdapter.onAdapterItemClick,
    TagListAdapter.onAdapterItemClick, PaymentListAdapter.onAdapterItemClick {

    /**
     * Set in onCreate before prefill runs, which is what lets prefill and selectTransport use it.
     */
    protected lateinit var mainDetails: HomeListDCM.Data
    protected var transport: HomeListDCM.Data.TransportType? = null
    protected var methods: List<HomeListDCM.Data.TransportType.DeleveryMethod> = emptyList()
    protected var keywords: List<KeywordDCM> = emptyList()
    protected var payments: List<PaymentMethod> = emptyList()
    /**
     * Empty means "now"; send passes "0" for that and "1" once a date has been picked.
     */
    protected var departAt = ""
    /**
     * Filled by submit from geocoding the typed destination, or by prefill for an edit.
     */
    protected var toLatitude = ""
    protected var toLongitude = ""
    /** The id of the request changed; empty for a new one. */
    protected var requestId = ""
    /** The destination text that toLatitude and toLongitude belong to. */
    private var resolvedTo = ""

    protected lateinit var edtTo: EditText
    protected lateinit var edtNote: EditText
    protected lateinit var txtDepart: TextView
    private lateinit var btnSubmit: Button
    private lateinit var recyMethod: RecyclerView
    private lateinit var recyTag: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_request)
        // A missing extra makes this non-null cast throw.
        mainDetails = intent.getSerializableExtra("mainDetails") as HomeListDCM.Data
        // Nullable: without a tapped type, no transport starts selected.
        val chosen = intent.getSerializableExtra("transportDetails") as HomeListDCM.Data.TransportType?
        edtTo = findViewById(R.id.edtTo)
        edtNote = findViewById(R.id.edtNote)
        txtDepart = findViewById(R.id.txtDepart)
        btnSubmit = findViewById(R.id.btnSubmit)
        recyMethod = findViewById(R.id.recyMethod)
        recyTag = findViewById(R.id.recyTag)
        findViewById<TextView>(R.id.txtTitle).text = title()
        // Empty when geocoding fails or the location cannot be read.
        findViewById<TextView>(R.id.txtFrom).text = here()?.getAddressLine(0) ?: ""
        findViewById<android.view.View>(R.id.imgBack).setSafeOnClickListener { onBackPressed() }

        payments = sessionManager.getSyncDetails()?.data?.paymentMethod ?: emptyList()
        // Only the first payment starts selected. With no sync data the list is empty and submit
        // reports delivery_error.
        payments.forEachIndexed { i, pay -> pay.isSelected = i == 0 }
        show(findViewById(R.id.recyPayment), PaymentListAdapter(payments, this), false)

        val types = mainDetails.transportType ?: emptyList()
        // Marks only the type whose id matches the tapped one; with none matching, the method and
        // keyword lists stay empty until a type is tapped.
        types.forEach { it.isSelect = it.id == chosen?.id }
        show(findViewById(R.id.recyTransport), TransportListAdapter(this, types), false)
        // Runs before prefill, so an edit's own type can replace this selection.
        types.firstOrNull { it.isSelect }?.let { selectTransport(it) }

        txtDepart.setSafeOnClickListener {
            // minDateRange(now) keeps past dates out. The listener stores the server UTC form in
            // departAt and a display form in txtDepart.
            SingleDateAndTimePickerDialog.Builder(this)
                .titleTextColor(Color.BLACK)
                .bottomSheet()
                .curved()
                .minDateRange(java.util.Date())
                .displayListener(SingleDateAndTimePickerDialog.DisplayListener { })
                .listener(SingleDateAndTimePickerDialog.Listener { date ->
                    departAt = Helper.getServerFormatUTC(date.toString().trim())
                    txtDepart.text = Helper.getdate(date.toString().trim())
                }).display()
        }
        btnSubmit.setSafeOnClickListener { submit() }
        // prefill runs after the lists and their adapters exist, so it can reset their flags.
        prefill()
        // Taken after prefill, so an edit's prefilled destination counts as matching its prefilled
        // coordinates in submit.
        resolvedTo = edtTo.text.toString().trim()
    }

    /** The header of the form. */
    protected open fun title(): String = "Nouvelle demande"

    /** Fills the form before the user changes it; a new request starts blank. */
    protected open fun prefill() {}

    private fun show(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, grid: Boolean) {
        // The grid (three columns) is used only for the keyword list.
        recyclerView.layoutManager = if (grid) GridLayoutManager(this, 3)
        else LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    /** Shows the type's delivery methods, its default one chosen, and its keywords. */
    protected fun selectTransport(type: HomeListDCM.Data.TransportType) {
        transport = type
        methods = type.deleveryMethod ?: emptyList()
        // A comma list of method ids: "1, 3" gives ["1", "3"] and selects the methods with ids 1
        // and 3. The flags are set before the adapter is built.
        val defaults = type.defaultDeliveryMethod?.split(",")?.map { it.trim() } ?: emptyList()
        methods.forEach { it.isSelect = it.id in defaults }
        show(recyMethod, MethodListAdapter(methods, this), false)
        // Blank entries are dropped, so "a,,b" gives two keywords.
        keywords = type.keywords?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
            ?.map { KeywordDCM(it) } ?: emptyList()
        show(recyTag, TagListAdapter(keywords, this), true)
    }

    override fun onAdaptersItemClick(dcmTrans: HomeListDCM.Data.TransportType, forWhat: String) {
        selectTransport(dcmTrans)
    }

    override fun onAdaptersItemClick(dcmMethods: HomeListDCM.Data.TransportType.DeleveryMethod, forWhat: String) {}

    override fun onAdaptersItemClick(dcm: KeywordDCM, forWhat: String) {}

    override fun onAdaptersItemClick(dcm: PaymentMethod, forWhat: String) {}

    /**
     * Builds a new GPSTracker on each call; any exception, including a geocoder failure, yields
     * null.
     */
    private fun here(): Address? = try {
        val gps = GPSTracker(this)
        Geocoder(this, Locale("en", "US")).getFromLocation(gps.latitude, gps.longitude, 1)?.firstOrNull()
    } catch (e: Exception) {
        null
    }

    /**
     * If the typed text geocodes, its coordinates replace the stored ones and resolvedTo follows
     * it. If it does not, the stored coordinates are kept only while the text still equals
     * resolvedTo (for example an edit's unchanged destination); otherwise they are cleared, so
     * to_error shows.
     */
    private fun submit() {
        hideKeyboard()
        val destination = try {
            Geocoder(this, Locale("en", "US")).getFromLocationName(edtTo.text.toString().trim(), 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        if (destination != null) {
            toLatitude = "${destination.latitude}"
            toLongitude = "${destination.longitude}"
            resolvedTo = edtTo.text.toString().trim()
        } else if (edtTo.text.toString().trim() != resolvedTo) {
            toLatitude = ""
            toLongitude = ""
        }
        // For example, ids "2" and "5" give "2,5"; a null id contributes "".
        val chosenMethods = methods.filter { it.isSelect }.joinToString(",") { it.id ?: "" }
        val payment = payments.firstOrNull { it.isSelected }
        when {
            edtTo.text.toString().isBlank() || toLatitude.isEmpty() ->
                Snackbar.showSnackBar(this, edtTo, true, getString(R.string.to_error))
            transport == null || chosenMethods.isEmpty() || payment == null ->
                Snackbar.showSnackBar(this, edtTo, true, getString(R.string.delivery_error))
            !NetworkUtils.isNetworkAvailable(this) ->
                Snackbar.showSnackBar(this, edtTo, true, getString(R.string.network_error))
            else -> send(chosenMethods, payment!!, destination)
        }
    }

    private fun send(chosenMethods: String, payment: PaymentMethod, destination: Address?) {
        // The departure is read again at send time rather than reused from onCreate; the address
        // falls back to "lat, lng".
        val gps = GPSTracker(this)
        val from = here()
        btnSubmit.isEnabled = false
        // The arguments follow OrderCreatedDepartNew's parameter order, with empty strings for
        // unused fields. requestId is empty for a new request, and the last text flag is "0" for
        // now and "1" for a picked date.
        val call = ApiInitialize.initializes().OrderCreatedDepartNew(
            "Bearer " + AppConstant.CURRENT_USER.vAuthToken, "${gps.latitude}", "${gps.longitude}",
            LocaleHelper.getLanguage(this), Helper.versionAppName(this), "Android", "user",
            transport!!.id ?: "", from?.getAddressLine(0) ?: "${gps.latitude}, ${gps.longitude}",
            edtTo.text.toString().trim(), chosenMethods, departAt, "", "", "",
            keywords.filter { it.isSelect }.joinToString(",") { it.keywordName ?: "" },
            edtNote.text.toString().trim(), payment.id ?: "", "${gps.latitude}", "${gps.longitude}",
            toLatitude, toLongitude, requestId, from?.locality ?: "", from?.countryName ?: "",
            destination?.locality ?: "", destination?.countryName ?: "", "", "", "", "",
            if (departAt.isEmpty()) "0" else "1", HashMap()
        )
        // 108 tags the call and is matched in getApiResponse.
        ApiRequest(this, call, 108, true, this)
    }

    override fun getApiResponse(apiResponseManager: ApiResponseManager<*>) {
        // Re-enabled on any answer, so the user can try again after an error.
        btnSubmit.isEnabled = true
        if (apiResponseManager.type == 108) {
            val response = apiResponseManager.response as CreateNewOrderResponseModel
            // On 200 the wallet is stored, and the rides list opens with the same mainDetails
            // before this form closes; otherwise the server's error message is shown.
            if (response.status == 200) {
                AppConstant.CURRENT_USER.wallet = response.data.wallet
                sessionManager.storeUserDetails(AppConstant.CURRENT_USER)
                startActivity(Intent(this, RideListActivity::class.java).putExtra("mainDetails", mainDetails))
                finish()
            } else {
                ShowToast(response.message.error, this)
            }
        }
    }
}
