// Stand-in for the Maps SDK's renderer behind play-services-maps' SupportMapFragment, which a device loads from Google
// Play services (none under Robolectric, where getMapAsync never answers): an in-process map creator, put in the
// library's creator cache, gives each SupportMapFragment a plain map-coloured view and, once that view is laid out,
// hands getMapAsync a working GoogleMap. The map draws nothing: it records what it is asked (markers with their
// options, moved or removed; polylines; map type and style; padding; bounds of the camera target; listeners), keeps
// the camera that the CameraUpdates of MapsSdk's in-process delegates lead to, and calls the map-loaded callback once.
// A test taps a marker's info window with tapInfoWindow.
package com.google.android.gms.maps

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzaj
import com.google.android.gms.internal.maps.zzar
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IMapFragmentDelegate
import com.google.android.gms.maps.internal.zzad
import com.google.android.gms.maps.internal.zzap
import com.google.android.gms.maps.internal.zzat
import com.google.android.gms.maps.internal.zzf
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.compose.CameraChange
import com.google.maps.android.compose.MapsSdk
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object MapsRenderer {

    /** The maps made since [install], in order. */
    val maps = mutableListOf<RecordedMap>()

    /** The last map shown in [activity]. */
    fun of(activity: Activity): RecordedMap? = maps.lastOrNull { it.activity === activity }

    /** Puts the creator in play-services-maps' creator cache (com.google.android.gms.maps.internal.zzcc). */
    fun install() {
        maps.clear()
        Class.forName("com.google.android.gms.maps.internal.zzcc").getDeclaredField("zzc")
            .apply { isAccessible = true }.set(null, proxy<zzf> { method, args ->
                when (method.name) {
                    "zzd" -> 1                                  // the renderer: legacy
                    "zze" -> MapsSdk.Cameras
                    "zzj" -> MapsSdk.Bitmaps
                    "zzf" -> RecordedMap(ObjectWrapper.unwrap(args!![0] as IObjectWrapper) as Activity).also { maps += it }.fragment
                    "zzk", "zzl", "zzm", "zzn" -> null          // initialisation and logging
                    else -> unsupported(method)
                }
            })
    }

    /** A marker as added, at its current [position]; [removed] once removed or cleared. */
    class RecordedMarker(val options: MarkerOptions) {
        var position: LatLng = options.position
        var tag: Any? = null
        var removed = false
        internal lateinit var delegate: zzaj
        /** What its icon was made from (MapsSdk.image): a Bitmap, a resource id, ... or MapsSdk.DefaultMarker. */
        val icon: Any? get() = MapsSdk.image(options.icon)
    }

    class RecordedMap(val activity: Activity) {
        val markers = mutableListOf<RecordedMarker>()
        val polylines = mutableListOf<PolylineOptions>()
        var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        var mapType = GoogleMap.MAP_TYPE_NORMAL
        var style: MapStyleOptions? = null
        var padding = listOf(0, 0, 0, 0)
        var cameraTargetBounds: LatLngBounds? = null
        /** The listeners set, by setter name (their play-services-maps wrappers). */
        val listeners = mutableMapOf<String, Any?>()
        var view: View? = null
        private val waiting = mutableListOf<zzat>()
        private val main = Handler(Looper.getMainLooper())

        /** The markers on the map now. */
        val shown get() = markers.filter { !it.removed }

        /** A tap on [marker]'s info window, as the user gives it: the listener set hears of it. */
        fun tapInfoWindow(marker: RecordedMarker) = (listeners["setOnInfoWindowClickListener"] as zzad).zzb(marker.delegate)

        private fun move(update: Any?) {
            val map = view!!
            camera = (ObjectWrapper.unwrap(update as IObjectWrapper) as CameraChange)
                .apply(camera, map.width, map.height, map.resources.displayMetrics.density)
        }

        /** Hands the map to each waiting getMapAsync once the view is laid out, as the SDK does once it is ready. */
        private fun ready() {
            val map = view ?: return
            if (map.width == 0 || map.height == 0) return
            val callbacks = waiting.toList().also { waiting.clear() }
            callbacks.forEach { callback -> main.post { callback.zzb(delegate) } }
        }

        val delegate: IGoogleMapDelegate = proxy { method, args ->
            when (method.name) {
                "addMarker" -> RecordedMarker(args!![0] as MarkerOptions).also { markers += it }.let { marker ->
                    marker.delegate = proxy { m, a ->
                        when (m.name) {
                            "zzw" -> { marker.position = a!![0] as LatLng; null }       // setPosition
                            "zzo" -> { marker.removed = true; null }                   // remove
                            "zzz" -> { marker.tag = ObjectWrapper.unwrap(a!![0] as IObjectWrapper); null } // setTag
                            "zzi" -> marker.tag?.let { ObjectWrapper.wrap(it) } ?: noTag   // getTag
                            else -> unsupported(m)
                        }
                    }
                    marker.delegate
                }
                "addPolyline" -> (args!![0] as PolylineOptions).also { polylines += it }.let { proxy<zzar> { m, _ -> unsupported(m) } }
                "clear" -> { markers.forEach { it.removed = true }; polylines.clear(); null }
                "moveCamera", "animateCamera" -> move(args!![0])
                "setMapType" -> { mapType = args!![0] as Int; null }
                "setMapStyle" -> { style = args!![0] as MapStyleOptions?; true }
                "setPadding" -> { padding = args!!.map { it as Int }; null }
                "setLatLngBoundsForCameraTarget" -> { cameraTargetBounds = args!![0] as LatLngBounds; null }
                "setOnMapLoadedCallback" -> (args!![0] as zzap?).also { listeners[method.name] = it }?.let { main.post { it.zzb() }; null }
                "setInfoWindowAdapter", "setOnInfoWindowClickListener", "setOnMapClickListener" -> { listeners[method.name] = args!![0]; null }
                else -> unsupported(method)
            }
        }

        val fragment: IMapFragmentDelegate = proxy { method, args ->
            when (method.name) {
                "onCreateView" -> {
                    val inflater = ObjectWrapper.unwrap(args!![0] as IObjectWrapper) as LayoutInflater
                    FrameLayout(inflater.context).apply {
                        setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xED))
                        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> ready() }
                        view = this
                    }.let { ObjectWrapper.wrap(it) }
                }
                "getMapAsync" -> { waiting += args!![0] as zzat; ready() }
                "onCreate", "onResume", "onPause", "onStart", "onStop", "onDestroyView", "onDestroy", "onLowMemory",
                "onSaveInstanceState", "onInflate" -> null
                else -> unsupported(method)
            }
        }
    }

    private val noTag = ObjectWrapper::class.java.getMethod("wrap", Any::class.java).invoke(null, null) as IObjectWrapper

    private fun unsupported(method: Method): Nothing = throw UnsupportedOperationException("${method.name}: not used by the app")

    /** An implementation of the interface [T] that answers with [answer]; Object's own methods answer as an identity would. */
    private inline fun <reified T> proxy(crossinline answer: (Method, Array<Any?>?) -> Any?): T {
        var self: Any? = null
        self = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when (method.name) {
                "asBinder" -> null
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args!![0]
                "toString" -> "${T::class.java.simpleName} stand-in"
                else -> answer(method, args)
            }
        }
        return self as T
    }
}
