package location

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.location.GpsStatus
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.karumi.dexter.Dexter

import app.geo.GeoMultiHelper
import app.map.AppComponentHolder
import app.map.AppUtils
import app.map.PermissionResultListener
import app.map.ShareFileUtils as Utils
import app.dialog.message.LocationDialogFragment
import app.ui.ActivityProvider
import measure.MeasureDialogParams

import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity

import java.lang.ref.WeakReference

/**
 * Gets location either from the fused location client (provider "GPS") or through a delayed
 * Bluetooth task (provider "BLUETOOTH_GPS"). The activity is held weakly, so this helper does not
 * keep it alive.
 */
class LocationHelper(activity: FieldMeasureActivity?) : LocationProvider {
    /**
     * Активность
     */
    val activityRef = WeakReference<FieldMeasureActivity?>(activity)

    /**
     * Гуглапиклиент
     */
    var googleApiClient: GoogleApiClient? = null
    /**
     * Время запросов при работе от внешнего GPS-приемника
     */
    var periodSeconds = 5
    /**
     * Префы
     */
    var prefs: SharedPreferences? = null

    val locationManager : LocationManager
    /**
     * Текущая локация
     */
    var lastLocation: Location? = null
    /**
     * Провайдер внешнего/внутренгего GPS
     */
    @JvmField var provider = "GPS"

    /**
     * Коллбэк локации
     */
    @JvmField var locationCallback: FusedLocationCallback? = null
    /**
     * Обработчик
     */
    var handler: Handler? = null

    /**
     * Стоп
     */
    var cancel = false

    /**
     * Слушатель
     */
    var listenerLocation: listeners.LocationResultListener? = null

    /**
     * Запрос локации по таймауту
     */
    var runnableTimeoutLocation: Runnable? = null

    /**
     * Отложенный старт обновления локации, пока клиент подключается
     */
    var runnableDelayedStart: Runnable? = null

    /**
     * Запрос локации через bluetooth
     */
    var runnableConnectBluetooth: Runnable? = null

    /**
     * Инициализация гугл клиента, чтение периода запросов из префов и получение LocationManager
     */
    init {
        // создание гугл клиента
        connectClient()
        // With a null activity, the non-null assertion throws and is caught: prefs stays null and
        // periodSeconds keeps 5.
        try {
            // определение настройки из префов
            val ctx: Context? = activity
            val provider = ctx!!.getSharedPreferences("preferences", Context.MODE_PRIVATE)
            // A missing key keeps the default of 5.
            periodSeconds = provider.getInt("period_request_external_gps", periodSeconds)
            prefs = provider
        } catch (r: java.lang.Exception) {
            Log.e("LOG", "Error read preferences in service LocationHelper")
        }
    // Assigned outside the try, so it is set even when reading preferences fails.
    locationManager =
        (AppComponentHolder.provider.target as FieldsApp).getSystemService(Context.LOCATION_SERVICE) as LocationManager

    }

    /**
     * Слушатель статуса GPS (до Android N)
     */
    val gpsStatusListener = lazy(LocationLambda(this, 2))

    /**
     * Коллбэк статуса GNSS (Android N и выше)
     */
    val gnssStatusCallback = lazy(LocationLambda(this, 1))

    /**
     * Запрос пермишнов
     */
    fun requestPermissions(callbackResult : () -> Unit) {
        // The stored activity must implement ActivityProvider for this cast; if the weak reference
        // is cleared, null is passed to Dexter.
        val activity: AppCompatActivity? = (activityRef.get() as ActivityProvider?)?.provideActivity()

        // пермишны
        val requiredPermissionsArray : Array<String> = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // создание слушателя пермишнов
        val listener = GeoMultiHelper(callbackResult, this)

        // запрос пермишнов
        Dexter.withActivity(activity).withPermissions(requiredPermissionsArray.toMutableList())
            .withListener(PermissionResultListener(listener)).onSameThread().check()
    }

    /**
     * Коннект гугл клиента
     */
    fun connectClient() {
        // если клиента нет, то создание клиента
        if (googleApiClient == null) {
            val app = AppComponentHolder.provider.target as FieldsApp
            googleApiClient = GoogleApiClient.Builder(app)
                .addApi(LocationServices.API)
                .build()
        }

        // если не подключен, то подключение клиента
        if (!googleApiClient!!.isConnected) {
            // connect is called only when the client is neither connected nor connecting.
            if (!googleApiClient!!.isConnecting) {
                googleApiClient!!.connect()
            }
        }
    }

    /**
     * Остановка обновления локации
     */
    fun stopLocationUpdates() {
        // если клиент есть и он подключен
        if (googleApiClient != null && googleApiClient?.isConnected == true && locationCallback != null) {
            // остановка обновления локации
            LocationServices.FusedLocationApi.removeLocationUpdates(
                googleApiClient!!,
                locationCallback!!
            )
        }

        // отписка от статуса GNSS/GPS для разных версий SDK, ошибки игнорируются
        try {
            // Android N and above use the GNSS status callback, older versions the GpsStatus
            // listener. Exceptions are ignored, for example when nothing was registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locationManager.unregisterGnssStatusCallback(gnssStatusCallback.value as android.location.GnssStatus.Callback)
            } else {
                locationManager.removeGpsStatusListener(gpsStatusListener.value as GpsStatus.Listener)
            }
        } catch (r: Exception) {
        }
    }

    /**
     * Запрос на обновление локации - для разных версий SDK
     *
     * @param isOneShot однократный запрос или нет
     * @param period пауза перед повторным запуском, пока клиент подключается
     */
    fun startLocationUpdates(isOneShot: Boolean, period: Long) {
        // если провайдер Гугл
        if (provider == "GPS") {
            // текущий слушатель GPS и USING_GPS
            val locationManager =
                locationManager
            val isProviderEnabled_GPS =
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // The status listener is registered only when the GPS provider is enabled.
            if (isProviderEnabled_GPS) {
                /**
                 * запрос на изменение статуса GNSS для разных версий SDK
                 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    locationManager.registerGnssStatusCallback(gnssStatusCallback.value as android.location.GnssStatus.Callback)
                } else {
                    locationManager.addGpsStatusListener(gpsStatusListener.value as GpsStatus.Listener)
                }
            }
            // подключение коллбэка локации
            locationCallback = FusedLocationCallback(this, isOneShot)
            // если клиент не подключен
            if (!googleApiClient!!.isConnected) {
                // если он в процессе подключения
                if (googleApiClient!!.isConnecting) {
                    // создание обработчика
                    handler = Handler(Looper.getMainLooper())
                    // While the client is still connecting, the whole start is retried after
                    // `period` ms. The task is kept so cancelRequests can remove it.
                    runnableDelayedStart = DelayedStartTask(this, isOneShot, period)
                    // повторный запуск после паузы
                    handler?.postDelayed(runnableDelayedStart as DelayedStartTask, period)
                    return
                }
            }
            // If the client is neither connected nor connecting, no location request is made.
            if (googleApiClient != null
                && googleApiClient!!.isConnected
            ) {
                // установка периода запроса из префов
                val intervalMillis = (prefs?.getInt("period_request_internal_gps", 2) ?: 2) * 1000
                val locationRequest = LocationRequest()
                    .setInterval(intervalMillis.toLong())
                    .setFastestInterval(intervalMillis.toLong())
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                // если запрос однократный, то ограничение числа обновлений
                if (isOneShot) {
                    // Even a one-shot request allows up to 5 updates.
                    locationRequest.numUpdates = 5
                }
                // подключение слушателя локации
                LocationServices.FusedLocationApi.requestLocationUpdates(
                    googleApiClient!!,
                    locationRequest,
                    locationCallback!!
                )
            }
        } else if (provider == "BLUETOOTH_GPS") {
            // иначе, если провайдер Блютуз и старт блютуза

                handler = Handler(Looper.getMainLooper())
                // The delay is periodSeconds × 1000, so 5 gives 5000 ms. This task is not removed
                // by cancelRequests.
                runnableConnectBluetooth = BluetoothStartTask(this, 0)
                // запрос локации по таймауту
                handler?.postDelayed(
                    runnableConnectBluetooth as BluetoothStartTask,
                    periodSeconds.toLong() * 1000
                )
        }
    }

    /**
     * Показ диалогового окна
     *
     * @param isAuto авто
     */
    fun showMeasureDialog(isAuto: Boolean) {
        // получение префов и проверка режима обмера на карте
        val shpDefault =
            Utils.application.getSharedPreferences("preferences", 0)
        // The dialog is shown only while the map is in measuring mode.
        val mMap = shpDefault.getBoolean("mapIsMeasure", false)
        // если карта в режиме обмера
        if (mMap) {
            val activity: FragmentActivity? = (activityRef.get() as ActivityProvider?)?.provideActivity()
            var fManager: FragmentManager? = null
            if (activity != null) {
                // создание фрагмент менеджера
                fManager = activity.supportFragmentManager
            }
            // Null when the activity is gone; the dialog is then not shown.
            val ft: FragmentTransaction? = fManager?.beginTransaction()


            // диалоговое окно со слушателем и авто определением

            val params = MeasureDialogParams()
            params.helper = this
            params.isAuto = isAuto
            val newFragment = LocationDialogFragment()
            newFragment.locationHelper = params
            newFragment.arguments = Bundle()
            // показ диалога
            if (ft != null) newFragment.show(ft, FRAGMENT_TAG)
        }
    }

    /**
     * Запуск однократного определения локации с таймаутом
     */
    fun showAlertDialog(withAlert: Boolean) {
        if (withAlert) {
            AppUtils.runOnMainThread(this, LocationLambda(this, 3))
        }
        // таймаут снятия точки

        val handler = Handler(Looper.getMainLooper())
        this.handler = handler
        val timeoutRunnable = LocationHelperRunnable(2, this, withAlert)
        this.runnableTimeoutLocation = timeoutRunnable
        // The flag is cleared before posting, so an earlier cancelRequests does not affect this
        // round. The task fires after GPS_TIMEOUT_MS unless cancelRequests removes it.
        cancel = false
        handler.postDelayed(timeoutRunnable, GPS_TIMEOUT_MS)
        // подключение клиента и однократный запрос локации
        connectClient()
        // One-shot request; while the client is connecting, it is retried every 500 ms.
        startLocationUpdates(true, 500)
    }

    /**
     * Запрос локации с привязкой слушателя
     *
     * @param listener слушатель
     */
    fun getLocationWithListener(listener: listeners.LocationResultListener) {
        // Replaces any previously stored listener.
        this.listenerLocation = listener

        // если провайдер Гугл
        if (provider == "GPS") {
            // проверка пермишнов
            requestPermissions { LocationLambda(this, 4).invoke() }

        } else if (provider == "BLUETOOTH_GPS") {
            // если провайдер блютуз
            startLocationUpdates(false, 500)
        }
    }

    /**
     * Отмена ожидания локации: снятие отложенных задач с обработчика
     */
    fun cancelPendingTasks() = cancelRequests()
    fun startTracking(withAlert: Boolean) = showAlertDialog(withAlert)
    fun startWithListener(listener: listeners.LocationResultListener) = getLocationWithListener(listener)

    fun cancelRequests() {
        // The flag is set even when no handler exists yet. Only the timeout and delayed-start
        // tasks are removed.
        cancel = true
        val handler = handler
        if (handler != null) {
            val timeoutRunnable = runnableTimeoutLocation
            if (timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable)
            }
            val delayedStart = runnableDelayedStart
            if (delayedStart != null) {
                this.handler!!.removeCallbacks(delayedStart)
            }
        }
    }

  companion object {
    val DEFAULT_MODE = 0

    /**
     * Таймаут ожидания локации
     */
    val GPS_TIMEOUT_MS = 30 * 1000L

    /**
     * TAG диалога
     */
    private const val FRAGMENT_TAG: String = "FRAGMENT_TAG"
  }
}
