package ai.dui.sma.model;

/**
 * Battery state the earphone reports: level, voltage and whether it is charging.
 */
public class DeviceBattery {
    private int level;
    private int voltage;
    private boolean inCharging;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public void setInCharging(boolean inCharging) {
        this.inCharging = inCharging;
    }

    @Override
    public String toString() {
        return "DeviceBattery{level=" + level + ", voltage=" + voltage + ", inCharging=" + inCharging + "}";
    }
}
