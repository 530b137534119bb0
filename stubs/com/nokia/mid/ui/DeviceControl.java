// Stand-in for a device API: the Nokia phone's vibration motor, which no registry serves.
// It prints one line where the phone would run its motor.
package com.nokia.mid.ui;

public final class DeviceControl {

    public static void startVibra(int level, long duration) {
        System.out.println(new StringBuffer().append("DeviceControl.startVibra level ").append(level).append(" duration ").append(duration).append(" ms").toString());
    }
}
