package app.payment;

/**
 * The names the root checks look for: the packages {@link SignatureVerifier} looks up (root
 * managers, apps that need root, root cloakers) and the mount points {@link RootDetector} must
 * not find mounted read-write.
 */
public final class RootIndicators {

    /** Root management apps. */
    public static final String[] primary = {
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "com.topjohnwu.magisk",
            "me.weishu.kernelsu",
    };

    /** Apps that work only on a rooted device. */
    public static final String[] secondary = {
            "com.koushikdutta.rommanager",
            "com.koushikdutta.rommanager.license",
            "com.dimonvideo.luckypatcher",
            "com.chelpus.lackypatch",
            "com.ramdroid.appquarantine",
            "com.ramdroid.appquarantinepro",
            "de.robv.android.xposed.installer",
            "org.lsposed.manager",
    };

    /** Apps that hide root from other apps. */
    public static final String[] tertiary = {
            "com.devadvance.rootcloak",
            "com.devadvance.rootcloakplus",
            "de.robv.android.xposed.installer",
            "com.saurik.substrate",
            "com.zachspong.temprootremovejb",
            "com.amphoras.hidemyroot",
            "com.amphoras.hidemyrootadfree",
            "com.formyhm.hiderootPremium",
            "com.formyhm.hideroot",
    };

    /** Mount points that are read-only on a device that is not rooted. */
    public static final String[] ENTRIES = {
            "/system",
            "/system/bin",
            "/system/sbin",
            "/system/xbin",
            "/vendor/bin",
            "/sbin",
            "/etc",
    };

    private RootIndicators() {
    }
}
