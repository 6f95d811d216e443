// Stand-in for the Maps SDK's own services, which the maps-compose GoogleMap starts on a device through Google Play
// services (none under Robolectric): CameraUpdateFactory and BitmapDescriptorFactory of play-services-maps get
// in-process delegates, so that a CameraUpdate carries a readable change of camera and a BitmapDescriptor its image.
package com.google.maps.android.compose

import android.graphics.Bitmap
import android.os.IBinder
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzk
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PinConfig
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.sinh
import kotlin.math.tan

/** A camera change: the position it leads to from [from], on a map of [widthPx] x [heightPx] at [density]. */
internal fun interface CameraChange {
    fun apply(from: CameraPosition, widthPx: Int, heightPx: Int, density: Float): CameraPosition
}

internal object MapsSdk {
    @Volatile private var installed = false

    fun install() {
        if (installed) return
        synchronized(this) {
            if (installed) return
            CameraUpdateFactory.zza(Cameras)
            BitmapDescriptorFactory.zza(Bitmaps)
            installed = true
        }
    }

    fun change(update: CameraUpdate): CameraChange = ObjectWrapper.unwrap(update.zza()) as CameraChange

    /** The default marker's image. */
    object DefaultMarker

    /** What a marker's icon was made from: a Bitmap, a drawable resource id, a file or asset name, or DefaultMarker. */
    fun image(descriptor: BitmapDescriptor?): Any? = descriptor?.let { ObjectWrapper.unwrap(it.zza()) }

    /** Web Mercator pixel of [latLng] at [zoom], in dp-sized tiles of 256. */
    fun worldPixel(latLng: LatLng, zoom: Float, density: Float): Pair<Double, Double> {
        val size = 256.0 * Math.pow(2.0, zoom.toDouble()) * density
        val lat = Math.toRadians(latLng.latitude.coerceIn(-85.0, 85.0))
        val x = (latLng.longitude + 180.0) / 360.0 * size
        val y = (1.0 - ln(tan(lat) + 1.0 / cos(lat)) / PI) / 2.0 * size
        return x to y
    }

    /** The LatLng at Web Mercator pixel ([x], [y]) at [zoom]: worldPixel turned round. */
    fun latLngAt(x: Double, y: Double, zoom: Float, density: Float): LatLng {
        val size = 256.0 * Math.pow(2.0, zoom.toDouble()) * density
        return LatLng(Math.toDegrees(atan(sinh(PI * (1.0 - 2.0 * y / size)))), x / size * 360.0 - 180.0)
    }

    private fun wrap(change: CameraChange): IObjectWrapper = ObjectWrapper.wrap(change)

    internal object Cameras : ICameraUpdateFactoryDelegate {
        override fun asBinder(): IBinder? = null
        override fun newCameraPosition(position: CameraPosition) = wrap { _, _, _, _ -> position }
        override fun newLatLng(latLng: LatLng) = wrap { from, _, _, _ -> CameraPosition(latLng, from.zoom, from.tilt, from.bearing) }
        override fun newLatLngZoom(latLng: LatLng, zoom: Float) = wrap { from, _, _, _ -> CameraPosition(latLng, zoom, from.tilt, from.bearing) }
        override fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = wrap { from, w, h, d -> fit(bounds, w, h, padding, d, from) }
        override fun newLatLngBoundsWithSize(bounds: LatLngBounds, width: Int, height: Int, padding: Int) =
            wrap { from, _, _, d -> fit(bounds, width, height, padding, d, from) }
        override fun zoomIn() = zoomBy(1f)
        override fun zoomOut() = zoomBy(-1f)
        override fun zoomBy(amount: Float) = wrap { from, _, _, _ -> CameraPosition(from.target, from.zoom + amount, from.tilt, from.bearing) }
        override fun zoomTo(zoom: Float) = wrap { from, _, _, _ -> CameraPosition(from.target, zoom, from.tilt, from.bearing) }
        override fun scrollBy(x: Float, y: Float): IObjectWrapper = throw UnsupportedOperationException("scrollBy: not used by the app")
        override fun zoomByWithFocus(amount: Float, x: Int, y: Int): IObjectWrapper =
            throw UnsupportedOperationException("zoomBy with a focus: not used by the app")

        /** The bounds' centre, at the largest zoom that shows them within the map less [padding] on each side. */
        private fun fit(bounds: LatLngBounds, w: Int, h: Int, padding: Int, density: Float, from: CameraPosition): CameraPosition {
            check(w > 0 && h > 0) { "newLatLngBounds before the map has a size" }
            val (x1, y1) = worldPixel(LatLng(bounds.northeast.latitude, bounds.southwest.longitude), 0f, density)
            val (x2, y2) = worldPixel(LatLng(bounds.southwest.latitude, bounds.northeast.longitude), 0f, density)
            val zoom = log2(min((w - 2.0 * padding) / maxOf(x2 - x1, 1e-9), (h - 2.0 * padding) / maxOf(y2 - y1, 1e-9)))
            return CameraPosition(bounds.center, zoom.toFloat().coerceIn(2f, 21f), from.tilt, from.bearing)
        }
    }

    internal object Bitmaps : zzk {
        override fun asBinder(): IBinder? = null
        override fun zzd(): IObjectWrapper = ObjectWrapper.wrap(DefaultMarker)          // defaultMarker()
        override fun zze(hue: Float): IObjectWrapper = ObjectWrapper.wrap(DefaultMarker) // defaultMarker(hue)
        override fun zzf(asset: String): IObjectWrapper = ObjectWrapper.wrap(asset)
        override fun zzg(bitmap: Bitmap): IObjectWrapper = ObjectWrapper.wrap(bitmap)
        override fun zzh(file: String): IObjectWrapper = ObjectWrapper.wrap(file)
        override fun zzi(path: String): IObjectWrapper = ObjectWrapper.wrap(path)
        override fun zzj(pin: PinConfig): IObjectWrapper = ObjectWrapper.wrap(DefaultMarker)
        override fun zzk(resourceId: Int): IObjectWrapper = ObjectWrapper.wrap(resourceId)
    }
}
