/*
 * Detects shakes from the accelerometer and reports them to a ShakeListener, at most once per
 * chosen interval. startListening replaces any earlier listener with a new
 * CustomerSensorEventListener kept in a static field, so one listener is registered at a time;
 * stopListening unregisters it. The inner listener reads and updates lastShakeTime on the
 * ShakeHelper that created it, so the interval carries over when listening restarts.
 */
package com.belrebex.mango.component.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.belrebex.mango.component.log.Tags;

/**
 * 摇一摇监听
 */
public class ShakeHelper {

    private static ShakeHelper instance;

    private static CustomerSensorEventListener sensorListener;
    public static int DELAY_NORMAL = SensorManager.SENSOR_DELAY_NORMAL;
    public static int DELAY_UI = SensorManager.SENSOR_DELAY_UI;
    public static int DELAY_GAME = SensorManager.SENSOR_DELAY_GAME;

    private long lastShakeTime = -1;

    /**
     * Lazily creates one shared instance; synchronized so concurrent first calls cannot create
     * two.
     */
    public static synchronized ShakeHelper getInstance() {
        if (instance == null){
            instance = new ShakeHelper();
        }
        return instance;
    }

    public void startListening(Context context,int intervalMillis,ShakeListener shakeListener){
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null){
            // Unregistering the previous listener first keeps repeated calls from leaving an older
            // listener still receiving events.
            if (sensorListener !=null){
                sensorManager.unregisterListener(sensorListener);
            }
            sensorListener = new CustomerSensorEventListener(intervalMillis,shakeListener);
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 取消监听
     */
    public void stopListening(Context context){
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null && sensorListener != null){
            sensorManager.unregisterListener(sensorListener);
        }
    }

    public class CustomerSensorEventListener implements SensorEventListener{
        public int intervalMillis;
        public ShakeListener shakeListener;

        public CustomerSensorEventListener(int intervalMillis,ShakeListener shakeListener){
            this.intervalMillis = intervalMillis;
            this.shakeListener = shakeListener;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            float x = values[0]; // x轴方向的重力加速度，向右为正
            float y = values[1]; // y轴方向的重力加速度，向前为正
            float z = values[2]; // z轴方向的重力加速度，向上为正

            Tags.App.debug("x轴方向的重力加速度" + x +  "；y轴方向的重力加速度" + y + "；z轴方向的重力加速度" + z);
            // 任一方向的加速度超过阈值即视为摇晃
            int medumValue = 19;
            // A device lying still reads about 9.8 on its vertical axis, below 19, so it does not
            // trigger.
            if (Math.abs(x) > medumValue || Math.abs(y) > medumValue || Math.abs(z) > medumValue) {
                long currentTime = System.currentTimeMillis();
                // lastShakeTime starts at -1, so the first qualifying event fires; later ones fire
                // only once intervalMillis has passed since the last fired one. Example with 1000:
                // shakes at 0, 400 and 1100 ms fire at 0 and 1100.
                if (currentTime - lastShakeTime >= intervalMillis){
                    lastShakeTime = currentTime;
                    if (shakeListener != null)shakeListener.onShake();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }


    public interface ShakeListener{
        void onShake();
    }
}
