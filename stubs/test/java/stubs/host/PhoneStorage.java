// Stand-in for a phone's external storage: Robolectric reports it removed and empty, a phone has it mounted with free space.
package stubs.host;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The host set-up of the start and the tests; Robolectric resets both after each test, so it is called per test. */
public final class PhoneStorage {
    private PhoneStorage() {
    }

    /** Mounts external storage: 16 GiB in 4 KiB blocks, half of it free. */
    public static void mount() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4194304, 2097152, 2097152);
    }
}
