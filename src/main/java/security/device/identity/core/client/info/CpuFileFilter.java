/*
 * Accepts entries whose whole name is cpu followed by one or more digits: cpu0 and cpu12 pass,
 * cpufreq and cpuidle do not.
 */
package security.device.identity.core.client.info;

import java.io.File;
import java.io.FileFilter;

/** The cpu0, cpu1 ... folders of /sys/devices/system/cpu. */
public class CpuFileFilter implements FileFilter {
    private final DeviceFeatures features;

    public CpuFileFilter(DeviceFeatures features) {
        this.features = features;
    }

    @Override
    public boolean accept(File file) {
        return file.getName().matches("cpu[0-9]+");
    }
}
