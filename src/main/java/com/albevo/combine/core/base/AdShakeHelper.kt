/*
 * Detects a shake from accelerometer and magnetic-field readings and turns it into a shared shake
 * callback. Construction queues the callback with ShakeEventManager, register() starts sensor
 * delivery, and unregister() stops it and drops the callback. An accelerometer sample, taken at
 * most every 50 ms, fires when its change from the previous sample reaches half the angle
 * threshold. Other samples feed an orientation angle that fires when its change exceeds the angle
 * threshold. Before a fire, a set adView must have window focus unless the scene is a push scene,
 * and the helper unregisters only when ShakeEventManager actually ran a callback.
 */
package com.albevo.combine.core.base

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import com.albevo.combine.utils.CombineLog
import com.albevo.player.services.base.Logs
import org.json.JSONObject
import kotlin.math.abs

class AdShakeHelper(
    private val context: Context,
    private val angleThreshold: Int,
    private val axis: Int,
    private val extras: JSONObject?,
    onShake: () -> Unit
) : SensorEventListener {

    /**
     * 上次检测时间
     */
    private var lastSampleTime: Long = 0

    /**
     * 上次的角度
     */

    private var lastAngle = Float.MAX_VALUE

    /**
     * 采样频率 50毫秒采样一次
     */
    private val sampleIntervalMs = 50


    /**
     * 重力的传感器
     */
    private var accelerometerValues: FloatArray? = null

    /**
     * 地磁场的传感器
     */
    private var magneticValues: FloatArray? = null


    /**
     * When null, no window-focus check is made before dispatching.
     */
    var adView: View? = null


    private val shakeEvent: ShakeEvent

    /**
     * 当前页面是否要忽略对焦的判断
     */
    private var ignoreFocus = false

    init {
        shakeEvent = ShakeEvent(onShake)
        ShakeEventManager.addEvent(shakeEvent)

        ignoreFocus = shouldIgnoreFocus()

        Logs.d("AdShakeHelper", "ignore focus:$ignoreFocus")
    }

    fun unregister() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager.unregisterListener(this)

        Logs.d("ShakeEventManager", "remove event")

        // The removal uses identity, so it does nothing if a dispatch already took this event.
        ShakeEventManager.events.remove(shakeEvent)
    }

    fun register() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor1 = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val sensor2 = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        // Accelerometer readings arrive at game rate and magnetic readings at normal rate;
        // orientation needs both.
        sensorManager.registerListener(this, sensor1, SensorManager.SENSOR_DELAY_GAME)
        sensorManager.registerListener(this, sensor2, SensorManager.SENSOR_DELAY_NORMAL)

        Logs.d("AdShakeHelper", "是否是x轴生效：" + (axis == 1))
    }

    // 线性临界阈值
    private var linearThreshold = angleThreshold / 2


    private var skipFirstSample = true

    private fun shouldIgnoreFocus(): Boolean {

        extras?.let {
            try {
                // A missing scene key throws here and yields false; the match is case-sensitive.
                val adScene = it.getString("scene")
                if (adScene.contains("push", false)) {
                    return true
                }

                return false
            } catch (ex: Exception) {
                return false
            }
        }

        return false
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {

        // A local copy keeps one value for the whole callback, even if the field is reassigned
        // meanwhile.
        val adView = adView

        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            magneticValues = event.values.clone()
        }
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = event.values.clone()

            // 摇一摇 -- 加速度变化摇一摇
            // 如果和上次检测时间相差太小，不做数据处理
            val currentTime = System.currentTimeMillis()
            val deltaTime = currentTime - lastSampleTime
            // Throttled samples return before the orientation step as well.
            if (deltaTime < sampleIntervalMs) {
                return
            }
            lastSampleTime = currentTime

            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            val deltaX = x - lastX
            val deltaY = y - lastY
            val deltaZ = z - lastZ

            // 保存本次的结果，以等待下次对比
            lastX = x
            lastY = y
            lastZ = z

            // The first deltas are measured from 0,0,0, so a resting phone would show about 9.8 on
            // z; that sample is discarded.
            if (skipFirstSample) {
                skipFirstSample = false
                return
            }


            // For example, deltas of (6, 8, 0) give 10; with angleThreshold 21, linearThreshold is
            // 21 / 2 = 10 by integer division, so this fires.
            val magnitude = Math.sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble())

            if (magnitude >= linearThreshold) {

                Logs.d("AdShakeHelper", "adView:$adView")

                adView?.let { view ->
                    if (!ignoreFocus && !view.rootView.hasWindowFocus()) {

                        Logs.d("AdShakeHelper", "摇一摇时，不在当前页面，不满足触发条件 ${view.rootView.hasWindowFocus()}")
                        return
                    }
                }

                // Dispatch fires the newest added event, which may belong to another helper.
                // This helper unregisters only if something fired.
                if (ShakeEventManager.dispatchShake()) {
                    unregister()
                    CombineLog.logTaggedDebug("AdShakeHelper", "触发加速度摇一摇")
                }

                // Any sample over the linear threshold skips the orientation step, whether or not
                // anything fired.
                return
            }
        }

        // This is reached by every magnetic event and by each accelerometer sample that passed the
        // throttle but stayed under the linear threshold.
        if (accelerometerValues != null && magneticValues != null) {
            // 开始两个数组做计算
            val R = FloatArray(9)
            val values = FloatArray(3)

            // When no rotation matrix can be computed, the sample is ignored.
            if (SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticValues)) {

                SensorManager.getOrientation(R, values)

                var azimuth = Math.toDegrees(values[0].toDouble()).toFloat()
                val pitch = Math.toDegrees(values[1].toDouble()).toFloat()
                val roll = Math.toDegrees(values[2].toDouble()).toFloat()

                // Axis 0 measures roll and axis 1 measures azimuth; any other axis leaves delta at
                // 0, so it never fires.
                if (axis == 0) {
                    azimuth = roll
                }

                // lastAngle is set only from the first angle, so every later delta is measured
                // against that starting orientation.
                if (lastAngle == Float.MAX_VALUE) {
                    lastAngle = azimuth
                    return
                }

                var delta = 0f

                if (axis == 0) {
                    delta = abs(azimuth - lastAngle)
                }

                // 处理角度跨越 ±180 时的跳变
                if (axis == 1) {

                    // 角度从 180 附近跳到 -180 附近
                    if (azimuth < -90 && lastAngle > 90) {
                        // For example, lastAngle 170 and azimuth -170 give 10 + 10 = 20 instead of
                        // 340.
                        delta = abs(180 - lastAngle) + abs(180 + azimuth)
                    }
                    // 角度从 -180 附近跳到 180 附近
                    else if (azimuth > 90 && lastAngle < -90) {
                        delta = abs(180 + lastAngle) + abs(180 - azimuth)
                    }
                    // 正常情况下的 摇一摇 变化
                    else {
                        // 取余180 以避免正反转时360的跳变
                        delta = abs(lastAngle - azimuth) % 180
                    }
                }

                // The test is strictly greater than, unlike the linear check, which fires on
                // equality.
                if (delta > angleThreshold) {
                    Logs.d("AdShakeHelper", "adView:$adView")

                    adView?.let { view ->
                        if (!ignoreFocus && !view.rootView.hasWindowFocus()) {
                            Logs.d("AdShakeHelper", "摇一摇时，不在当前页面，不满足触发条件 ${view.rootView.hasWindowFocus()}")
                            return
                        }
                    }

                    if (ShakeEventManager.dispatchShake()) {
                        unregister()
                        CombineLog.logTaggedDebug("AdShakeHelper", "触发角度摇一摇")
                    }

                }
            }
        }
    }

    private var lastX: Float = 0f

    private var lastY: Float = 0f

    private var lastZ: Float = 0f
}
