package com.telriren.android.core.impl;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorCollector implements SensorEventListener {

    private static long lastAccelerometerTime;
    private static long lastGravityTime;
    private static long lastMagneticTime;
    private static long lastOrientationTime;
    private static long lastGyroscopeTime;
    private static long lastLightTime;

    private static final List gravityRecords = new CopyOnWriteArrayList();
    private static final List accelerometerRecords = new CopyOnWriteArrayList();
    private static final List magneticRecords = new CopyOnWriteArrayList();
    private static final List gyroscopeRecords = new CopyOnWriteArrayList();
    private static final List lightRecords = new CopyOnWriteArrayList();
    private static final List orientationRecords = new CopyOnWriteArrayList();
    private final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
    private final DecimalFormat formatter = new DecimalFormat(decodeString("", 113), symbols);

    public SensorCollector() {
    }

    private static String decodeString(String str, int i) {
        String str2;
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) ("".indexOf(charArray[i3 + 1]) | ("".indexOf(charArray[i3]) << 4));
            }
            byte b = (byte) (i ^ 'A');
            byte b2 = bArr[0];
            bArr[0] = b2;
            for (int i4 = 1; i4 < length; i4++) {
                b2 = (byte) ((b2 ^ bArr[i4]) ^ b);
                bArr[i4] = b2;
            }
            str2 = new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            str2 = "";
        }
        return str2;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.values.length < 3) {
            return;
        }

        try {
            recordSensorEvent(sensorEvent);
        } catch (Throwable unused) {
        }
    }

    private void recordSensorEvent(SensorEvent sensorEvent) {
        long currentTimeMillis = System.currentTimeMillis();
        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                if (currentTimeMillis - lastAccelerometerTime > 40) {
                    float accX = sensorEvent.values[0];
                    float accY = sensorEvent.values[1];
                    float accZ = sensorEvent.values[2];

                    if (accelerometerRecords.size() < 5) {
                        accelerometerRecords.add(decodeString("", 63) + formatter.format(accX) +
                                decodeString("", 122) + formatter.format(accY) +
                                decodeString("", 46) + formatter.format(accZ) +
                                decodeString("", 52));
                    }

                    lastAccelerometerTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_GRAVITY:
                if (currentTimeMillis - lastGravityTime > 80) {
                    double gravityX = sensorEvent.values[0];
                    double gravityY = sensorEvent.values[1];
                    double gravityZ = sensorEvent.values[2];

                    if (gravityRecords.size() < 5) {
                        gravityRecords.add(decodeString("", 85) +
                                formatter.format(gravityX) +
                                decodeString("", 44) +
                                formatter.format(gravityY) +
                                decodeString("", 118) +
                                formatter.format(gravityZ) +
                                decodeString("", 64));
                    }

                    lastGravityTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_LIGHT:
                if (currentTimeMillis - lastLightTime > 80) {
                    int lightValue = (int) sensorEvent.values[0];

                    if (lightRecords.size() < 5) {
                        lightRecords.add(
                                String.valueOf(lightValue)
                        );
                    }

                    lastLightTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                if (currentTimeMillis - lastMagneticTime > 80) {
                    float magX = sensorEvent.values[0];
                    float magY = sensorEvent.values[1];
                    float magZ = sensorEvent.values[2];

                    if (magneticRecords.size() < 5) {
                        magneticRecords.add(decodeString("", 5) +
                                formatter.format(magX) +
                                decodeString("", 49) +
                                formatter.format(magY) +
                                decodeString("", 75) +
                                formatter.format(magZ) +
                                decodeString("", 51));
                    }

                    lastMagneticTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_ORIENTATION:
                if (currentTimeMillis - lastOrientationTime > 50) {
                    double orientX = sensorEvent.values[0];
                    double orientY = sensorEvent.values[1];
                    double orientZ = sensorEvent.values[2];

                    if (orientationRecords.size() < 5) {
                        orientationRecords.add(decodeString("", 62) +
                                formatter.format(orientX) +
                                decodeString("", 45) +
                                formatter.format(orientY) +
                                decodeString("", 6) +
                                formatter.format(orientZ) +
                                decodeString("", 18));
                    }

                    lastOrientationTime = System.currentTimeMillis();
                }
                break;
            case Sensor.TYPE_GYROSCOPE:
                if (currentTimeMillis - lastGyroscopeTime > 80) {
                    double gyroX = sensorEvent.values[0];
                    double gyroY = sensorEvent.values[1];
                    double gyroZ = sensorEvent.values[2];

                    if (gyroscopeRecords.size() < 5) {
                        gyroscopeRecords.add(decodeString("", 45) +
                                formatter.format(gyroX) +
                                decodeString("", 36) +
                                formatter.format(gyroY) +
                                decodeString("", 69) +
                                formatter.format(gyroZ) +
                                decodeString("", 101)
                        );
                    }

                    lastGyroscopeTime = System.currentTimeMillis();
                }
                break;
        }
    }
}
